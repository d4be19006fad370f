/*
 * Builds order receipts for a Bluetooth or embedded receipt printer, and keeps the chosen printer,
 * last device name and auto-print flag in shared preferences. The two start methods check the
 * Activity and printer state, show a failure dialog or a toast, store the display density once,
 * and queue the order as work for EscPrintService. The printText overloads fill the one static
 * btPrintUtil buffer in a fixed top-to-bottom order: the header from the RemarkAbove method, the
 * remark line, items and totals from the RemarkBelow method, and finally print. Every make* helper
 * appends to that shared buffer, so the call order is the printed order, and one receipt must be
 * fully built and printed before the next one starts.
 */
package com.dravato.takeout.module.printer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import com.dravato.takeout.R;
import com.dravato.takeout.Util.PrinterManager;
import com.dravato.takeout.Util.RomUtil;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.data.repository.SpUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.mine.activity.PrinterSettingActivity;
import com.dravato.takeout.module.order.bean.CommodityBean;
import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.PropertyBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.nyear.lib.sdk.WPXMain;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.List;

import org.joda.time.DateTime;

public class PrintUtil {
    private static final String TAG = "PrintUtil";

    /**
     * Single static receipt builder shared by every method here. Each make* call appends to it, so
     * content builds up across calls until print hands it to btPrintUtil.print.
     */
    private static final BtPrintUtil btPrintUtil = new BtPrintUtil();

    /**
     * Shared-preferences key under which savePrinter stores the chosen printer's address.
     * connectToPrinter reads it back through getDeviceMacAddress.
     */
    private static final String PRINTER_ADDRESS = "PRINTER_ADDRESS";
    /**
     * 上次连接的蓝牙设备
     */
    private static final String PRINTER_PREVIOUS_CONNECTED = "PRINTER_PREVIOUS_CONNECTED";
    /**
     * 设置是否设置自动打印
     */
    private static final String IS_AUTO_PRINT = "IS_AUTO_PRINT";
    /**
     * Preference key for the screen density that the start methods write through SpUtil. It is
     * public, so other classes can reach the same entry.
     */
    public static final String DENSITY = "Density";

    public static boolean isPrinterConnected = false;

    /**
     * Returns false without trying to connect when WPXMain reports Bluetooth disabled or no
     * Bluetooth model. Otherwise it connects to the address saved by savePrinter and returns the
     * SDK's result.
     */
    public static boolean connectToPrinter() {
        if (!WPXMain.isBluetoothEnabled() || !WPXMain.isBletoothModel()) {
            return false;
        }
        String macAddress = getDeviceMacAddress();
        return WPXMain.connectBluetoothDevice(macAddress);
    }

    /**
     * Stores the name of the last connected device. getPreviousBluetoothDevice reads it back, with
     * the getData default when nothing was saved.
     */
    public static void saveConnectedDevice(String conDeviceName) {
        SharedPreferencesUtil.putData(PRINTER_PREVIOUS_CONNECTED, conDeviceName);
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
     * Reads the name straight from WPXMain's current connected device, so it should be called only
     * while a device is connected.
     */
    public static String getConnectedPrinter() {
        return WPXMain.getConnDevice().getName();
    }

    /**
     * Asks the SDK for the live connection state each time. The start methods use this check,
     * together with the embedded-printer flag, to decide whether printing can go ahead.
     */
    public static boolean isPrinterConnected(){
       return WPXMain.isConnected();
    }

    public static void saveIsAutoPrint(Boolean isAutoPrint) {
        SharedPreferencesUtil.putData(IS_AUTO_PRINT, isAutoPrint);
    }

    /**
     * Auto-print counts as enabled when the flag was never saved, because the default passed to
     * getData is true.
     */
    public static boolean isAutoPrint(){
        return (boolean) SharedPreferencesUtil.getData(IS_AUTO_PRINT, true);
    }

    /**
     * Waits 200 ms on the calling thread, so a call from the UI thread blocks it for that time.
     * Then it shows a centred dialog. The left button only closes the dialog; the right button
     * opens PrinterSettingActivity and then closes it.
     */
    public static void showPrintFailed(Context context){
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_printer, null);
        Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setCancelable(true);
        // The back key can dismiss the dialog, but a tap outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        // The window attributes override the content params: full width, height wrapped to the
        // layout, and centred.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        TextView left_btn = view.findViewById(R.id.left_btn);
        TextView right_btn = view.findViewById(R.id.right_btn);
        left_btn.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        right_btn.setOnClickListener(view1 -> {
            PrinterSettingActivity.startActivity(context);
            dialog.dismiss();
        });
        dialog.show();
    }

    public static void showToast(Context context){
        ToastUtils.showCenterToast(context,"Printing data.....");
    }

