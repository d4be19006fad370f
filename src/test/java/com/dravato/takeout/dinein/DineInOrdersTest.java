/*
 * Drives dine-in orders through the app against the shared backend store: the Orders tab's lists,
 * accepting and paying, refusal from a list or an order's detail, and scanning a table's QR code.
 * The list keys "1", "2", "3" and "4" match the stored bizState values the tests check, so an
 * order shows up under the list named by its state. Each test places orders with place, opens the
 * lists with dineInTab, acts on rows and dialogs, and then reads the stored order through state or
 * order. Store edits made under synchronized (StandInDineIn.store()) play a change made on another
 * device or by the server.
 */
package com.dravato.takeout.dinein;

import static com.dravato.takeout.dinein.StandInDineIn.CASH;
import static com.dravato.takeout.dinein.StandInDineIn.ONLINE;
import static com.dravato.takeout.dinein.StandInDineIn.list;
import static com.dravato.takeout.dinein.StandInDineIn.order;
import static com.dravato.takeout.dinein.StandInDineIn.place;
import static com.dravato.takeout.dinein.StandInDineIn.row;
import static com.dravato.takeout.dinein.StandInDineIn.settle;
import static com.dravato.takeout.dinein.StandInDineIn.state;
import static com.dravato.takeout.dinein.StandInDineIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.module.home.activity.dineinorderdetail.DineInOrderDetailActivity;
import com.dravato.takeout.module.home.fragement.dineinorder.HomeDineInOrderFragment;
import com.dravato.takeout.module.store.activity.dine_in.TableOrderActivity;
import com.dravato.takeout.module.zxing.activity.GoodCaptureActivity;
import com.dravato.takeout.module.zxing.camera.CameraFrameSource;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/** Dine-in orders on the Orders tab, an order's detail, and a table's orders of today. */
@RunWith(AppTestRunner.class)
public class DineInOrdersTest {

    @Before
    public void setUp() {
        // keep runs before each test and putBack runs after it, in tearDown, once the screens in
        // opened are destroyed.
        StandInDineIn.keep();
    }

