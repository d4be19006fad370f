/*
 * Drives the store's review screen through the app and checks it against the reviews held in the
 * shared backend store: the score header, the date, score, content and reply filters, the
 * score-rule popup, and replying. Each test logs in, opens the Store tab and taps the reviews
 * entry, then works the screen through choose, row and popup. Those helpers click, let queued
 * network calls and delayed tasks run through settle, and read the latest popup or a row scrolled
 * into view. Every read or write of the store happens inside synchronized (store()). Reads return
 * deep copies, so a later change to the store cannot alter what a test is checking.
 */
package com.dravato.takeout.business;

import static com.dravato.takeout.business.BusinessScreens.open;
import static com.dravato.takeout.business.BusinessScreens.settle;
import static com.dravato.takeout.business.BusinessScreens.store;
import static com.dravato.takeout.business.BusinessScreens.text;
import static com.dravato.takeout.business.BusinessScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.store.activity.StoreEvaluationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The store's reviews in the stand-in (six: five of the last weeks, two of them unread, and
 * one of four months ago): the list with the store's score, the filters, the score rule, and the
 * store's reply.
 */
@RunWith(AppTestRunner.class)
public class ReviewsTest {
    /**
     * Finishes every screen an earlier test left open, so that open and the popup lookups only see
     * screens this test starts.
     */
    @Before
    public void closeScreens() {
        AppManager.getInstance().finishAllActivity();
    }

    // ---- the user's path ----

