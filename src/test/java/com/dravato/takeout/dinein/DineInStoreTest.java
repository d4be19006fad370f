/*
 * Robolectric tests drive the Store tab's dine-in screens and check both what they show and the
 * records in the shared backend store. setUp calls StandInDineIn.keep to note the dine-in orders,
 * products and settings. tearDown destroys every screen the test opened and then writes those
 * lists back, so orders placed and settings saved in one test do not carry into the next. Each
 * test logs in, taps Store and then the dine-in part, and opens entries through openEntry, which
 * records the screen's controller in opened. settle runs after each tap that loads or saves data,
 * so delayed tasks and network calls finish before anything is asserted.
 */
package com.dravato.takeout.dinein;

import static com.dravato.takeout.dinein.StandInDineIn.CASH;
import static com.dravato.takeout.dinein.StandInDineIn.open;
import static com.dravato.takeout.dinein.StandInDineIn.place;
import static com.dravato.takeout.dinein.StandInDineIn.record;
import static com.dravato.takeout.dinein.StandInDineIn.settle;
import static com.dravato.takeout.dinein.StandInDineIn.shownRow;
import static com.dravato.takeout.dinein.StandInDineIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.module.store.activity.dine_in.DineInProductActivity;
import com.dravato.takeout.module.store.activity.dine_in.DineInProductSearchActivity;
import com.dravato.takeout.module.store.activity.dine_in.DineInSettingActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** The Store tab's dine-in part: today's takings, the dine-in products and the settings. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DineInStoreTest {
    /**
     * Controllers of the screens this test opened. open adds each one, and tearDown passes the
     * list to destroy, which pauses, stops and destroys each screen and then empties the list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // keep first finishes any screens an earlier test left open, then deep-copies the three
        // dine-in lists so that putBack can restore them.
        StandInDineIn.keep();
    }

    @After
    public void tearDown() {
        // Screens are torn down before the data is restored, so the three lists are replaced only
        // after this test's screens are gone.
        StandInDineIn.destroy(opened);
        StandInDineIn.putBack();
    }

    @Test
    public void theDineInPartShowsTodaysTakings() {
        // The order copies the template's lines with bizState 1 and placedAt set to now.
        JsonObject taken = place("T12", CASH);
        // The test takes the same lock that StandInDineIn holds around every read and write of the
        // store.
        synchronized (StandInDineIn.store()) {
            // bizState 4 (waiting for cash) makes the T12 order count as taken today. The T15
            // order placed next stays at state 1 and must not be counted.
            StandInDineIn.store().find("dineInOrders", "id", taken.get("id").getAsString()).addProperty("bizState", 4);
        }
        place("T15", CASH);
        Activity main = dineInPart();
        // The expected count is worked out from the store, so any seed orders placed today in
        // state 3 or 4 are counted along with T12.
        assertEquals(String.valueOf(takenToday().size()), text(main, R.id.tv_dine_in_today_order));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : takenToday()) {
            total = total.add(payable(o));
        }
        // Turnover is the sum of each order's payable amount, rounded to two places half up and
        // printed without an exponent. For example, orders worth 11.00 and 7.70 give "18.70".
        assertEquals(total.setScale(2, RoundingMode.HALF_UP).toPlainString(), text(main, R.id.tv_dine_in_today_turnover));
    }

    @Test
    public void productsAreListedByMenuAndPutOnOrOffSale() {
        Activity products = openEntry(dineInPart(), R.string.store_commodity, DineInProductActivity.class);
        RecyclerView list = products.findViewById(R.id.rcv_goods_list);
        // shownRow scrolls through the rows until one shows the text, and the test fails if no row
        // does.
        View beef = shownRow(list, "Beef noodle soup");
        assertEquals("$3.50", text(beef, R.id.txt_commodity_price));
        // The count follows the sold label after a full-width colon.
        assertEquals(products.getString(R.string.sold) + "：42", text(beef, R.id.total_sales));
        // Beef noodle soup is on sale, so its button offers to unpublish it.
        assertEquals(products.getString(R.string.unpublish), text(beef, R.id.btn_on_off_sale));

        // The Drinks menu holds the lemon tea (off sale) and the smoothie only.
        AppHost.click(AppHost.shownWithText(products.findViewById(R.id.magic_indicator_menu), "Drinks"));
        // Switching the menu tab reloads the list, so the test waits for the load to finish before
        // reading the names.
        settle();
        assertEquals(List.of("Iced lemon tea", "Mango smoothie"), names(list));
        View tea = shownRow(list, "Iced lemon tea");
        // The status image is visible on the tea because it is off sale.
        assertEquals(View.VISIBLE, tea.findViewById(R.id.iv_commodity_status).getVisibility());
        AppHost.click(tea.findViewById(R.id.btn_on_off_sale));
        View ask = AppHost.fragmentView(products, "OrderAcceptDialog");
        assertEquals(products.getString(R.string.goods_on_sale_sure), text(ask, R.id.txt_msg));
        AppHost.click(ask.findViewById(R.id.btn_sure));
        settle();
        assertEquals(1, record("dineInProducts", "id", "DP3").get("status").getAsInt());
        assertEquals(products.getString(R.string.unpublish), text(shownRow(list, "Iced lemon tea"), R.id.btn_on_off_sale));

        // Only what is off sale, when filtered so; taking the smoothie off sale lists it there.
        AppHost.click(products.findViewById(R.id.iv_filter));
        // The popup's content view is looked up only once. Later rounds tap the same view after
        // the filter is opened again.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.click(filter.findViewById(R.id.radio_button_publish_3));
        AppHost.click(filter.findViewById(R.id.btn_confirm_fiter));
        settle();
        // Both Drinks products are on sale by now, so the publish_3 filter leaves the list empty.
        assertEquals(List.of(), names(list));
        AppHost.click(products.findViewById(R.id.iv_filter));
        AppHost.click(filter.findViewById(R.id.radio_button_publish_2));
        AppHost.click(filter.findViewById(R.id.btn_confirm_fiter));
        settle();
        // Under the publish_2 filter the smoothie is listed. Once it is off sale it drops out, and
        // only the tea remains.
        AppHost.click(shownRow(list, "Mango smoothie").findViewById(R.id.btn_on_off_sale));
        AppHost.click(AppHost.fragmentView(products, "OrderAcceptDialog").findViewById(R.id.btn_sure));
        settle();
        assertEquals(2, record("dineInProducts", "id", "DP4").get("status").getAsInt());
        assertEquals(List.of("Iced lemon tea"), names(list));
    }

    @Test
    public void searchFindsProductsByNameAndTakesThemOffSale() {
        Activity products = openEntry(dineInPart(), R.string.store_commodity, DineInProductActivity.class);
        AppHost.click(products.findViewById(R.id.navigation_right_btn));
        // open checks that the intent started last is for the search screen, then builds that
        // screen from it.
        Activity search = open(DineInProductSearchActivity.class, opened);
        RecyclerView results = search.findViewById(R.id.search_rv);

        // The query is in capitals but matches "Mango smoothie", so the search ignores case.
        search(search, "SMOOTH");
        assertEquals(List.of("Mango smoothie"), names(results));
        View mango = shownRow(results, "Mango smoothie");
        AppHost.click(mango.findViewById(R.id.btn_on_off_sale));
        // The smoothie is on sale, so the dialog asks to confirm taking it off sale.
        assertEquals(search.getString(R.string.goods_off_sale_sure), text(AppHost.fragmentView(search, "OrderAcceptDialog"), R.id.txt_msg));
        AppHost.click(AppHost.fragmentView(search, "OrderAcceptDialog").findViewById(R.id.btn_sure));
        settle();
        assertEquals(2, record("dineInProducts", "id", "DP4").get("status").getAsInt());
        // After the change the row's button offers publish.
        assertEquals(search.getString(R.string.publish), text(shownRow(results, "Mango smoothie"), R.id.btn_on_off_sale));

        // Names in every language are searched; nothing found says so.
        search(search, "冰");
        // This query matches neither English name, so both products are found through their names
        // in another language.
        assertEquals(List.of("Iced lemon tea", "Mango smoothie"), names(results));
        search(search, "pizza");
        assertEquals(List.of(), names(results));
        assertTrue(AppHost.visibleTexts(search).contains(search.getString(R.string.no_match)));
    }

    @Test
    public void settingsAreReadAndSaved() {
        Activity main = dineInPart();
        Activity settings = openEntry(main, R.string.setting, DineInSettingActivity.class);
        // The seeded settings are a range of 500 with the table switch on and the browser switch
        // off.
        assertEquals("500", ((EditText) settings.findViewById(R.id.et_radius_range)).getText().toString());
        assertTrue(switchedOn(settings, R.id.iv_no_repeat_for_table));
        assertFalse(switchedOn(settings, R.id.iv_no_repeat_for_browser));

        // Each tap flips a switch, so browser ends up on and table off.
        AppHost.click(settings.findViewById(R.id.iv_no_repeat_for_browser));
        AppHost.click(settings.findViewById(R.id.iv_no_repeat_for_table));
        ((EditText) settings.findViewById(R.id.et_radius_range)).setText("800");
        AppHost.click(settings.findViewById(R.id.navigation_right_txt));
        settle();
        // A successful save closes the settings screen.
        assertTrue(settings.isFinishing());
        JsonObject saved = record("dineInSettings", "storeNo", "S3001");
        assertEquals("800", saved.get("radiusOfRange").getAsString());
        assertTrue(saved.get("noRepeatForBrowser").getAsBoolean());
        assertFalse(saved.get("noRepeatForTable").getAsBoolean());

        // No range (an empty field) is kept as 0 and shows empty again.
        settings = openEntry(main, R.string.setting, DineInSettingActivity.class);
        assertEquals("800", ((EditText) settings.findViewById(R.id.et_radius_range)).getText().toString());
        assertTrue(switchedOn(settings, R.id.iv_no_repeat_for_browser));
        ((EditText) settings.findViewById(R.id.et_radius_range)).setText("");
        AppHost.click(settings.findViewById(R.id.navigation_right_txt));
        settle();
        // An empty range field is saved as "0", and on the next open the field shows empty rather
        // than "0".
        assertEquals("0", record("dineInSettings", "storeNo", "S3001").get("radiusOfRange").getAsString());
        settings = openEntry(main, R.string.setting, DineInSettingActivity.class);
        assertEquals("", ((EditText) settings.findViewById(R.id.et_radius_range)).getText().toString());
    }

    @Test
    public void aRangeThatIsNotAWholeNumberOfMetresIsRefused() {
        Activity settings = openEntry(dineInPart(), R.string.setting, DineInSettingActivity.class);
        AppHost.click(settings.findViewById(R.id.iv_no_repeat_for_browser));
        ((EditText) settings.findViewById(R.id.et_radius_range)).setText("1.5");
        AppHost.click(settings.findViewById(R.id.navigation_right_txt));
        settle();
        assertEquals("The ordering range must be a whole number of metres", ShadowToast.getTextOfLatestToast());
        JsonObject kept = record("dineInSettings", "storeNo", "S3001");
        assertEquals("500", kept.get("radiusOfRange").getAsString());
        assertFalse(kept.get("noRepeatForBrowser").getAsBoolean());
    }

    // ---------------------------------------------------------------- ways in

    /** Logs in and opens the Store tab's dine-in part. */
    private static Activity dineInPart() {
        // Every tap is followed by settle, so each tab and part has loaded before the next tap
        // looks up its views.
        Activity main = AppHost.loginToMain();
        settle();
        AppHost.click(main.findViewById(R.id.store));
        settle();
        AppHost.click(main.findViewById(R.id.rl_dine_in));
        settle();
        return main;
    }

    /** Taps an entry of the dine-in part and opens the screen it starts. */
    private <T extends Activity> T openEntry(Activity main, int name, Class<T> screen) {
        // The entry is found by its label inside rc_dine_in_manage. open then takes the intent
        // that the tap started.
        AppHost.click(AppHost.shownWithText(main.findViewById(R.id.rc_dine_in_manage), main.getString(name)));
        return open(screen, opened);
    }

    /** Searches for the words; the screen waits half a second for more typing before it asks. */
    private static void search(Activity search, String words) {
        ((EditText) search.findViewById(R.id.et_search)).setText(words);
        AppHost.click(search.findViewById(R.id.tv_search));
        // The test waits more than 800 ms, past the screen's half-second delay, before settle lets
        // the request and its reply run.
        long asked = System.currentTimeMillis();
        AppHost.waitUntil(() -> System.currentTimeMillis() - asked > 800);
        settle();
    }

    /** The product names a list shows, top to bottom. */
    private static List<String> names(RecyclerView list) {
        // Each position is scrolled to and the looper idled so that its row gets bound. Positions
        // with no bound holder, or no goods_name view, are skipped, so only product rows are
        // counted.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(R.id.goods_name) != null) {
                out.add(text(holder.itemView, R.id.goods_name));
            }
        }
        return out;
    }

    private static boolean switchedOn(Activity settings, int id) {
        // The switch state is read from the drawable resource the image was created from.
        // item_switch_on means on, and any other drawable means off.
        return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.item_switch_on;
    }

    /** The store's orders placed today that it took (completed or waiting for cash). */
    private static List<JsonObject> takenToday() {
        // Today starts at local midnight in the default time zone, in epoch milliseconds. Orders
        // placed at or after that moment with bizState 3 or 4 count, and each one is deep-copied.
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JsonObject> out = new ArrayList<>();
        synchronized (StandInDineIn.store()) {
            for (JsonElement e : StandInDineIn.store().list("dineInOrders")) {
                JsonObject o = e.getAsJsonObject();
                int state = o.get("bizState").getAsInt();
                if (o.get("placedAt").getAsLong() >= start && (state == 3 || state == 4)) {
                    out.add(o.deepCopy());
                }
            }
        }
        return out;
    }

    /** What the customer pays: the lines plus VAT at the order's rate. */
    private static BigDecimal payable(JsonObject o) {
        // The subtotal sums unitPrice.amount times quantity over commodityVOList. For example, 2 ×
        // 3.50 plus 1 × 2.00 gives 9.00.
        BigDecimal subtotal = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("commodityVOList")) {
            JsonObject line = e.getAsJsonObject();
            subtotal = subtotal.add(new BigDecimal(line.getAsJsonObject("unitPrice").get("amount").getAsString())
                    .multiply(BigDecimal.valueOf(line.get("quantity").getAsInt())));
        }
        // VAT is the subtotal times vatRate divided by 100, rounded to two places half up. At a
        // rate of 10, a 9.00 subtotal gives 0.90, so the customer pays 9.90.
        BigDecimal vat = subtotal.multiply(new BigDecimal(o.get("vatRate").getAsString())).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        return subtotal.add(vat);
    }
}
