/*
 * Covers order feedback, sent from the order detail screen reached through Me's order messages,
 * and general feedback sent from Me. For each form it checks what the form lets through, what the
 * backend stores and how the result is shown afterwards. Input is set straight into the form's
 * views. Photos are returned as a picker result built from a small file the test writes, and the
 * uploaded copy is compared byte for byte with that file. Stored feedback is read from the
 * backend's feedback object under the store's lock: post-sales for order feedback and suggestions
 * for Me's feedback. Lists are searched only after a forced layout, because row views exist only
 * once laid out.
 */
package com.dravato.takeout.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.home.activity.feedback.AddFeedbackActivity;
import com.dravato.takeout.module.home.activity.feedback.FeedbackDetailActivity;
import com.dravato.takeout.module.home.activity.feedback.FeedbackHistoryActivity;
import com.dravato.takeout.module.mine.activity.FeedBackActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Feedback on an order (reason, photos), its detail and history; feedback from Me. */
@RunWith(AppTestRunner.class)
public class FeedbackTest {
    /**
     * This is the order of the "New order" message; every order feedback here is sent and looked
     * up under this number.
     */
    private static final String ORDER = "1722000000003";

    @Before
    public void setUp() {
        // Closes every screen an earlier test left open, so each test builds its own screens from
        // login.
        AppManager.getInstance().finishAllActivity();
    }

    @Test
    public void orderFeedbackWithReasonAndPhotoIsSentThenShownWithTheReplyAndHistory() throws IOException {
        Activity detail = openOrderDetail();
        // The feedback action is a span inside a TextView, so it is triggered through clickSpan.
        clickSpan(detail.findViewById(R.id.btn_submit_feedback));
        Activity form = AppHost.next();
        assertTrue(form instanceof AddFeedbackActivity);
        AppHost.waitForNetwork();
        assertEquals(ORDER, text(form, R.id.tv_order_no));
        // The contact number is already filled in before anything is typed.
        assertEquals("855012345678", text(form, R.id.contact_num));

        type(form, R.id.et_feedback_detail, "  Rider came 40 minutes late  ");
        // The counter reads 26: the typed text is 30 characters with two spaces at each end, and
        // only the 26 between them are counted.
        assertEquals("26", text(form, R.id.tv_input_length));
        chooseReason(form, "Rider arrived late");
        assertEquals("Rider arrived late", text(form, R.id.tv_feedback_reason));
        byte[] photo = pickPhoto(form, "meal.jpg");
        assertTrue(form.findViewById(R.id.btn_submit_feedback).isEnabled());

        AppHost.click(form.findViewById(R.id.btn_submit_feedback));
        AppHost.waitUntil(form::isFinishing);
        assertEquals(form.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        JsonObject ps = postSale(ORDER);
        // The stored description is trimmed the same way the counter is.
        assertEquals("Rider came 40 minutes late", ps.get("description").getAsString());
        // FR001 is the code the chosen reason "Rider arrived late" is stored under.
        assertEquals("FR001", ps.get("reasonCode").getAsString());
        assertEquals("855012345678", ps.get("feedBackPhone").getAsString());
        JsonArray images = ps.getAsJsonArray("imagePaths");
        assertEquals(1, images.size());
        String url = images.get(0).getAsString();
        // The file name is the part of the URL after "files/", six characters long; a URL ending
        // in files/x.jpg gives x.jpg, and the stored copy must equal the bytes that were written.
        assertArrayEquals(photo, store().file(url.substring(url.indexOf("files/") + 6)));

        // the order now offers the feedback's detail instead of a new one
        AppHost.waitUntil(() -> detail.findViewById(R.id.btn_feedback_detail).getVisibility() == View.VISIBLE);
        clickSpan(detail.findViewById(R.id.btn_feedback_detail));
        Activity shown = AppHost.next();
        assertTrue(shown instanceof FeedbackDetailActivity);
        AppHost.waitForNetwork();
        // Newly sent feedback is shown as processing, with its handling time visible.
        assertEquals(shown.getString(R.string.feedback_processing), text(shown, R.id.tv_feedback_status));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_deal_time).getVisibility());
        assertEquals(ORDER, text(shown, R.id.tv_order_num));
        assertEquals("Rider arrived late", text(shown, R.id.tv_feedback_reason));
        // The feedback number shown is the postSaleNo the backend assigned.
        assertEquals(ps.get("postSaleNo").getAsString(), text(shown, R.id.tv_feedback_no));
        assertEquals("Rider came 40 minutes late", text(shown, R.id.tv_feedback_detail_state));
        // The single photo sent gives the photo grid one item.
        assertEquals(1, ((GridView) shown.findViewById(R.id.myGirdView)).getAdapter().getCount());

