/*
 * Tests printing on Robolectric, end to end: NearbyPrinter plays a Bluetooth printer whose socket
 * output collects as bytes, PrintJobs holds the print work the app enqueues until a test calls
 * runAll, and StandInOrders supplies the orders. A test logs in and works the printer settings,
 * order list, order detail or dine-in detail, then runs the queued work and checks what reached
 * the printer, as GBK text or as ESC/POS raster images. Because every test runs in one process,
 * setUp resets its statics (activity stack, printer link, Bluetooth helper, default EventBus,
 * queued work) and tearDown switches the printer off and restores the locale. One test prints on a
 * built-in printer instead and checks the pages drawn there.
 */
package com.dravato.takeout.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.device.PrinterManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.MainActivity;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.dinein.StandInDineIn;
import com.dravato.takeout.module.home.activity.dineinorderdetail.DineInOrderDetailActivity;
import com.dravato.takeout.module.home.fragement.OrderSubFragment;
import com.dravato.takeout.module.mine.activity.PrinterSettingActivity;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.printer.MyBleManager;
import com.dravato.takeout.module.printer.PrintUtil;
import com.dravato.takeout.order.StandInOrders;
import com.nyear.lib.sdk.WPXMain;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A Bluetooth printer is found, connected and remembered in the printer settings, and orders
 * print on it as ESC/POS text: when accepted (auto print) and by hand from their detail.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = PrintJobs.class)