    /**
     * Entry point for printing a delivery or take-away order. It returns at once if the context is
     * a finishing Activity. If neither an SDK-connected printer nor the embedded printer is
     * available, it shows the failure dialog (only when showToast is true) and stops. Otherwise it
     * optionally toasts, stores the density once and queues the order. With showToast false and no
     * printer, the call returns silently.
     */
    public static void startPrintService(Context context, OrderBean orderBean,boolean showToast) {
        if((context instanceof Activity) && ((Activity) context).isFinishing()){
            return;
        }
        // 打印机设备 和 内置打印机 判断
        if (!isPrinterConnected() && !PrinterManager.isEmbeddedPrinterEnable) {
            if(showToast) {
                showPrintFailed(context);
            }
            return;
        }else {
            if(showToast) {
                showToast(context);
            }
        }
        // 0 means no density has been stored yet. It is saved once, on the first print started
        // from an Activity.
        float storedDensity = SpUtil.getInstance().getFloat(DENSITY, 0);
        // If the first calls come from a non-Activity context, nothing is stored, and a later call
        // from an Activity will store the density.
        if(storedDensity == 0 && context instanceof Activity){
            float density = RomUtil.getDisplayDensity((Activity) context);
            SpUtil.getInstance().putFloat(DENSITY,density);
        }
        EscPrintService.enqueueWork(context, orderBean);
    }

    /**
     * Same gate, messages and one-time density step as startPrintService. The only difference is
     * that it queues a DineOrderDetailBean, so EscPrintService receives the dine-in type.
     */
    public static void startPrintDineInOrderService(Context context, DineOrderDetailBean orderBean,boolean showToast) {
        if((context instanceof Activity) && ((Activity) context).isFinishing()){
            return;
        }
        // 打印机设备 和 内置打印机 判断
        if (!isPrinterConnected() && !PrinterManager.isEmbeddedPrinterEnable) {
            if(showToast) {
                showPrintFailed(context);
            }
            return;
        }else {
            if(showToast) {
                showToast(context);
            }
        }
        float storedDensity = SpUtil.getInstance().getFloat(DENSITY, 0);
        if(storedDensity == 0 && context instanceof Activity){
            float density = RomUtil.getDisplayDensity((Activity) context);
            SpUtil.getInstance().putFloat(DENSITY,density);
        }
        EscPrintService.enqueueWork(context, orderBean);
    }

    /**
     * 打印电子小票内容
     */
    public static void printText(Context context, OrderBean orderBean) {
        // The call order here is the printed order: header, remark line, items and totals, then
        // four blank lines and sending the buffer.
        printTextRemarkAbove(context,orderBean);
        makeOrderRemark(context, orderBean.getRemark());
        printTextRemarkBelow(context,orderBean);
        print(context, true);
    }

    /**
     * 打印前工作
     */
    public static void printTextRemarkAbove(Context context, OrderBean orderBean) {
        // The store name comes from the StoreInfoModel singleton's locale name, not from the order
        // itself.
        String storeName = StoreInfoModel.getmInstance().getStoreName().getLocaleName();
        String paymentType = String.valueOf(orderBean.getPaymentMethod());
        String orderNo = orderBean.getOrderNo();
        // Order time and ETA are epoch milliseconds turned into Joda DateTime values in the
        // default zone. All three timestamps print as day/month hour:minute, for example 07/03
        // 18:05.
        DateTime orderTime = new DateTime().withMillis(orderBean.getOrderTime());
        DateTime dateTime = new DateTime().withMillis(orderBean.getEta());
        //eta 时间
        String eta = dateTime.toString("dd/MM HH:mm");
        String orderDate = orderTime.toString("dd/MM HH:mm");
        String printAt = new DateTime().toString("dd/MM HH:mm");
        String seqNo = orderBean.getSeqNo();
        // A non-null store code is wrapped in parentheses, so A12 becomes (A12). A null code
        // leaves an empty tail on the service line.
        String storeRandom = orderBean.getStoreRandom() != null ? "(" + orderBean.getStoreRandom() + ")" : "";//获取取货码
        String deliveryWay = context.getString(R.string.delivery);
        // Order type "11" switches the label to take-away; any other value keeps the delivery
        // label.
        if ("11".equals(orderBean.getOrderType())) {
            deliveryWay = context.getString(R.string.take_away_order);//自取
        }

        String asSoon = context.getString(R.string.asSoonAs);
        if(OrderBean.DELIVERYTIMELINESSTYPE_BOOK.equals(orderBean.getDeliveryTimelinessType())){
            asSoon = context.getString(R.string.booking_title);
        }

        // The result looks like "[<as-soon or booking>] <delivery or take-away> (A12)". Service
        // type "20" replaces the whole line with the pick-up label and its own parenthesised
        // pick-up code.
        String otherMsg = String.format("[%s] %s %s", asSoon,deliveryWay, storeRandom);
        if("20".equals(orderBean.getServiceType())){
            String pickUpCode = orderBean.getPickUpCode() != null ? "(" + orderBean.getPickUpCode() + ")" : "";
            otherMsg = String.format("%s %s", context.getString(R.string.pick_up), pickUpCode);
        }
        makePrintTime(context, printAt);//打印时间
        makeTitle(seqNo);//标题
        makeStoreName(context, otherMsg, storeName);//服务、店名
        makePaymentType(context, paymentType);//付款方式
        makeDailyNumber(context, orderBean, orderTime);//当日共几单
        makeOrderTime(context, orderDate);//订单时间
        // Service type "20" skips the estimated delivery line, in line with the pick-up header
        // above.
        if (!"20".equals(orderBean.getServiceType())) {
            makeDeliveryTime(context, orderBean, eta);//预计送达
        }
        makeOrderNumber(context, orderNo);//订单编号
    }

