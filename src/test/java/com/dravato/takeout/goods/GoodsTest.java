/*
 * Robolectric tests open the store's goods screen through GoodsScreens.openGoods and drive its
 * list, filter popup, batch mode, sort mode and search. They also drive the add, edit, property,
 * photo and menu preview screens, then check the goods records in the shared backend store.
 * Expected lists rest on the seed goods: 5001 Beef noodle soup, 5002 Fried rice, 5003 Iced coffee
 * and 5004 Lemon tea, under the menus Noodles and Drinks. After a tap that sends a request, a test
 * usually waits with waitUntil for the store record to change, then calls waitForNetwork so the
 * list's reload has landed before its rows are read. Rows are read only from the list's current
 * children, so the tall screen qualifier keeps every row laid out.
 */
package com.dravato.takeout.goods;

import static com.dravato.takeout.goods.GoodsScreens.column;
import static com.dravato.takeout.goods.GoodsScreens.confirmDialog;
import static com.dravato.takeout.goods.GoodsScreens.enterName;
import static com.dravato.takeout.goods.GoodsScreens.latestToast;
import static com.dravato.takeout.goods.GoodsScreens.openGoods;
import static com.dravato.takeout.goods.GoodsScreens.record;
import static com.dravato.takeout.goods.GoodsScreens.row;
import static com.dravato.takeout.goods.GoodsScreens.shown;
import static com.dravato.takeout.goods.GoodsScreens.store;
import static com.dravato.takeout.goods.GoodsScreens.text;
import static com.dravato.takeout.goods.GoodsScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.module.store.activity.commodity.MenuPreviewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The store's goods - list, filters, search, add and edit, shelf, batch actions, sort, preview. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class GoodsTest {

    @Before
    public void setUp() {
        // This finishes screens an earlier test left open, so AppHost.next and the row lookups see
        // only this test's screens.
        GoodsScreens.closeScreens();
    }

    private static RecyclerView list(Activity goods) {
        return goods.findViewById(R.id.rcv_goods_list);
    }

    /**
     * The button shows the action it offers. unpublish means the item is on the shelf, and publish
     * means it is off.
     */
    private static String shelfButton(Activity goods, String name) {
        return ((TextView) row(list(goods), name).findViewById(R.id.btn_on_off_sale)).getText().toString();
    }

    /** Opens the add screen with the item named "Mango sticky rice" at $2.50. */
    private static Activity addMangoStickyRice(Activity goods) {
        AppHost.click(goods.findViewById(R.id.txt_add));
        Activity add = AppHost.next();
        type(add, R.id.txt_name, "Mango sticky rice");
        RecyclerView specs = add.findViewById(R.id.spe_recycler);
        ((EditText) specs.getChildAt(0).findViewById(R.id.original_title)).setText("2.50");
        return add;
    }

    @Test
    public void theStoresGoodsAreListedAndAnItemGoesOffTheShelf() {
        Activity goods = openGoods();
        assertTrue(AppHost.visibleTexts(goods).containsAll(List.of("All", "Noodles", "Drinks", "Best sellers")));
        assertEquals(List.of("Beef noodle soup", "Fried rice", "Iced coffee", "Lemon tea"), column(list(goods), R.id.goods_name));
        assertEquals(goods.getString(R.string.unpublish), shelfButton(goods, "Beef noodle soup"));
        assertEquals(goods.getString(R.string.publish), shelfButton(goods, "Fried rice"));

        AppHost.click(row(list(goods), "Beef noodle soup").findViewById(R.id.btn_on_off_sale));
        View dialog = AppHost.fragmentView(goods, "OrderAcceptDialog");
        assertNotNull(AppHost.shownWithText(dialog, goods.getString(R.string.goods_off_sale_sure)));
        AppHost.click(dialog.findViewById(R.id.btn_sure));

        AppHost.waitUntil(() -> "11".equals(text(record("goods", "5001"), "shelfStatus")));
        AppHost.waitForNetwork();
        assertEquals(goods.getString(R.string.publish), shelfButton(goods, "Beef noodle soup"));
    }

    @Test
    public void anAddedItemIsStoredWithItsMenuPriceAndStock() {
        Activity goods = openGoods();
        AppHost.click(goods.findViewById(R.id.txt_add));
        Activity edit = AppHost.next();
        type(edit, R.id.txt_name, "Mango sticky rice");
        RecyclerView specs = edit.findViewById(R.id.spe_recycler);
        // A new item starts with a single spec, named "pcs".
        assertEquals("pcs", ((TextView) specs.getChildAt(0).findViewById(R.id.spe_name)).getText().toString());
        ((EditText) specs.getChildAt(0).findViewById(R.id.original_title)).setText("2.50");
        type(edit, R.id.txt_stock, "30");

        // The item's menus are ticked on the menu screen, which offers only the store's own menus.
        AppHost.click(edit.findViewById(R.id.txt_classify));
        Activity menus = AppHost.next();
        AppHost.waitForNetwork();
        RecyclerView menuList = menus.findViewById(R.id.menu_recycler);
        assertEquals(List.of("Noodles", "Drinks"), column(menuList, R.id.tv_classify_name));
        // Tapping the row ticks Drinks, and add_btn hands the choice back and closes the menu
        // screen.
        AppHost.click(row(menuList, "Drinks"));
        AppHost.click(menus.findViewById(R.id.add_btn));
        assertTrue(menus.isFinishing());
        assertEquals("Drinks", ((TextView) edit.findViewById(R.id.txt_classify)).getText().toString());

        // A menu has been chosen, so this save goes through without the missing-menu dialog.
        AppHost.click(edit.findViewById(R.id.navigation_right_btn));
        AppHost.waitUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.commdity_add_success), latestToast());
        JsonObject added = store().find("goods", "name", "Mango sticky rice");
        // The chosen menu is stored by id as a JSON array holding one string.
        assertEquals("[\"102\"]", added.get("menuIdJsonArray").toString());
        JsonObject spec = added.getAsJsonArray("productSpecRespDTOList").get(0).getAsJsonObject();
        assertEquals("pcs", text(spec, "name"));
        assertEquals("2.50", spec.getAsJsonObject("salePrice").get("amount").getAsString());
        // The max stock was left untouched, so initStock is 9999. The typed stock of 30 goes to
        // availableStock.
        assertEquals("9999", text(added, "initStock"));
        assertEquals("30", text(added, "availableStock"));
        assertEquals("10", text(added, "shelfStatus"));
        AppHost.waitForNetwork();
        assertTrue(column(list(goods), R.id.goods_name).contains("Mango sticky rice"));
    }

    @Test
    public void anEditKeepsWhatWasNotChanged() {
        Activity goods = openGoods();
        AppHost.click(row(list(goods), "Beef noodle soup").findViewById(R.id.btn_edit));
        Activity edit = AppHost.next();
        AppHost.waitForNetwork();
        // The edit screen loads the item's current name, menu and stock before anything is
        // changed.
        assertEquals("Beef noodle soup", ((TextView) edit.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Noodles", ((TextView) edit.findViewById(R.id.txt_classify)).getText().toString());
        assertEquals("50", ((TextView) edit.findViewById(R.id.txt_stock)).getText().toString());

        type(edit, R.id.txt_name, "Beef noodle soup, big bowl");
        type(edit, R.id.txt_stock, "80");
        AppHost.click(edit.findViewById(R.id.navigation_right_btn));
        AppHost.waitUntil(edit::isFinishing);

        JsonObject beef = record("goods", "5001");
        // Only the name and stock were changed. The Chinese name, the first spec's id, the second
        // spec's price, and the property with its id and two selections all stay as stored.
        assertEquals("Beef noodle soup, big bowl", text(beef, "name"));
        assertEquals("牛肉面", text(beef, "nameZh"));
        assertEquals("80", text(beef, "availableStock"));
        JsonArray specs = beef.getAsJsonArray("productSpecRespDTOList");
        assertEquals("6001", text(specs.get(0).getAsJsonObject(), "id"));
        assertEquals("4.50", specs.get(1).getAsJsonObject().getAsJsonObject("salePrice").get("amount").getAsString());
        JsonObject spiciness = beef.getAsJsonArray("productProDetailRespDTOList").get(0).getAsJsonObject();
        assertEquals("7001", text(spiciness, "id"));
        assertEquals(2, spiciness.getAsJsonArray("productPropertySelections").size());
        AppHost.waitForNetwork();
        assertTrue(column(list(goods), R.id.goods_name).contains("Beef noodle soup, big bowl"));
    }

    @Test
    public void anItemAddedWithOnlyAnEnglishNameIsEditedAndSaved() {
        Activity goods = openGoods();
        Activity add = addMangoStickyRice(goods);
        AppHost.click(add.findViewById(R.id.navigation_right_btn));
        // This is the missing-menu dialog. The item is saved with only an English name.
        confirmDialog();
        AppHost.waitUntil(add::isFinishing);
        AppHost.waitForNetwork();

        AppHost.click(row(list(goods), "Mango sticky rice").findViewById(R.id.btn_edit));
        Activity edit = AppHost.next();
        AppHost.waitForNetwork();
        type(edit, R.id.txt_stock, "12");
        AppHost.click(edit.findViewById(R.id.navigation_right_btn));
        // The edit is saved as well, after confirming the missing-menu dialog again. The stored
        // stock proves that the save went through.
        confirmDialog();
        AppHost.waitUntil(edit::isFinishing);
        assertEquals("12", text(store().find("goods", "name", "Mango sticky rice"), "availableStock"));
    }

    @Test
    public void anItemIsDeletedFromItsOwnScreenUnlessItIsInAPromotion() {
        Activity goods = openGoods();
        AppHost.click(row(list(goods), "Iced coffee").findViewById(R.id.btn_edit));
        Activity promoted = AppHost.next();
        AppHost.waitForNetwork();
        // Iced coffee is in a promotion, so its status label is shown and both deleting and
        // editing the packaging fee are disabled.
        assertEquals(View.VISIBLE, promoted.findViewById(R.id.tv_activity_status).getVisibility());
        assertFalse(promoted.findViewById(R.id.btn_delete).isEnabled());
        assertFalse(promoted.findViewById(R.id.txt_package_fee).isEnabled());
        AppHost.click(promoted.findViewById(R.id.navigation_back_btn));

        AppHost.click(row(list(goods), "Fried rice").findViewById(R.id.btn_edit));
        Activity edit = AppHost.next();
        AppHost.waitForNetwork();
        assertTrue(edit.findViewById(R.id.btn_delete).isEnabled());
        AppHost.click(edit.findViewById(R.id.btn_delete));
        confirmDialog();
        AppHost.waitUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.commdity_del_success), latestToast());
        // A deleted record is gone from the store, so find returns null.
        assertNull(record("goods", "5002"));
        AppHost.waitForNetwork();
        assertFalse(column(list(goods), R.id.goods_name).contains("Fried rice"));
    }

    @Test
    public void anItemThatBreaksARuleIsNotSaved() {
        Activity goods = openGoods();
        AppHost.click(goods.findViewById(R.id.txt_add));
        Activity edit = AppHost.next();
        // The count is kept so the test can show at the end that none of the refused saves stored
        // anything.
        int before = store().list("goods").size();
        View save = edit.findViewById(R.id.navigation_right_btn);

        // Each save first asks whether to go on without a menu.
        AppHost.click(save);
        confirmDialog();
        // With no name set, the save is refused with the name error after the menu dialog.
        assertEquals(edit.getString(R.string.commdity_add_error_name), latestToast());

        type(edit, R.id.txt_name, "Mango sticky rice");
        AppHost.click(save);
        confirmDialog();
        // With a name but no price, the selling alert is shown.
        assertEquals(edit.getString(R.string.selling_alert), latestToast());

        RecyclerView specs = edit.findViewById(R.id.spe_recycler);
        ((EditText) specs.getChildAt(0).findViewById(R.id.original_title)).setText("2.50");
        type(edit, R.id.txt_max_stock, "20");
        type(edit, R.id.txt_stock, "50");
        AppHost.click(save);
        confirmDialog();
        // A stock of 50 above a max stock of 20 is refused.
        assertEquals(edit.getString(R.string.stock_more_maxstock), latestToast());

        // A packaging fee above $1 is confirmed once more; above $10 it is refused.
        type(edit, R.id.txt_stock, "20");
        type(edit, R.id.txt_package_fee, "12");
        AppHost.click(save);
        confirmDialog();
        // The second confirmDialog answers the extra question for a fee above $1, and only then is
        // the fee of 12 refused.
        confirmDialog();
        assertEquals(edit.getString(R.string.packaging_fee_range), latestToast());

        assertFalse(edit.isFinishing());
        assertEquals(before, store().list("goods").size());
    }

    @Test
    public void anItemWithoutAMaxStockIsSavedWithTheDefaultOne() {
        Activity edit = addMangoStickyRice(openGoods());
        // The max stock field is emptied on purpose. The save still succeeds and stores initStock
        // 9999.
        type(edit, R.id.txt_max_stock, "");
        type(edit, R.id.txt_stock, "30");
        AppHost.click(edit.findViewById(R.id.navigation_right_btn));
        confirmDialog();
        AppHost.waitUntil(edit::isFinishing);
        JsonObject added = store().find("goods", "name", "Mango sticky rice");
        assertEquals("9999", text(added, "initStock"));
        assertEquals("30", text(added, "availableStock"));
    }

    @Test
    public void theFilterShowsOnlyTheMatchingGoods() {
        Activity goods = openGoods();
        AppHost.click(goods.findViewById(R.id.iv_filter));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View filter = popup.getContentView();
        AppHost.click(AppHost.shownWithText(filter, goods.getString(R.string.goods_filter_sold_out)));
        AppHost.click(filter.findViewById(R.id.btn_confirm_fiter));
        AppHost.waitForNetwork();
        // The sold-out choice leaves only Iced coffee listed.
        assertEquals(List.of("Iced coffee"), column(list(goods), R.id.goods_name));

        AppHost.click(goods.findViewById(R.id.iv_filter));
        AppHost.click(AppHost.shownWithText(filter, goods.getString(R.string.goods_filter_off_shelf)));
        AppHost.click(filter.findViewById(R.id.btn_confirm_fiter));
        AppHost.waitForNetwork();
        // After this off-shelf choice is confirmed, nothing is listed.
        assertEquals(List.of(), column(list(goods), R.id.goods_name));
        // A choice closed without confirm is undone: the panel still holds off shelf
        AppHost.click(goods.findViewById(R.id.iv_filter));
        AppHost.click(AppHost.shownWithText(filter, goods.getString(R.string.goods_filter_on_shelf)));
        // Tapping the panel's view closes it without confirming. When it is opened again,
        // confirming gives the same empty list as before.
        AppHost.click(filter.findViewById(R.id.view));
        AppHost.click(goods.findViewById(R.id.iv_filter));
        AppHost.click(filter.findViewById(R.id.btn_confirm_fiter));
        AppHost.waitForNetwork();
        assertEquals(List.of(), column(list(goods), R.id.goods_name));

        AppHost.click(goods.findViewById(R.id.iv_filter));
        // Reset needs no confirm: it reloads the list with all four seed goods.
        AppHost.click(filter.findViewById(R.id.btn_reset_fiter));
        AppHost.waitForNetwork();
        assertEquals(4, column(list(goods), R.id.goods_name).size());
    }

    @Test
    public void batchActionsWorkOnTheTickedGoodsOnly() {
        Activity goods = openGoods();
        AppHost.click(goods.findViewById(R.id.txt_more));
        // In batch mode, a delete with nothing ticked only shows the selection error.
        AppHost.click(goods.findViewById(R.id.txt_delete));
        assertEquals(goods.getString(R.string.commdity_select_error), latestToast());

        AppHost.click(row(list(goods), "Fried rice").findViewById(R.id.igv_select));
        AppHost.click(row(list(goods), "Lemon tea").findViewById(R.id.igv_select));
        // The count label formats the number ticked, here "2".
        assertEquals(goods.getString(R.string.has_select, "2"),
                ((TextView) goods.findViewById(R.id.tv_has_select_count)).getText().toString());
        AppHost.click(goods.findViewById(R.id.txt_delete));
        confirmDialog();

        // Both ticked items are removed from the store, and the two unticked ones stay listed in
        // their order.
        AppHost.waitUntil(() -> record("goods", "5002") == null);
        assertNull(record("goods", "5004"));
        AppHost.waitForNetwork();
        assertEquals(List.of("Beef noodle soup", "Iced coffee"), column(list(goods), R.id.goods_name));

        // Clearing the stock keeps the items and empties their stock.
        AppHost.click(row(list(goods), "Beef noodle soup").findViewById(R.id.igv_select));
        AppHost.click(goods.findViewById(R.id.txt_clear));
        confirmDialog();
        // Only Beef noodle soup is ticked now, so its availableStock goes to "0". Iced coffee,
        // which is not ticked, keeps initStock 50.
        AppHost.waitUntil(() -> "0".equals(text(record("goods", "5001"), "availableStock")));
        assertEquals("50", text(record("goods", "5003"), "initStock"));
    }

    @Test
    public void aNewOrderOfAMenusGoodsIsSaved() {
        Activity goods = openGoods();
        AppHost.click(goods.findViewById(R.id.txt_sort));
        AppHost.waitForNetwork();
        // Sorting works menu by menu, starting with the first of the store's menus.
        assertEquals(List.of("Beef noodle soup", "Fried rice"), column(list(goods), R.id.goods_name));

        // The top arrow moves Fried rice to the first place on screen. Nothing is stored until the
        // save.
        AppHost.click(row(list(goods), "Fried rice").findViewById(R.id.iv_sort_top));
        assertEquals(List.of("Fried rice", "Beef noodle soup"), column(list(goods), R.id.goods_name));
        AppHost.click(goods.findViewById(R.id.navigation_right_txt));

        // Saving stores each item's sort as its zero-based position, so Fried rice gets 0 and Beef
        // noodle soup gets 1.
        AppHost.waitUntil(() -> record("goods", "5002").get("sort").getAsInt() == 0);
        assertEquals(1, record("goods", "5001").get("sort").getAsInt());
        AppHost.waitForNetwork();
        assertEquals(goods.getString(R.string.commodity_manager),
                ((TextView) goods.findViewById(R.id.navigation_tv_title)).getText().toString());
        // After the save the screen leaves sort mode and lists more goods, so only the first two
        // rows are compared.
        assertEquals(List.of("Fried rice", "Beef noodle soup"), column(list(goods), R.id.goods_name).subList(0, 2));
    }

    @Test
    public void searchFindsGoodsByPartOfTheirName() {
        Activity goods = openGoods();
        AppHost.click(goods.findViewById(R.id.navigation_right_btn));
        Activity search = AppHost.next();
        EditText box = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.search_rv);

        box.setText("TEA");
        // The keyboard's search action starts a search, just as tv_search does below.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitUntil(() -> shown(search, "Lemon tea"));
        // The search ignores case: "TEA" finds only Lemon tea.
        assertEquals(List.of("Lemon tea"), column(results, R.id.goods_name));

        box.setText("pizza");
        AppHost.click(search.findViewById(R.id.tv_search));
        AppHost.waitUntil(() -> shown(search, search.getString(R.string.no_match)));
        assertEquals(List.of(), column(results, R.id.goods_name));
    }

    @Test
    public void aPropertyIsAddedToAnItem() {
        Activity goods = openGoods();
        AppHost.click(row(list(goods), "Beef noodle soup").findViewById(R.id.btn_property));
        Activity properties = AppHost.next();
        AppHost.waitForNetwork();
        // The item's existing property, Spiciness, is shown as required with 1 choice, with its
        // options and a $0.50 price.
        assertTrue(AppHost.visibleTexts(properties).containsAll(List.of("Spiciness", "Required 1", "Mild", "Hot", "$0.50")));

        AppHost.click(properties.findViewById(R.id.add_btn));
        Activity add = AppHost.next();
        // Without a name nothing is handed back.
        AppHost.click(add.findViewById(R.id.navigation_right_btn));
        assertFalse(add.isFinishing());

        AppHost.click(add.findViewById(R.id.txt_name));
        // The name is set through the three-language dialog, with only the English text filled in.
        enterName(add, "Size");
        AppHost.click(add.findViewById(R.id.radio_mandatory));
        type(add, R.id.edt_mandatory, "1");
        RecyclerView options = add.findViewById(R.id.recycler);
        AppHost.click(options.getChildAt(0).findViewById(R.id.txt_option_name));
        enterName(add, "Regular");
        // The first option row exists from the start. The test adds a second one, and idle lays it
        // out so that getChildAt(1) finds it.
        AppHost.click(add.findViewById(R.id.txt_add_option));
        AppHost.idle();
        AppHost.click(options.getChildAt(1).findViewById(R.id.txt_option_name));
        enterName(add, "Large");
        EditText price = options.getChildAt(1).findViewById(R.id.txt_price);
        price.requestFocus();
        price.setText("1.00");
        AppHost.click(add.findViewById(R.id.navigation_right_btn));
        // With a name set, saving hands the property back and closes the add screen. The
        // properties screen then lists Size.
        assertTrue(add.isFinishing());
        AppHost.idle();
        assertTrue(shown(properties, "Size"));

        AppHost.click(properties.findViewById(R.id.navigation_right_btn));
        AppHost.waitUntil(properties::isFinishing);
        JsonArray stored = record("goods", "5001").getAsJsonArray("productProDetailRespDTOList");
        // Size is stored after the existing Spiciness, with required "true", requiredSelection
        // "1", and a 1.00 extra price on its second choice.
        assertEquals(2, stored.size());
        JsonObject size = stored.get(1).getAsJsonObject();
        assertEquals("Size", text(size, "name"));
        assertEquals("true", text(size, "required"));
        assertEquals("1", text(size, "requiredSelection"));
        JsonArray choices = size.getAsJsonArray("productPropertySelections");
        assertEquals("Regular", text(choices.get(0).getAsJsonObject(), "name"));
        assertEquals("1.00", choices.get(1).getAsJsonObject().getAsJsonObject("additionalPrice").get("amount").getAsString());
    }

    @Test
    public void anItemsPhotoIsTakenFromAFile() throws IOException {
        Activity goods = openGoods();
        AppHost.click(row(list(goods), "Lemon tea").findViewById(R.id.btn_edit));
        Activity edit = AppHost.next();
        AppHost.waitForNetwork();
        // Lemon tea has no photo, so the cover image is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.igv_cover).getVisibility());

        AppHost.click(edit.findViewById(R.id.igv_cover_add));
        // The picker ignores an open within 600 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.click(AppHost.fragmentView(edit, "TakePhotoViewDialog").findViewById(R.id.btn_photo));
        // The tap on btn_photo starts the picker for a result. The test catches that intent so it
        // can answer it.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        File photo = new File(edit.getFilesDir(), "lemon-tea.png");
        // A 64 by 64 yellow PNG is written to the app's files dir and handed back as the picker's
        // single chosen file.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getAbsolutePath(), "image/png");
        media.setRealPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // Once the chosen photo is set, the cover's delete button becomes visible.
        AppHost.waitUntil(() -> edit.findViewById(R.id.igv_cover_del).getVisibility() == View.VISIBLE);

        AppHost.click(edit.findViewById(R.id.navigation_right_btn));
        AppHost.waitUntil(edit::isFinishing);
        JsonArray paths = record("goods", "5004").getAsJsonArray("imagePaths");
        assertEquals(1, paths.size());
        String url = paths.get(0).getAsString();
        // The stored URL names the uploaded file after "files/". For example, ".../files/a.png"
        // gives "a.png", which the store must hold.
        assertNotNull(store().file(url.substring(url.indexOf("files/") + "files/".length())));
    }

    @Test
    public void theMenuPreviewFollowsTheChosenLanguage() {
        Activity goods = openGoods();
        AppHost.click(goods.findViewById(R.id.txt_menu_manage));
        Activity menus = AppHost.next();
        AppHost.click(menus.findViewById(R.id.tv_preview));
        Activity preview = AppHost.next();
        assertEquals(MenuPreviewActivity.class, preview.getClass());
        WebView page = preview.findViewById(R.id.webView);
        // The preview page is loaded for store S3001 in English.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("?storeNo=S3001&lang=en"));

        AppHost.click(preview.findViewById(R.id.navigation_right_btn));
        // Picking re_ll_02 in the language dialog reloads the page with lang=km.
        AppHost.click(AppHost.fragmentView(preview, "LanguageDialog").findViewById(R.id.re_ll_02));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("?storeNo=S3001&lang=km"));
    }
}
