/*
 * Manages a receipt printer for orders: it stores the printer address and the auto-print choice in
 * shared preferences, connects through WPXMain and builds the receipt layout. An order reaches the
 * printer in one of two ways. startPrintService hands it to EscPrintService. printData sends it to
 * the embedded printer or, on a background executor, to one shared BtPrintUtil instance as a
 * bitmap or as text. The text path adds header, dishes, fees, discounts, totals and receiver lines
 * in order, then calls print once. The static isPrinterConnected flag gates both paths and is set
 * outside these methods.
 */
package com.dravato.takeout.Util;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.R;
import com.dravato.takeout.module.home.adapter.OrderGoodsAdapter;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.mine.activity.PrinterSettingActivity;
import com.dravato.takeout.module.order.bean.CommodityBean;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.PropertyBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.service.EscPrintService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nyear.lib.sdk.WPXMain;

import org.joda.time.DateTime;

/**
 * description: print util
 */
public class PrintUtil {
    /**
     * Flag read by startPrintService and printData to decide whether to print; it is separate from
     * the isPrinterConnected() method, which asks WPXMain directly, and nothing here sets it.
     */
    public static boolean isPrinterConnected = false;
    /**
     * Incremented once for each text receipt built by print.
     */
    private static int orderCount = 0;
    private static final String TAG = "PrintUtil";
    private static final String IS_AUTO_PRINT = "IS_AUTO_PRINT";
    private static final String PRINTER_ADDRESS = "PRINTER_ADDRESS";
    private static final String PRINTER_PREVIOUS_CONNECTED = "PRINTER_PREVIOUS_CONNECTED";
    /**
     * One instance shared by every print call, so the bitmap/text choice read in printData and the
     * receipt content added in print all go through the same object.
     */
    private static final BtPrintUtil btPrintUtil = new BtPrintUtil();
    /**
     * Connects only when both WPXMain checks pass, and uses the address saved by savePrinter, not
     * the one from saveConnectedDevice. If no address was saved, the empty default string is
     * passed to connectBluetoothDevice.
     */
    public static boolean connectToPrinter() {
        if (WPXMain.isBluetoothEnabled() && WPXMain.isBletoothModel()) {
            String address = (String) SharedPreferencesUtil.getData(PRINTER_ADDRESS, "");
            return WPXMain.connectBluetoothDevice(address);
        }
        return false;
    }

    /**
     * Writes a separate preference key from savePrinter, so the last connected device and the
     * chosen printer address can differ.
     */
    public static void saveConnectedDevice(String address) {
        SharedPreferencesUtil.putData(PRINTER_PREVIOUS_CONNECTED, address);
    }

    public static String getPreviousBluetoothDevice() {
        return (String) SharedPreferencesUtil.getData(PRINTER_PREVIOUS_CONNECTED, "");
    }

    public static String getDeviceMacAddress() {
        return (String) SharedPreferencesUtil.getData(PRINTER_ADDRESS, "");
    }

    public static void savePrinter(String address) {
        SharedPreferencesUtil.putData(PRINTER_ADDRESS, address);
    }

    /**
     * Reads the name from WPXMain's current connection object, so it relies on getConnDevice
     * returning a device.
     */
    public static String getConnectedPrinter() {
        return WPXMain.getConnDevice().getName();
    }

    public static boolean isPrinterConnected() {
        return WPXMain.isConnected();
    }

    public static void saveIsAutoPrint(Boolean isAutoPrint) {
        SharedPreferencesUtil.putData(IS_AUTO_PRINT, isAutoPrint);
    }

    /**
     * Returns false until saveIsAutoPrint has stored a value.
     */
    public static boolean isAutoPrint() {
        boolean isAutoPrint = (Boolean) SharedPreferencesUtil.getData(IS_AUTO_PRINT, false);
        return isAutoPrint;
    }