    /**
     * 打印后工作
     */
    public static void printTextRemarkBelow(Context context,OrderBean orderBean) {
        // Every getter chain below is read without null checks. The item, its package fee,
        // delivery fee and VAT money objects, the actual amount and the receiver must therefore
        // all be present. The VAT rate is wrapped as "(" plus the converted rate plus "%)".
        String vatRate = "(" + StringUtil.convertToDouble(orderBean.getItem().getVatRate()) + "%)";
        String packingFees = orderBean.getItem().getTotalPackageFee().getAmount();//包装费
        String deliverPrice = orderBean.getItem().getDeliverFee().getAmount();//配送费
        String totalVatPrice = orderBean.getItem().getVat().getAmount();//VAT增值税
        String actualAmount = orderBean.getActualAmount().getAmount();//顾客实付
        String deliveryAddress = orderBean.getReceiver().getReceiverAddress();//送货地址
        makeProductList(context,orderBean);//商品列表
        // makeOtherFee reports whether it printed at least one discount line. makeActualPayment
        // uses that to draw an extra dashed line above the payment line.
        boolean hasDiscount = makeOtherFee(context,orderBean, vatRate, packingFees, deliverPrice, totalVatPrice);
        makeActualPayment(context,actualAmount, hasDiscount);
        makeTotalAmount(context,orderBean);//商品总原价
        if (!"20".equals(orderBean.getServiceType())) {
            makeDeliveryAddress(deliveryAddress);
        }
        btPrintUtil.addSeparate(1);
        makeReceiverName(orderBean);//收件人信息
    }

    /**
     * Optionally adds four blank lines, then calls btPrintUtil.print to send everything built up
     * since the last print.
     */
    public static void print(Context context,boolean addSeparateLine) {
        if (addSeparateLine) {
            btPrintUtil.addSeparate(4);
        }
        btPrintUtil.print();
    }

    /**
     * Prints the receiver's name and then the phone number, each on its own line.
     */
    private static void makeReceiverName(OrderBean orderBean) {
        String receiverName = orderBean.getReceiver().getReceiverName();
        btPrintUtil.addBoldContent(receiverName, false);
        btPrintUtil.addBoldContent(orderBean.getReceiver().getReceiverPhone(), false);
    }

    /**
     * Writes one blank separator and resets all four font flags before the text. The dine-in path
     * also uses this method for the customer name and phone.
     */
    private static void makeDeliveryAddress(String deliveryAddress) {
        btPrintUtil.addSeparate(1);
        btPrintUtil.setFonts(false, false, false, false);
        btPrintUtil.addBoldContent(deliveryAddress, false);
    }

    /**
     * Prints the original item total, then the total discount as total amount minus actual paid,
     * then a dashed line. Example: total 25.00 and paid 20.50 give 4.5, which convertmultiply with
     * "1" turns into the discount text. A zero or negative difference prints no discount line.
     */
    private static void makeTotalAmount(Context context, OrderBean orderBean) {
        if (orderBean.getTotalAmount() != null) {
            String totalPrice = orderBean.getItem().getTotalPrice().getAmount();
            String detailOriginPrice = context.getString(R.string.total_item_original_price);
            btPrintUtil.addAlignBorderText(detailOriginPrice, "$" + totalPrice, false);
        }
        //总折扣金额
        double totalDiscount = Double.parseDouble(orderBean.getTotalAmount().getAmount()) - Double.parseDouble(orderBean.getActualAmount().getAmount());
        if (totalDiscount > 0) {
            String discountText = StringUtil.convertmultiply(String.valueOf(totalDiscount), "1");
            String totalDiscountTitle = context.getString(R.string.total_discount);
            btPrintUtil.addAlignBorderText(totalDiscountTitle, "-$" + discountText, false);
        }
        // The closing dashed line appears when either the after-discount total or the plain total
        // of the item is non-null.
        if (orderBean.getItem().getAfterDiscountTotalPrice() != null || orderBean.getItem().getTotalPrice() != null) {
            btPrintUtil.addSplitLine("-");
        }
    }