    @Test
    public void theStoreTabOpensTheReviewsAndAReplyIsSavedAndShown() {
        Activity main = AppHost.loginToMain();
        BusinessScreens.storeTab(main);
        View entry = AppHost.shownWithText(main.getWindow().getDecorView(), main.getString(R.string.store_evaluation_title));
        // The badge next to the entry counts unread reviews, and the seeded data has two unread,
        // so it shows "2".
        assertEquals("2", text((View) entry.getParent(), R.id.tv_ponit));
        AppHost.click(entry);
        Activity reviews = open(StoreEvaluationActivity.class);

        // the score of all six, the last three months listed (newest first)
        assertEquals("3.7", text(reviews.getWindow().getDecorView(), R.id.tv_store_score));
        // Both rates are shown as whole percentages; the reply rate is the value the reply later
        // in this test raises to 66%.
        assertEquals("50%", text(reviews.getWindow().getDecorView(), R.id.tv_store_fav_rate));
        assertEquals("50%", text(reviews.getWindow().getDecorView(), R.id.tv_reversion_rate));
        // The count covers only the five reviews in the default date range, while the 3.7 score
        // above is taken over all six reviews.
        assertEquals("5" + reviews.getString(R.string.eva_count), text(reviews.getWindow().getDecorView(), R.id.tv_eva_count));
        // Row 0 holds the newest review; its reviewer name is masked to the first and last
        // letters, and its photo strip has two pictures.
        View first = row(reviews, 0);
        assertEquals("S***v", text(first, R.id.user_name));
        assertEquals("The beef noodle soup was rich and hot. Will order again!", texts(first.findViewById(R.id.expand_text_view)).get(0));
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.ry_photo)).getAdapter().getItemCount());
        // The second row is an anonymous review, so the name field shows the app's anonymous
        // label, and the row already carries a reply.
        assertEquals(reviews.getString(R.string.anonymous_user), text(row(reviews, 1), R.id.user_name));
        assertEquals("Thank you, see you soon!", text(row(reviews, 1), R.id.txt_reply_content));
        // opening the list marks the reviews read
        for (JsonElement e : reviews()) {
            // Every stored review is checked here, including the old one the list does not show,
            // so opening the screen marks them all read and not only the listed ones.
            assertTrue(e.getAsJsonObject().get("merchantRead").getAsBoolean());
        }

        // Choosing the unreplied option relabels the filter with that option's text and leaves
        // three reviews, listed newest first.
        choose(reviews.findViewById(R.id.tv_reply_options), R.id.radio_not_replied);
        assertEquals(reviews.getString(R.string.eva_filter_not_replied), text(reviews.getWindow().getDecorView(), R.id.tv_reply_options));
        assertEquals(Arrays.asList("S***v", "B***a", "S***a"), names(reviews));

        // In this filtered list, row 1 is B***a's review, which the store holds as RV103.
        View bopha = row(reviews, 1);
        AppHost.click(bopha.findViewById(R.id.txt_reply));
        // The reply editor is a dialog fragment, found by its tag once the tap has opened it.
        View dialog = AppHost.fragmentView(reviews, "EditDialog");
        ((EditText) dialog.findViewById(R.id.edit)).setText("Sorry it was cold, we will pack it better.");
        AppHost.click(dialog.findViewById(R.id.btn_sure));
        // Saving and reloading both run as network calls, so waitUntil polls until the header's
        // reply rate has moved from 50% to 66%.
        AppHost.waitUntil(() -> "66%".equals(text(reviews.getWindow().getDecorView(), R.id.tv_reversion_rate)));

        JsonObject stored = review("RV103");
        assertEquals("Sorry it was cold, we will pack it better.", stored.getAsJsonArray("replys").get(0).getAsJsonObject().get("content").getAsString());
        // replyTime is stored as a string of epoch milliseconds, so it is parsed before being
        // checked to fall within the last minute.
        assertTrue(Long.parseLong(stored.get("replyTime").getAsString()) > System.currentTimeMillis() - 60_000);
        // The row is looked up again because the list is rebound after the reply is saved, and the
        // earlier view may no longer show position 1.
        bopha = row(reviews, 1);
        assertEquals("Sorry it was cold, we will pack it better.", text(bopha, R.id.txt_reply_content));
        // Once a review has a reply, its reply button is hidden, so the review cannot be answered
        // twice from the list.
        assertFalse(bopha.findViewById(R.id.txt_reply).isShown());
    }

    // ---- the filters and the rule ----

    @Test
    public void theFiltersNarrowTheListAndCanAllBeCleared() {
        Activity reviews = reviewsScreen();
        // radio_button_2 is the date preset that takes in all six reviews, including the one from
        // four months ago.
        choose(reviews.findViewById(R.id.tv_date_options), R.id.radio_button_2);
        assertEquals("6" + reviews.getString(R.string.eva_count), text(reviews.getWindow().getDecorView(), R.id.tv_eva_count));

        choose((View) reviews.findViewById(R.id.tv_score_options).getParent(), R.id.radio_score_bad);
        assertEquals(Arrays.asList("B***a"), names(reviews));
        // Adding "without words" on top of "bad" leaves no review, so the empty view shows the
        // message meant for filtered lists.
        choose(reviews.findViewById(R.id.tv_content_options), R.id.radio_content_without);
        // a bad review without words: none
        assertEquals(reviews.getString(R.string.store_has_no_review_data_has_options), text(reviews.getWindow().getDecorView(), R.id.tv_empty));

        // tv_btn clears every filter. Afterwards the labels go back to their titles and the count
        // reads 6, not the 5 seen on first opening, so a cleared date filter lists every review
        // rather than the default range.
        AppHost.click(reviews.findViewById(R.id.tv_btn));
        settle();
        assertEquals(reviews.getString(R.string.store_rating), text(reviews.getWindow().getDecorView(), R.id.tv_score_options));
        assertEquals(reviews.getString(R.string.order_date), text(reviews.getWindow().getDecorView(), R.id.tv_date_options));
        assertEquals("6" + reviews.getString(R.string.eva_count), text(reviews.getWindow().getDecorView(), R.id.tv_eva_count));
        assertEquals(6, ((RecyclerView) reviews.findViewById(R.id.recycler)).getAdapter().getItemCount());

        AppHost.click(reviews.findViewById(R.id.tv_store_eva));
        View rule = popup().getContentView();
        assertEquals(reviews.getString(R.string.store_score_rule_title), text(rule, R.id.tv_title));
        AppHost.click(rule.findViewById(R.id.iv_close));
        // Idling the main looper for a second lets the popup's dismissal finish before isShowing
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup().isShowing());
    }

    /** After own dates are confirmed on a rebuilt date filter, choosing a preset still applies it. */
    @Test
    public void aPresetChosenAfterOwnDatesOnAClearedDateFilterIsApplied() {
        // These steps leave the filters in the same cleared state as the previous test, so the
        // date filter is rebuilt with no preset ticked.
        Activity reviews = reviewsScreen();
        choose(reviews.findViewById(R.id.tv_date_options), R.id.radio_button_2);
        choose((View) reviews.findViewById(R.id.tv_score_options).getParent(), R.id.radio_score_bad);
        choose(reviews.findViewById(R.id.tv_content_options), R.id.radio_content_without);
        AppHost.click(reviews.findViewById(R.id.tv_btn));
        settle();

        // own dates, from now to now, on the date filter rebuilt with no preset ticked
        View options = confirmOwnDates(reviews);
        // A confirmed own range replaces the filter's label with the start and end dates, on two
        // lines.
        assertEquals(text(options, R.id.tv_start_date) + "\n" + text(options, R.id.tv_end_date),
                text(reviews.getWindow().getDecorView(), R.id.tv_date_options));

        choose(reviews.findViewById(R.id.tv_date_options), R.id.radio_button_2);
        // The preset's label replaces the dates, and the list goes back to all six reviews, which
        // shows the preset was applied and not only ticked.
        assertEquals(text(options, R.id.radio_button_2), text(reviews.getWindow().getDecorView(), R.id.tv_date_options));
        assertEquals(6, ((RecyclerView) reviews.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /** After own dates are confirmed twice in a row, choosing a preset still applies it. */
    @Test
    public void aPresetChosenAfterOwnDatesConfirmedTwiceIsApplied() {
        Activity reviews = reviewsScreen();
        confirmOwnDates(reviews);
        confirmOwnDates(reviews);

        choose(reviews.findViewById(R.id.tv_date_options), R.id.radio_button_2);
        // After two own ranges in a row, the label still has to follow the preset; it is compared
        // with the text of the newest popup's option.
        assertEquals(text(popup().getContentView(), R.id.radio_button_2),
                text(reviews.getWindow().getDecorView(), R.id.tv_date_options));
    }

    // ---- replies refused ----

    @Test
    public void anEmptyReplyOrASecondOneIsRefused() {
        Activity reviews = reviewsScreen();
        choose(reviews.findViewById(R.id.tv_reply_options), R.id.radio_not_replied);
        AppHost.click(row(reviews, 1).findViewById(R.id.txt_reply));
        View dialog = AppHost.fragmentView(reviews, "EditDialog");
        // With nothing typed, confirming is refused on the device: a toast appears and the dialog
        // stays open for another try.
        AppHost.click(dialog.findViewById(R.id.btn_sure));
        assertEquals(reviews.getString(R.string.evaluated_reply_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShown());

        // meanwhile the review was answered on another device
        synchronized (store()) {
            JsonObject other = new JsonObject();
            other.addProperty("content", "Answered elsewhere");
            JsonArray replys = new JsonArray();
            replys.add(other);
            store().find("reviews", "id", "RV103").add("replys", replys);
        }
        ((EditText) dialog.findViewById(R.id.edit)).setText("Sorry it was cold.");
        AppHost.click(dialog.findViewById(R.id.btn_sure));
        // The server's refusal reaches the screen only as a toast after a network round trip, so
        // the test polls for that message.
        AppHost.waitUntil(() -> "This review has already been replied to".equals(ShadowToast.getTextOfLatestToast()));
        // The stored reply is still the other device's reply, so the refused save did not
        // overwrite it.
        assertEquals("Answered elsewhere", review("RV103").getAsJsonArray("replys").get(0).getAsJsonObject().get("content").getAsString());
        assertTrue(row(reviews, 1).findViewById(R.id.txt_reply).isShown());
    }

    // ---- helpers ----

    private static Activity reviewsScreen() {
        // This is the same path as the first test, without its checks on the way in.
        Activity main = AppHost.loginToMain();
        BusinessScreens.storeTab(main);
        AppHost.click(AppHost.shownWithText(main.getWindow().getDecorView(), main.getString(R.string.store_evaluation_title)));
        return open(StoreEvaluationActivity.class);
    }

    /** Opens a filter and picks one of its options. */
    private static void choose(View filter, int option) {
        // The latest popup window is the filter's option sheet, and settle then lets the filtered
        // list load before the caller reads it.
        AppHost.click(filter);
        View options = popup().getContentView();
        AppHost.click(options.findViewById(option));
        settle();
    }

    /** Opens the date filter and confirms its own start and end dates, from now to now; returns the filter's view. */
    private static View confirmOwnDates(Activity reviews) {
        // Each date field opens a picker whose confirm button sits in the same option view.
        // Confirming without picking keeps the current date, so start and end are both now.
        AppHost.click(reviews.findViewById(R.id.tv_date_options));
        View options = popup().getContentView();
        AppHost.click(options.findViewById(R.id.tv_start_date));
        AppHost.click(options.findViewById(R.id.confirm_action));
        AppHost.click(options.findViewById(R.id.tv_end_date));
        AppHost.click(options.findViewById(R.id.confirm_action));
        settle();
        // The option view is returned so callers can still read its date texts and preset labels
        // after the popup closes.
        return options;
    }

    private static PopupWindow popup() {
        // Robolectric's shadow application records the most recently shown popup; the assert fails
        // the test if no popup was ever shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }

    /** The list's row at this position, brought into view. */
    private static View row(Activity reviews, int position) {
        RecyclerView list = reviews.findViewById(R.id.recycler);
        // Scrolling and then idling for 100 ms lets the list lay the row out;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    private static List<String> names(Activity reviews) {
        RecyclerView list = reviews.findViewById(R.id.recycler);
        List<String> out = new ArrayList<>();
        // Each row is brought into view in turn through row, so a list longer than the screen is
        // still read completely.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(reviews, i), R.id.user_name));
        }
        return out;
    }

    private static JsonArray reviews() {
        synchronized (store()) {
            return store().list("reviews").deepCopy();
        }
    }

    private static JsonObject review(String id) {
        synchronized (store()) {
            return store().find("reviews", "id", id).deepCopy();
        }
    }
}
