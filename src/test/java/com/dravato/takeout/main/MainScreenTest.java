/*
 * Drives the app's main screen under Robolectric through AppHost: it logs in, clicks the tabs and
 * reads the visible text, then checks what it shows against records in the Store that
 * StandInOrders returns. Most tests follow one order. They seed or change Store records, log in,
 * call settle() so delayed main-looper tasks and network calls finish, and only then assert.
 * Expected counts, such as orders taken today and unread letters, are recomputed from the Store by
 * helpers rather than hard-coded. The scanning tests build a real QR bitmap, feed it to the
 * capture screen through CameraFrameSource, and route the capture result back to the main activity
 * by hand.
 */
package com.dravato.takeout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.ActivityMonitoringUtil;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.store.activity.dine_in.TableOrderActivity;
import com.dravato.takeout.module.zxing.activity.GoodCaptureActivity;
import com.dravato.takeout.module.zxing.camera.CameraFrameSource;
import com.dravato.takeout.order.StandInOrders;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** The main screen, its three tabs, the new-order badge and scanning a table's code. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // Screens left open by an earlier test would be taken for this run's main screen.
        AppManager.getInstance().finishAllActivity();
        StandInOrders.acceptByHand();
    }

    @Test
    public void tabsShowTheLoggedInStoresData() {
        StandInOrders.placeNew();
        Activity main = AppHost.loginToMain();
        // Without settling, the tabs' data loads may not have returned yet and the visible texts
        // would be incomplete.
        settle();

        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        assertEquals(3, nav.getMenu().size());
        List<String> orders = AppHost.visibleTexts(main);
        // containsAll checks presence only, not order or count, and the newOrder label comes from
        // resources so it follows the current locale.
        assertTrue(orders.containsAll(List.of("Orders", "Store", "Me", main.getString(R.string.newOrder))));
        // The new-orders tab carries the stand-in's count of new orders.
        assertTrue(orders.contains(String.valueOf(StandInOrders.newOrders().size())));

        AppHost.click(main.findViewById(R.id.store));
        settle();
        List<String> store = AppHost.visibleTexts(main);
        assertTrue(store.contains("Lotus Kitchen"));
        assertTrue(store.contains(main.getString(R.string.store_state_open)));
        // The expected number is recounted from the Store's orders, so the check holds whatever
        // orders earlier steps placed.
        assertEquals(String.valueOf(ordersTakenToday()), text(main, R.id.tv_today_order));

        AppHost.click(main.findViewById(R.id.mine));
        settle();
        // The Me tab's fragment is found by the tag "2", the same tag MeTest.openMe relies on.
        View me = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2").getView();
        assertEquals("Lotus Kitchen", ((TextView) me.findViewById(R.id.tv_store_name)).getText().toString());
        // Operator "1001" is the one the test expects AppHost.loginToMain to log in as.
        assertEquals(String.valueOf(unreadLetters("1001")), ((TextView) me.findViewById(R.id.tv_unread_msg)).getText().toString());
    }

    @Test
    public void newOrderBadgeShowsWhileTheStoreHasNewOrders() {
        // the badge counts unread dine-in orders too: here staff at the tables have read them all
        Store store = StandInOrders.store();
        // The edit is made while holding the Store's monitor, the same lock the helpers below take
        // when they read its lists.
        synchronized (store) {
            store.list("dineInOrders").forEach(o -> o.getAsJsonObject().addProperty("read", true));
        }
        StandInOrders.placeNew();
        Activity main = AppHost.loginToMain();
        settle();
        // The badge view exists as a child of the Orders item only while there are new orders, and
        // the end of the test waits for it to be removed (null).
        assertNotNull(homeTab(main).findViewById(R.id.tv_new_order_badge));

        // Another device takes every new order; the platform's push tells the app to look again.
        StandInOrders.acceptAllElsewhere();
        // The plain string "newOrder" posted on the default EventBus is the signal the app listens
        // for to refetch.
        EventBus.getDefault().post("newOrder");
        settle();
        // The refetch goes through the network, so the check polls instead of asserting once.
        AppHost.waitUntil(() -> homeTab(main).findViewById(R.id.tv_new_order_badge) == null);
    }

    @Test
    public void aStoreWithoutDineInShowsItsNameAndNoScanning() {
        // The Store's record is changed in place before login, so the main screen reads
        // serviceStatus 0 on its first load.
        storeRecord().getAsJsonObject("dineIn").addProperty("serviceStatus", 0);
        Activity main = AppHost.loginToMain();
        settle();
        assertEquals("Lotus Kitchen", text(main, R.id.tv_store_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_store_name).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cl_switch_takeaway_dine_in).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_scan_qrcode).getVisibility());
    }

    @Test
    public void scanningATableCodeOpensThatTablesOrder() throws WriterException {
        Activity main = AppHost.loginToMain();
        settle();
        AppHost.click(main.findViewById(R.id.tab_dine_in));
        // The scan icon is expected to be visible once the dine-in tab is selected, unlike the
        // no-dine-in case above.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_scan_qrcode).getVisibility());
        AppHost.click(main.findViewById(R.id.iv_scan_qrcode));

        // storeNo and tableId travel as query parameters of the code text, and the same values
        // must come out as TableOrderActivity extras.
        scanAndReturn(main, "menu/table?storeNo=S3001&tableId=T12");

        Intent table = startedIntent(TableOrderActivity.class.getName());
        assertEquals("S3001", table.getStringExtra("storeNo"));
        assertEquals("T12", table.getStringExtra("tableId"));
    }

    @Test
    public void aCodeWithoutStoreOrTableShowsItsText() throws WriterException {
        Activity main = AppHost.loginToMain();
        settle();
        AppHost.click(main.findViewById(R.id.tab_dine_in));
        // The three codes cover no parameters, storeNo without tableId, and tableId with an empty
        // storeNo. Each must toast its raw text and start no table order.
        for (String code : new String[]{"WIFI:guest", "menu/table?storeNo=S3001", "menu?tableId=T12&storeNo="}) {
            AppHost.click(main.findViewById(R.id.iv_scan_qrcode));
            scanAndReturn(main, code);
            assertEquals(code, ShadowToast.getTextOfLatestToast());
            // started() drains the rest of the started-intent queue, so each iteration sees only
            // what that scan started.
            assertFalse(started().contains(TableOrderActivity.class.getName()));
        }
    }

    @Test
    public void anIdleAppReportsItsStoreToThePlatform() {
        Activity main = AppHost.loginToMain();
        settle();
        JsonArray records = StandInOrders.store().list("merchantActiveRecords");
        // records is the Store's live array, so its size grows as the app reports, and before
        // keeps the count to compare against.
        int before = records.size();

        // The alarm the app set for a merchant who stays away goes off.
        main.sendBroadcast(new Intent(ActivityMonitoringUtil.MonitoringReceiver.ACTION_MONITOR));
        AppHost.waitUntil(() -> records.size() > before);
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("S3001", record.get("storeNo").getAsString());
        assertEquals("1001", record.get("operatorNo").getAsString());
        // The test expects the flag value 20 for this run.
        assertEquals(20, record.get("bluetoothConnectFlag").getAsInt());
    }

    /** Starts the scan screen the app asked for, shows the camera a code, hands the result back. */
    private static void scanAndReturn(Activity main, String code) throws WriterException {
        // startedIntent consumes queued intents up to the capture request, and building the
        // activity from that same intent gives it the request's extras.
        Intent scan = startedIntent(GoodCaptureActivity.class.getName());
        ActivityController<GoodCaptureActivity> capture = Robolectric.buildActivity(GoodCaptureActivity.class, scan).setup();
        // The frame is decoded asynchronously, so AppHost.idle() has to run before the result is
        // checked.
        CameraFrameSource.getInstance().offerFrame(qrCode(code));
        AppHost.idle();
        assertTrue(capture.get().isFinishing());
        Intent result = shadowOf(capture.get()).getResultIntent();
        assertEquals(code, result.getStringExtra(GoodCaptureActivity.RESULT));
        // The result is delivered against the original request intent so the main activity's
        // result handling matches it to the scan.
        shadowOf(main).receiveResult(scan, shadowOf(capture.get()).getResultCode(), result);
        // The capture screen is torn down so it does not linger into the next scan of a loop.
        capture.pause().stop().destroy();
        AppHost.idle();
    }

    private static Bitmap qrCode(String text) throws WriterException {
        // Each true module of the 240x240 matrix becomes a black pixel and each false one a white
        // pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Pixels are stored row by row: with a width of 240, x=3 and y=2 land at index
                // 2*240+3=483.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /** The screens the app started since the last look (other requests, e.g. permissions, too). */
    private static List<String> started() {
        List<String> out = new ArrayList<>();
        for (Intent i = AppHost.nextStarted(); i != null; i = AppHost.nextStarted()) {
            // Intents without a component, such as permission requests, are recorded by their
            // action instead of a class name.
            out.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return out;
    }

    /** The intent the app started for that screen, among those started since the last look. */
    private static Intent startedIntent(String screen) {
        // Intents for other screens are taken off the queue and dropped while searching.
        for (Intent i = AppHost.nextStarted(); i != null; i = AppHost.nextStarted()) {
            if (i.getComponent() != null && screen.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(screen + " was not started");
    }

    private static int unreadLetters(String operatorNo) {
        int count = 0;
        for (JsonElement e : StandInOrders.store().list("stationLetters")) {
            JsonObject letter = e.getAsJsonObject();
            // A letter counts as unread for that operator unless its readStatus is the string
            // "11".
            if (operatorNo.equals(letter.get("operatorNo").getAsString()) && !"11".equals(letter.get("readStatus").getAsString())) {
                count++;
            }
        }
        return count;
    }

    /** The Orders item of the bottom navigation, where the new-order mark goes. */
    private static ViewGroup homeTab(Activity main) {
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // Child 0 of the BottomNavigationView is its menu view, and that view's child 0 is the
        // first item.
        return (ViewGroup) ((ViewGroup) nav.getChildAt(0)).getChildAt(0);
    }

    /** Orders of the store placed today that it took (neither still new nor cancelled). */
    private static int ordersTakenToday() {
        // Start of today in the system default zone, in epoch milliseconds; orderTime is stored as
        // a string and parsed to a long to compare.
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Store store = StandInOrders.store();
        int count = 0;
        synchronized (store) {
            for (JsonElement e : store.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                String state = o.get("bizState").getAsString();
                if ("S3001".equals(o.get("storeNo").getAsString()) && Long.parseLong(o.get("orderTime").getAsString()) >= start
                        && !OrderBean.BIZSTATE_NEW.equals(state) && !OrderBean.BIZSTATE_CANCELED.equals(state)) {
                    count++;
                }
            }
        }
        return count;
    }

    private static JsonObject storeRecord() {
        return StandInOrders.store().find("stores", "storeNo", "S3001");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the app's delayed tasks and network calls run. */
    private static void settle() {
        // Advances the main looper's clock by one second, running every task due within it, and
        // then waits for pending network calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.waitForNetwork();
    }
}