    /**
     * Blocks the calling thread for 200 ms before building the dialog, so it delays whatever
     * thread calls it, including the UI thread that must show the dialog.
     */
    public static void showPrintFailed(Context context) {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // show dialog
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_printer, null);
        Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setCancelable(true);
        // Cancelable but not on outside touch, so only the back key or one of the two buttons
        // closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        final Window window = dialog.getWindow();
        // Width and gravity are set on the window after setContentView so the dialog fills the
        // screen width and sits centred with wrap-content height.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        TextView cancel = view.findViewById(R.id.left_btn);
        TextView confirm = view.findViewById(R.id.right_btn);
        cancel.setOnClickListener(view1 -> dialog.dismiss());
        // The confirm button opens the printer settings screen before dismissing, giving the user
        // a path to connect a printer.
        confirm.setOnClickListener(view12 -> {
            PrinterSettingActivity.startActivity(context);
            dialog.dismiss();
        });
        dialog.show();
    }

    public static void showToast(Context context) {
        ToastUtils.showCenterToast(context, "Printing data.....");
    }

    /**
     * If the flag or the embedded printer allows it, the order goes to EscPrintService, with a
     * toast only when showToast is true. Otherwise the failure dialog appears only when showToast
     * is true, so silent callers get no feedback.
     */
    public static void startPrintService(Context context, OrderBean data, boolean showToast) {
        // 如果连接过设备的话
        if (isPrinterConnected || PrinterManager.isEmbeddedPrinterEnable) {
            if (showToast) {
                showToast(context);
            }
            EscPrintService.startIntentService(context, data);
        } else {
            if (!showToast) {
                return;
            }
            //没有连接设备的话提示连接
            showPrintFailed(context);
        }
    }

    /**
     * The embedded printer takes priority and runs synchronously on the calling thread; its
     * exceptions are logged and sent to Crashlytics. A Bluetooth print happens only when the
     * static flag is true.
     */
    public static void printData(Context context, OrderBean data, boolean showToast) {
        if (PrinterManager.isEmbeddedPrinterEnable) {
            try {
                PrinterManager.print(context, data);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return;
        }
        if (!isPrinterConnected) return;
        try {
            // The catch below only sees exceptions thrown while submitting the task; anything
            // thrown inside the lambda happens later on the executor thread.
            AsyncTask.execute(() -> {
                // print as bitmap if enabled, otherwise as text
                if (btPrintUtil.getPrintBitmap()) {
                    BtPrintBitmapUtils.getInstance().startPrintLayout(context, data);
                } else {
                    print(data, context);
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Overload that always passes true for showToast.
     */
    public static void printData(Context context, OrderBean data) {
        printData(context, data, true);
    }

    /**
     * print a normal bill
     */
    private static void print(OrderBean orderBean, final Context context) {
        orderCount++;
        String storeName = StoreInfoModel.getmInstance().getStoreName().getLocaleName();
        String paymentMethod = String.valueOf(orderBean.getPaymentMethod());
        String receiptNumber = orderBean.getOrderNo();
        // Order time, ETA and print time are all formatted as "dd/MM HH:mm" in the device's
        // default time zone.
        DateTime dtOrderTime = new DateTime().withMillis(orderBean.getOrderTime());
        DateTime dtEta = new DateTime().withMillis(orderBean.getEta());
        String eta = dtEta.toString("dd/MM HH:mm");
        DateTime dtPrintTime = new DateTime();
        String orderTime = dtOrderTime.toString("dd/MM HH:mm");
        String remarks = orderBean.getRemark();

        String vatTitle = "(" + StringUtil.convertToDouble(orderBean.getItem().getVatRate()) + "%)";
        String other_Fee = orderBean.getItem().getTotalPackageFee().getAmount();
        String fee = orderBean.getItem().getDeliverFee().getAmount();
        String vat = orderBean.getItem().getVat().getAmount();
        String CustomerPayment = orderBean.getActualAmount().getAmount();
        String location = orderBean.getReceiver().getReceiverAddress();
        String printTime = dtPrintTime.toString("dd/MM HH:mm");

        btPrintUtil.setPrintBitmap();

        btPrintUtil.addSeparate(1);
        btPrintUtil.addBoldContent(String.format("%s %s", context.getString(R.string.printed_at), printTime), false);
        btPrintUtil.addSeparate(1);
        String txt = "WOWNOW  #" + orderBean.getSeqNo();
        btPrintUtil.addTitle(txt, true);
        btPrintUtil.addSeparate(1);
        btPrintUtil.addBoldContent(storeName, false);
        String deliveryType = context.getString(R.string.delivery);
        // Order type "11" switches the label from delivery to take-away; any other value,
        // including null, keeps delivery.
        if ("11".equals(orderBean.getOrderType())) {
            deliveryType = context.getString(R.string.take_away_order);
        }
        String timelinessType = context.getString(R.string.asSoonAs);
        // Timeliness type "20" marks a booked order; the same test below prints the bare ETA
        // instead of prefixing the as-soon-as text.
        if ("20".equals(orderBean.getDeliveryTimelinessType())) {
            timelinessType = context.getString(R.string.booking_title);
        }
        btPrintUtil.addBoldContent(String.format("[%s] %s", timelinessType, deliveryType), false);
        btPrintUtil.addSeparate(1);
        String paypal = context.getString(R.string.cash_on_delivery);
        // paymentMethod comes from String.valueOf, so a null payment method becomes "null" and
        // falls through to cash on delivery.
        if ("11".equalsIgnoreCase(paymentMethod)) {
            paypal = context.getString(R.string.paymethod_online);
        }
        btPrintUtil.addDividerLineText(paypal, false, true);
        // The daily number pairs the order date with the sequence number, for example "05/03 #17".
        String daily_Number = dtOrderTime.toString("dd/MM") + " #" + orderBean.getSeqNo();
        btPrintUtil.addBoldContent(String.format("%s: %s", context.getString(R.string.daily_number), daily_Number), false);
        btPrintUtil.addBoldContent(String.format("%s: %s", context.getString(R.string.order_time), orderTime), false);
        String orderEta = context.getString(R.string.asSoonAs) + " " + eta;
        if ("20".equals(orderBean.getDeliveryTimelinessType())) {
            orderEta = eta;
        }
        btPrintUtil.addBoldContent(String.format("%s: %s", context.getString(R.string.estimate_delivery_time), orderEta), false);
        btPrintUtil.addBoldContent(String.format("%s: %s", context.getString(R.string.order_num), receiptNumber), false);
        // An empty or null remark prints the localized no-remark text, so the remarks line is
        // always present.
        if (!TextUtils.isEmpty(remarks)) {
            btPrintUtil.addBoldContent(String.format("%s: %s", context.getString(R.string.order_remarks), remarks), true);
        } else {
            btPrintUtil.addBoldContent(String.format("%s: %s", context.getString(R.string.order_remarks), context.getString(R.string.no_remark)), true);
        }
        // print product setting
        btPrintUtil.setFonts(false, true, false, false);
        btPrintUtil.addSplitLine("-");
        btPrintUtil.setFonts(false, false, false, false);

        // print dishes with specifications
        CommodityBean dish = null;
        // Each dish prints a name line, then a quantity line with the price right-aligned.
        // Property selections become "(x)" and the specification becomes "[y]", for example "Rice
        // [Large] (Spicy)".
        for (int i = 0; i < orderBean.getItem().getCommodityList().size(); i++) {
            // New builders for each dish, so descriptions don't carry over from the previous dish.
            StringBuilder typeDesc = new StringBuilder();
            StringBuilder specDesc = new StringBuilder();
            dish = orderBean.getItem().getCommodityList().get(i);
            // commodity type "10" is a giveaway, printed at no charge
            if (dish.getCommodityType() != null && dish.getCommodityType().equals("10")) {
                if (!dish.getPropertyList().isEmpty()) {
                    for (PropertyBean propertyBean : dish.getPropertyList()) {
                        if (!TextUtils.isEmpty(propertyBean.getPropertySelectionName())) {
                            typeDesc.append("(").append(propertyBean.getPropertySelectionName()).append(")");
                        }
                    }
                }
                if (!TextUtils.isEmpty(dish.getSpecificationName())) {
                    specDesc.append("[").append(dish.getSpecificationName()).append("]");
                }
                btPrintUtil.addBoldContent(String.format("[%s] %s", context.getString(R.string.giveaway), dish.getCommodityName() + " " + specDesc + " " + typeDesc), false);
                String renderStr = "  X" + dish.getQuantity();
                // Giveaways always show a zero price, whatever their price fields hold.
                String totalPrice = "$0.00";
                btPrintUtil.addAlignBorderText(renderStr, totalPrice, false);
            } else {
                if (!dish.getPropertyList().isEmpty()) {
                    for (PropertyBean propertyBean : dish.getPropertyList()) {
                        if (!TextUtils.isEmpty(propertyBean.getPropertySelectionName())) {
                            typeDesc.append("(").append(propertyBean.getPropertySelectionName()).append(")");
                        }
                    }
                }
                if (!TextUtils.isEmpty(dish.getSpecificationName())) {
                    specDesc.append("[").append(dish.getSpecificationName()).append("]");
                }
                btPrintUtil.addBoldContent(dish.getCommodityName() + " " + specDesc + " " + typeDesc, false);

                // The discounted price is printed only when both prices are present and their
                // amount strings differ; see isEqualPrice.
                String totalPrice = String.format("$%s", dish.getTotalPrice().getAmount());
                if (!isEqualPrice(dish.getTotalPrice(), dish.getAfterDiscountTotalPrice())) {
                    totalPrice = String.format("$%s", dish.getAfterDiscountTotalPrice().getAmount());
                }
                String renderStr = "  X" + dish.getQuantity();
                btPrintUtil.addAlignBorderText(renderStr, totalPrice, false);

            }
        }

        // print other fees
        btPrintUtil.addDividerLineText(context.getString(R.string.other_fee), false, true);
        // The package fee is printed as its raw amount string.
        btPrintUtil.addAlignBorderText(context.getString(R.string.package_fee), "$" + other_Fee, false);
        // subtract the delivery fee discount, not going below zero
        if (orderBean.getItem().getDeliverFeeDiscountAmount() != null) {
            String deliverFeeDiscountAmount = "$" + orderBean.getItem().getDeliverFeeDiscountAmount().getAmount();
            SpannableString spannableString = new SpannableString(deliverFeeDiscountAmount);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spannableString.setSpan(strikethroughSpan, 0, deliverFeeDiscountAmount.length(), 0);
            double d = Double.parseDouble(fee);
            double dd = Double.parseDouble(orderBean.getItem().getDeliverFeeDiscountAmount().getAmount());
            double totalFee = d - dd;
            if (totalFee < 0) {
                totalFee = 0;
            }
            fee = totalFee + "";
        }
        btPrintUtil.addAlignBorderText(context.getString(R.string.vat_rate) + vatTitle, "$" + vat, false);
        // The possibly reduced fee is passed through StringUtil.convertmultiply with "1" before
        // printing, because the subtraction above leaves a plain double string such as "3.5".
        btPrintUtil.addAlignBorderText(context.getString(R.string.delivery_fee), "$" + StringUtil.convertmultiply(fee, "1"), false);
        btPrintUtil.addSplitLine("-");

        // Set by any discount line printed below, so a closing separator is added only when at
        // least one discount appeared.
        boolean haveDiscount = false;
        if (orderBean.getItem().getPlatformFullReductionAmount() != null) {
            String amount = orderBean.getItem().getPlatformFullReductionAmount().getAmount();
            String renderStr = "-$" + amount;
            btPrintUtil.addAlignBorderText(context.getString(R.string.platform_full_reduction), renderStr, false);
            haveDiscount = true;
        }

        if (orderBean.getItem().getStoreFullReductionAmount() != null) {
            String renderStr1 = "-$" + orderBean.getItem().getStoreFullReductionAmount().getAmount();
            btPrintUtil.addAlignBorderText(context.getString(R.string.activity_management_store_store_full_reduction), renderStr1, false);
            haveDiscount = true;
        }

        if (orderBean.getItem().getFirstOrderDiscountAmount() != null) {
            String amount = orderBean.getItem().getFirstOrderDiscountAmount().getAmount();
            String renderStr = "-$" + amount;
            btPrintUtil.addAlignBorderText(context.getString(R.string.store_first_order), renderStr, false);
            haveDiscount = true;
        }

        if (orderBean.getItem().getPlatformDiscountAmount() != null) {
            String discountRateFormat = context.getString(R.string.platform_discount_off);
            // getPlatformDiscountRate must parse as a double. The rate is shown as the double's
            // string form plus "%", for example "10.0%".
            Double discountRate = Double.valueOf(orderBean.getItem().getPlatformDiscountRate());
            String renderStr = String.format(discountRateFormat, discountRate + "%");
            btPrintUtil.addAlignBorderText(renderStr, "-$" + orderBean.getItem().getPlatformDiscountAmount().getAmount(), false);
            haveDiscount = true;
        }

        if (orderBean.getItem().getPlatformCouponDiscountAmount() != null) {
            String amount = orderBean.getItem().getPlatformCouponDiscountAmount().getAmount();
            String renderStr = "-$" + amount;
            btPrintUtil.addAlignBorderText(context.getString(R.string.platform_coupon), renderStr, false);
            haveDiscount = true;
        }

        if (orderBean.getItem().getFreightCouponAmount() != null) {
            String amount = orderBean.getItem().getFreightCouponAmount().getAmount();
            String renderStr = "-$" + amount;
            btPrintUtil.addAlignBorderText(context.getString(R.string.shipping_coupon), renderStr, false);
            haveDiscount = true;
        }

        if (orderBean.getItem().getPromotionalCode() != null) {
            // A promotional code prints only when its amount string is not exactly "0.00"; a value
            // such as "0" or "0.0" would still print.
            if (!orderBean.getItem().getPromotionalCode().getAmount().equals("0.00")) {
                String amount = orderBean.getItem().getPromotionalCode().getAmount();
                String renderStr = "-$" + amount;
                btPrintUtil.addAlignBorderText(context.getString(R.string.promotional_code), renderStr, false);
                haveDiscount = true;
            }
        }

        if (haveDiscount) btPrintUtil.addSplitLine("-");
        btPrintUtil.setFonts(false, true, false, false);
        // Customer payment is the only bold total line; fonts are reset straight after.
        btPrintUtil.addAlignBorderText(String.format("%s:", context.getString(R.string.customer_payment)), "$" + CustomerPayment, false);
        btPrintUtil.setFonts(false, false, false, false);
        btPrintUtil.addSplitLine("-");
        // The guard tests the order total, but the line prints the item total price.
        if (orderBean.getTotalAmount() != null) {
            String orderOriginalPrice = orderBean.getItem().getTotalPrice().getAmount();
            btPrintUtil.addAlignBorderText(String.format("%s", context.getString(R.string.total_item_original_price)), "$" + orderOriginalPrice, false);
        }
        // The total discount is the order total minus the actual amount, for example 12.50 - 10.00
        // = 2.5, printed as "-$" plus the convertmultiply result. Zero or negative differences
        // print nothing.
        double discountDouble = Double.parseDouble(orderBean.getTotalAmount().getAmount()) - Double.parseDouble(orderBean.getActualAmount().getAmount());
        if (discountDouble > 0) {
            String discountAmount = StringUtil.convertmultiply(String.valueOf(discountDouble), "1");
            btPrintUtil.addAlignBorderText(String.format("%s", context.getString(R.string.total_discount)), "-$" + discountAmount, false);

        }
        // The closing separator needs at least one of the item price fields to be non-null.
        if (orderBean.getItem().getAfterDiscountTotalPrice() != null || orderBean.getItem().getTotalPrice() != null)
            btPrintUtil.addSplitLine("-");


        //print location message
        btPrintUtil.addSeparate(1);
        btPrintUtil.setFonts(false, false, false, false);

        btPrintUtil.addBoldContent(location, false);
        btPrintUtil.addSeparate(1);
        btPrintUtil.addBoldContent(orderBean.getReceiver().getReceiverName(), false);
        btPrintUtil.addBoldContent(orderBean.getReceiver().getReceiverPhone(), false);
        // Four blank lines are added after the receiver lines before print sends the whole
        // receipt.
        btPrintUtil.addSeparate(4);
        btPrintUtil.print();

    }

    /**
     * Treats a missing price on either side as equal, so the caller falls back to the original
     * total price. The comparison is on the amount strings, so "5.0" and "5.00" count as
     * different.
     */
    private static boolean isEqualPrice(MoneyBean totalPrice, MoneyBean afterDiscountTotalPrice) {
        if (totalPrice == null || afterDiscountTotalPrice == null) {
            return true;
        }
        return totalPrice.getAmount().equals(afterDiscountTotalPrice.getAmount());
    }

    /**
     * Pads with spaces so left plus right fill 32 characters, then adds a newline. For example,
     * "X2" plus "$3.00" gets 25 spaces. When the texts already reach 32 characters, no padding is
     * added.
     */
    private static String renderProduct(String str, String title) {
        int length = str.length() + title.length();
        StringBuilder stringBuilder = new StringBuilder(str);
        for (int i = 0; i < 32 - length; i++) {
            stringBuilder.append(' ');
        }
        stringBuilder.append(title).append("\n");
        return stringBuilder.toString();
    }

    /**
     * Always 32 dashes followed by a newline.
     */
    private static String getDividerLIne() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            stringBuilder.append("-");
        }
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

    /**
     * Returns lineNumber newlines; zero or a negative count gives an empty string.
     */
    private static String customEmptyLine(int lineNumber) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < lineNumber; i++) {
            stringBuilder.append("\n");
        }
        String str = stringBuilder.toString();
        return str;
    }

    /**
     * When LanguageUtils reports "zh", the left text's length is counted twice before padding. For
     * example, a two-character left text counts as 4, and with a five-character right text, 32 - 9
     * = 23 spaces are added. The right text's length is always counted once.
     */
    private static String getTextRender(String leftText, String rightText) {
        int len = leftText.length();
        StringBuilder stringBuilder = new StringBuilder(leftText);
        if ("zh".equals(LanguageUtils.getUserLanguage())) {
            len = leftText.length() + leftText.length();
        }
        for (int i = 0; i < 32 - (len + rightText.length()); i++) {
            stringBuilder.append(' ');
        }
        stringBuilder.append(rightText).append("\n");
        return stringBuilder.toString();
    }

    /**
     * The title goes straight after the left text with no gap; padding then fills to 32. In "zh"
     * only the left text's length is doubled, not the title's.
     */
    private static String getVatItemRender(String leftText, String title, String rightText) {
        int len = leftText.length();
        StringBuilder stringBuilder = new StringBuilder(leftText);
        stringBuilder.append(title);
        if ("zh".equals(LanguageUtils.getUserLanguage())) {
            len = leftText.length() + leftText.length();
        }
        for (int i = 0; i < 32 - (len + title.length() + rightText.length()); i++) {
            stringBuilder.append(' ');
        }
        stringBuilder.append(rightText).append("\n");
        return stringBuilder.toString();
    }

    /**
     * Lays out key, spaces, then orderEta and eta joined directly. In "zh" both key and orderEta
     * lengths are doubled but eta is not.
     */
    private static String getRenderEstimateDeliveryTime(String key, String orderEta, String eta) {
        int len = key.length();
        StringBuilder stringBuilder = new StringBuilder(key);
        int len2 = orderEta.length();
        if ("zh".equals(LanguageUtils.getUserLanguage())) {
            len = key.length() + key.length();
            len2 = orderEta.length() + orderEta.length();
        }
        for (int i = 0; i < 32 - (len + len2 + eta.length()); i++) {
            stringBuilder.append(' ');
        }
        stringBuilder.append(orderEta).append(eta).append("\n");
        return stringBuilder.toString();
    }

    /**
     * Builds 32 minus the text length in dashes and inserts the text at the middle index. For
     * "Fee", 29 dashes are split as 14, then "Fee", then 15. A text of 32 or more counted
     * characters gets no dashes.
     */
    private static String getTextCenterRender(String text) {
        int len = text.length();
        if ("zh".equals(LanguageUtils.getUserLanguage())) {
            len = text.length() + text.length();
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 32 - len; i++) {
            stringBuilder.append('-');
        }
        stringBuilder.insert(stringBuilder.length() / 2, text);
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

    /**
     * stores the dish name line count of the order goods list for printing
     */
    public static void findDishesNameLineForPrint(RecyclerView dishesMenu) {
        // Saves nothing unless the adapter is an OrderGoodsAdapter. The value from
        // findTextViewLineCount(3) is stored under "print_line_count", which replaces any earlier
        // count.
        if (dishesMenu.getAdapter() instanceof OrderGoodsAdapter) {
            OrderGoodsAdapter adapter = (OrderGoodsAdapter) dishesMenu.getAdapter();
            int count = adapter.findTextViewLineCount(3);
            SharedPreferencesUtil.putData("print_line_count",count);
        }
    }
}