public class PrintingTest {
    /**
     * Set by the tests that use a printer; tearDown switches its reader thread off only when it is
     * set.
     */
    private NearbyPrinter printer;
    /**
     * The default locale when the test instance is built, put back in tearDown after a test
     * switches the app's language.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // a new process: no screens (nor their event subscriptions), no printer link, no Bluetooth
        // helper of an earlier run
        AppManager.getInstance().finishAllActivity();
        WPXMain.disconnectDevice();
        PrintUtil.isPrinterConnected = false;
        forget(MyBleManager.class, "mInstance");
        forget(EventBus.class, "defaultInstance");
        // Drops work queued by earlier tests, so the counts from runAll and pending are this
        // test's own.
        PrintJobs.clear();
        // Another test may have left the store accepting orders itself; new orders must stay new
        // so the test can accept them.
        StandInOrders.acceptByHand();
    }

    @After
    public void tearDown() {
        if (printer != null) {
            printer.switchOff();
        }
        // the link is the process's: later tests start with no printer connected
        PrintUtil.isPrinterConnected = false;
        // Restores the default locale after a test switches the app's language.
        Locale.setDefault(locale);
    }

    @Test
    public void aPrinterFoundNearbyIsConnectedAndPrintsAcceptedOrders() throws Exception {
        printer = NearbyPrinter.around(true);
        // Placed before login, so the first load of the new-order list includes it.
        String orderNo = StandInOrders.placeNew();
        Activity main = AppHost.loginToMain();

        // Me > Printer: nothing connected; the printer shows up in the scan.
        Fragment me = openMe(main);
        AppHost.click(me.getView().findViewById(R.id.ll_print));
        Activity settings = AppHost.next();
        assertEquals(PrinterSettingActivity.class, settings.getClass());
        assertEquals("Not connected", text(settings, R.id.tv_printer_status));
        // answerScan reports only to the scan callbacks registered at this moment, so the settings
        // screen must already be scanning; idling then lets the list lay out.
        printer.answerScan();
        AppHost.idle();
        RecyclerView nearby = settings.findViewById(R.id.bluetooth_device_rv);
        // Only one printer answers, so it is the first row.
        View found = nearby.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(NearbyPrinter.NAME, ((TextView) found.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(NearbyPrinter.ADDRESS, ((TextView) found.findViewById(R.id.tv_address)).getText().toString());

        // Tapping it connects, and it is listed among the printers used before.
        AppHost.click(found);
        // Connecting completes asynchronously; the status text changes only once the link is up.
        AppHost.waitUntil(() -> "Printer connected".equals(text(settings, R.id.tv_printer_status)));
        RecyclerView usedBefore = settings.findViewById(R.id.bluetooth_previous_device_rv);
        // Idles so the list of printers used before has laid out its new row before it is read.
        AppHost.idle();
        View remembered = usedBefore.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(NearbyPrinter.NAME, ((TextView) remembered.findViewById(R.id.printer_tv_name)).getText().toString());
        assertEquals("Printer connected", ((TextView) remembered.findViewById(R.id.tv_printer_status)).getText().toString());
        assertTrue(WPXMain.isConnected());

        // Back on the orders: accepting the new order prints it (auto print is on by default).
        printer.feedPaper();
        AppHost.click(settings.findViewById(R.id.navigation_back_btn));
        OrderSubFragment newOrders = newOrderList(main);
        AppHost.click(row(newOrders, orderNo).findViewById(R.id.btn_accept));
        settle();
        assertEquals(OrderBean.BIZSTATE_PREPARING, StandInOrders.bizState(orderNo));
        // This toast shows when an accepted order is sent to print.
        assertEquals("Printing data.....", ShadowToast.getTextOfLatestToast());
        // Exactly one print job was queued by the accept; runAll runs it on a new service
        // instance, which writes to the printer.
        assertEquals(1, PrintJobs.runAll());

        // The bytes arrive on the printer's reader thread, so the test waits until the payment
        // part of the receipt has come.
        AppHost.waitUntil(() -> printer.printed().contains("Customer payment:"));
        String receipt = printer.printed();
        // These values come from the seed order whose goods, customer and amounts placeNew copies.
        assertTrue(receipt, receipt.contains("#21"));
        assertTrue(receipt, receipt.contains("Order num: " + orderNo));
        assertTrue(receipt, receipt.contains("Order remarks: No chili please"));
        assertTrue(receipt, receipt.contains("Fried rice with chicken"));
        assertTrue(receipt, receipt.contains("Iced lemon tea"));
        assertTrue(receipt, receipt.contains("Chan Dara"));
        assertTrue(receipt, receipt.contains("45 Street 240, Phnom Penh"));
        // ESC/POS: the title with the order number prints large (ESC ! bold, double height and width)
        assertTrue(contains(printer.bytes(), new byte[]{0x1B, 0x21, 0x38}));
    }

    @Test
    public void theRememberedPrinterReconnectsAndPrintsAnOrderByHandFromItsDetail() throws Exception {
        // The printer is remembered before login, so the app connects to it on its own when the
        // main screen starts.
        rememberedPrinterWithPaper();
        String orderNo = StandInOrders.placeNew();
        Activity main = AppHost.loginToMain();
        assertTrue(WPXMain.isConnected());
        assertEquals(NearbyPrinter.ADDRESS, WPXMain.getConnMacAddress());

        Activity detail = acceptOnItsDetail(main, orderNo);
        // Accepting on the detail already queued an auto print job; dropping it leaves only the
        // job the print icon queues.
        PrintJobs.clear();
        AppHost.click(detail.findViewById(R.id.iv_print));
        assertEquals(1, PrintJobs.runAll());

        AppHost.waitUntil(() -> printer.printed().contains("Customer payment:"));
        String receipt = printer.printed();
        assertTrue(receipt, receipt.contains("Order num: " + orderNo));
        assertTrue(receipt, receipt.contains("Fried rice with chicken"));
    }

    @Test
    public void acceptingOnTheDetailPrintsTheOrder() throws Exception {
        rememberedPrinterWithPaper();
        String orderNo = StandInOrders.placeNew();
        acceptOnItsDetail(AppHost.loginToMain(), orderNo);
        assertEquals(1, PrintJobs.runAll());

        AppHost.waitUntil(() -> printer.printed().contains("Customer payment:"));
        assertTrue(printer.printed(), printer.printed().contains("Order num: " + orderNo));
    }

    /** The app is created in the test, once the device has its built-in printer. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @Config(shadows = ReceiptText.class)
    public void onADeviceWithABuiltInPrinterAnAcceptedOrderPrintsThere() {
        // Set before the app is created (the application loads lazily in this test), so the app
        // finds the built-in printer; cleared in finally so later tests don't.
        System.setProperty(PrinterManager.PRESENT, "on");
        try {
            // Drops pages printed by earlier tests, so the single-page check counts only this
            // order.
            PrinterManager.clearPrinted();
            String orderNo = StandInOrders.placeNew();
            acceptOnItsDetail(AppHost.loginToMain(), orderNo);
            assertEquals(1, PrintJobs.runAll());

            AppHost.waitUntil(() -> PrinterManager.getPrintedPages().size() == 1);
            // Reads the text recorded in the description of the first drawing's bitmap.
            String page = shadowOf(PrinterManager.getPrintedPages().get(0).drawings.get(0).bitmap).getDescription();
            // Each item prints as its name and options, then its quantity, then its line price, on
            // separate lines.
            for (String line : new String[]{"Order num: " + orderNo, "Fried rice with chicken [Large] (Fried egg)\nX2\n$7.00",
                    "Iced lemon tea [Regular] \nX1\n$1.25", "Customer payment\n$9.75"}) {
                assertTrue(page, page.contains(line));
            }
        } finally {
            System.clearProperty(PrinterManager.PRESENT);
        }
    }

    /** A dine-in receipt prints the items' total before VAT as their original price, as the detail shows it. */
    @Test
    public void aDineInReceiptPrintsTheItemsSubtotalAsTheirOriginalPrice() throws Exception {
        rememberedPrinterWithPaper();
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.tab_dine_in));
        settle();
        // the stand-in's newest new dine-in order: two noodle soups and a lemon tea, VAT 10%
        AppHost.click(StandInDineIn.row(StandInDineIn.list(main, "1"), "A01").findViewById(R.id.item_dine_in_home_cell));
        Activity detail = AppHost.next();
        assertEquals(DineInOrderDetailActivity.class, detail.getClass());
        settle();
        assertEquals("$10.50", text(detail, R.id.dine_in_order_detail_subtotal));
        // Worked: the $10.50 items subtotal plus 10% VAT ($1.05) gives the $11.55 total.
        assertEquals("$11.55", text(detail, R.id.dine_in_order_detail_total));

        AppHost.click(detail.findViewById(R.id.action_printer));
        assertEquals(1, PrintJobs.runAll());
        // Waits for the line with any amount, so the exact check below fails by showing the
        // receipt instead of by timing out.
        AppHost.waitUntil(() -> printer.printed().matches("(?s).*Total item original price +\\$\\d+\\.\\d\\d.*"));
        String receipt = printer.printed();
        assertTrue(receipt, receipt.matches("(?s).*Total item original price +\\$10\\.50.*"));
    }

    /** The printer settings still find printers after the main screen behind them is closed. */
    @Test
    public void thePrinterSettingsStillScanAfterTheMainScreenBehindThemIsClosed() {
        printer = NearbyPrinter.around(true);
        // The test keeps the main screen's controller, to close that screen later as the system
        // would.
        ActivityController<MainActivity> main = loginKeepingMain();
        AppHost.click(openMe(main.get()).getView().findViewById(R.id.ll_print));
        ActivityController<PrinterSettingActivity> settings =
                Robolectric.buildActivity(PrinterSettingActivity.class, AppHost.nextStarted()).setup();
        AppHost.idle();

        // The system closes the main screen in the background; the user leaves the settings and comes back.
        main.pause().stop().destroy();
        settings.pause().stop().restart().start().resume();
        AppHost.idle();
        // The scan must still reach the settings screen after the main screen behind it is
        // destroyed.
        printer.answerScan();
        AppHost.idle();
        RecyclerView nearby = settings.get().findViewById(R.id.bluetooth_device_rv);
        TextView found = nearby.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertNotNull("no printer found", found);
        assertEquals(NearbyPrinter.NAME, found.getText().toString());
    }

    @Test
    public void aRemarkThePrinterCannotSpellPrintsAsAnImageBetweenTheTextParts() throws Exception {
        rememberedPrinterWithPaper();
        String orderNo = StandInOrders.placeNew();
        synchronized (StandInOrders.store()) {
            // Edited under the store's lock and before login, so the app loads the changed remark
            // with the order.
            StandInOrders.store().find("orders", "orderNo", orderNo).addProperty("remark", "Ring twice \uD83D\uDD14");
        }
        Activity main = AppHost.loginToMain();
        AppHost.click(row(newOrderList(main), orderNo).findViewById(R.id.btn_accept));
        settle();
        assertEquals(1, PrintJobs.runAll());
        AppHost.waitUntil(() -> printer.printed().contains("Customer payment:"));

        byte[] paper = printer.bytes();
        // GS v 0, normal size, 48 bytes (384 dots) a row: the remark drawn at the paper's width
        int raster = indexOf(paper, new byte[]{0x1D, 0x76, 0x30, 0x00, 48, 0x00});
        // Greater than zero: text came before the image.
        assertTrue(raster > 0);
        int rows = rows(paper, raster);
        // A few rows could not hold the drawn remark; more than 40 shows an image of real height.
        assertTrue(rows > 40);
        String above = new String(paper, 0, raster, "GBK");
        // Skips the 8-byte header and 48 bytes per row: with 50 rows the text below starts 2408
        // bytes after the raster.
        String below = new String(paper, raster + 8 + 48 * rows, paper.length - raster - 8 - 48 * rows, "GBK");
        assertTrue(above, above.contains("Order num: " + orderNo));
        // The remark is not also printed as text.
        assertFalse(above, above.contains("Ring twice"));
        assertTrue(below, below.contains("Fried rice with chicken"));
        assertTrue(below, below.contains("Customer payment:"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inKhmerTheWholeReceiptPrintsAsAnImage() throws Exception {
        rememberedPrinterWithPaper();
        // Switches the app to Khmer; tearDown puts the default locale back.
        LanguageUtils.changeAppLanguage(RuntimeEnvironment.getApplication(), "km");
        String orderNo = StandInOrders.placeNew();
        Activity main = AppHost.loginToMain();
        AppHost.click(row(newOrderList(main), orderNo).findViewById(R.id.btn_accept));
        settle();
        assertEquals(1, PrintJobs.runAll());

        // GS v 0 rasters 384 dots wide: the receipt drawn and scaled to the paper, no text
        byte[] header = {0x1D, 0x76, 0x30, 0x00, 48, 0x00};
        // Waits until the raster starts at byte 0, with nothing before it, and all of its 8 +
        // 48·rows bytes have arrived; the length check of 8 comes first so rows reads header bytes
        // that exist.
        AppHost.waitUntil(() -> indexOf(printer.bytes(), header) == 0 && printer.bytes().length >= 8
                && printer.bytes().length >= 8 + 48 * rows(printer.bytes(), 0));
        byte[] paper = printer.bytes();
        int rows = rows(paper, 0);
        // More than 400 rows: the whole receipt drawn, not a single line.
        assertTrue(rows > 400);
        // the drawn receipt: black type on mostly white paper
        long inked = java.util.stream.IntStream.range(8, 8 + 48 * rows).filter(i -> paper[i] != 0).count();
        // Between one twentieth and one half of the bytes inked: for 500 rows, 24000 bytes, so
        // between 1200 and 12000.
        assertTrue(inked > 48 * rows / 20 && inked < 48 * rows / 2);
        // No text was sent, so the order number never appears among the bytes.
        assertFalse(printer.printed().contains(orderNo));
    }

    @Test
    public void withoutAPrinterPrintingOffersToConnectOne() {
        // The printer is nearby but not remembered, so the app has no link to it.
        NearbyPrinter.around(true);
        String orderNo = StandInOrders.placeNew();
        Activity main = AppHost.loginToMain();
        Activity detail = acceptOnItsDetail(main, orderNo);

        AppHost.click(detail.findViewById(R.id.iv_print));
        // With no link, the print icon queues no work and offers to connect instead.
        assertEquals(0, PrintJobs.pending());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The offer's right button opens the printer settings and closes the offer.
        AppHost.click(offer.findViewById(R.id.right_btn));
        Intent next = AppHost.nextStarted();
        assertEquals(PrinterSettingActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(offer.isShowing());
    }

    @Test
    public void withAutoPrintOffAcceptingPrintsNothing() {
        printer = NearbyPrinter.around(true);
        // Remembered, so opening the settings connects to it.
        PrintUtil.savePrinter(NearbyPrinter.ADDRESS);
        String orderNo = StandInOrders.placeNew();
        Activity main = AppHost.loginToMain();

        AppHost.click(openMe(main).getView().findViewById(R.id.ll_print));
        Activity settings = AppHost.next();
        AppHost.waitUntil(() -> "Printer connected".equals(text(settings, R.id.tv_printer_status)));
        // Turns auto print off; the asserted PrintUtil value shows the choice is kept.
        AppHost.click(settings.findViewById(R.id.mine_img_auto_printer));
        assertFalse(PrintUtil.isAutoPrint());
        AppHost.click(settings.findViewById(R.id.navigation_back_btn));

        AppHost.click(row(newOrderList(main), orderNo).findViewById(R.id.btn_accept));
        settle();
        assertEquals(OrderBean.BIZSTATE_PREPARING, StandInOrders.bizState(orderNo));
        // With auto print off, accepting queues no print work.
        assertEquals(0, PrintJobs.pending());
    }

    @Test
    public void tappingTheConnectedPrinterDisconnectsAndForgetsIt() {
        printer = NearbyPrinter.around(true);
        PrintUtil.savePrinter(NearbyPrinter.ADDRESS);
        Activity main = AppHost.loginToMain();
        AppHost.click(openMe(main).getView().findViewById(R.id.ll_print));
        Activity settings = AppHost.next();
        AppHost.waitUntil(() -> "Printer connected".equals(text(settings, R.id.tv_printer_status)));

        RecyclerView usedBefore = settings.findViewById(R.id.bluetooth_previous_device_rv);
        AppHost.click(usedBefore.findViewHolderForAdapterPosition(0).itemView);
        // Gives the disconnect 300 milliseconds of looper time to run its callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Not connected", text(settings, R.id.tv_printer_status));
        // The remembered address is cleared to an empty string.
        assertEquals("", PrintUtil.getDeviceMacAddress());
        assertFalse(WPXMain.isConnected());
        // still listed as used before, no longer as connected
        View remembered = usedBefore.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(NearbyPrinter.NAME, ((TextView) remembered.findViewById(R.id.printer_tv_name)).getText().toString());
        // The row stays in the used-before list with an empty status.
        assertEquals("", ((TextView) remembered.findViewById(R.id.tv_printer_status)).getText().toString());
    }

    @Test
    public void withBluetoothOffTheSettingsAskToTurnItOnAndScanOnceItIs() {
        // Bluetooth starts off, so the settings ask the system to turn it on.
        printer = NearbyPrinter.around(false);
        Activity main = AppHost.loginToMain();
        AppHost.click(openMe(main).getView().findViewById(R.id.ll_print));
        Activity settings = AppHost.next();

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(AppHost.visibleTexts(settings).contains("Not connected"));
        // The request to enable Bluetooth was started for a result from the settings screen.
        Intent enable = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());

        // The user lets the app turn Bluetooth on: the prompt closes and the scan finds the printer.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Hands the settings the user's consent, after the adapter was switched on, as the system
        // would.
        shadowOf(settings).receiveResult(enable, Activity.RESULT_OK, null);
        AppHost.idle();
        assertFalse(ask.isShowing());
        printer.answerScan();
        AppHost.idle();
        RecyclerView nearby = settings.findViewById(R.id.bluetooth_device_rv);
        assertNotNull(nearby.findViewHolderForAdapterPosition(0));
        assertEquals(NearbyPrinter.NAME, ((TextView) nearby.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Sets a static field to null by reflection, so the next use builds a new instance instead of
     * reusing one from an earlier test.
     */
    private static void forget(Class<?> owner, String staticField) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A printer nearby with paper in it, the one the app remembers from an earlier run. */
    private void rememberedPrinterWithPaper() throws java.io.IOException {
        printer = NearbyPrinter.around(true);
        printer.feedPaper();
        // The saved address is the printer the app connects to again at login.
        PrintUtil.savePrinter(NearbyPrinter.ADDRESS);
    }

    /** Logs in and keeps the main screen's controller, so the test can close it as the system would. */
    private static ActivityController<MainActivity> loginKeepingMain() {
        AppHost.logIn();
        // Builds the main screen from the intent the login started, instead of AppHost.next, so
        // the test holds its controller.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppHost.nextStarted()).setup();
        AppHost.waitForNetwork();
        return main;
    }

    /** Opens a new order's detail from the list and accepts it there; returns the detail screen. */
    private static Activity acceptOnItsDetail(Activity main, String orderNo) {
        AppHost.click(row(newOrderList(main), orderNo));
        Activity detail = AppHost.next();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        settle();
        AppHost.click(detail.findViewById(R.id.btn_accept));
        settle();
        settle(); // the detail reloads a second after the accept
        assertEquals(OrderBean.BIZSTATE_PREPARING, StandInOrders.bizState(orderNo));
        // The print icon shows on an accepted order's detail.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_print).getVisibility());
        return detail;
    }

    private static Fragment openMe(Activity main) {
        AppHost.click(main.findViewById(R.id.mine));
        AppHost.waitForNetwork();
        // The Me fragment is looked up by the tag "2" in the main screen's fragment manager.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2");
    }

    /** The list of new orders: the first page of the Orders tab's takeaway pager. */
    private static OrderSubFragment newOrderList(Activity main) {
        // The Orders tab's fragment, looked up by the tag "0"; its child pager pages are searched
        // next.
        Fragment orders = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("0");
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            // The pager page whose orderType argument is the new-order type.
            if (f instanceof OrderSubFragment && OrderBean.ORDERTYPE_NEW.equals(f.getArguments().getString("orderType"))) {
                return (OrderSubFragment) f;
            }
        }
        throw new AssertionError("no new-order list");
    }

    private static View row(OrderSubFragment list, String orderNo) {
        List<String> listed = new ArrayList<>();
        for (OrderBean o : list.orderBeanList) {
            listed.add(o.getOrderNo());
        }
        // -1 when the order isn't listed, which the next line turns into a message naming it.
        int position = listed.indexOf(orderNo);
        assertTrue(orderNo + " is not listed", position >= 0);
        RecyclerView recycler = list.getView().findViewById(R.id.deliver_recycler);
        // A recycler has no holder for rows it hasn't laid out, so the test scrolls to the row and
        // settles first.
        recycler.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Rows of the GS v 0 raster that starts at that index. */
    private static int rows(byte[] data, int raster) {
        // Little-endian row count: bytes 0x40, 0x01 give 64 + 256 = 320 rows.
        return (data[raster + 6] & 0xFF) + 256 * (data[raster + 7] & 0xFF);
    }

    private static boolean contains(byte[] data, byte[] part) {
        return indexOf(data, part) >= 0;
    }

    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Lets the app's delayed tasks, layout passes and network calls run. */
    private static void settle() {
        // One second of looper time runs delayed tasks, such as the detail reloading a second
        // after an accept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.waitForNetwork();
        // A further 100 milliseconds lets the screens lay out the replies the network calls
        // brought back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
