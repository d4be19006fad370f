package com.dravato.takeout.business;

import static com.dravato.takeout.business.BusinessScreens.at;
import static com.dravato.takeout.business.BusinessScreens.open;
import static com.dravato.takeout.business.BusinessScreens.order;
import static com.dravato.takeout.business.BusinessScreens.orders;
import static com.dravato.takeout.business.BusinessScreens.page;
import static com.dravato.takeout.business.BusinessScreens.settle;
import static com.dravato.takeout.business.BusinessScreens.store;
import static com.dravato.takeout.business.BusinessScreens.text;
import static com.dravato.takeout.business.BusinessScreens.texts;
import static com.dravato.takeout.business.BusinessScreens.visitors;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.store.activity.BusicessTimeActivity;
import com.dravato.takeout.module.store.activity.BusinessDataActivity;
import com.dravato.takeout.module.store.activity.BussinessStatisticsActivity;
import com.dravato.takeout.module.store.fragement.BusinessCommodityFragment;
import com.dravato.takeout.module.store.fragement.BusinessFragment;
import com.dravato.takeout.module.store.fragement.BusinessOverviewFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The store's business data, worked out by the stand-in from its orders: today's figures,
 * their last seven days, today against yesterday, the goods ranking, the statistics of chosen
 * dates with the income trend and best sellers, and the export by e-mail.
 */
@RunWith(AppTestRunner.class)
public class BusinessDataTest {
    /**
     * Places both today's lunch order and yesterday's, so over the seven days there are still only
     * two distinct buyers, which gives the "x2" and the 7% of the statistics screen.
     */
    private static final String BUYER = "855010000001";

    /**
     * Today: a lunch order ($12.00, income $9.50) and a breakfast one ($4.50, $3.40) of two
     * customers, and a cancelled one; yesterday a lunch order ($6.00, $4.80) of the first customer.
     * 20 visitors today, 10 yesterday.
     */
    @Before
    public void placeOrders() {
        // Closes screens left open by an earlier test so that each test opens its own activities
        // from scratch.
        AppManager.getInstance().finishAllActivity();
        LocalDate today = LocalDate.now();
        // Worth 22.50 and five bowls of soup; none of it shows in any figure, so each assertion
        // below also checks that cancelled orders are left out.
        JsonObject cancelled = order("T-E", at(today, 13, 0), "855010000003", "22.50", "18.00", "Beef noodle soup", 5, "22.50");
        cancelled.addProperty("bizState", OrderBean.BIZSTATE_CANCELED);
        // After the totals, each order's arguments come as name, pieces, line amount, e.g. two
        // soups for 9.00 and one tea for 1.50 in T-A.
        orders(order("T-A", at(today, 12, 30), BUYER, "12.00", "9.50", "Beef noodle soup", 2, "9.00", "Lemon tea", 1, "1.50"),
                order("T-B", at(today, 8, 15), "855010000002", "4.50", "3.40", "Iced coffee", 2, "3.60"),
                order("T-C", at(today.minusDays(1), 12, 10), BUYER, "6.00", "4.80", "Fried rice", 1, "3.00", "Iced coffee", 1, "1.80"),
                cancelled);
        // Today's count first, then yesterday's, as the refresh test's visitors(40, 10) halving
        // today's rate shows.
        visitors(20, 10);
    }

    // ---- the user's path ----