    /**
     * Draws an extra dashed line first only when discounts were listed. It then prints the
     * customer-paid line with the second font flag set, resets the fonts, and closes with a dashed
     * line.
     */
    private static void makeActualPayment(Context context, String actualAmount, boolean hasDiscount) {
        if (hasDiscount) {
            btPrintUtil.addSplitLine("-");
        }
        btPrintUtil.setFonts(false, true, false, false);
        String actualPay = String.format("%s:", context.getString(R.string.customer_payment));
        btPrintUtil.addAlignBorderText(actualPay, "$" + actualAmount, false);
        btPrintUtil.setFonts(false, false, false, false);
        btPrintUtil.addSplitLine("-");
    }

    /**
     * Prints the other-fees section: packing fee, VAT with its rate, and the delivery fee except
     * for service type "20". A dashed line follows, then one line per non-null discount in a fixed
     * order. Returns true if at least one discount line was printed. A promotional code of exactly
     * "0.00" is skipped and does not count.
     */
    private static boolean makeOtherFee(Context context, OrderBean orderBean, String vatRate, String packingFees, String deliverPrice, String totalVatPrice) {
        boolean hasDiscount = false;
        String otherFee = context.getString(R.string.other_fee);
        btPrintUtil.addDividerLineText(otherFee, false, true);
        btPrintUtil.addAlignBorderText(context.getString(R.string.package_fee), "$" + packingFees, false);
        // When a delivery-fee discount exists, deliverPrice becomes the fee minus the discount,
        // floored at zero. Fee 5.00 with discount 1.50 gives "3.5"; fee 3.00 with discount 5.00
        // gives -2.0, which is clamped to "0.0".
        if (orderBean.getItem().getDeliverFeeDiscountAmount() != null) {
            String deliverFeeDiscount = "$" + orderBean.getItem().getDeliverFeeDiscountAmount().getAmount();
            SpannableString spannableString = new SpannableString(deliverFeeDiscount);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spannableString.setSpan(strikethroughSpan, 0, deliverFeeDiscount.length(), 0);
            //折后金额
            double discountedDeliveryFee = Double.parseDouble(deliverPrice) - Double.parseDouble(orderBean.getItem().getDeliverFeeDiscountAmount().getAmount());
            if (discountedDeliveryFee < 0) {
                discountedDeliveryFee = 0;
            }
            // String concatenation of the double gives text such as "3.5" or "0.0".
            // convertmultiply formats it before the delivery-fee line is printed.
            deliverPrice = discountedDeliveryFee + "";
        }
        btPrintUtil.addAlignBorderText(context.getString(R.string.vat_rate) + vatRate, "$" + totalVatPrice, false);
        if (!"20".equals(orderBean.getServiceType())) {
            String deliverFee = StringUtil.convertmultiply(deliverPrice, "1");//配送费
            btPrintUtil.addAlignBorderText(context.getString(R.string.delivery_fee), "$" + deliverFee, false);
        }
        btPrintUtil.addSplitLine("-");
        //平台满减
        if (orderBean.getItem().getPlatformFullReductionAmount() != null) {
            String platForm = orderBean.getItem().getPlatformFullReductionAmount().getAmount();
            btPrintUtil.addAlignBorderText(context.getString(R.string.platform_full_reduction), "-$" + platForm, false);
            hasDiscount = true;
        }
        //商家满减
        if (orderBean.getItem().getStoreFullReductionAmount() != null) {
            String storeReductionAmount = "-$" + orderBean.getItem().getStoreFullReductionAmount().getAmount();
            btPrintUtil.addAlignBorderText(context.getString(R.string.activity_management_store_store_full_reduction), storeReductionAmount, false);
            hasDiscount = true;
        }
        //新用户首单减
        if (orderBean.getItem().getFirstOrderDiscountAmount() != null) {
            String firstOrderAmt = orderBean.getItem().getFirstOrderDiscountAmount().getAmount();
            btPrintUtil.addAlignBorderText(context.getString(R.string.store_first_order), "-$" + firstOrderAmt, false);
            hasDiscount = true;
        }
        //平台折扣
        if (orderBean.getItem().getPlatformDiscountAmount() != null) {
            // The rate goes through Double.valueOf, so "15" prints as 15.0% inside the localised
            // format. A non-numeric rate throws NumberFormatException.
            String rateOff = String.format(context.getString(R.string.platform_discount_off), Double.valueOf(orderBean.getItem().getPlatformDiscountRate()) + "%");
            String platformDiscountAmount = "-$" + orderBean.getItem().getPlatformDiscountAmount().getAmount();
            btPrintUtil.addAlignBorderText(rateOff, platformDiscountAmount, false);
            hasDiscount = true;
        }
        //平台优惠券
        if (orderBean.getItem().getPlatformCouponDiscountAmount() != null) {
            String couponDiscountAmount = orderBean.getItem().getPlatformCouponDiscountAmount().getAmount();
            btPrintUtil.addAlignBorderText(context.getString(R.string.platform_coupon), "-$" + couponDiscountAmount, false);
            hasDiscount = true;
        }
        //优惠金额(运费券)
        if (orderBean.getItem().getFreightCouponAmount() != null) {
            String freightCouponAmount = orderBean.getItem().getFreightCouponAmount().getAmount();
            btPrintUtil.addAlignBorderText(context.getString(R.string.shipping_coupon), "-$" + freightCouponAmount, false);
            hasDiscount = true;
        }
        //优惠码
        if (orderBean.getItem().getPromotionalCode() != null) {
            String promotionalCode = orderBean.getItem().getPromotionalCode().getAmount();
            // This is an exact string compare: "0.00" is skipped, but "0" or "0.0" would still
            // print and set the flag.
            if (!promotionalCode.equals("0.00")) {
                btPrintUtil.addAlignBorderText(context.getString(R.string.promotional_code), "-$" + promotionalCode, false);
                hasDiscount = true;//这样命名不好，有的地方涉及优惠这个就变true了
            }
        }
        return hasDiscount;
    }

