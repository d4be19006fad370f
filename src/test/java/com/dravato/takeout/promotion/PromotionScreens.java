package com.dravato.takeout.promotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.store.activity.market.MarketManageActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haibin.calendarview.CalendarView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Ways into the promotion screens and ways to read and tap them, shared by the promotion tests;
 * also keeps the stand-in's promotions, goods and letters as they were before each test.
 */
final class PromotionScreens {
    private static final String[] KEPT = {"activities", "goods", "stationLetters"};
    private static JsonObject saved;

    private PromotionScreens() {
    }

    static Store store() {
        return Backend.start().store();
    }

    /** Notes the stand-in's data the tests change, and closes screens an earlier test left open. */
    static void keep() {
        AppManager.getInstance().finishAllActivity();
        synchronized (store()) {
            saved = new JsonObject();
            for (String key : KEPT) {
                saved.add(key, store().list(key).deepCopy());
            }
        }
    }

    /** Puts the noted data back. */
    static void putBack() {
        synchronized (store()) {
            for (String key : KEPT) {
                store().root().add(key, saved.get(key).deepCopy());
            }
        }
    }

    /** Logs in, opens the Store tab and its promotions entry. */
    static Activity openPromotions() {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.store));
        AppHost.waitForNetwork();
        AppHost.click(AppHost.shownWithText(main.getWindow().getDecorView(), main.getString(R.string.store_activity_title)));
        Activity promotions = AppHost.next();
        assertEquals(MarketManageActivity.class, promotions.getClass());
        AppHost.waitForNetwork();
        return promotions;
    }

    /**
     * Puts a promotion letter about one of the store's activities in the stand-in, logs in and opens
     * it from the messages of the Mine tab: the detail screen it opens, loaded.
     */
    static Activity openFromLetter(String name, String marketingType, String activityNo) {
        synchronized (store()) {
            store().list("stationLetters").add(JsonParser.parseString("{'messageNo': 'ML9', "
                    + "'sendSerialNumber': 'SL9', 'operatorNo': '1001', 'messageType': 'WOW_10', 'messageName': '"
                    + name + "', 'messageContent': '" + name + ".', 'sendTime': '1704240000000', 'readStatus': '10', "
                    + "'expand': '{\\'marketingType\\': \\'" + marketingType + "\\', \\'activityNo\\': \\'"
                    + activityNo + "\\'}'}"));
        }
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.mine));
        AppHost.waitForNetwork();
        AppHost.click(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2").getView()
                .findViewById(R.id.iv_message));
        Activity groups = AppHost.next();
        AppHost.waitForNetwork();
        AppHost.click(row(groups.findViewById(R.id.recycler), "System message"));
        Activity letters = AppHost.next();
        AppHost.waitUntil(() -> rows(letters.findViewById(R.id.recycler)).size() >= 3);
        AppHost.click(row(letters.findViewById(R.id.recycler), name));
        Activity detail = AppHost.next();
        AppHost.waitForNetwork();
        return detail;
    }

    /** The list of one tab of the promotions screen (0 in progress, 1 waiting, 2 ended), shown. */
    static RecyclerView tab(Activity promotions, int index) {
        ViewPager pager = promotions.findViewById(R.id.viewPager);
        pager.setCurrentItem(index, false);
        AppHost.idle();
        Fragment page = ((FragmentActivity) promotions).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getArguments() != null
                        && new String[]{"11", "10", "13"}[index].equals(f.getArguments().getString("activityState")))
                .findFirst().orElseThrow(() -> new AssertionError("no page " + index));
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** The stored record of an activity. */
    static JsonObject activity(String activityNo) {
        synchronized (store()) {
            return store().find("activities", "activityNo", activityNo);
        }
    }

    /** The store's activity made last (the one with the newest createTime). */
    static JsonObject newest() {
        synchronized (store()) {
            JsonObject last = null;
            for (JsonElement e : store().list("activities")) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("createTime") && (last == null
                        || a.get("createTime").getAsLong() > last.get("createTime").getAsLong())) {
                    last = a;
                }
            }
            return last;
        }
    }

    static String text(JsonObject record, String key) {
        JsonElement e = record.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The rows a list shows now. */
    static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The row of a list that shows this text somewhere. */
    static View row(RecyclerView list, String text) {
        List<List<String>> shown = new ArrayList<>();
        for (View row : rows(list)) {
            if (AppHost.shownWithText(row, text) != null) {
                return row;
            }
            shown.add(texts(row));
        }
        throw new AssertionError("no row shows " + text + "; rows: " + shown);
    }

    /** The texts a row shows. */
    static List<String> texts(View row) {
        List<String> out = new ArrayList<>();
        collect(row, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The content of the popup shown last (the app's sheets that are popups). */
    static View popup() {
        AppHost.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The plain dialog the screen shows last: its message. */
    static String dialogMessage() {
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString();
    }

    /** Taps the confirming button of the plain dialog the screen shows last. */
    static void confirmDialog() {
        AppHost.idle();
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into a field as a user would: it has the focus while the text changes. */
    static void type(View field, String text) {
        field.requestFocus();
        ((EditText) field).setText(text);
        AppHost.idle();
    }

    /** Picks the days from first to last in the calendar popup a date field opens, and confirms. */
    static void pickRange(LocalDate first, LocalDate last) {
        View content = popup();
        CalendarView calendar = content.findViewById(R.id.calendar_view);
        tapDay(calendar, first);
        tapDay(calendar, last);
        AppHost.click(content.findViewById(R.id.btn_confirm));
    }

    /** Taps one day of the calendar, turning to its month first. */
    private static void tapDay(CalendarView calendar, LocalDate day) {
        LocalDate shown = LocalDate.now().withDayOfMonth(1);
        calendar.scrollToCurrent();
        while (shown.isBefore(day.withDayOfMonth(1))) {
            calendar.scrollToNext();
            shown = shown.plusMonths(1);
        }
        if (calendar.getWidth() == 0) {
            calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            calendar.layout(0, 0, calendar.getMeasuredWidth(), calendar.getMeasuredHeight());
        }
        float density = calendar.getResources().getDisplayMetrics().density;
        float header = 32 * density;
        float rowHeight = (calendar.getHeight() - header) / 6;
        int firstColumn = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        int cell = firstColumn + day.getDayOfMonth() - 1;
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7f;
        float y = header + (cell / 7 + 0.5f) * rowHeight;
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
    }
}
