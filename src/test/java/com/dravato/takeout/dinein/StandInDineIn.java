package com.dravato.takeout.dinein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.home.fragement.dineinorder.HomeDineInOrderFragment;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * The dine-in data of the backend stand-in, as customers ordering at a table would leave it, and
 * ways to read and tap the dine-in screens. Tests share one stand-in, so each notes the dine-in
 * data before it runs and puts it back after.
 */
public final class StandInDineIn {
    static final int CASH = 10;
    static final int ONLINE = 11;
    private static final String[] KEPT = {"dineInOrders", "dineInProducts", "dineInSettings"};
    /** A seed order whose lines (two beef noodle soups, one lemon tea) new orders copy. */
    private static final String TEMPLATE = "DI9001";
    private static JsonObject saved;

    private StandInDineIn() {
    }

    static Store store() {
        return Backend.start().store();
    }

    /** Closes screens an earlier test left open and notes the stand-in's dine-in data. */
    static void keep() {
        AppManager.getInstance().finishAllActivity();
        saved = new JsonObject();
        synchronized (store()) {
            for (String key : KEPT) {
                saved.add(key, store().list(key).deepCopy());
            }
        }
    }

    static void putBack() {
        synchronized (store()) {
            for (String key : KEPT) {
                store().root().add(key, saved.get(key).deepCopy());
            }
        }
    }

    /** A customer at the table orders now (the template's lines); returns the stored order. */
    static JsonObject place(String tableId, int paymentMethod, long placedAt) {
        Store store = store();
        synchronized (store) {
            JsonObject o = store.find("dineInOrders", "id", TEMPLATE).deepCopy();
            for (String handled : new String[]{"paidAt", "cancelledAt", "acceptedAt", "read", "paymentConfirmedBy"}) {
                o.remove(handled);
            }
            String n = store.newId("");
            o.addProperty("id", "DI" + n);
            o.addProperty("orderNo", "D" + placedAt + n);
            o.addProperty("pickNo", "P" + n);
            o.addProperty("tableId", tableId);
            o.addProperty("bizState", 1);
            o.addProperty("paymentMethod", paymentMethod);
            o.addProperty("placedAt", placedAt);
            if (paymentMethod == ONLINE) {
                o.addProperty("paidAt", placedAt);
            }
            store.list("dineInOrders").add(o);
            return o.deepCopy();
        }
    }

    static JsonObject place(String tableId, int paymentMethod) {
        return place(tableId, paymentMethod, System.currentTimeMillis());
    }

    static JsonObject order(String id) {
        synchronized (store()) {
            return store().find("dineInOrders", "id", id).deepCopy();
        }
    }

    static int state(String id) {
        return order(id).get("bizState").getAsInt();
    }

    static JsonObject record(String list, String key, String value) {
        synchronized (store()) {
            return store().find(list, key, value).deepCopy();
        }
    }

    /** The Orders tab's dine-in list of a state (1 new, 4 to be paid, 2 refused, 3 completed). */
    public static HomeDineInOrderFragment list(Activity main, String state) {
        Fragment orders = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("0");
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeDineInOrderFragment && state.equals(f.getArguments().getString("order_state"))) {
                return (HomeDineInOrderFragment) f;
            }
        }
        throw new AssertionError("no dine-in list of state " + state);
    }

    /** The row of a list that shows this text somewhere, scrolled into view; null when none does. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            assertNotNull(holder);
            if (AppHost.shownWithText(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    public static View row(HomeDineInOrderFragment list, String text) {
        return row((RecyclerView) list.getView().findViewById(com.dravato.takeout.R.id.dine_in_list_recycler), text);
    }

    static View shownRow(RecyclerView list, String text) {
        View row = row(list, text);
        assertTrue("no row shows " + text, row != null);
        return row;
    }

    /**
     * Opens the screen the app started last (it must be of that class) and keeps its controller,
     * so the test can destroy it afterwards.
     */
    static <T extends Activity> T open(Class<T> screen, List<ActivityController<?>> opened) {
        Intent intent = AppHost.nextStarted();
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** Destroys the screens a test opened, so none reacts to a later test's events. */
    static void destroy(List<ActivityController<?>> opened) {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Lets the app's delayed tasks, layout passes and network calls run, and its lists finish
     * refreshing (a list that is still finishing ignores a new refresh).
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.waitForNetwork();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
