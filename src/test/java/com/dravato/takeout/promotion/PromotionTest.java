/*
 * Drives the store's promotion screens from end to end under Robolectric and checks both what the
 * screens show and what the Backend store ends up holding. Each test starts after
 * PromotionScreens.keep() has noted the activities, goods and letters and closed leftover screens,
 * and ends with putBack(), so the order of tests does not matter. The tests open screens through
 * the PromotionScreens helpers, then tap, type and turn wheels. They then read the JSON records
 * with newest(), activity() and text(), and the rows through tab(), rows() and texts(). Results of
 * child screens are handed back by hand with receiveResult.
 */
package com.dravato.takeout.promotion;

import static com.dravato.takeout.promotion.PromotionScreens.activity;
import static com.dravato.takeout.promotion.PromotionScreens.confirmDialog;
import static com.dravato.takeout.promotion.PromotionScreens.dialogMessage;
import static com.dravato.takeout.promotion.PromotionScreens.latestToast;
import static com.dravato.takeout.promotion.PromotionScreens.newest;
import static com.dravato.takeout.promotion.PromotionScreens.openFromLetter;
import static com.dravato.takeout.promotion.PromotionScreens.openPromotions;
import static com.dravato.takeout.promotion.PromotionScreens.pickRange;
import static com.dravato.takeout.promotion.PromotionScreens.popup;
import static com.dravato.takeout.promotion.PromotionScreens.row;
import static com.dravato.takeout.promotion.PromotionScreens.rows;
import static com.dravato.takeout.promotion.PromotionScreens.tab;
import static com.dravato.takeout.promotion.PromotionScreens.text;
import static com.dravato.takeout.promotion.PromotionScreens.texts;
import static com.dravato.takeout.promotion.PromotionScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.aigestudio.wheelpicker.WheelPicker;
import com.dravato.takeout.module.store.activity.ActivityStoreAddActivity;
import com.dravato.takeout.module.store.activity.ActivityStoreDetailActivity;
import com.dravato.takeout.module.store.activity.ActivityStoreHistoryActivity;
import com.dravato.takeout.module.store.activity.market.MarketDetailActivity;
import com.dravato.takeout.module.store.activity.market.MarketReductionAddActivity;
import com.dravato.takeout.module.store.activity.market.ProductPromotionAddActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** The store's promotions - list, full reduction, item discount, detail, pause and end, and the rules refused. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PromotionTest {
    /**
     * Serves both for the labels the screens show and for the effectiveDate/expireDate strings
     * stored, e.g. 5 March 2024 becomes "05/03/2024" in either place.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @Before
    public void setUp() {
        // Must run before any test touches the store, since it snapshots the three lists that
        // putBack() restores.
        PromotionScreens.keep();
    }

    @After
    public void tearDown() {
        // JUnit runs this after a failing test too, so a test that breaks half way still leaves
        // the store as keep() found it.
        PromotionScreens.putBack();
    }

    /** Opens the form of a new full reduction ("21") or first-order discount ("20") from the list. */
    private static Activity newReduction(Activity promotions, int kind) {
        // kind is the id of the popup row to tap, not the marketingType: R.id.tv_activity2 gives
        // the full reduction ("21") and R.id.tv_activity3 the first-order discount.
        AppHost.click(promotions.findViewById(R.id.tv_create_activity));
        AppHost.click(popup().findViewById(kind));
        Activity form = AppHost.next();
        assertEquals(MarketReductionAddActivity.class, form.getClass());
        return form;
    }

    /** Opens the form of a new item discount, and its date screen from the form. */
    private static Activity newItemDiscount(Activity promotions) {
        AppHost.click(promotions.findViewById(R.id.tv_create_activity));
        AppHost.click(popup().findViewById(R.id.tv_activity1));
        Activity form = AppHost.next();
        assertEquals(ProductPromotionAddActivity.class, form.getClass());
        // The form loads over the network before its date field is tapped, so the wait has to come
        // before the click.
        AppHost.waitForNetwork();
        // The date screen this tap opens is left for the caller to take with AppHost.next().
        AppHost.click(form.findViewById(R.id.tv_activity_date));
        return form;
    }

    /** In the date dialog a field opens, turns the year wheel by each of the given steps, and confirms. */
    private static void pickYear(Activity dates, int field, String tag, int... steps) {
        AppHost.click(dates.findViewById(field));
        View dialog = AppHost.fragmentView(dates, tag);
        // Steps are applied in order, so 1 then -1 moves the wheel forward a year and back, ending
        // on the year it started at; with steps 1 alone the picked date lands one year ahead.
        for (int step : steps) {
            turn(dialog.findViewById(R.id.main_wheel_year), step);
        }
        AppHost.click(dialog.findViewById(R.id.txt_confirm));
    }

    /** Taps a time field, turns the hour wheel of the dialog it opens from 0 to that hour, and confirms. */
    private static void pickHour(Activity screen, View field, int hour) {
        AppHost.click(field);
        View dialog = AppHost.fragmentView(screen, "TimeDialog");
        // The drag is measured from hour 0, so this relies on the wheel showing 0 when the dialog
        // opens; hour 14 drags 14 rows.
        turn(dialog.findViewById(R.id.main_wheel_hour), hour);
        AppHost.click(dialog.findViewById(R.id.txt_done));
    }

    /** Drags a wheel by that many rows (up: later values). */
    private static void turn(WheelPicker wheel, int step) {
        // A row is taken as a fifth of the wheel's height; Math.max keeps it at least 1 px when
        // the wheel has not been laid out yet, so the drag still moves. A 500 px wheel gives 100
        // px rows, and a step of 3 ends the drag at y = 100 - 300 = -200.
        float row = Math.max(1f, wheel.getHeight() / 5f);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // Lifting above the press drags upward; a negative step lifts below it and turns the wheel
        // back.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 100 - step * row, 0));
    }

    private static View step(Activity form, int position) {
        // position counts the rows the list shows now, after rows() has idled the looper for 100
        // ms.
        return rows(form.findViewById(R.id.recyclerView)).get(position);
    }

    @Test
    public void aFullReductionIsMadeShownPausedAndEnded() {
        Activity promotions = openPromotions();
        RecyclerView running = tab(promotions, 0);
        // The running tab loads asynchronously; it starts with the two promotions already in the
        // store.
        AppHost.waitUntil(() -> rows(running).size() == 2);
        assertTrue(texts(row(running, "Full reduction")).contains("$1.00 off orders over $10.00、$3.00 off orders over $20.00"));
        assertTrue(texts(row(running, "Item discount：Coffee week")).contains("1 items discounted"));

        Activity form = newReduction(promotions, R.id.tv_activity2);
        LocalDate start = LocalDate.now();
        LocalDate end = start.plusDays(9);
        AppHost.click(form.findViewById(R.id.tv_activity_date));
        // A ten-day range, today through today plus nine days, both days inclusive.
        pickRange(start, end);
        assertEquals(start.format(DAY) + "~" + end.format(DAY),
                ((TextView) form.findViewById(R.id.tv_activity_date)).getText().toString());
        type(step(form, 0).findViewById(R.id.et_full), "30");
        type(step(form, 0).findViewById(R.id.et_reduce), "5");
        // The form starts with one ladder step; this adds the second, which step(form, 1) then
        // reaches.
        AppHost.click(form.findViewById(R.id.iv_add_reduction));
        type(step(form, 1).findViewById(R.id.et_full), "50");
        type(step(form, 1).findViewById(R.id.et_reduce), "12");
        AppHost.click(form.findViewById(R.id.tv_submit));
        // The form finishes only when the submit succeeds, so this wait also shows that no check
        // refused it.
        AppHost.waitUntil(form::isFinishing);

        // newest() picks by the largest createTime, which here is the promotion just submitted.
        JsonObject made = newest();
        assertEquals("21", text(made, "marketingType"));
        assertEquals("11", text(made, "activityState"));
        assertEquals(start.format(DAY), text(made, "effectiveDate"));
        assertEquals(end.format(DAY), text(made, "expireDate"));
        // The typed "30" comes back with two decimals, as "30.00".
        assertEquals("30.00", made.getAsJsonArray("createActivityLadderFullReductionList").get(0).getAsJsonObject()
                .getAsJsonObject("thresholdAmt").get("amount").getAsString());
        assertEquals("12.00", made.getAsJsonArray("createActivityLadderFullReductionList").get(1).getAsJsonObject()
                .getAsJsonObject("discountAmt").get("amount").getAsString());
        // A third row appears because the new promotion starts today and is stored with state
        // "11", the state the first tab lists.
        AppHost.waitUntil(() -> rows(running).size() == 3);
        // The row's label joins the ladder steps with "、" in the order they were typed.
        View shown = row(running, "$5.00 off orders over $30.00、$12.00 off orders over $50.00");
        assertTrue(texts(shown).contains(start.format(DAY) + "~" + end.format(DAY)));

        AppHost.click(shown.findViewById(R.id.tv_activity_detail));
        Activity detail = AppHost.next();
        assertEquals(MarketDetailActivity.class, detail.getClass());
        AppHost.waitForNetwork();
        List<String> info = AppHost.visibleTexts(detail);
        // No split was entered in the form, yet the detail shows all of it going to the store.
        assertTrue(info.toString(), info.containsAll(List.of(text(made, "activityNo"), "In progress",
                "$5.00 off orders over $30.00", "$12.00 off orders over $50.00", "Store100%、Platform0%")));
        detail.finish();
        // The lists reloaded for the new promotion hold their finished state for 300 ms, and a
        // refresh asked for meanwhile is dropped; a user takes that long before pausing anyway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        AppHost.click(row(running, "$5.00 off orders over $30.00、$12.00 off orders over $50.00").findViewById(R.id.tv_pause_activity));
        assertEquals(promotions.getString(R.string.confirm_to_stop_this_promotion), dialogMessage());
        confirmDialog();
        // After the confirm, the record's state becomes "12"; the running tab then drops back to
        // its two rows.
        AppHost.waitUntil(() -> "12".equals(text(activity(text(made, "activityNo")), "activityState")));
        AppHost.waitUntil(() -> rows(running).size() == 2);
        // The paused promotion shows on the second tab, even though that page is built for state
        // "10".
        RecyclerView waiting = tab(promotions, 1);
        AppHost.waitUntil(() -> rows(waiting).stream().anyMatch(r -> texts(r).contains("$5.00 off orders over $30.00、$12.00 off orders over $50.00")));
        View paused = row(waiting, "$5.00 off orders over $30.00、$12.00 off orders over $50.00");
        // A paused row offers start in place of pause.
        assertEquals(View.VISIBLE, paused.findViewById(R.id.tv_start_activity).getVisibility());
        assertEquals(View.GONE, paused.findViewById(R.id.tv_pause_activity).getVisibility());

        AppHost.click(paused.findViewById(R.id.tv_stop_activity));
        assertEquals(promotions.getString(R.string.confirm_to_end_this_promotion), dialogMessage());
        confirmDialog();
        // Ending from the waiting tab sets state "13", and the row moves to the third tab.
        AppHost.waitUntil(() -> "13".equals(text(activity(text(made, "activityNo")), "activityState")));
        RecyclerView ended = tab(promotions, 2);
        AppHost.waitUntil(() -> rows(ended).size() == 2);
        View over = row(ended, "$5.00 off orders over $30.00、$12.00 off orders over $50.00");
        // An ended promotion offers no end button.
        assertEquals(View.GONE, over.findViewById(R.id.tv_stop_activity).getVisibility());
    }

    /** The goods step refuses goods already in a promotion on those days and goods the discount would make free. */
    @Test
    public void anItemDiscountIsMadeForTheGoodsThatMayHaveIt() {
        Activity promotions = openPromotions();
        Activity form = newItemDiscount(promotions);
        Activity dates = AppHost.next();
        // Turning forward and back leaves the start on today, while the end below is moved one
        // year ahead; the assertion at 501 checks both.
        pickYear(dates, R.id.tv_start_date, "dateDialogStartTime", 1, -1);
        pickYear(dates, R.id.tv_end_date, "dateDialogEndTime", 1);
        AppHost.click(dates.findViewById(R.id.tv_confirm));
        // Robolectric does not deliver an activity result by itself, so the date screen's result
        // code and intent are passed to the form directly.
        shadowOf(form).receiveResult(dates.getIntent(), shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        LocalDate today = LocalDate.now();
        assertEquals(today.format(DAY) + "~" + today.plusYears(1).format(DAY),
                ((TextView) form.findViewById(R.id.tv_activity_date)).getText().toString());

        AppHost.click(form.findViewById(R.id.tv_activity_title));
        View title = AppHost.fragmentView(form, "AddActivityTitleDialog");
        // The three title fields are filled; only the en-US one is checked in the stored title.
        type(title.findViewById(R.id.et_title_en), "Rice days");
        type(title.findViewById(R.id.et_title_zh), "米饭日");
        type(title.findViewById(R.id.et_title_km), "ថ្ងៃបាយ");
        AppHost.click(title.findViewById(R.id.tv_confirm));
        AppHost.click(form.findViewById(R.id.tv_activity_cycle));
        View cycle = popup();
        // The two days tapped here are stored as weekdays ["6","7"].
        AppHost.click(cycle.findViewById(R.id.ll_06));
        AppHost.click(cycle.findViewById(R.id.ll_07));
        AppHost.click(cycle.findViewById(R.id.tv_confirm));
        AppHost.click(form.findViewById(R.id.tv_activity_time));
        Activity times = AppHost.next();
        RecyclerView ranges = times.findViewById(R.id.recyclerView);
        // Adds a second time range row, so the loop below has two rows to fill.
        AppHost.click(rows(ranges).get(0).findViewById(R.id.iv_add));
        int[] hours = {9, 11, 14, 16};
        for (int i = 0; i < 4; i++) {
            // i / 2 picks the row and i % 2 the field: row 0 gets 9 to 11 and row 1 gets 14 to 16,
            // which gives the label "09:00~11:00、14:00~16:00".
            pickHour(times, rows(ranges).get(i / 2).findViewById(i % 2 == 0 ? R.id.tv_start_time : R.id.tv_end_time), hours[i]);
        }
        AppHost.click(times.findViewById(R.id.tv_confirm));
        shadowOf(form).receiveResult(times.getIntent(), shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        assertEquals("09:00~11:00、14:00~16:00", ((TextView) form.findViewById(R.id.tv_activity_time)).getText().toString());
        type(form.findViewById(R.id.et_start_price), "5");
        AppHost.click(form.findViewById(R.id.tv_discount_model));
        View model = AppHost.fragmentView(form, "DiscountModelDialog");
        // Choosing this mode and typing 2 stores discountMode "20" and takes $2 off each item,
        // which is what rules out Lemon tea below.
        AppHost.click(model.findViewById(R.id.cl_sale));
        type(model.findViewById(R.id.et_sale), "2");
        AppHost.click(model.findViewById(R.id.tv_confirm));
        AppHost.click(form.findViewById(R.id.tv_next_step));

        // Iced coffee is in Coffee week on these days; $2 off Lemon tea ($1.50) leaves nothing to pay.
        RecyclerView goods = form.findViewById(R.id.recyclerView);
        // Four goods are listed; two of them are shown disabled with the reason next to them.
        AppHost.waitUntil(() -> rows(goods).size() == 4);
        View coffee = row(goods, "Iced coffee");
        assertTrue(texts(coffee).contains(form.getString(R.string.this_item_is_already_joined_other_promotion)));
        assertFalse(coffee.findViewById(R.id.igv_select).isEnabled());
        View tea = row(goods, "Lemon tea");
        assertTrue(texts(tea).contains(form.getString(R.string.discount_price_must_than_zero)));
        assertFalse(tea.findViewById(R.id.igv_select).isEnabled());
        assertTrue(texts(row(goods, "Fried rice")).contains("$1.00"));
        // Fried rice is the only goods selected, so it alone lands in the stored products list.
        AppHost.click(row(goods, "Fried rice").findViewById(R.id.igv_select));
        AppHost.click(form.findViewById(R.id.tv_commit));
        AppHost.waitUntil(form::isFinishing);

        JsonObject made = newest();
        assertEquals("23", text(made, "marketingType"));
        assertEquals("Rice days", made.getAsJsonObject("title").get("en-US").getAsString());
        assertEquals("[\"6\",\"7\"]", text(made, "weekdays"));
        assertEquals("20", text(made, "discountMode"));
        // The single stored product is the selected Fried rice, with id 5002.
        assertEquals("5002", made.getAsJsonArray("products").get(0).getAsJsonObject().get("productId").getAsString());
        RecyclerView running = tab(promotions, 0);
        // The new item discount joins the two running promotions.
        AppHost.waitUntil(() -> rows(running).size() == 3);
        assertTrue(texts(row(running, "Item discount：Rice days")).contains("1 items discounted"));
        AppHost.click(row(running, "Item discount：Rice days").findViewById(R.id.tv_activity_detail));
        Activity detail = AppHost.next();
        AppHost.waitForNetwork();
        List<String> info = AppHost.visibleTexts(detail);
        assertTrue(info.toString(), info.containsAll(List.of("Promotion time", "09:00~11:00、14:00~16:00")));
    }

    /** Cancelling the date dialog after turning its wheel keeps the date the screen showed. */
    @Test
    public void cancellingTheDateDialogKeepsTheDateShown() {
        newItemDiscount(openPromotions());
        Activity dates = AppHost.next();
        pickYear(dates, R.id.tv_start_date, "dateDialogStartTime", 1);
        TextView start = dates.findViewById(R.id.tv_start_date);
        // One forward step moves the start date to the same day next year.
        String picked = LocalDate.now().plusYears(1).format(DAY);
        assertEquals(picked, start.getText().toString());

        AppHost.click(start);
        View dialog = AppHost.fragmentView(dates, "dateDialogStartTime");
        turn(dialog.findViewById(R.id.main_wheel_year), 2);
        // The wheel was turned two more years before cancelling, so a changed label would mean the
        // cancel applied the turn.
        AppHost.click(dialog.findViewById(R.id.txt_cancel));
        assertEquals(picked, start.getText().toString());
    }

    /** The item discount form comes back when it is recreated with its discount sheet open, and the sheet is closed. */
    @Test
    public void theItemDiscountFormIsRecreatedWithItsDiscountSheetOpen() {
        Activity promotions = openPromotions();
        AppHost.click(promotions.findViewById(R.id.tv_create_activity));
        // Opens the form directly instead of through newItemDiscount, which would also open the
        // date screen.
        AppHost.click(popup().findViewById(R.id.tv_activity1));
        Activity form = AppHost.next();
        AppHost.waitForNetwork();
        AppHost.click(form.findViewById(R.id.tv_discount_model));
        // The discount sheet is a DialogFragment, so its dialog is reached through the fragment
        // manager by its tag.
        assertTrue(((DialogFragment) ((FragmentActivity) form).getSupportFragmentManager()
                .findFragmentByTag("DiscountModelDialog")).getDialog().isShowing());

        // Recreating builds a new form instance; AppManager's top activity is used to reach it.
        form.recreate();
        AppHost.idle();
        Activity back = AppManager.getInstance().getTopActivity();
        assertEquals(ProductPromotionAddActivity.class, back.getClass());
        assertNotSame(form, back);
        // The new form does not bring the sheet back, and no dialog from the old one is left
        // showing.
        assertNull(((FragmentActivity) back).getSupportFragmentManager().findFragmentByTag("DiscountModelDialog"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** The forms refuse missing dates and amounts, and an end before the start; nothing is stored. */
    @Test
    public void emptyAmountsAndBackwardDatesAreRefused() {
        Activity promotions = openPromotions();
        // The number of stored activities before any submit, compared again at the end to show
        // nothing was stored.
        int kept = PromotionScreens.store().list("activities").size();
        Activity form = newReduction(promotions, R.id.tv_activity2);
        // With the form empty, the missing start time is the complaint shown, before any amount is
        // checked.
        AppHost.click(form.findViewById(R.id.tv_submit));
        assertEquals(form.getString(R.string.activity_management_store_store_add_empty_start_time), latestToast());
        AppHost.click(form.findViewById(R.id.tv_activity_date));
        pickRange(LocalDate.now(), LocalDate.now().plusDays(3));
        // Only the threshold is typed, so the submit is refused for the missing reduction amount.
        type(step(form, 0).findViewById(R.id.et_full), "30");
        AppHost.click(form.findViewById(R.id.tv_submit));
        assertEquals(form.getString(R.string.activity_management_store_store_add_empty_full_reduction), latestToast());
        // Finishing the form brings back the promotions screen for the next newReduction call.
        form.finish();

        Activity first = newReduction(promotions, R.id.tv_activity3);
        AppHost.click(first.findViewById(R.id.tv_activity_date));
        pickRange(LocalDate.now(), LocalDate.now().plusDays(3));
        AppHost.click(first.findViewById(R.id.tv_submit));
        // The first-order form with dates but no amount is refused for the missing discount.
        assertEquals(first.getString(R.string.activity_management_store_store_add_empty_discount), latestToast());
        first.finish();

        newItemDiscount(promotions);
        Activity dates = AppHost.next();
        pickYear(dates, R.id.tv_start_date, "dateDialogStartTime", 1);
        // The start is set one year ahead while the end, turned forward and back, stays today, so
        // the end falls before the start.
        pickYear(dates, R.id.tv_end_date, "dateDialogEndTime", 1, -1);
        AppHost.click(dates.findViewById(R.id.tv_confirm));
        assertEquals(dates.getString(R.string.end_time_must_be_later_than_start_time), latestToast());
        // A refused range keeps the date screen open instead of handing back a result.
        assertFalse(dates.isFinishing());
        assertEquals(kept, PromotionScreens.store().list("activities").size());
    }

    /** The app reaches a store promotion's detail and its kind's history from a promotion letter. */
    @Test
    public void aPromotionLetterOpensTheDetailAndTheHistoryOfItsKind() {
        // The letter points at A9003, a first-order discount already ended in the store's data.
        Activity detail = openFromLetter("Promotion ended", "20", "A9003");
        assertEquals(ActivityStoreDetailActivity.class, detail.getClass());
        List<String> shown = AppHost.visibleTexts(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("First-order discount", "A9003", "Ended",
                "01/06/2023 ~ 31/12/2023", "First-order discount $1.50", "History")));

        // The navigation bar's right text is the History entry checked above.
        AppHost.click(detail.findViewById(R.id.navigation_right_txt));
        Activity history = AppHost.next();
        assertEquals(ActivityStoreHistoryActivity.class, history.getClass());
        RecyclerView past = history.findViewById(R.id.recycler);
        // The history lists this one promotion; the wait covers both its load and its label.
        AppHost.waitUntil(() -> rows(past).size() == 1 && texts(rows(past).get(0)).contains("Promotion ID：A9003"));
        AppHost.click(rows(past).get(0));
        Activity old = AppHost.next();
        AppHost.waitForNetwork();
        shown = AppHost.visibleTexts(old);
        assertTrue(shown.toString(), shown.containsAll(List.of("First-order discount Detail", "A9003", "Ended")));
        // The detail opened from history shows no History link of its own.
        assertFalse(shown.contains("History"));
    }

    /** A promotion not started yet is changed from its detail: its form stores the new discount and cost split. */
    @Test
    public void aPromotionNotStartedIsChangedFromItsDetail() {
        // Both dates lie in the future, so the record below starts out not yet begun.
        String from = LocalDate.now().plusDays(5).format(DAY);
        String to = LocalDate.now().plusDays(35).format(DAY);
        synchronized (PromotionScreens.store()) {
            // Stored with state "10" and a 100/0 split; the form must keep the dates and state
            // while changing the amount and split.
            PromotionScreens.store().list("activities").add(JsonParser.parseString("{'activityNo': 'A9004', "
                    + "'storeNo': 'S3001', 'activitySponsor': '11', 'marketingType': '20', 'activityState': '10', "
                    + "'effectiveDate': '" + from + "', 'expireDate': '" + to + "', 'discountAmt': {'amount': '2.00', "
                    + "'cent': '200', 'currency': 'USD', 'centFactor': '100'}, 'storeAllocationRuleDTO': "
                    + "{'storeAllocationRatio': '100', 'platformAllocationRatio': '0'}, 'createTime': 1}"));
        }
        Activity detail = openFromLetter("Promotion approved", "20", "A9004");
        String waiting = detail.getString(R.string.activity_management_item_status_pending);
        assertTrue(AppHost.visibleTexts(detail).containsAll(List.of("A9004", waiting, "First-order discount $2.00")));

        AppHost.click(detail.findViewById(R.id.edit_btn));
        Activity form = AppHost.next();
        assertEquals(ActivityStoreAddActivity.class, form.getClass());
        assertEquals(from, ((TextView) form.findViewById(R.id.txt_time_start)).getText().toString());
        // Typed as "3.5"; the stored amount below reads "3.50".
        type(form.findViewById(R.id.edit_first_order_discount), "3.5");
        type(form.findViewById(R.id.edt_store), "80");
        // The platform share is filled in from the store share: 100 - 80 gives 20.
        assertEquals("20", ((TextView) form.findViewById(R.id.edt_platform)).getText().toString());
        AppHost.click(form.findViewById(R.id.submit_btn));
        AppHost.waitUntil(form::isFinishing);

        JsonObject changed = activity("A9004");
        assertEquals("3.50", changed.getAsJsonObject("discountAmt").get("amount").getAsString());
        // The split is stored as strings; text() returns the whole object as JSON for this
        // comparison.
        assertEquals("{\"storeAllocationRatio\":\"80\",\"platformAllocationRatio\":\"20\"}",
                text(changed, "storeAllocationRuleDTO"));
        assertEquals(from + "/" + to + "/10", text(changed, "effectiveDate") + "/" + text(changed, "expireDate")
                + "/" + text(changed, "activityState"));
        String split = detail.getString(R.string.store_title) + " 80%， " + detail.getString(R.string.platform) + " 20%";
        // The detail reloads after the form finishes; the split label uses the full-width comma
        // "，".
        AppHost.waitUntil(() -> AppHost.visibleTexts(detail).containsAll(List.of(waiting, "First-order discount $3.50", split)));
    }
}