    @Test
    public void theStoreTabShowsTodaysFiguresAndExportsTheChosenDaysByEmail() {
        Activity main = AppHost.loginToMain();
        BusinessScreens.storeTab(main);
        AppHost.click(main.findViewById(R.id.cl_statistics));
        Activity data = open(BusinessDataActivity.class);

        View overview = page(data, BusinessOverviewFragment.class);
        List<String> shown = texts(overview);
        // The first text is skipped. Income 9.50 + 3.40 = 12.90, turnover 12.00 + 4.50 = 16.50,
        // two valid orders, and 2 buyers / 20 visitors = 10.0%.
        assertEquals(Arrays.asList("Estimated income($)", "12.90", "Turnover($)", "16.50", "Valid orders", "2",
                "Visitors", "20", "Buyers", "2", "Conversion rate", "10.0%"), shown.subList(1, 13));
        // the chart of the chosen tile (income): the last seven days, today last
        List<Entry> income = entries(overview);
        assertEquals(7, income.size());
        // Point 5 is yesterday, holding only T-C's income of 4.80; point 6 is today's 12.90.
        assertEquals(4.8f, income.get(5).getY(), 0.001f);
        assertEquals(12.9f, income.get(6).getY(), 0.001f);

        AppHost.click(data.findViewById(R.id.navigation_right_txt));
        View dialog = AppHost.fragmentView(data, "ExportBussinessDataDialog");
        // The seven-day preset counts today, so it starts six days back.
        chooseDays(data, dialog.findViewById(R.id.tv_start_date), R.string.day_7);
        assertEquals(LocalDate.now().minusDays(6).toString(), text(dialog, R.id.tv_start_date));
        assertEquals(LocalDate.now().toString(), text(dialog, R.id.tv_end_date));
        ((EditText) dialog.findViewById(R.id.edit)).setText("sokha@example.com");
        AppHost.click(dialog.findViewById(R.id.btn_sure));
        // The export reaches the store only once the request completes, so the test waits for it
        // rather than reading at once.
        AppHost.waitUntil(() -> exports().size() == 1);

        JsonObject export = exports().get(0).getAsJsonObject();
        assertEquals("sokha@example.com", export.get("email").getAsString());
        assertEquals(String.valueOf(at(LocalDate.now().minusDays(6), 0, 0)), export.get("startDate").getAsString());
        // The end is 23:59 plus 59 seconds, the last second of today in milliseconds.
        assertEquals(String.valueOf(at(LocalDate.now(), 23, 59) + 59_000), export.get("endDate").getAsString());
        // T-A, T-B and T-C fall in the range: three orders, 12.00 + 4.50 + 6.00 = 22.50.
        assertEquals("3", export.get("orderCount").getAsString());
        assertEquals("22.50", export.getAsJsonObject("turnOver").get("amount").getAsString());
        AppHost.waitUntil(() -> data.getString(R.string.export_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- the figures ----

    @Test
    public void theBusinessPageComparesTodaysOrdersWithYesterdaysByTimeAndAmount() {
        Activity data = businessData();
        AppHost.click(AppHost.shownWithText(data.getWindow().getDecorView(), data.getString(R.string.business)));
        settle();
        View business = page(data, BusinessFragment.class);
        // Average order is turnover over valid orders: 16.50 / 2 = 8.25.
        assertEquals(Arrays.asList("Estimated income($)", "12.90", "Turnover($)", "16.50", "Platform subsidy($)", "0.00",
                "Customer paid($)", "16.50", "Valid orders", "2", "Average order($)", "8.25"), texts(business).subList(1, 13));

        // today against yesterday by time of day; the cancelled lunch order does not count
        assertEquals(Arrays.asList(
                Arrays.asList("Breakfast\n(05:00~09:59)", "1", "+1"),
                Arrays.asList("Lunch\n(10:00~13:59)", "1", "Flat"),
                Arrays.asList("Afternoon tea\n(14:00 ~ 15:59)", "0", "-"),
                Arrays.asList("Dinner\n(16:00~20:59)", "0", "-"),
                Arrays.asList("Midnight snack\n(21:00~04:59)", "0", "-")), rows(business.findViewById(R.id.rv_table_data)));

        AppHost.click(business.findViewById(R.id.tab_by_order_amount));
        settle();
        // Today's 4.50 and 12.00 each land in a bucket yesterday had empty (+1), yesterday's 6.00
        // leaves its bucket one short (-1), and the cancelled 22.50 leaves the top bucket at 0.
        assertEquals(Arrays.asList(
                Arrays.asList("$0.00 ~ $4.99", "1", "+1"),
                Arrays.asList("$5.00 ~ $9.99", "0", "-1"),
                Arrays.asList("$10.00 ~ $14.99", "1", "+1"),
                Arrays.asList("$15.00 ~ $19.99", "0", "-"),
                Arrays.asList("≥ $20.00", "0", "-")), rows(business.findViewById(R.id.rv_table_data)));
    }

    @Test
    public void theGoodsPageRanksTheWeeksSalesByAmountOrPiecesEitherWay() {
        Activity data = businessData();
        AppHost.click(AppHost.shownWithText(data.getWindow().getDecorView(), data.getString(R.string.products)));
        settle();
        View goods = page(data, BusinessCommodityFragment.class);
        RecyclerView list = goods.findViewById(R.id.rv_commodity_list);
        // By amount over the week: soup 9.00, coffee 3.60 + 1.80 = 5.40, rice 3.00, tea 1.50.
        assertEquals(Arrays.asList("Beef noodle soup", "Iced coffee", "Fried rice", "Lemon tea"), names(list));
        assertEquals(Arrays.asList("Beef noodle soup", "Sales:2", "9.00"), texts(list.getChildAt(0)));

        AppHost.click(goods.findViewById(R.id.tab_by_sales_volume));
        settle();
        // By pieces: coffee 2 + 1 = 3, soup 2, then rice and tea with one each, rice staying ahead
        // of tea.
        assertEquals(Arrays.asList("Iced coffee", "Beef noodle soup", "Fried rice", "Lemon tea"), names(list));
        assertEquals(Arrays.asList("Iced coffee", "Amount:5.40", "3"), texts(list.getChildAt(0)));

        // the sort switch turns the list round; the last row is the first
        AppHost.click(goods.findViewById(R.id.tv_sort));
        settle();
        // Rice and tea tie at one piece and keep their order rather than swapping, so the
        // ascending list is not the exact reverse of the one above.
        assertEquals(Arrays.asList("Fried rice", "Lemon tea", "Beef noodle soup", "Iced coffee"), names(list));
        assertEquals("4", text(list.getChildAt(0), R.id.tv_rank));
    }

    /**
     * The statistics screen (nothing in the app opens it; it is started as its own starter does):
     * today's figures, the income trend and the best sellers, then the figures of the last seven
     * days, exported by e-mail.
     */
    @Test
    public void theStatisticsScreenShowsTheChosenDaysWithTheTrendAndBestSellers() {
        Activity main = AppHost.loginToMain();
        BussinessStatisticsActivity.startActivity(main);
        Activity stats = open(BussinessStatisticsActivity.class);
        assertEquals(new DateTime().toString("dd/MM/yyyy"), text(stats.getWindow().getDecorView(), R.id.static_time));
        // Turnover, valid orders, average, visitors, buyers and conversion for today; the rate
        // shows with no decimal here.
        assertFigures(stats, "16.50", "2", "8.25", "x20", "x2", "10%");
        List<Entry> trend = ((LineChart) stats.findViewById(R.id.chars)).getData().getDataSets().get(0).getEntries();
        assertEquals(7, trend.size());
        // The best-seller counts below include yesterday's coffee (3), while the trend's last
        // point is today's income.
        assertEquals(12.9f, trend.get(6).getY(), 0.001f);
        RecyclerView board = stats.findViewById(R.id.recycler);
        // the first has the crown instead of its number
        assertEquals(Arrays.asList(Arrays.asList("Iced coffee", "3"), Arrays.asList("2", "Beef noodle soup", "2"),
                Arrays.asList("3", "Fried rice", "1"), Arrays.asList("4", "Lemon tea", "1")), rows(board));

        chooseDays(stats, stats.findViewById(R.id.btn_statis_image), R.string.day_7);
        assertEquals(new DateTime().minusDays(6).toString("dd/MM/yyyy") + "-" + new DateTime().toString("dd/MM/yyyy"),
                text(stats.getWindow().getDecorView(), R.id.static_time));
        // Over seven days: 22.50 / 3 = 7.50 per order, 20 + 10 = 30 visitors, 2 buyers / 30 ≈
        // 6.7%, shown rounded as 7%.
        assertFigures(stats, "22.50", "3", "7.50", "x30", "x2", "7%");

        AppHost.click(stats.findViewById(R.id.btn_export));
        View dialog = AppHost.fragmentView(stats, "EditExportEmailDialog");
        ((EditText) dialog.findViewById(R.id.edit)).setText("dara@example.com");
        AppHost.click(dialog.findViewById(R.id.btn_sure));
        AppHost.waitUntil(() -> exports().size() == 1);
        JsonObject export = exports().get(0).getAsJsonObject();
        assertEquals("dara@example.com", export.get("email").getAsString());
        assertEquals(String.valueOf(at(LocalDate.now().minusDays(6), 0, 0)), export.get("startDate").getAsString());
    }

    /** A pull-to-refresh with the conversion-rate tile chosen redraws its chart in percentages. */
    @Test
    public void theConversionRateChartStaysInPercentAfterAPullToRefresh() {
        Activity data = businessData();
        View overview = page(data, BusinessOverviewFragment.class);
        GridView tiles = overview.findViewById(R.id.gridView);
        // Tile 5 is the conversion rate; choosing it makes the chart plot that figure.
        tiles.performItemClick(tiles.getChildAt(5), 5, 5);
        settle();
        // Today's point is 2 buyers / 20 visitors as a percentage, 10, not 0.10.
        assertEquals(10f, entries(overview).get(6).getY(), 0.001f);

        // twice the visitors today, then the page is pulled down to fetch the figures again
        visitors(40, 10);
        // Only the pull makes the page fetch again; changing the visitors alone does not redraw
        // it.
        pullDown(overview.findViewById(R.id.refreshLayout));
        settle();
        assertEquals(Arrays.asList("Conversion rate", "5.0%"), texts(tiles.getChildAt(5)));
        List<Entry> rates = entries(overview);
        assertEquals(10f, rates.get(5).getY(), 0.001f);
        // Yesterday's point stays 1 buyer / 10 visitors = 10, while today's falls to 2 / 40 = 5.
        assertEquals(5f, rates.get(6).getY(), 0.001f);
    }

    // ---- the export's rules ----

    @Test
    public void theExportDialogRefusesMissingDatesLongRangesEmptyDaysAndBadAddresses() {
        // Replaces the seeded orders with one from yesterday only, so today has nothing.
        orders(order("T-C", at(LocalDate.now().minusDays(1), 12, 10), BUYER, "6.00", "4.80", "Fried rice", 1, "3.00"));
        // With no visitors today either, a range of today alone has no data at all.
        visitors(0, 10);
        Activity data = businessData();
        AppHost.click(data.findViewById(R.id.navigation_right_txt));
        View dialog = AppHost.fragmentView(data, "ExportBussinessDataDialog");
        ((EditText) dialog.findViewById(R.id.edit)).setText("sokha@example.com");

        AppHost.click(dialog.findViewById(R.id.btn_sure));
        // The email is already filled in, so the first refusal comes from the empty dates.
        assertEquals(data.getString(R.string.start_date_is_not_empty), text(dialog, R.id.txt_error_date));

        chooseDays(data, dialog.findViewById(R.id.tv_start_date), R.string.all);
        AppHost.click(dialog.findViewById(R.id.btn_sure));
        assertEquals(data.getString(R.string.time_range_must_not_greater_than_90_days), text(dialog, R.id.txt_error_date));

        chooseDays(data, dialog.findViewById(R.id.tv_start_date), R.string.today);
        AppHost.click(dialog.findViewById(R.id.btn_sure));
        // Today alone passes the length check but holds neither orders nor visitors.
        assertEquals(data.getString(R.string.no_data_in_this_time_range), text(dialog, R.id.txt_error_date));

        chooseDays(data, dialog.findViewById(R.id.tv_start_date), R.string.day_7);
        ((EditText) dialog.findViewById(R.id.edit)).setText("");
        AppHost.click(dialog.findViewById(R.id.btn_sure));
        // With a valid range the address is checked next, and its errors show in a separate text
        // view.
        assertEquals(data.getString(R.string.evaluated_reply_error), text(dialog, R.id.txt_error_tip));
        ((EditText) dialog.findViewById(R.id.edit)).setText("sokha@example");
        AppHost.click(dialog.findViewById(R.id.btn_sure));
        assertEquals(data.getString(R.string.email_address_error_tip), text(dialog, R.id.txt_error_tip));
        // Lets any request in flight finish, so the empty export list shows that none was sent.
        AppHost.waitForNetwork();
        assertEquals(0, exports().size());
        assertTrue(dialog.isShown());
    }

    @Test
    public void theStatisticsScreenRefusesToExportLongRangesAndEmptyDays() {
        // With no orders, any figure or export here can only rest on visitor counts.
        orders();
        Activity main = AppHost.loginToMain();
        BussinessStatisticsActivity.startActivity(main);
        Activity stats = open(BussinessStatisticsActivity.class);

        // The "all" preset spans more than 90 days, which this screen refuses in a dialog rather
        // than inline.
        chooseDays(stats, stats.findViewById(R.id.btn_statis_image), R.string.all);
        AppHost.click(stats.findViewById(R.id.btn_export));
        closeDialogSaying(stats.getString(R.string.export_day_range_in_90_days));

        chooseDays(stats, stats.findViewById(R.id.btn_statis_image), R.string.today);
        // The seeded 20 visitors today still show, with no buyers and a 0% rate.
        assertFigures(stats, "0.00", "0", "0.00", "x20", "x0", "0%");
        // visitors alone are data: only days without visitors and orders are refused
        visitors(0, 0);
        // Choosing today again reloads the figures after the visitor counts changed.
        chooseDays(stats, stats.findViewById(R.id.btn_statis_image), R.string.today);
        AppHost.click(stats.findViewById(R.id.btn_export));
        closeDialogSaying(stats.getString(R.string.no_result_in_selected_date));
        // Refusing in the dialog means the email dialog never opens.
        assertEquals(null, AppHost.fragmentView(stats, "EditExportEmailDialog"));
    }

    // ---- helpers ----

    private static Activity businessData() {
        Activity main = AppHost.loginToMain();
        BusinessScreens.storeTab(main);
        AppHost.click(main.findViewById(R.id.cl_statistics));
        return open(BusinessDataActivity.class);
    }

    /** Taps the view that opens the date picker, picks the preset days there and confirms. */
    private static void chooseDays(Activity screen, View opener, int preset) {
        AppHost.click(opener);
        // The started intent is captured rather than followed, since the picker is not started for
        // the test on its own.
        Intent asked = AppHost.nextStarted();
        assertEquals(BusicessTimeActivity.class.getName(), asked.getComponent().getClassName());
        // The picker is built from the captured intent so it sees the same extras the screen sent.
        Activity picker = Robolectric.buildActivity(BusicessTimeActivity.class, asked).setup().get();
        AppHost.click(AppHost.shownWithText(picker.getWindow().getDecorView(), picker.getString(preset)));
        AppHost.click(picker.findViewById(R.id.right_title));
        // Hands the picker's result back to the calling screen as if the picker had finished, then
        // lets the screen apply it.
        shadowOf(screen).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    private static void assertFigures(Activity stats, String... figures) {
        // Ids in the order the figures are passed: turnover, orders, average, visitors, buyers,
        // conversion.
        int[] ids = {R.id.static00, R.id.static01, R.id.static02, R.id.static03, R.id.static04, R.id.static05};
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            shown.add(text(stats.getWindow().getDecorView(), id));
        }
        assertEquals(Arrays.asList(figures), shown);
    }

    private static void closeDialogSaying(String message) {
        AppHost.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The message view may be missing from other dialogs, so it is checked before its text
            // is read.
            return d != null && d.isShowing() && d.findViewById(R.id.message_2_tv) != null
                    && message.equals(((TextView) d.findViewById(R.id.message_2_tv)).getText().toString());
        });
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
    }

    /** Drags the page down past the refresh header and lets go. */
    private static void pullDown(View layout) {
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Down near the top, then two moves taking the drag 800 pixels below the start, far enough
        // to trigger the refresh before the finger lifts.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 220, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, 820, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, 820, 0));
    }

    private static List<Entry> entries(View page) {
        // The chart's first data set holds the chosen tile's seven daily points.
        return ((LineChart) page.findViewById(R.id.chars)).getData().getDataSets().get(0).getEntries();
    }

    /** The texts of each row of a list. */
    private static List<List<String>> rows(RecyclerView list) {
        List<List<String>> out = new ArrayList<>();
        // Counts only the rows laid out as child views, which here cover every row of these short
        // lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.goods_name));
        }
        return out;
    }

    private static JsonArray exports() {
        synchronized (store()) {
            // Copied under the store's lock so the test reads a fixed snapshot while the app may
            // still be writing to the list.
            return store().list("businessExports").deepCopy();
        }
    }
}
