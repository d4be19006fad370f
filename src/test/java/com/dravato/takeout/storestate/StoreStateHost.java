package com.dravato.takeout.storestate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

/**
 * What the store state tests share: the stand-in's record of the test operator's store (read,
 * and changed as the platform would), and the way to the business settings from the Store tab.
 */
final class StoreStateHost {
    private StoreStateHost() {
    }

    static JsonObject record() {
        return Backend.start().store().find("stores", "storeNo", "S3001");
    }

    static String text(String key) {
        synchronized (Backend.start().store()) {
            JsonElement e = record().get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    static String code(String key) {
        synchronized (Backend.start().store()) {
            return record().getAsJsonObject(key).get("code").getAsString();
        }
    }

    static long time(String key) {
        String v = text(key);
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
    }

    /** Changes the record as the platform (not the app) would. */
    static void set(String key, JsonElement value) {
        synchronized (Backend.start().store()) {
            record().add(key, value);
        }
    }

    /**
     * Closes the screens an earlier test left open (the host never destroys them): they leave the
     * app's activity stack and stop listening to the app's events, as a destroyed screen would.
     */
    static void closeScreens() {
        for (Activity activity : new ArrayList<>(AppManager.getActivityStack())) {
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
        AppManager.getInstance().finishAllActivity();
    }

    /** Logs in and opens the Store tab of the main screen. */
    static Activity storeTab() {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.store));
        AppHost.waitForNetwork();
        return main;
    }

    /** Opens the business settings from the Store tab's manage entries. */
    static Activity businessSettings(Activity main) {
        AppHost.click(AppHost.shownWithText(main.getWindow().getDecorView(), main.getString(R.string.store_worktime)));
        Activity hours = AppHost.next();
        AppHost.waitForNetwork();
        return hours;
    }

    /** The content of the popup the screen shows last. */
    static View popup() {
        AppHost.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