    /**
     * Prints each commodity in list order. The name line combines the filtered name, the
     * [specification] and the (property) parts, followed by an optional barcode line and a
     * quantity/price line. Characters that GBK cannot encode are removed by
     * StringUtil.filterUnGbkChar, using one shared encoder. Commodity type "10" marks a giveaway,
     * which is printed with the giveaway label and a fixed $0.00 price.
     */
    private static void makeProductList(Context context, OrderBean orderBean) {
        btPrintUtil.setFonts(false, true, false, false);
        btPrintUtil.addSplitLine("-");
        btPrintUtil.setFonts(false, false, false, false);
        StringBuilder name = new StringBuilder();
        CharsetEncoder charsetEncoder = Charset.forName("GBK").newEncoder();
        // getCommodityList and each item's getPropertyList are used without null checks, so both
        // must be non-null; empty lists are fine.
        for (CommodityBean commodityBean : orderBean.getItem().getCommodityList()) {
            StringBuilder propertyBuilder = new StringBuilder();
            StringBuilder specificationBuilder = new StringBuilder();
            // 类型 "10" 为赠品
            if (commodityBean.getCommodityType() != null && commodityBean.getCommodityType().equals("10")) {
                if (!commodityBean.getPropertyList().isEmpty()) {
                    //订单属性
                    List<PropertyBean> propertyBeanList = commodityBean.getPropertyList();
                    for (PropertyBean property : propertyBeanList) {
                        String propertySelectionName = StringUtil.filterUnGbkChar(charsetEncoder, property.getPropertySelectionName());
                        if (!TextUtils.isEmpty(propertySelectionName)) {
                            propertyBuilder.append("(").append(propertySelectionName).append(")");
                        }
                    }
                }
                String specificationLang = StringUtil.filterUnGbkChar(charsetEncoder, commodityBean.getSpecificationName());
                if (!TextUtils.isEmpty(specificationLang)) {
                    specificationBuilder.append("[").append(specificationLang).append("]");
                }
                // Example: name Tea, specification Large, properties Iced and Less sugar give "Tea
                // [Large] (Iced)(Less sugar)". When both parts are empty, the two spaces remain
                // after the name.
                name.append(StringUtil.filterUnGbkChar(charsetEncoder, commodityBean.getCommodityName())).append(" ").append(specificationBuilder).append(" ").append(propertyBuilder);
                String productList = String.format("[%s] %s", context.getString(R.string.giveaway), name);
                btPrintUtil.addBoldContent(productList, false);
                if (!TextUtils.isEmpty(commodityBean.getBarCode())) {
                    btPrintUtil.addAlignBorderText(commodityBean.getBarCode(), "", false);
                }
                // Giveaways always show $0.00, whatever price the bean carries.
                btPrintUtil.addAlignBorderText("  X" + commodityBean.getQuantity(), "$0.00", false);
            } else {
                if (!commodityBean.getPropertyList().isEmpty()) {
                    List<PropertyBean> propertyBeanList = commodityBean.getPropertyList();
                    for (PropertyBean property : propertyBeanList) {
                        String propertySelectionName = StringUtil.filterUnGbkChar(charsetEncoder, property.getPropertySelectionName());
                        if (!TextUtils.isEmpty(propertySelectionName)) {
                            propertyBuilder.append("(").append(propertySelectionName).append(")");
                        }
                    }
                }
                String specificationLang = StringUtil.filterUnGbkChar(charsetEncoder, commodityBean.getSpecificationName());
                if (!TextUtils.isEmpty(specificationLang)) {
                    specificationBuilder.append("[").append(specificationLang).append("]");
                }
                String commodityName = StringUtil.filterUnGbkChar(charsetEncoder, commodityBean.getCommodityName());
                String skuName = " " + specificationBuilder + " " + propertyBuilder;

                name.append(commodityName).append(skuName);
                btPrintUtil.addBoldContent(name.toString(), false);
                if (!TextUtils.isEmpty(commodityBean.getBarCode())) {
                    btPrintUtil.addAlignBorderText(commodityBean.getBarCode(), "", false);
                }
                // getTotalPrice is read unconditionally, so every non-giveaway item needs a total
                // price.
                String price = String.format("$%s", commodityBean.getTotalPrice().getAmount());
                // isEqualPrice treats a missing price as equal. The after-discount total therefore
                // replaces the list total only when both exist and their amount strings differ.
                // Example: 12.00 and 9.60 print $9.60, while equal or missing values print $12.00.
                // Both branches print the same layout.
                if (!isEqualPrice(commodityBean.getTotalPrice(), commodityBean.getAfterDiscountTotalPrice())) {
                    if (commodityBean.getAfterDiscountTotalPrice() != null) {
                        price = String.format("$%s", commodityBean.getAfterDiscountTotalPrice().getAmount());
                    }
                    btPrintUtil.addAlignBorderText("  X" + commodityBean.getQuantity(), price, false);
                } else {
                    btPrintUtil.addAlignBorderText("  X" + commodityBean.getQuantity(), price, false);
                }
            }
            // The name builder is shared across iterations, so it is cleared after each item;
            // otherwise the next line would start with this item's text.
            name.setLength(0);
        }
    }

