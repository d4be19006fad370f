package com.dravato.takeout.goods;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.store.activity.commodity.CommodityManagerActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

/**
 * Ways into the goods and menu screens and ways to read and tap their lists, shared by the goods
 * and menu tests.
 */
public final class GoodsScreens {

    private GoodsScreens() {
    }

    static Store store() {
        return Backend.start().store();
    }

    /** Closes screens an earlier test left open. */
    static void closeScreens() {
        AppManager.getInstance().finishAllActivity();
    }

    /** Logs in, opens the Store tab and its goods entry: the store's goods by menu. */
    static Activity openGoods() {
        return openGoods(AppHost.loginToMain());
    }

    /** Opens the main screen's Store tab and its goods entry: the current store's goods by menu. */
    public static Activity openGoods(Activity main) {
        AppHost.click(main.findViewById(R.id.store));
        AppHost.waitForNetwork();
        AppHost.click(AppHost.shownWithText(main.getWindow().getDecorView(), main.getString(R.string.store_commodity)));
        Activity goods = AppHost.next();
        assertEquals(CommodityManagerActivity.class, goods.getClass());
        AppHost.waitForNetwork();
        return goods;
    }

    /** The stored record of a good or a menu. */
    static JsonObject record(String list, String id) {
        return store().find(list, "id", id);
    }

    static String text(JsonObject record, String key) {
        JsonElement e = record.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The row of a list that shows this text somewhere. */
    public static View row(RecyclerView list, String text) {
        AppHost.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.shownWithText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts the rows of a list show under this id, top to bottom. */
    static java.util.List<String> column(RecyclerView list, int id) {
        AppHost.idle();
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Taps the confirming button of the plain dialog the screen shows last. */
    static void confirmDialog() {
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.click(dialog.findViewById(R.id.right_btn));
    }

    /** Types the three-language dialog's English text and confirms it. */
    static void enterName(Activity activity, String english) {
        View dialog = AppHost.fragmentView(activity, "EditThreeLanguageDialog");
        ((EditText) dialog.findViewById(R.id.edit_en)).setText(english);
        AppHost.click(dialog.findViewById(R.id.btn_sure));
    }

    static String latestToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        AppHost.idle();
    }

    static boolean shown(Activity activity, String text) {
        return AppHost.visibleTexts(activity).contains(text);
    }
}
