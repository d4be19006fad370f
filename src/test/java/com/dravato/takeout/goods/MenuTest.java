/*
 * Robolectric tests that drive the store's menu screens and the goods category picker by clicking
 * views through AppHost, then check both the screen and the records in the backend store. Each
 * test starts with no screens open and opens the goods screen. It reaches the menu list through
 * the goods screen's bottom bar, and opens an editor activity from a list row. Saves are
 * asynchronous, so a test waits for the editor to finish or for a stored value to change before
 * asserting. It waits for the network again before reading the refreshed list.
 */
package com.dravato.takeout.goods;

import static com.dravato.takeout.goods.GoodsScreens.column;
import static com.dravato.takeout.goods.GoodsScreens.enterName;
import static com.dravato.takeout.goods.GoodsScreens.latestToast;
import static com.dravato.takeout.goods.GoodsScreens.openGoods;
import static com.dravato.takeout.goods.GoodsScreens.record;
import static com.dravato.takeout.goods.GoodsScreens.row;
import static com.dravato.takeout.goods.GoodsScreens.shown;
import static com.dravato.takeout.goods.GoodsScreens.store;
import static com.dravato.takeout.goods.GoodsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** The store's menus (list, add, edit, delete, sort) and the goods categories an item is filed under. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MenuTest {

    @Before
    public void setUp() {
        // Closes screens an earlier test left open, so each test builds its screens from the goods
        // screen up rather than on top of old ones.
        GoodsScreens.closeScreens();
    }

    /** The menu screen, opened from the goods screen's bottom bar. */
    private static Activity openMenus() {
        Activity goods = openGoods();
        AppHost.click(goods.findViewById(R.id.txt_menu_manage));
        Activity menus = AppHost.next();
        // Waits for the list request so that list(menus) already holds the store's menus when a
        // test reads it.
        AppHost.waitForNetwork();
        return menus;
    }

    private static RecyclerView list(Activity menus) {
        return menus.findViewById(R.id.menu_recycler);
    }

    private static Activity edit(Activity menus, String name) {
        // The row's tv_classify_edit link opens the editor even for the platform menu, where it
        // reads as the detail label; aPlatformMenuCantBeChanged relies on this.
        AppHost.click(row(list(menus), name).findViewById(R.id.tv_classify_edit));
        return AppHost.next();
    }

    private static void chooseDisplay(Activity edit, int row) {
        AppHost.click(edit.findViewById(R.id.txt_status));
        // The display choices live in the dialog fragment tagged DisplayDialog, and row is the id
        // of the option to click, for example re_ll_22 or re_ll_11 in the test below.
        AppHost.click(AppHost.fragmentView(edit, "DisplayDialog").findViewById(row));
    }

    @Test
    public void theStoresMenusAreListedAndANewOneIsAdded() {
        Activity menus = openMenus();
        // Two of the store's own menus come first, then the platform menu Best sellers.
        assertEquals(List.of("Noodles", "Drinks", "Best sellers"), column(list(menus), R.id.tv_classify_name));
        // The platform's menus can only be looked at.
        assertEquals(menus.getString(R.string.detail),
                ((TextView) row(list(menus), "Best sellers").findViewById(R.id.tv_classify_edit)).getText().toString());

        AppHost.click(menus.findViewById(R.id.tv_add));
        Activity add = AppHost.next();
        AppHost.click(add.findViewById(R.id.txt_classify_name));
        enterName(add, "Desserts");
        // A new menu starts on the all-times status, which is saved below as exhibitionStatus 10.
        assertEquals(add.getString(R.string.classify_edit_status_dialog_all),
                ((TextView) add.findViewById(R.id.txt_status)).getText().toString());
        AppHost.click(add.findViewById(R.id.navigation_right_btn));
        AppHost.waitUntil(add::isFinishing);

        // The saved record copies the name into nameKm and has menuType 0.
        JsonObject desserts = store().find("menus", "name", "Desserts");
        assertEquals("Desserts", text(desserts, "nameKm"));
        assertEquals("0", text(desserts, "menuType"));
        assertEquals("10", text(desserts, "exhibitionStatus"));
        AppHost.waitForNetwork();
        // The new menu is listed first, ahead of the existing three.
        assertEquals(List.of("Desserts", "Noodles", "Drinks", "Best sellers"), column(list(menus), R.id.tv_classify_name));
    }

    @Test
    public void aNewOrderOfTheMenusIsSaved() {
        Activity menus = openMenus();
        // Sort mode: iv_sort_top moves its row to the top of the list at once, before anything is
        // saved.
        AppHost.click(menus.findViewById(R.id.tv_sort));
        AppHost.click(row(list(menus), "Drinks").findViewById(R.id.iv_sort_top));
        assertEquals(List.of("Drinks", "Noodles", "Best sellers"), column(list(menus), R.id.tv_classify_name));
        AppHost.click(menus.findViewById(R.id.navigation_right_btn));

        // Sort values are rewritten 0, 1, 2 in the new order: Drinks (102) gets 0, Noodles (101)
        // gets 1, Best sellers (103) gets 2. Polling on the first one waits out the asynchronous
        // save.
        AppHost.waitUntil(() -> record("menus", "102").get("sort").getAsInt() == 0);
        assertEquals(1, record("menus", "101").get("sort").getAsInt());
        assertEquals(2, record("menus", "103").get("sort").getAsInt());
        AppHost.waitForNetwork();
        // After the save the cl_function bar is visible again and the list keeps the new order.
        assertEquals(View.VISIBLE, menus.findViewById(R.id.cl_function).getVisibility());
        assertEquals(List.of("Drinks", "Noodles", "Best sellers"), column(list(menus), R.id.tv_classify_name));
    }

    @Test
    public void whenAMenuIsShownMustBeComplete() {
        Activity menus = openMenus();
        Activity edit = edit(menus, "Noodles");

        // Between dates needs the dates: the stand-in refuses, the screen says what is missing.
        chooseDisplay(edit, R.id.re_ll_22);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_date).getVisibility());
        AppHost.click(edit.findViewById(R.id.navigation_right_btn));
        // The refusal arrives with the response, so the toast is polled for; the stored
        // exhibitionStatus stays 10 because nothing was saved.
        AppHost.waitUntil(() -> edit.getString(R.string.start_date_is_not_empty).equals(latestToast()));
        assertEquals("10", text(record("menus", "101"), "exhibitionStatus"));

        // On weekdays needs at least one day.
        chooseDisplay(edit, R.id.re_ll_11);
        AppHost.click(edit.findViewById(R.id.navigation_right_btn));
        // This check needs no request, so the toast is there at once and the editor stays open.
        assertEquals(edit.getString(R.string.choose_at_least_one), latestToast());
        assertFalse(edit.isFinishing());

        RecyclerView days = edit.findViewById(R.id.cy_week);
        // Days are matched by their string resource, so the row is found whatever the locale's
        // label is.
        AppHost.click(row(days, edit.getString(R.string.public_fri)).findViewById(R.id.iv_selected));
        AppHost.click(edit.findViewById(R.id.navigation_right_btn));
        AppHost.waitUntil(edit::isFinishing);
        JsonObject noodles = record("menus", "101");
        // The weekday choice saves exhibitionStatus 12 and circularWay 10, with the chosen days as
        // upper-case day names.
        assertEquals("12", text(noodles, "exhibitionStatus"));
        assertEquals("10", text(noodles, "circularWay"));
        assertEquals("[\"FRIDAY\"]", noodles.get("weekday").toString());
    }

    @Test
    public void aPlatformMenuCantBeChanged() {
        Activity menus = openMenus();
        Activity edit = edit(menus, "Best sellers");
        // The editor shows the best-seller type, hides save and delete, and disables the name
        // field, so nothing can be submitted.
        assertEquals(edit.getString(R.string.best_sell_menu),
                ((TextView) edit.findViewById(R.id.txt_menu_type)).getText().toString());
        assertEquals(View.GONE, edit.findViewById(R.id.navigation_right_btn).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.del_btn).getVisibility());
        assertFalse(edit.findViewById(R.id.txt_classify_name).isEnabled());
    }

    @Test
    public void aDeletedMenuIsTakenOffItsGoods() {
        Activity menus = openMenus();
        Activity edit = edit(menus, "Drinks");
        AppHost.click(edit.findViewById(R.id.del_btn));
        AppHost.waitUntil(edit::isFinishing);

        // Deleting Drinks removes its record and strips id 102 from the goods that held it: 5003
        // is left with an empty array and 5004 keeps 103.
        assertNull(record("menus", "102"));
        assertEquals("[]", record("goods", "5003").get("menuIdJsonArray").toString());
        assertEquals("[\"103\"]", record("goods", "5004").get("menuIdJsonArray").toString());
        AppHost.waitForNetwork();
        assertEquals(List.of("Noodles", "Best sellers"), column(list(menus), R.id.tv_classify_name));
    }

    @Test
    public void anItemsGoodsCategoryIsPickedByBrowsingOrSearching() {
        Activity goods = openGoods();
        AppHost.click(row(goods.findViewById(R.id.rcv_goods_list), "Beef noodle soup").findViewById(R.id.btn_edit));
        Activity edit = AppHost.next();
        AppHost.waitForNetwork();

        AppHost.click(edit.findViewById(R.id.cl_goods_category));
        Activity categories = AppHost.next();
        AppHost.waitForNetwork();
        // Top-level categories come first; tapping one opens its subcategories in a further
        // activity.
        assertEquals(List.of("Meals", "Beverages"), column(categories.findViewById(R.id.recycler), R.id.tv_name));
        AppHost.click(row(categories.findViewById(R.id.recycler), "Meals"));
        Activity subs = AppHost.next();
        AppHost.waitForNetwork();
        RecyclerView subList = subs.findViewById(R.id.recycler);
        assertEquals(List.of("Noodle soup", "Rice dishes"), column(subList, R.id.tv_name));
        AppHost.click(row(subList, "Noodle soup"));
        // The selected count reads 1 once a subcategory is picked.
        assertTrue(shown(subs, subs.getString(R.string.goods_category_selected, "1")));
        AppHost.click(subs.findViewById(R.id.btn_confirm));
        // Confirm closes both the subcategory and category screens and writes the subcategory's
        // name back into the goods editor.
        assertTrue(subs.isFinishing());
        assertTrue(categories.isFinishing());
        assertEquals("Noodle soup", ((TextView) edit.findViewById(R.id.txt_category)).getText().toString());

        AppHost.click(edit.findViewById(R.id.cl_goods_category));
        Activity search = AppHost.next();
        ((EditText) search.findViewById(R.id.et_search)).setText("cof");
        RecyclerView found = search.findViewById(R.id.recycler_search);
        // Search results name their parent category too.
        AppHost.waitUntil(() -> column(found, R.id.tv_name).equals(List.of("Beverages > Coffee")));
        AppHost.click(row(found, "Beverages > Coffee"));
        AppHost.click(search.findViewById(R.id.btn_confirm));
        assertEquals("Coffee", ((TextView) edit.findViewById(R.id.txt_category)).getText().toString());

        AppHost.click(edit.findViewById(R.id.navigation_right_btn));
        AppHost.waitUntil(edit::isFinishing);
        // Only the last pick, Coffee, is saved, with its own category number and its parent's.
        JsonObject category = record("goods", "5001").getAsJsonObject("category");
        assertEquals("C2001", text(category, "categoryNo"));
        assertEquals("C20", text(category, "parentCategoryNo"));
    }
}
