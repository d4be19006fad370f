package com.dravato.takeout.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.R;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * What the business data and review tests share: the stand-in's data they set, orders placed at
 * set times, and reading the screens.
 */
final class BusinessScreens {
    static final String STORE = "S3001";
    /** A seed order of the store whose shape the orders placed here copy. */
    private static final String TEMPLATE = "1722000000004";
    private static JsonObject template;

    private BusinessScreens() {
    }

    static Store store() {
        return Backend.start().store();
    }

    /** Epoch milliseconds of a time of a day. */
    static long at(LocalDate day, int hour, int minute) {
        return day.atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * A completed order of the store placed at a time by a customer (phone), with what the
     * customer paid, the store's income and its lines (name, pieces, line amount, ...).
     */
    static JsonObject order(String orderNo, long time, String phone, String paid, String income, Object... lines) {
        synchronized (store()) {
            if (template == null) {
                template = store().find("orders", "orderNo", TEMPLATE).deepCopy();
            }
        }
        JsonObject o = template.deepCopy();
        o.addProperty("orderNo", orderNo);
        o.addProperty("bizState", OrderBean.BIZSTATE_COMPLETED);
        o.addProperty("orderTime", String.valueOf(time));
        o.getAsJsonObject("receiver").addProperty("receiverPhone", phone);
        o.add("actualAmount", money(paid));
        o.add("estimatedIncome", money(income));
        JsonObject line = o.getAsJsonObject("item").getAsJsonArray("commodityList").get(0).getAsJsonObject();
        JsonArray list = new JsonArray();
        for (int i = 0; i < lines.length; i += 3) {
            JsonObject l = line.deepCopy();
            l.addProperty("commodityName", (String) lines[i]);
            l.addProperty("quantity", String.valueOf(lines[i + 1]));
            l.add("totalPrice", money((String) lines[i + 2]));
            l.add("afterDiscountTotalPrice", money((String) lines[i + 2]));
            list.add(l);
        }
        o.getAsJsonObject("item").add("commodityList", list);
        return o;
    }

    private static JsonObject money(String amount) {
        JsonObject m = new JsonObject();
        m.addProperty("amount", amount);
        m.addProperty("currency", "USD");
        return m;
    }

    /** Makes these the store's only orders. */
    static void orders(JsonObject... orders) {
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            list.add(o);
        }
        synchronized (store()) {
            store().root().add("orders", list);
        }
    }

    /** Makes these the visits of the store's page today and yesterday (no others). */
    static void visitors(int today, int yesterday) {
        JsonArray list = new JsonArray();
        list.add(visits(LocalDate.now(), today));
        list.add(visits(LocalDate.now().minusDays(1), yesterday));
        synchronized (store()) {
            store().root().add("storeVisitors", list);
        }
    }

    private static JsonObject visits(LocalDate day, int count) {
        JsonObject v = new JsonObject();
        v.addProperty("storeNo", STORE);
        v.addProperty("date", day.toString());
        v.addProperty("count", count);
        return v;
    }

    /** Opens the Store tab of the main screen. */
    static void storeTab(Activity main) {
        AppHost.click(main.findViewById(R.id.store));
        AppHost.waitForNetwork();
    }

    /**
     * Opens the screen the app started, which must be of this class, once its data is in and a
     * moment has passed (the refresh headers close after a set time).
     */
    static Activity open(Class<? extends Activity> expected) {
        Activity next = AppHost.next();
        assertNotNull("no screen opened", next);
        assertEquals(expected, next.getClass());
        settle();
        return next;
    }

    /** Lets the app's network calls and delayed tasks run. */
    static void settle() {
        AppHost.waitForNetwork();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.waitForNetwork();
    }

    /** The texts shown under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the screen's fragment of this class. */
    static View page(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
