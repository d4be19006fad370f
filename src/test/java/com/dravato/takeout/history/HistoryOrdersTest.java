/*
 * Robolectric tests of the order history screen. The screen has a pager with an All page and a
 * Completed page, a filter popup for dates, and an export by e-mail. Tests log in, open the
 * screen, and switch tabs and filters by clicking. They then read orders from each page's adapter
 * data rather than from rendered rows, so orders scrolled off screen count too. Pages load over
 * the network and through delayed main-looper tasks, so every step that starts a load is followed
 * by settle(). The paging test adds orders to the backend Store and removes them in a finally
 * block, so later tests see the seed data again.
 */
package com.dravato.takeout.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.store.activity.HistoryOrderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loper7.date_time_picker.DateTimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** Past orders listed by state, filtered by date, exported by e-mail, and opened. */
@RunWith(AppTestRunner.class)
public class HistoryOrdersTest {
    /**
     * Pager positions of the two pages; page, shown and row take these, while tab takes the
     * visible title.
     */
    private static final int ALL = 0;
    private static final int COMPLETED = 1;

    @Before
    public void setUp() {
        // Finishes every activity AppManager tracks, so each test's login starts from an empty
        // stack of screens.
        AppManager.getInstance().finishAllActivity();
    }

    @Test
    public void pastOrdersAreListedByStateFilteredByDateExportedAndOpened() {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.iv_history_order));
        Activity history = AppHost.next();
        assertEquals(HistoryOrderActivity.class, history.getClass());
        // Lets the first page's request and layout finish before the title and the list are read.
        settle();
        assertEquals("Order history", text(history, R.id.navigation_tv_title));

        // All: the orders done with, completed or cancelled, newest first; none still in progress.
        List<OrderBean> all = shown(history, ALL);
        // Checks membership rather than the whole list, so other seeded orders don't break the
        // test; 1722000000003 must be absent because it is not yet done with.
        assertTrue(orderNos(all).containsAll(List.of("1722000000004", "1721900000011")));
        assertFalse(orderNos(all).contains("1722000000003"));
        assertNewestFirst(all);
        for (OrderBean o : all) {
            assertTrue(o.getBizState(), List.of(OrderBean.BIZSTATE_CANCELED, OrderBean.BIZSTATE_COMPLETED).contains(o.getBizState()));
        }
        // The export action is hidden on the All page and shown on Completed, as checked below.
        assertEquals(View.GONE, history.findViewById(R.id.navigation_right_txt).getVisibility());

        // Completed: only completed orders, and they may be exported.
        AppHost.click(tab(history, "Completed"));
        settle();
        List<OrderBean> completed = shown(history, COMPLETED);
        assertTrue(orderNos(completed).containsAll(List.of("1722000000004", "1721800000023", "1721800000024")));
        for (OrderBean o : completed) {
            assertEquals(OrderBean.BIZSTATE_COMPLETED, o.getBizState());
        }
        // row() scrolls row 0 into view and binds it, so its visible texts include the state
        // label.
        assertTrue(texts(row(history, COMPLETED, 0)).contains("Completed"));
        assertEquals(View.VISIBLE, history.findViewById(R.id.navigation_right_txt).getVisibility());

        // The last 30 days: orders placed 35 and 100 days ago drop out; the filter icon marks it.
        AppHost.click(history.findViewById(R.id.iv_filter));
        View filter = popup();
        AppHost.click(filter.findViewById(R.id.tv_one_month));
        // The preset is marked selected as soon as it is tapped, before confirm.
        assertTrue(filter.findViewById(R.id.tv_one_month).isSelected());
        AppHost.click(filter.findViewById(R.id.tv_confirm));
        settle();
        List<String> lastMonth = orderNos(shown(history, COMPLETED));
        assertTrue(lastMonth.containsAll(List.of("1722000000004", "1721900000011", "1721900000014")));
        assertFalse(lastMonth.contains("1721800000023"));
        assertFalse(lastMonth.contains("1721800000024"));
        // While a date filter is on, the icon is ic_filter; after a reset the next test sees it
        // back at ic_filter_black.
        assertEquals(R.mipmap.ic_filter, drawableRes(history.findViewById(R.id.iv_filter)));

        // Export them by e-mail: the stand-in takes the orders the list shows.
        int exportsBefore = store().list("historyOrderExports").size();
        AppHost.click(history.findViewById(R.id.navigation_right_txt));
        // The e-mail dialog is a child fragment of the Completed page, not of the activity, so it
        // is looked up through the page.
        View email = childDialog(page(history, COMPLETED), "EditExportEmailDialog");
        ((EditText) email.findViewById(R.id.edit)).setText("sokha@example.com");
        AppHost.click(email.findViewById(R.id.btn_sure));
        settle();
        assertEquals(history.getString(R.string.export_success), ShadowToast.getTextOfLatestToast());
        JsonArray exports = store().list("historyOrderExports");
        assertEquals(exportsBefore + 1, exports.size());
        // The newest export is the last element; it must hold the typed address, the completed
        // state, and the same order numbers as the filtered list, in the same order.
        JsonObject export = exports.get(exports.size() - 1).getAsJsonObject();
        assertEquals("sokha@example.com", export.get("email").getAsString());
        assertEquals(OrderBean.BIZSTATE_COMPLETED, export.get("bizState").getAsString());
        List<String> exported = new ArrayList<>();
        for (JsonElement e : export.getAsJsonArray("orderNos")) {
            exported.add(e.getAsString());
        }
        assertEquals(lastMonth, exported);

        // An order opens its detail.
        AppHost.click(row(history, COMPLETED, 0));
        Activity detail = AppHost.next();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        settle();
        // The first row opened is lastMonth's first entry, so the detail shows that order number.
        assertEquals(lastMonth.get(0), text(detail, R.id.txt_order_no));
    }

    @Test
    public void chosenDatesMustBeInOrderAndSpanNinetyDaysAtMostAndCanBeReset() {
        Activity history = openHistory();
        AppHost.click(history.findViewById(R.id.iv_filter));
        View filter = popup();

        // The end before the start is refused; the popup stays.
        pick(history, filter, R.id.tv_start_date, "start_date", daysAgo(0));
        // Start today and end ten days ago, so the end falls before the start.
        pick(history, filter, R.id.tv_end_date, "end_date", daysAgo(10));
        AppHost.click(filter.findViewById(R.id.tv_confirm));
        assertEquals(history.getString(R.string.end_time_must_be_later_than_start_time), ShadowToast.getTextOfLatestToast());
        // A refused confirm leaves the popup open, so the next picks reuse the same filter view.
        assertTrue(latestPopup().isShowing());

        // So is a span of more than 90 days.
        pick(history, filter, R.id.tv_start_date, "start_date", daysAgo(100));
        pick(history, filter, R.id.tv_end_date, "end_date", daysAgo(0));
        AppHost.click(filter.findViewById(R.id.tv_confirm));
        assertEquals(history.getString(R.string.only_select_maximum_90days), ShadowToast.getTextOfLatestToast());
        assertTrue(latestPopup().isShowing());

        // 25 to 8 days ago: the two orders cancelled then, with who cancelled and why.
        pick(history, filter, R.id.tv_start_date, "start_date", daysAgo(25));
        pick(history, filter, R.id.tv_end_date, "end_date", daysAgo(8));
        AppHost.click(filter.findViewById(R.id.tv_confirm));
        settle();
        assertFalse(latestPopup().isShowing());
        // An exact list, not membership: no other order falls between 25 and 8 days ago.
        assertEquals(List.of("1721800000021", "1721800000022"), orderNos(shown(history, ALL)));
        assertTrue(texts(row(history, ALL, 0)).containsAll(List.of("Cancelled by the store", "Store too busy")));
        assertTrue(texts(row(history, ALL, 1)).containsAll(List.of("Cancelled by the customer", "Changed my mind")));

        // Reset brings back every past order.
        AppHost.click(history.findViewById(R.id.iv_filter));
        filter = popup();
        // Reopening the filter still shows the chosen start date, formatted dd/MM/yyyy.
        assertEquals(daysAgo(25).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                ((TextView) filter.findViewById(R.id.tv_start_date)).getText().toString());
        // tv_rest clears the dates, but the list reloads only after confirm.
        AppHost.click(filter.findViewById(R.id.tv_rest));
        AppHost.click(filter.findViewById(R.id.tv_confirm));
        settle();
        assertTrue(orderNos(shown(history, ALL)).contains("1722000000004"));
        assertEquals(R.mipmap.ic_filter_black, drawableRes(history.findViewById(R.id.iv_filter)));
    }

    @Test
    public void datesWithoutOrdersShowNoneAndNothingIsExported() {
        Activity history = openHistory();
        AppHost.click(tab(history, "Completed"));
        settle();
        AppHost.click(history.findViewById(R.id.iv_filter));
        View filter = popup();
        pick(history, filter, R.id.tv_start_date, "start_date", daysAgo(45));
        pick(history, filter, R.id.tv_end_date, "end_date", daysAgo(40));
        AppHost.click(filter.findViewById(R.id.tv_confirm));
        settle();
        // No completed order falls 45 to 40 days back, so the page shows its empty-state text.
        assertTrue(shown(history, COMPLETED).isEmpty());
        assertTrue(AppHost.visibleTexts(history).contains(history.getString(R.string.empty_no_order)));

        int exportsBefore = store().list("historyOrderExports").size();
        // With nothing to export, a tip dialog opens instead of the e-mail dialog, and no export
        // is recorded.
        AppHost.click(history.findViewById(R.id.navigation_right_txt));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(history.getString(R.string.no_order_in_selected_date),
                ((TextView) tip.findViewById(R.id.message_2_tv)).getText().toString());
        assertEquals(exportsBefore, store().list("historyOrderExports").size());
    }

    @Test
    public void aLongHistoryLoadsTenOrdersAtATime() {
        // Adds 12 completed orders on one day 60 days back, one minute apart, so a filter on that
        // one day selects exactly them.
        List<String> placed = placeCompleted(12, 60);
        try {
            Activity history = openHistory();
            AppHost.click(tab(history, "Completed"));
            settle();
            AppHost.click(history.findViewById(R.id.iv_filter));
            View filter = popup();
            pick(history, filter, R.id.tv_start_date, "start_date", daysAgo(60));
            pick(history, filter, R.id.tv_end_date, "end_date", daysAgo(60));
            AppHost.click(filter.findViewById(R.id.tv_confirm));
            settle();
            // The first load holds ten orders: the first ten of placed, which placeCompleted
            // returns newest first.
            assertEquals(placed.subList(0, 10), orderNos(shown(history, COMPLETED)));

            // Scrolling to the end, once the list has come to rest, loads the rest.
            settle();
            RecyclerView list = page(history, COMPLETED).getView().findViewById(R.id.his_recycler);
            // Scrolling far past the list's height reaches its end and asks for the next page,
            // which brings the last two orders.
            list.scrollBy(0, 100_000);
            settle();
            assertEquals(placed, orderNos(shown(history, COMPLETED)));
        } finally {
            Store store = store();
            // Locks the store while editing its orders, as placeCompleted does; walking backwards
            // keeps the remaining indexes valid after each removal.
            synchronized (store) {
                JsonArray orders = store.list("orders");
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if (placed.contains(orders.get(i).getAsJsonObject().get("orderNo").getAsString())) {
                        orders.remove(i);
                    }
                }
            }
        }
    }

    // ---- the screens ----

    private static Activity openHistory() {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.iv_history_order));
        Activity history = AppHost.next();
        settle();
        return history;
    }

    /** The fragment of a page of the pager. */
    private static Fragment page(Activity history, int position) {
        ViewPager pager = history.findViewById(R.id.vp_history_order);
        // Callers read getView() of the result, so the fragment for this position must already
        // have a view when it is asked for.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The orders a page shows. */
    @SuppressWarnings("unchecked")
    private static List<OrderBean> shown(Activity history, int position) {
        RecyclerView list = page(history, position).getView().findViewById(R.id.his_recycler);
        // Copies the adapter's data, so later loads don't change a list the test already holds.
        return new ArrayList<>(((BaseQuickAdapter<OrderBean, ?>) list.getAdapter()).getData());
    }

    private static View row(Activity history, int position, int index) {
        RecyclerView list = page(history, position).getView().findViewById(R.id.his_recycler);
        // A RecyclerView has holders only for rows in view, so the row is scrolled in and laid out
        // first; the assert fails if it still isn't bound.
        list.scrollToPosition(index);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** The tab of the state filter with this title. */
    private static View tab(Activity history, String title) {
        View found = find(history.findViewById(R.id.magic_indicator_history_order), title);
        assertNotNull("no tab " + title, found);
        return found;
    }

    private static View find(View view, String text) {
        // Depth-first search for the first TextView whose whole text equals the title; returns
        // null when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static PopupWindow latestPopup() {
        // Runs pending main-thread work, so a popup just asked for is already showing when it is
        // read.
        AppHost.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View popup() {
        return latestPopup().getContentView();
    }

    /** Chooses a day on the date sheet a label of the filter opens. */
    private static void pick(Activity history, View filter, int label, String tag, LocalDate day) {
        AppHost.click(filter.findViewById(label));
        View sheet = AppHost.fragmentView(history, tag);
        DateTimePicker picker = sheet.findViewById(R.id.datePicker);
        // Sets the picker to noon of the day in the system zone; confirming then applies it to the
        // filter label.
        picker.setDefaultMillisecond(day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        AppHost.click(sheet.findViewById(R.id.confirm_action));
    }

    private static View childDialog(Fragment host, String tag) {
        AppHost.idle();
        DialogFragment dialog = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is not shown", dialog);
        // The dialog window's decor view, so the dialog's fields can be found by id.
        return dialog.getDialog().getWindow().getDecorView();
    }

    // ---- reading ----

    private static List<String> orderNos(List<OrderBean> orders) {
        List<String> out = new ArrayList<>();
        for (OrderBean o : orders) {
            out.add(o.getOrderNo());
        }
        return out;
    }

    private static void assertNewestFirst(List<OrderBean> orders) {
        for (int i = 1; i < orders.size(); i++) {
            // Newest first means orderTime never rises down the list; equal times are allowed.
            assertTrue(orders.get(i - 1).getOrderTime() >= orders.get(i).getOrderTime());
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden views and everything under them are skipped, so texts lists only what is shown;
        // empty texts are dropped and the rest trimmed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static int drawableRes(ImageView view) {
        // Robolectric keeps the resource a drawable was made from, which tells ic_filter apart
        // from ic_filter_black.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static LocalDate daysAgo(int days) {
        return LocalDate.now().minusDays(days);
    }

    // ---- the stand-in ----

    private static Store store() {
        // Backend.start() gives the backend whose store these tests read and edit.
        return Backend.start().store();
    }

    /** Completed orders of the store placed on one past day, newest first (copies of a seed order). */
    private static List<String> placeCompleted(int count, int daysAgo) {
        Store store = store();
        List<String> out = new ArrayList<>();
        synchronized (store) {
            // Each copy of seed order 1721800000023 is a completed order like it.
            JsonObject template = store.find("orders", "orderNo", "1721800000023");
            long noon = daysAgo(daysAgo).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (int i = 0; i < count; i++) {
                JsonObject order = template.deepCopy();
                // The noon millis plus a fresh newId value make each order number distinct.
                String orderNo = String.valueOf(noon) + store.newId("");
                order.addProperty("orderNo", orderNo);
                // Order i is placed i minutes before noon, from noon down to noon minus 660000 ms
                // for the twelfth, so out is already newest first.
                order.addProperty("orderTime", String.valueOf(noon - i * 60_000L));
                store.list("orders").add(order);
                out.add(orderNo);
            }
        }
        return out;
    }

    /** Lets the app's delayed tasks, layout passes and network calls run. */
    private static void settle() {
        // Runs the main looper a second ahead for delayed tasks, waits for requests, then 100 ms
        // more so the screen can apply the responses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.waitForNetwork();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