        AppHost.click(shown.findViewById(R.id.tv_view_history));
        Activity history = AppHost.next();
        assertTrue(history instanceof FeedbackHistoryActivity);
        AppHost.waitForNetwork();
        List<String> texts = AppHost.visibleTexts(history);
        // The history must show both the platform's reply and the merchant's submission, matched
        // by their visible texts.
        assertTrue(texts.toString(), texts.containsAll(List.of("Platform：Customer Service",
                history.getString(R.string.feedback_accept), "Your feedback has been received and is being processed",
                history.getString(R.string.merchant), history.getString(R.string.submit_feedback))));
    }

    @Test
    public void emptyOrIncompleteOrderFeedbackCannotBeSentAndASecondOneIsRefused() {
        Activity detail = openOrderDetail();
        clickSpan(detail.findViewById(R.id.btn_submit_feedback));
        Activity form = AppHost.next();
        // the same order's form opened a second time before the first is sent
        clickSpan(detail.findViewById(R.id.btn_submit_feedback));
        // Both forms for the same order are open before either is sent; the second stays behind
        // the first until the first closes.
        Activity again = AppHost.next();
        AppHost.waitForNetwork();

        View submit = form.findViewById(R.id.btn_submit_feedback);
        // With nothing entered, the submit button starts disabled.
        assertFalse(submit.isEnabled());
        type(form, R.id.et_feedback_detail, "   ");
        chooseReason(form, "Customer could not be reached");
        // A description of spaces counts as empty, so choosing a reason alone does not enable
        // submit.
        assertFalse(submit.isEnabled());
        type(form, R.id.et_feedback_detail, "Phone switched off");
        assertTrue(submit.isEnabled());
        type(form, R.id.contact_num, " ");
        // Blanking the prefilled contact disables submit again; typing a number brings it back.
        assertFalse(submit.isEnabled());
        type(form, R.id.contact_num, "85512000222");
        AppHost.click(submit);
        AppHost.waitUntil(form::isFinishing);

        type(again, R.id.et_feedback_detail, "Still unreachable");
        chooseReason(again, "Customer could not be reached");
        AppHost.click(again.findViewById(R.id.btn_submit_feedback));
        // The backend refuses a second feedback for the order, and the refusal shows only as this
        // toast.
        AppHost.waitUntil(() -> "This order already has feedback".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals("Phone switched off", postSale(ORDER).get("description").getAsString());
        // The second form stays open and the store still holds only the first feedback: one
        // post-sale, with the first description.
        assertEquals(1, store().object("feedback").getAsJsonArray("postSales").size());
    }

    @Test
    public void feedbackFromMeNeedsADescriptionAndIsSentWithItsPhoto() throws IOException {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.mine));
        AppHost.waitForNetwork();
        // The Me fragment is found by its tag "2".
        View me = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2").getView();
        AppHost.click(me.findViewById(R.id.rl_opinion_feedback));
        Activity form = AppHost.next();
        assertTrue(form instanceof FeedBackActivity);

        type(form, R.id.title_edit, "   ");
        AppHost.click(form.findViewById(R.id.comit_btn));
        assertEquals(form.getString(R.string.please_decribe_problem), ShadowToast.getTextOfLatestToast());
        // A blank description only brings up the toast; no suggestion is stored.
        assertEquals(0, suggestions().size());

        type(form, R.id.title_edit, "Printing takes too long");
        RecyclerView photos = form.findViewById(R.id.recycler);
        // The first item of the photo list acts as the add tile, and tapping it opens the
        // TakePhotoViewDialog sheet.
        AppHost.click(photos.getChildAt(0));
        View sheet = AppHost.fragmentView(form, "TakePhotoViewDialog");
        pause();
        AppHost.click(sheet.findViewById(R.id.btn_photo));
        byte[] photo = returnPhoto(form, "printer.jpg");
        // Once the photo arrives, the list grows to two items.
        AppHost.waitUntil(() -> photos.getAdapter().getItemCount() == 2);

        AppHost.click(form.findViewById(R.id.comit_btn));
        AppHost.waitUntil(form::isFinishing);
        assertEquals(form.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, suggestions().size());
        JsonObject s = suggestions().get(0).getAsJsonObject();
        assertEquals("Printing takes too long", s.get("suggestContent").getAsString());
        // The suggestion is saved with operator number 1001.
        assertEquals("1001", s.get("operatorNo").getAsString());
        String url = s.getAsJsonArray("imageUrls").get(0).getAsString();
        assertArrayEquals(photo, store().file(url.substring(url.indexOf("files/") + 6)));
    }

    /** Logs in and opens the order of the "New order" message (Me, messages, order messages). */
    private static Activity openOrderDetail() {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.mine));
        AppHost.waitForNetwork();
        View me = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2").getView();
        AppHost.click(me.findViewById(R.id.iv_message));
        Activity groups = AppHost.next();
        // Rows exist only after the message list loads, so row returns null until then and is
        // polled.
        AppHost.waitUntil(() -> row(groups, R.id.tv_msg_title, "Order message") != null);
        AppHost.click(row(groups, R.id.tv_msg_title, "Order message"));
        Activity orders = AppHost.next();
        AppHost.waitUntil(() -> row(orders, R.id.message_title, "New order") != null);
        AppHost.click(row(orders, R.id.message_title, "New order"));
        Activity detail = AppHost.next();
        assertTrue(detail instanceof OrderDetailActivity);
        // Waits for the feedback button to show, since callers click it right away.
        AppHost.waitUntil(() -> detail.findViewById(R.id.btn_submit_feedback).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Opens the reason popup and taps the reason with this text. */
    private static void chooseReason(Activity form, String reason) {
        AppHost.click(form.findViewById(R.id.tv_feedback_reason));
        // The newest popup window recorded for the application is taken to be the reason popup
        // just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView);
        // The popup's list has no row views until it is laid out.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (reason.equals(((TextView) child.findViewById(R.id.tv_feedback_reason)).getText().toString())) {
                AppHost.click(child);
                return;
            }
        }
        throw new AssertionError("no reason " + reason);
    }

    /** Taps the add tile of the order form's photos and returns a photo file as the picker would. */
    private static byte[] pickPhoto(Activity form, String name) throws IOException {
        GridView grid = form.findViewById(R.id.gridView);
        // The first tile is built directly from the adapter and is never attached to the grid;
        // only its add button is clicked.
        View tile = grid.getAdapter().getView(0, null, grid);
        pause();
        AppHost.click(tile.findViewById(R.id.iv_add_photo));
        return returnPhoto(form, name);
    }

    /** Answers the picker the screen started with one photo file. */
    private static byte[] returnPhoto(Activity form, String name) throws IOException {
        // the latest screen started (the screens before it stay queued behind)
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // The picker must have been started for a result, with a request code of zero or more.
        assertTrue(started.requestCode >= 0);
        Intent picker = started.intent;
        // The content is "photo " plus the name, so photos with different names have different
        // bytes and each upload can be matched to its file.
        byte[] bytes = ("photo " + name).getBytes();
        File file = new File(form.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(file.getAbsolutePath(), "image/jpeg");
        // The media entry points at the written file through both its path and its real path.
        media.setRealPath(file.getAbsolutePath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // Hands the chosen list back to the form as an OK answer to the picker's intent, in the
        // format PictureSelector reads.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // Runs pending work so the form has handled the result before the bytes are returned.
        AppHost.idle();
        return bytes;
    }

    /** Lets a second pass on the clock, as between a user's taps (the picker ignores quick repeats). */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void clickSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable span is expected, and its onClick is called directly, because a
        // click on the TextView itself does not reach a span.
        assertEquals(1, spans.length);
        spans[0].onClick(view);
        AppHost.idle();
    }

    private static View row(Activity activity, int id, String text) {
        // Searches the screen's recycler list; a row whose given view is missing or shows other
        // text is skipped, and null means no match yet, so callers can poll.
        RecyclerView list = activity.findViewById(R.id.recycler);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void layOut(ViewGroup list) {
        // Pending work runs first; the list is then laid out at 1080 wide and up to 1920 tall, but
        // only if it has no rows or has a layout pending.
        AppHost.idle();
        if (list.getChildCount() == 0 || list.isLayoutRequested()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Runs any work posted in reaction to the new text before the next check, such as the
        // submit state or the counter.
        AppHost.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Store store() {
        return Backend.start().store();
    }

    private static JsonObject postSale(String orderNo) {
        // Searches post-sales under the store's lock and returns the first one for the order,
        // failing if there is none.
        synchronized (store()) {
            for (JsonElement e : store().object("feedback").getAsJsonArray("postSales")) {
                if (orderNo.equals(e.getAsJsonObject().get("orderNo").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no feedback on " + orderNo);
    }

    private static JsonArray suggestions() {
        // Reads under the store's lock, as postSale does.
        synchronized (store()) {
            return store().object("feedback").getAsJsonArray("suggestions");
        }
    }
}