    /**
     * The remark line always prints, and falls back to the no-remark text when the remark is null
     * or empty. It is the only addBoldContent call in this class that passes true.
     */
    private static void makeOrderRemark(Context context, String remark) {
        if (!TextUtils.isEmpty(remark)) {
            btPrintUtil.addBoldContent(String.format("%s: %s", context.getString(R.string.order_remarks), remark), true);
        } else {
            btPrintUtil.addBoldContent(String.format("%s: %s", context.getString(R.string.order_remarks), context.getString(R.string.no_remark)), true);
        }
    }

    private static void makeOrderNumber(Context context, String orderNo) {
        String orderNumber = String.format("%s: %s", context.getString(R.string.order_num), orderNo);
        btPrintUtil.addBoldContent(orderNumber, false);
    }

    /**
     * As-soon-as orders show the as-soon-as label before the ETA; booked orders show only the ETA
     * time.
     */
    private static void makeDeliveryTime(Context context, OrderBean orderBean, String eta) {
        String etaText = context.getString(R.string.asSoonAs) + " " + eta;
        if(OrderBean.DELIVERYTIMELINESSTYPE_BOOK.equals(orderBean.getDeliveryTimelinessType())){
            etaText = eta;
        }
        String deliveryTime = String.format("%s: %s", context.getString(R.string.estimate_delivery_time), etaText);
        btPrintUtil.addBoldContent(deliveryTime, false);
    }

    private static void makeOrderTime(Context context, String orderDate) {
        btPrintUtil.addBoldContent(String.format("%s: %s", context.getString(R.string.order_time), orderDate), false);
    }

    /**
     * Skipped when paymentTime is null. The dine-in header leaves it null for cash orders and for
     * online orders whose bizState is not 3.
     */
    private static void makePaymentTime(Context context, String paymentTime) {
        //在线支付&&已支付
        if(paymentTime == null){
            return;
        }
        btPrintUtil.addBoldContent(String.format("%s: %s", context.getString(R.string.dine_in_order_detail_paymentTime_title), paymentTime), false);
    }

    /**
     * Prints the order's day/month and sequence number, for example 07/03 #15.
     */
    private static void makeDailyNumber(Context context, OrderBean orderBean, DateTime dt) {
        String date = dt.toString("dd/MM");
        btPrintUtil.addBoldContent(String.format("%s: %s", context.getString(R.string.daily_number), date + " #" + orderBean.getSeqNo()), false);
    }

    /**
     * Payment method "11" (compared case-insensitively on its string form) prints the online
     * label; any other value prints cash on delivery.
     */
    private static void makePaymentType(Context context, String paymentType) {
        String paymentLabel = context.getString(R.string.cash_on_delivery);
        if ("11".equalsIgnoreCase(paymentType)) {
            paymentLabel = context.getString(R.string.paymethod_online);
        }
        btPrintUtil.addDividerLineText(paymentLabel, false, true);
    }

    /**
     * Writes the store name, then the service line with the second font flag set, then resets the
     * fonts. A null or empty message skips the service line. One blank line always follows.
     */
    private static void makeStoreName(Context context, String otherMsg, String storeName) {
        btPrintUtil.addBoldContent(storeName, false);
        if (otherMsg != null && otherMsg.length() > 0) {
            btPrintUtil.setFonts(false, true, false, false);
            btPrintUtil.addBoldContent(otherMsg, false);
            btPrintUtil.setFonts(false, false, false, false);
        }
        btPrintUtil.addSeparate(1);
    }