    /** Screens opened here, destroyed after each test so none reacts to a later test's events. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        StandInDineIn.destroy(opened);
        StandInDineIn.putBack();
    }

    @Test
    public void aCashOrderIsAcceptedThenPaidFromTheLists() {
        JsonObject placed = place("T12", CASH);
        String pick = placed.get("pickNo").getAsString();
        Activity main = dineInTab();

        // row returns null when no row in the list carries this pick number, which later checks
        // use to prove that an order left a list.
        View row = row(list(main, "1"), pick);
        assertNotNull(row);
        // The row shows the table's name, A12, and not its id, T12.
        assertEquals("A12", text(row, R.id.item_home_dine_in_table_num));
        // "3 Items" counts pieces, not lines: the order is two beef noodle soups plus one iced
        // lemon tea.
        assertEquals("3 Items", text(row, R.id.item_home_dine_in_order_item_count));
        // The total includes VAT: a subtotal of 10.50 plus 10% is 1.05, giving 11.55, the same
        // total the detail shows.
        assertEquals("$11.55", text(row, R.id.item_home_dine_in_order_item_total_price));
        assertEquals("Cash", text(row, R.id.item_home_dine_in_order_payment_method));
        assertEquals("Less ice please", text(row, R.id.item_home_dine_in_order_userRemark_text_view));

        // Accepted, a cash order waits for its money and moves to the to-be-paid list.
        AppHost.click(row.findViewById(R.id.item_home_dine_in_order_accept));
        settle();
        // After acceptance, the toast confirms it and list "1" no longer has the row.
        assertEquals(4, state(placed.get("id").getAsString()));
        assertEquals(main.getString(R.string.dine_in_order_accepted_notice), ShadowToast.getTextOfLatestToast());
        assertNull(row(list(main, "1"), pick));

        HomeDineInOrderFragment toBePaid = list(main, "4");
        View payRow = row(toBePaid, pick);
        // On the to-be-paid list, the same button reads "Confirm payment" and asks before it
        // changes anything.
        assertEquals("Confirm payment", text(payRow, R.id.item_home_dine_in_order_accept));
        AppHost.click(payRow.findViewById(R.id.item_home_dine_in_order_accept));
        View ask = dialog(toBePaid, "DineInToBePaidOrderAlertDialog");
        AppHost.click(ask.findViewById(R.id.received_btn));
        settle();

        // Confirming receipt completes the order: state 3 with paidAt set, and the row moves from
        // list "4" to list "3".
        JsonObject paid = order(placed.get("id").getAsString());
        assertEquals(3, paid.get("bizState").getAsInt());
        assertTrue(paid.get("paidAt").getAsLong() > 0);
        assertNull(row(toBePaid, pick));
        assertNotNull(row(list(main, "3"), pick));
    }

    @Test
    public void notReceivingTheCashLeavesTheOrderToBePaid() {
        JsonObject placed = place("T12", CASH);
        String id = placed.get("id").getAsString();
        synchronized (StandInDineIn.store()) {
            // Setting the state directly puts the order on the to-be-paid list without going
            // through acceptance.
            StandInDineIn.store().find("dineInOrders", "id", id).addProperty("bizState", 4);
        }
        Activity main = dineInTab();
        HomeDineInOrderFragment toBePaid = list(main, "4");
        AppHost.click(row(toBePaid, placed.get("pickNo").getAsString()).findViewById(R.id.item_home_dine_in_order_accept));
        View ask = dialog(toBePaid, "DineInToBePaidOrderAlertDialog");
        // Only the start of the message is compared, because the rest of it varies with the order.
        assertTrue(((TextView) ask.findViewById(R.id.diglog_dine_in_to_be_paid_alert_content)).getText().toString()
                .startsWith(main.getString(R.string.dine_in_order_list_tab_state_to_be_paid_alert_content_p1)));
        // Answering "not received" leaves the order at state 4, still waiting for its money.
        AppHost.click(ask.findViewById(R.id.not_received_btn));
        settle();
        assertEquals(4, state(id));
    }

    @Test
    public void anOnlineOrderIsCompletedWhenAccepted() {
        JsonObject placed = place("T15", ONLINE);
        Activity main = dineInTab();
        View row = row(list(main, "1"), placed.get("pickNo").getAsString());
        assertEquals("Online payment", text(row, R.id.item_home_dine_in_order_payment_method));
        AppHost.click(row.findViewById(R.id.item_home_dine_in_order_accept));
        settle();
        // An online order skips the to-be-paid step: acceptance takes it straight to state 3.
        assertEquals(3, state(placed.get("id").getAsString()));
        assertNotNull(row(list(main, "3"), placed.get("pickNo").getAsString()));
    }

    @Test
    public void anOrderHandledOnAnotherDeviceIsRefused() {
        JsonObject placed = place("T12", CASH);
        String id = placed.get("id").getAsString();
        Activity main = dineInTab();
        View accept = row(list(main, "1"), placed.get("pickNo").getAsString()).findViewById(R.id.item_home_dine_in_order_accept);

        // Another device refuses it first; this one still shows it.
        synchronized (StandInDineIn.store()) {
            StandInDineIn.store().find("dineInOrders", "id", id).addProperty("bizState", 2);
        }
        // The tap acts on the now stale row. The server refuses, and the app shows a dialog with
        // its message instead of changing the order.
        AppHost.click(accept);
        settle();
        Dialog refusal = AppHost.shownDialog(R.id.message_tv, "The order has already been handled");
        AppHost.click(refusal.findViewById(R.id.right_btn));
        settle();
        // After the dialog is acknowledged, the state stays at the other device's 2, and list "1"
        // is reloaded without the row.
        assertEquals(2, state(id));
        assertNull(row(list(main, "1"), placed.get("pickNo").getAsString()));
    }

    @Test
    public void anOrdersDetailShowsItsItemsAndAmountsAndRefusesIt() {
        JsonObject placed = place("T12", CASH);
        String id = placed.get("id").getAsString();
        Activity main = dineInTab();
        AppHost.click(row(list(main, "1"), placed.get("pickNo").getAsString()).findViewById(R.id.item_dine_in_home_cell));
        Activity detail = StandInDineIn.open(DineInOrderDetailActivity.class, opened);
        List<String> texts = AppHost.visibleTexts(detail);
        // Each line shows its options, its quantity and its line amount (two soups at $9.00 and
        // one tea at $1.50), next to the remark and the payment method.
        assertTrue(texts.toString(), texts.containsAll(List.of("Beef noodle soup [Large](Hot)", "x2", "$9.00",
                "Iced lemon tea [Cup]", "x1", "$1.50", "Less ice please", "Cash")));
        assertEquals(placed.get("pickNo").getAsString(), text(detail, R.id.dine_in_order_detail_order_code));
        assertEquals("A12", text(detail, R.id.dine_in_order_detail_table_num));
        // Subtotal 10.50, VAT rate 10.00% and 1.05, total 11.55: these match the row on the list.
        assertEquals("$10.50", text(detail, R.id.dine_in_order_detail_subtotal));
        assertEquals("(10.00%)", text(detail, R.id.dine_in_order_detail_vat));
        assertEquals("$1.05", text(detail, R.id.dine_in_order_detail_vat_value));
        assertEquals("$11.55", text(detail, R.id.dine_in_order_detail_total));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dine_in_order_detail_bottom_tools).getVisibility());
        // Opening a new order marks it read: it no longer counts for the new-order badge.
        assertTrue(order(id).get("read").getAsBoolean());

        // Refusing asks first; keeping it changes nothing.
        AppHost.click(detail.findViewById(R.id.dine_in_order_detail_reject_order));
        // left_btn keeps the order, so the state stays at 1; right_btn confirms the refusal.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_btn));
        settle();
        assertEquals(1, state(id));
        AppHost.click(detail.findViewById(R.id.dine_in_order_detail_reject_order));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        settle();
        assertEquals(2, state(id));
        assertTrue(order(id).get("cancelledAt").getAsLong() > 0);
        // A refused order hides the detail's action bar and appears on list "2".
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.dine_in_order_detail_bottom_tools).getVisibility());
        assertNotNull(row(list(main, "2"), placed.get("pickNo").getAsString()));
    }

    /** Copying the number on the detail of an order that could not be loaded copies nothing. */
    @Test
    public void copyingOnTheDetailOfAnOrderThatDidNotLoadCopiesNothing() {
        JsonObject placed = place("T12", CASH);
        Activity main = dineInTab();
        View row = row(list(main, "1"), placed.get("pickNo").getAsString());
        // The order is gone from the server by the time its detail is opened.
        synchronized (StandInDineIn.store()) {
            // The order is removed under the lock, so the detail's fetch finds nothing and the
            // screen has no order number to copy.
            StandInDineIn.store().list("dineInOrders")
                    .remove(StandInDineIn.store().find("dineInOrders", "id", placed.get("id").getAsString()));
        }
        AppHost.click(row.findViewById(R.id.item_dine_in_home_cell));
        Activity detail = StandInDineIn.open(DineInOrderDetailActivity.class, opened);
        AppHost.click(detail.findViewById(R.id.dine_in_order_detail_order_info_copy));
        // The system clipboard has no primary clip, so the copy button put nothing there.
        assertFalse(((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }

    /** Leaving the detail of a to-be-paid order before it has loaded leaves no poll running. */
    @Test
    public void leavingAToBePaidOrderBeforeItLoadsLeavesNoPollRunning() {
        JsonObject placed = place("T12", CASH);
        // At state 4, the detail screen would poll for the payment once its data arrives.
        synchronized (StandInDineIn.store()) {
            StandInDineIn.store().find("dineInOrders", "id", placed.get("id").getAsString()).addProperty("bizState", 4);
        }
        Activity main = dineInTab();
        AppHost.click(row(list(main, "4"), placed.get("pickNo").getAsString()).findViewById(R.id.item_dine_in_home_cell));
        Intent intent = AppHost.nextStarted();
        ActivityController<DineInOrderDetailActivity> detail;
        // The stand-in answers the detail's fetch only after the screen is gone.
        synchronized (StandInDineIn.store()) {
            // Building and destroying the screen while this thread holds the store's lock means
            // the detail's fetch is answered only after the screen is gone.
            detail = Robolectric.buildActivity(DineInOrderDetailActivity.class, intent).setup();
            detail.pause().stop().destroy();
        }
        // settle lets the delayed answer arrive, after the screen has been destroyed.
        settle();
        Timer poll = ReflectionHelpers.getField(detail.get(), "autoRefreshDataTimer");
        // A timer found here is cancelled before the assert fails, so that its thread does not
        // keep running into later tests.
        if (poll != null) {
            poll.cancel();
        }
        assertNull(poll);
    }

    @Test
    public void aTablesCodeOpensThatTablesOrdersOfToday() throws WriterException {
        JsonObject today = place("T12", CASH);
        // 26 hours earlier always falls on an earlier calendar day, even across a 25-hour day, so
        // this order never counts as today's.
        JsonObject yesterday = place("T12", CASH, System.currentTimeMillis() - 26 * 3600_000L);
        JsonObject otherTable = place("T15", CASH);
        Activity main = dineInTab();

        // The scanned code names store S3001 and table T12; the table screen's title shows the
        // table name, A12.
        Activity table = scan(main, "menu/table?storeNo=S3001&tableId=T12");
        assertEquals("Table：A12", text(table, R.id.navigation_tv_title));
        RecyclerView orders = table.findViewById(R.id.recyclerView);
        // Only T12's order placed today is listed: yesterday's order and the other table's order
        // are both left out.
        assertNotNull(row(orders, today.get("pickNo").getAsString()));
        assertNull(row(orders, yesterday.get("pickNo").getAsString()));
        assertNull(row(orders, otherTable.get("pickNo").getAsString()));

        // Accepted from the table's list, it is to be paid like any cash order.
        AppHost.click(row(orders, today.get("pickNo").getAsString()).findViewById(R.id.item_home_dine_in_order_accept));
        settle();
        assertEquals(4, state(today.get("id").getAsString()));
    }

    @Test
    public void aCodeOfAnotherStoresTableIsRefused() throws WriterException {
        Activity main = dineInTab();
        Activity table = scan(main, "menu/table?storeNo=S9001&tableId=T12");
        // A code for another store's table is refused with a toast, and the table screen lists no
        // orders.
        assertEquals("This code belongs to another store's table", ShadowToast.getTextOfLatestToast());
        assertTrue(shownOrders(table).isEmpty());

        Activity unknown = scan(main, "menu/table?storeNo=S3001&tableId=T99");
        // A table id the store does not have gets its own toast, and the title falls back to the
        // plain "table" label.
        assertEquals("The store has no such table", ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.table), text(unknown, R.id.navigation_tv_title));
    }

    // ---------------------------------------------------------------- ways in

    /** Logs in and opens the Orders tab's dine-in lists. */
    private static Activity dineInTab() {
        Activity main = AppHost.loginToMain();
        // settle runs after logging in and again after the tab tap, so the lists have loaded
        // before any row is looked up.
        settle();
        AppHost.click(main.findViewById(R.id.tab_dine_in));
        settle();
        return main;
    }

    /** Scans a code from the dine-in lists and opens the screen that follows. */
    private Activity scan(Activity main, String code) throws WriterException {
        // The scan screen is started by hand from the recorded intent, fed a QR bitmap through
        // CameraFrameSource, and idled so the decode finishes. Its result is then passed to the
        // main screen through receiveResult, as the system would pass it, before the table screen
        // that follows is opened.
        AppHost.click(main.findViewById(R.id.iv_scan_qrcode));
        Intent scan = AppHost.nextStarted();
        assertEquals(GoodCaptureActivity.class.getName(), scan.getComponent().getClassName());
        ActivityController<GoodCaptureActivity> capture = Robolectric.buildActivity(GoodCaptureActivity.class, scan).setup();
        CameraFrameSource.getInstance().offerFrame(qrCode(code));
        AppHost.idle();
        shadowOf(main).receiveResult(scan, shadowOf(capture.get()).getResultCode(), shadowOf(capture.get()).getResultIntent());
        capture.pause().stop().destroy();
        return StandInDineIn.open(TableOrderActivity.class, opened);
    }

    private static Bitmap qrCode(String text) throws WriterException {
        // The text is encoded as a 240 by 240 QR matrix, and each module becomes a black or white
        // pixel, giving a bitmap the capture screen can decode.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    private static View dialog(HomeDineInOrderFragment host, String tag) {
        // Idling first lets the dialog fragment's transaction commit. It is looked up by tag in
        // the list fragment's child fragment manager, and it must not be on its way out.
        AppHost.idle();
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is not shown", d);
        assertFalse(d.isRemoving());
        return d.getDialog().getWindow().getDecorView();
    }

    private static List<?> shownOrders(Activity table) {
        // The adapter's data is the order list the table screen holds, whether or not its rows are
        // laid out.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) table.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }
}
