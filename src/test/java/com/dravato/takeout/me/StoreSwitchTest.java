/*
 * Logs in as the owner of a merchant with two stores, picks the Riverside store from the store
 * list dialog, and checks that the choice holds from then on. It checks the current store number,
 * the Me and account screens, the Store tab's list, the goods and promotions screens and the goods
 * editor. Tests that need data belonging only to Riverside copy an existing backend record,
 * rewrite its identifiers and add it under the store's lock before logging in. The login helper
 * returns the main screen only after its network calls have settled, so each test starts from a
 * loaded screen.
 */
package com.dravato.takeout.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.MainActivity;
import com.dravato.takeout.R;
import com.dravato.takeout.goods.GoodsScreens;
import com.dravato.takeout.module.mine.activity.MienAgreementActivity;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** A merchant's master account chooses which of the merchant's stores it works on. */
@RunWith(AppTestRunner.class)
public class StoreSwitchTest {

    @Before
    public void setUp() {
        MeTest.closeScreens();
    }

    /** The row of the store list that shows this store name. */
    private static View row(View list, String name) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Only rows the RecyclerView has laid out are its children, so a store scrolled out of
        // view is not found; each row's store_name text must match the name exactly.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (((TextView) row.findViewById(R.id.store_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        // Throwing instead of returning null makes a missing store fail at the lookup and names
        // that store.
        throw new AssertionError("no row " + name);
    }

    /** Logs in as the merchant's owner and chooses the store Riverside: the main screen. */
    private static Activity loginToRiverside() {
        Activity login = AppHost.start(null);
        ((EditText) login.findViewById(R.id.login_usename_edit)).setText("87654321");
        ((EditText) login.findViewById(R.id.login_password_edit)).setText("boss5678");
        AppHost.click(login.findViewById(R.id.comit_btn));
        // The store list appears only after the login request returns, so its fragment view is
        // polled for before it is read.
        AppHost.waitUntil(() -> AppHost.fragmentView(login, "StoreListDialog") != null);
        View stores = AppHost.fragmentView(login, "StoreListDialog");
        // Exactly two stores must be listed; the later checks rely on both Riverside and the plain
        // Lotus Kitchen rows being present.
        assertEquals(2, ((RecyclerView) stores.findViewById(R.id.recycler)).getAdapter().getItemCount());

        AppHost.click(row(stores, "Lotus Kitchen Riverside"));
        // Choosing a store closes the login screen, and only after that is the next started screen
        // taken as the main one.
        AppHost.waitUntil(login::isFinishing);
        Activity main = AppHost.next();
        assertEquals(MainActivity.class, main.getClass());
        AppHost.waitForNetwork();
        return main;
    }

    /** Gives Riverside a good of its own, River prawn soup, on the shelf at 1.50; the stand-in's data. */
    private static Store riversideGood() {
        Store store = Backend.start().store();
        // The store is edited under its own lock, as every other store access in these tests is,
        // so no concurrent reader sees a half-added good.
        synchronized (store) {
            // deepCopy leaves good 5004 unchanged; only the copy gets id 5201, store number S3002
            // and the new name.
            JsonObject good = store.find("goods", "id", "5004").deepCopy();
            good.addProperty("id", "5201");
            good.addProperty("storeNo", "S3002");
            good.addProperty("name", "River prawn soup");
            // Emptying the menu list leaves the copy in no menu.
            good.add("menuIdJsonArray", new JsonArray());
            store.list("goods").add(good);
        }
        return store;
    }

    /** The row of the goods list that shows River prawn soup. */
    private static View riversideRow(Activity goods) {
        return GoodsScreens.row(goods.findViewById(R.id.rcv_goods_list), "River prawn soup");
    }

    @Test
    public void theChosenStoreIsTheCurrentStoreFromThenOn() {
        Activity main = loginToRiverside();
        // S3002 is the store number the added good and promotion are given, so it marks Riverside
        // as the current store.
        assertEquals("S3002", StoreInfoModel.getmInstance().getStoreNo());
        Fragment me = MeTest.openMe(main);
        assertEquals("Lotus Kitchen Riverside", ((TextView) me.getView().findViewById(R.id.tv_store_name)).getText().toString());

        // The master's account shows the merchant's contact and may change the login account.
        AppHost.click(me.getView().findViewById(R.id.ll_account));
        Activity account = AppHost.next();
        AppHost.waitForNetwork();
        List<String> shown = AppHost.visibleTexts(account);
        // The whole list of visible texts is the failure message, so a miss shows everything the
        // account screen displayed.
        assertTrue(shown.toString(), shown.containsAll(List.of("855087654321", "Merchant", "Dara")));
        assertEquals(View.VISIBLE, account.findViewById(R.id.info_back_01).getVisibility());
        AppHost.click(account.findViewById(R.id.mine_bnt03_layout));
        // The agreement screen is not run; only the class name in the started intent is checked.
        assertEquals(MienAgreementActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // Finishing the account screen puts the main screen back on top before the Store tab is
        // clicked.
        account.finish();

        // Later, the store list opened from the Store tab marks the chosen store.
        AppHost.click(main.findViewById(R.id.store));
        AppHost.waitForNetwork();
        // The Store tab's fragment is found by its tag "1".
        Fragment store = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("1");
        AppHost.click(store.getView().findViewById(R.id.tv_store_name));
        AppHost.waitUntil(() -> AppHost.fragmentView(main, "StoreListDialog") != null);
        View again = AppHost.fragmentView(main, "StoreListDialog");
        assertNotNull(again);
        // The chosen store's select mark is on and the other store's is off, so the list reflects
        // the earlier choice.
        assertTrue(row(again, "Lotus Kitchen Riverside").findViewById(R.id.igv_select).isSelected());
        assertFalse(row(again, "Lotus Kitchen").findViewById(R.id.igv_select).isSelected());
    }

    @Test
    public void theChosenStoresGoodsAndPromotionsAreListed() {
        Store store = riversideGood();
        synchronized (store) {
            // Promotion A9002 is copied as A9201 under S3002, so the promotions screen of the
            // chosen store has an entry.
            JsonObject promotion = store.find("activities", "activityNo", "A9002").deepCopy();
            promotion.addProperty("activityNo", "A9201");
            promotion.addProperty("storeNo", "S3002");
            store.list("activities").add(promotion);
        }
        Activity main = loginToRiverside();
        Activity goods = GoodsScreens.openGoods(main);
        assertTrue(AppHost.visibleTexts(goods).toString(), AppHost.visibleTexts(goods).contains("River prawn soup"));
        // The promotions screen is opened through whichever view on the main screen shows the
        // store activity title.
        AppHost.click(AppHost.shownWithText(main.getWindow().getDecorView(), main.getString(R.string.store_activity_title)));
        Activity promotions = AppHost.next();
        AppHost.waitForNetwork();
        assertTrue(AppHost.visibleTexts(promotions).toString(), AppHost.visibleTexts(promotions).contains("Full reduction"));
    }

    @Test
    public void aGoodOfTheChosenStoreGoesOffTheShelfAndOpensForEditing() {
        Store store = riversideGood();
        Activity goods = GoodsScreens.openGoods(loginToRiverside());

        AppHost.click(riversideRow(goods).findViewById(R.id.btn_on_off_sale));
        // Taking the good off the shelf waits for confirmation; nothing changes until the dialog's
        // sure button is tapped.
        AppHost.click(AppHost.fragmentView(goods, "OrderAcceptDialog").findViewById(R.id.btn_sure));
        // The backend record is polled under the lock, not the screen; "11" is the shelfStatus
        // this test expects once the good is off the shelf.
        AppHost.waitUntil(() -> {
            synchronized (store) {
                return "11".equals(store.find("goods", "id", "5201").get("shelfStatus").getAsString());
            }
        });
        AppHost.waitForNetwork();
        // Once the good is off the shelf, its row's on/off button offers publish.
        assertEquals(goods.getString(R.string.publish),
                ((TextView) riversideRow(goods).findViewById(R.id.btn_on_off_sale)).getText().toString());

        AppHost.click(riversideRow(goods).findViewById(R.id.btn_edit));
        Activity edit = AppHost.next();
        AppHost.waitForNetwork();
        assertEquals("River prawn soup", ((TextView) edit.findViewById(R.id.txt_name)).getText().toString());
        RecyclerView specs = edit.findViewById(R.id.spe_recycler);
        // The first spec row shows 1.50, the price carried over from the copied good.
        assertEquals("1.50", ((TextView) specs.getChildAt(0).findViewById(R.id.original_title)).getText().toString());
    }
}