    /**
     * The title is the fixed brand text, two spaces and the sequence number, with a single blank
     * line above and below.
     */
    private static void makeTitle(String seqNo) {
        btPrintUtil.addSeparate(1);
        btPrintUtil.addTitle("WOWNOW" + "  #" + seqNo, true);
        btPrintUtil.addSeparate(1);
    }

    /**
     * Starts the receipt with a blank line, then the printed-at label and the current time.
     */
    private static void makePrintTime(Context context, String printAt) {
        btPrintUtil.addSeparate(1);
        String printedAtLine = String.format("%s %s", context.getString(R.string.printed_at), printAt);
        btPrintUtil.addBoldContent(printedAtLine, false);
    }

    /**
     * A null on either side counts as equal, so callers keep the original price. Otherwise the
     * amounts are compared as strings, so "9.6" and "9.60" count as different.
     */
    private static boolean isEqualPrice(MoneyBean original, MoneyBean discount) {
        if (original == null || discount == null) {
            return true;
        }
        return original.getAmount().equals(discount.getAmount());
    }

    /**
     * Dine-in title block: the brand text, the order code and the table number, each as its own
     * title line between single blank lines.
     */
    private static void makeDineInOrderTitle(Context context,String payCode,String table){
        btPrintUtil.addSeparate(1);
        btPrintUtil.addTitle("WOWNOW" , true);
        btPrintUtil.addTitle(context.getResources().getString(R.string.order_code)+":"+payCode , true);
        btPrintUtil.addTitle(context.getResources().getString(R.string.table)+":"+table , true);
        btPrintUtil.addSeparate(1);
    }

    /**
     * 支付类型
     * @param context
     * @param paymethod
     */
    private static void makeDineInOrderPaymentType(Context context, String paymethod) {
        btPrintUtil.addDividerLineText(paymethod, false, true);
    }


    /**
     * Builds the dine-in header. Payment method 11 prints the online label and, only when bizState
     * is 3, a payment time formatted year-month-day with seconds. Every other method prints the
     * cash label with no payment-time line. The header line order matches the delivery header,
     * with title and table replacing sequence number and ETA.
     */
    public static void printDineInOrderTextRemarkAbove(Context context,DineOrderDetailBean orderBean) {
        String storeName = StoreInfoModel.getmInstance().getStoreName().getLocaleName();
        int paymentType = orderBean.paymentMethod;
        String paymentTime = null;
        //支付方式
        String paymethod = "";
        if(paymentType == 11){//11在线，其他现金
            paymethod = context.getResources().getString(R.string.online_payment);
            if(orderBean.bizState == 3){//支付完成
                paymentTime = new DateTime().withMillis(orderBean.paymentTime).toString("YYYY-MM-dd HH:mm:ss");
            }
        }else {
            paymethod = context.getResources().getString(R.string.cash);
        }
        String orderNo = orderBean.orderNo;
        // The order time is already a string here and prints as given, unlike the epoch millis
        // used for the delivery order.
        String orderTime = orderBean.orderTime;
        String printAt = new DateTime().toString("dd/MM HH:mm");
        String payCode = orderBean.pickNo;//支付码
        String table = orderBean.tableNo;
        String otherMsg = context.getResources().getString(R.string.dine_in_order);//堂食
        makePrintTime(context, printAt);//打印时间
        makeDineInOrderTitle(context,payCode, table);//支付码 桌号
        makeStoreName(context, otherMsg, storeName);//服务、店名
        makeDineInOrderPaymentType(context, paymethod);//付款方式
        makeOrderTime(context, orderTime);//订单时间
        makeOrderNumber(context, orderNo);//订单编号
        makePaymentTime(context,paymentTime);//支付时间
    }


    /**
     * Dine-in body: items, other-fees header, VAT line, dashed line, customer paid (never with the
     * discount separator), original total and discount, then customer name and phone.
     */
    public static void printDineInOrderTextRemarkBelow(Context context,DineOrderDetailBean orderBean) {
        String vatRate = "(" + orderBean.vatRate + "%)";
        String totalVatPrice = StringUtil.convertToDouble(String.valueOf(orderBean.vatValue));//VAT增值税
        // Customer paid falls back to the converted "0" when actualAmount is missing.
        String actualAmount = StringUtil.convertToDouble("0");//顾客实付
        if(orderBean.actualAmount != null){
            actualAmount = StringUtil.convertToDouble(orderBean.actualAmount.getAmount());//顾客实付
        }
        String deliveryAddress = orderBean.storeName;
        makeDineInOrderProductList(context,orderBean);//商品列表
        String otherFee = context.getString(R.string.other_fee);
        btPrintUtil.addDividerLineText(otherFee, false, true);
        btPrintUtil.addAlignBorderText(context.getString(R.string.vat_rate) + vatRate, "$" + totalVatPrice, false);
        btPrintUtil.addSplitLine("-");
        makeActualPayment(context,actualAmount, false);
        makeDineInOrderTotalAmount(context,orderBean);//商品总原价
        String name = "";
        String phone = "";
        if(orderBean.customerLoginName != null){
            name = orderBean.customerLoginName;
        }
        if(orderBean.customerPhone != null){
            phone = orderBean.customerPhone;
        }

        // Name and phone each go through makeDeliveryAddress, so each gets a leading blank line
        // and a font reset. Missing values are passed as empty strings.
        makeDeliveryAddress(name);
        makeDeliveryAddress(phone);
        btPrintUtil.addSeparate(1);
    }



    //点单商品列表
    private static void makeDineInOrderProductList(Context context,DineOrderDetailBean orderBean) {
        // Dine-in items take their specification and property names from the item's parse methods,
        // in the user's language. Only the commodity name goes through the GBK filter. A null
        // commodity list prints no items, but each item's propertyList must be non-null.
        btPrintUtil.setFonts(false, true, false, false);
        btPrintUtil.addSplitLine("-");
        btPrintUtil.setFonts(false, false, false, false);
        StringBuilder name = new StringBuilder();
        CharsetEncoder charsetEncoder = Charset.forName("GBK").newEncoder();

        if(orderBean.commodityVOList != null) {
            for (DineOrderDetailBean.CommodityVOListDTO commodityBean : orderBean.commodityVOList) {
                StringBuilder propertyBuilder = new StringBuilder();
                StringBuilder specificationBuilder = new StringBuilder();
                DineOrderDetailBean.CommodityVOListDTO.SpecificationNameDTO specificationName = commodityBean.parseSpecificationName(commodityBean.specificationName);
                String specificationNameStr = specificationName.getUserLanguageName();
                if (!TextUtils.isEmpty(specificationNameStr)) {
                    specificationBuilder.append("[").append(specificationNameStr).append("]");
                }
                if (!commodityBean.propertyList.isEmpty()) {
                    //订单属性
                    List<DineOrderDetailBean.CommodityVOListDTO.PropertyListDTO> propertyBeanList = commodityBean.parsePropertyList(commodityBean.propertyList);
                    for (DineOrderDetailBean.CommodityVOListDTO.PropertyListDTO property : propertyBeanList) {
                        String propertySelectionName = property.propertySelectionName.getUserLanguageName();
                        if (!TextUtils.isEmpty(propertySelectionName)) {
                            propertyBuilder.append("(").append(propertySelectionName).append(")");
                        }
                    }
                }

                // Specification and properties join without a space between them, for example "
                // [Large](Iced)", unlike the delivery list.
                String propertys = " " + specificationBuilder + propertyBuilder;
                String commodityName = StringUtil.filterUnGbkChar(charsetEncoder, commodityBean.getUserLanguageCommodityName());
                // A missing total price prints as the converted "0".
                String price = "0";
                if(commodityBean.totalPrice != null){
                    price = commodityBean.totalPrice.getAmount();
                }
                name.append(commodityName).append(propertys);
                btPrintUtil.addBoldContent(name.toString(), false);
                // The price goes through convertToDouble before the $ sign is added, whereas
                // delivery items print the amount string as it comes.
                btPrintUtil.addAlignBorderText("  X" + commodityBean.quantity, "$" + StringUtil.convertToDouble(price), false);
                name.setLength(0);
            }
        }
    }

    /**
     * Unlike the delivery version, the discount is read from totalDiscountAmount directly, only
     * positive values print, and no dashed line follows.
     */
    private static void makeDineInOrderTotalAmount(Context context, DineOrderDetailBean orderBean) {
        if (orderBean.totalCommodityAmount != null) {
            String totalPrice = orderBean.totalCommodityAmount.getAmount();
            String detailOriginPrice = context.getString(R.string.total_item_original_price);
            btPrintUtil.addAlignBorderText(detailOriginPrice, "$" + totalPrice, false);
        }
        //总折扣金额
        if (orderBean.totalDiscountAmount != null) {
            String  discountTotal = orderBean.totalDiscountAmount.getAmount();
            if(Double.parseDouble(discountTotal) > 0) {
                String discountText = StringUtil.convertmultiply(discountTotal, "1");
                String totalDiscountTitle = context.getString(R.string.total_discount);
                btPrintUtil.addAlignBorderText(totalDiscountTitle, "-$" + discountText, false);
            }
        }
    }

    /**
     * Dine-in counterpart of printText for OrderBean. It builds the header, the remark line from
     * userRemark, and the body in the same order, then adds four blank lines and sends the buffer.
     */
    public static void printText(Context context, DineOrderDetailBean orderBean) {
        printDineInOrderTextRemarkAbove(context,orderBean);
        makeOrderRemark(context, orderBean.userRemark);
        printDineInOrderTextRemarkBelow(context,orderBean);
        print(context, true);
    }

}
