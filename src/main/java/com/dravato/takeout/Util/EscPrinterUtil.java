/*
 * Builds a receipt bitmap from either a delivery/pick-up order or a dine-in order, prints it on an
 * embedded ESC printer, and watches that printer's status to detect when the job finishes. The
 * static setPrinterMsg and setPrinterDineInOrderMsg methods fill a freshly inflated preview layout
 * with text and hide rows that do not apply. getBitmapFromView or getBitmapFromViewUnSpecified
 * then measures, lays out and draws that detached view into an ARGB_8888 bitmap. The print methods
 * send the bitmap from a background task. A StatusThread polls the printer every five seconds and
 * posts messages to mHandler, whose callback rewrites the shared status field. When a
 * printing-then-normal transition is seen, the handler stops polling, closes the printer and
 * notifies the EscPrinterListener.
 */
package com.dravato.takeout.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravato.takeout.R;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.order.bean.CommodityBean;
import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.PropertyBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.fenmemex.app.android.commons.pos.printer.PrinterUtil;
import com.landetia.sdk.ESCPrinter;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

public class EscPrinterUtil {
    private static final String TAG = "EscPrinterUtil";

    /**
     * Loop flag for StatusThread. It is set true when run starts and cleared by stopGetting or by
     * DealStatus, so clearing it ends polling after the current sleep.
     */
    private boolean mRunning;
    /**
     * Shared by two threads. StatusThread stores the raw printer status here, and mHandler
     * overwrites it with 0 or -1 for normal and error messages, so its meaning depends on which
     * one wrote last.
     */
    private int status;

    /**
     * Handler message code whose obj must be an Integer, because it is cast that way before being
     * passed to DealStatus.
     */
    private static final int MESSAGE_STATUS = 1;

    /**
     * Codes posted by StatusThread on every poll. The normal code is sent when neither status bit
     * 8 nor bit 4 is set, and the error code is sent when one of them is set.
     */
    private static final int MESSAGE_STATUS_NOMAL = 2;
    private static final int MESSAGE_STATUS_ERROR = 3;

    /**
     * Posted when StatusThread sees status 2 followed by status 1. The handler reacts by stopping
     * this instance and firing onPrintCompleted.
     */
    private static final int STATUS_PRINT_SUCCESS = 100;

    /**
     * Printer handle, created and opened in the constructor and closed by onStop or onDestroy. The
     * print methods query its status and send bitmaps through it.
     */
    private ESCPrinter mPrinter;
    /**
     * Poller created in the constructor. It is started only when mPrinter.open() returns without a
     * linkage error.
     */
    private StatusThread mStatusThread;
    /**
     * True only when open() succeeded. onStop and onDestroy do nothing to the printer or thread
     * while it is false.
     */
    private boolean mOpenPrint;


    private final Context context;

    /**
     * Replaced by a newly inflated layout on each print call inside the background task, so
     * overlapping print calls share and overwrite this one field.
     */
    private View mPrintView;


    /**
     * Process-wide flag set only by initEmbeddedPrinterEnable. It stays false until that method
     * runs and reports availability.
     */
    public static boolean isEmbeddedPrinterEnable;

    /**
     * Asks PrinterUtil whether a printer is available. Any Exception from that check is treated as
     * "not available", while Errors are not caught and propagate.
     */
    public static void initEmbeddedPrinterEnable(Context context) {
        try {
            isEmbeddedPrinterEnable = PrinterUtil.isPrinterAvailable(context);
        } catch (Exception e) {
            isEmbeddedPrinterEnable = false;
        }
    }

    /**
     * The listener and context are stored before anything else, so a print callback can reach the
     * listener as soon as the thread runs. mHandler is a field initializer and already exists
     * here, which means it is bound to the Looper of the thread calling this constructor.
     */
    public EscPrinterUtil(Context context,EscPrinterListener listener) {
        this.listener = listener;
        this.context =context;
        if (mPrinter != null) {
            mPrinter.close();
        }
        if (mStatusThread != null) {
            mStatusThread.stopGetting();
        }
        // A new printer and thread are built on every construction. The thread is started only
        // after open() succeeds, so a failed open leaves no poller running.
        mPrinter = new ESCPrinter(context);
        mStatusThread = new StatusThread();
        try {
            mPrinter.open();
            mStatusThread.start();
            mOpenPrint = true;
        } catch (UnsatisfiedLinkError | NoClassDefFoundError e) {
            mOpenPrint = false;
        }
    }

    /**
     * Optional callback. Every use checks for null, so passing null simply suppresses completion
     * notices.
     */
    private EscPrinterListener listener;

    /**
     * Callback fired either when a print is skipped because the printer reports status 2, or when
     * the status poller sees a job finish.
     */
    public interface EscPrinterListener {

        void onPrintCompleted();
    }

    /**
     * Null-guarded relay used by mHandler after a STATUS_PRINT_SUCCESS message, after onStop has
     * already run.
     */
    public void setPrintSuccessCallBack() {
        if (listener != null) {
            listener.onPrintCompleted();
        }
    }

    /**
     * When the printer reports status 2 (printing, per the status thread), the order is not
     * printed: the listener is told the print completed and the method returns. Otherwise the
     * receipt is rendered and sent on AsyncTask's background executor.
     */
    public void print(OrderBean orderBean) {
        if (mPrinter.getPinterStatus() == 2) {
            if (listener != null) {
                listener.onPrintCompleted();
            }
            return;
        }
        try {
            // This pause blocks the calling thread for 200 ms before the job is queued.
            // InterruptedException is only logged, and printing goes on.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Inflation, bitmap drawing and sending all happen on the background thread. The
        // one-second sleep at the end holds that serial executor, so the next queued task starts
        // later.
        AsyncTask.execute(() -> {
            mPrintView = LayoutInflater.from(context).inflate(R.layout.layout_print_preview, null);
            // The bitmap is sent before the paper feed, so the feed follows the printed receipt.
            mPrinter.sendBitmap(0, setPrinterMsg(orderBean, mPrintView, context));
            mPrinter.addFeedPaper(80, 1);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Convenience overload that renders with the fixed 384-pixel-wide measurement.
     */
    public static Bitmap setPrinterMsg(OrderBean order, View mPrintView, Context context) {
        return setPrinterMsg(order, mPrintView, context, false);
    }

    /**
     * Fills every section of the given preview layout from the order and returns it drawn as a
     * bitmap. outPrint only chooses the measuring mode at the end. The store name, the order's
     * item, fees, VAT, actual amount and receiver are dereferenced without null checks, so all of
     * them must be present.
     */
    public static Bitmap setPrinterMsg(OrderBean order, View mPrintView, Context context, boolean outPrint) {
        String storeLocalName = StoreInfoModel.getmInstance().getStoreName().getLocaleName();
        String paymentMethod = String.valueOf(order.getPaymentMethod());
        String orderNo = order.getOrderNo();
        // Joda DateTime values are built from epoch milliseconds and formatted in the device's
        // default time zone, for example "05/03 14:20" for day/month hour:minute.
        DateTime orderTimeS = new DateTime().withMillis(order.getOrderTime());
        DateTime estimateTime = new DateTime().withMillis(order.getEta());
        DateTime nowTime = new DateTime();
        String printedAt = nowTime.toString("dd/MM HH:mm");
        String estimateDeliveryTime = estimateTime.toString("dd/MM HH:mm");
        String orderTime = orderTimeS.toString("dd/MM HH:mm");
        String customerRemark = order.getRemark();
        String vatRateText = "(" + StringUtil.convertToDouble(order.getItem().getVatRate()) + "%)";
        String packagePrice = order.getItem().getTotalPackageFee().getAmount();
        String deliveryPrice = order.getItem().getDeliverFee().getAmount();
        String vattPrice = order.getItem().getVat().getAmount();
        String actualPayment = order.getActualAmount().getAmount();
        String receiverAddress = order.getReceiver().getReceiverAddress();


        //判断是否是自提订单
        boolean isPickUpOrder = "20".equals(order.getServiceType());
        TextView printedAtTv = mPrintView.findViewById(R.id.pv_printed_at);
        printedAtTv.setText(String.format("%s %s", context.getString(R.string.printed_at), printedAt));
        TextView merchantNameTv = mPrintView.findViewById(R.id.pv_merchant_name);
        merchantNameTv.setText(storeLocalName);
        // An order type of "11" selects the take-away label, and every other type gets the
        // delivery label. The same label is computed before the if, so both branches only restate
        // or replace it.
        String takeAwayString = context.getString(R.string.delivery);
        if ("11".equals(order.getOrderType())) {
            takeAwayString = context.getString(R.string.take_away_order);
        } else {
            takeAwayString = context.getString(R.string.delivery);
        }

        boolean isBookingTimeOrder = false;
        // The constant is the receiver of equals, so a null timeliness type just counts as not
        // booked.
        if (OrderBean.DELIVERYTIMELINESSTYPE_BOOK.equals(order.getDeliveryTimelinessType())) {
            isBookingTimeOrder = true;
        }

        String isBookingTimeOrderString = (isBookingTimeOrder) ? context.getString(R.string.booking_title) : context.getString(R.string.asSoonAs);
        // A store number of "17" becomes "(17)", and null becomes an empty suffix. The pick-up
        // code below follows the same rule.
        String dailyNumber = order.getStoreRandom();
        if (dailyNumber == null) {
            dailyNumber = "";
        } else {
            dailyNumber = "(" + order.getStoreRandom() + ")";
        }

        // Only a payment method whose string form is "11", compared case-insensitively, is printed
        // as online. Every other value, including "null", is printed as cash on delivery.
        String cashString = context.getString(R.string.cash_on_delivery);
        if ("11".equalsIgnoreCase(paymentMethod)) {
            cashString = context.getString(R.string.paymethod_online);
        }
        TextView pay_method = mPrintView.findViewById(R.id.pv_payment_method);
        pay_method.setText(cashString);

        TextView delivery_type = mPrintView.findViewById(R.id.pv_delivery_type);
        // For pick-up orders (service type "20") the header shows the pick-up label and code.
        // Other orders show "[booking or ASAP] delivery or take-away (store number)", for example
        // "[ASAP] Delivery (17)".
        if (isPickUpOrder) {
            String pickupCode = order.getPickUpCode() != null
                    ? "(" + order.getPickUpCode() + ")" : "";
            delivery_type.setText(String.format("%s %s", context.getString(R.string.pick_up), pickupCode));
        } else {
            delivery_type.setText(String.format("[%s] %s %s", isBookingTimeOrderString, takeAwayString, dailyNumber));
        }

        TextView order_num = mPrintView.findViewById(R.id.pv_order_num);
        order_num.setText(String.format("#%s", order.getSeqNo()));
        TextView daily_number = mPrintView.findViewById(R.id.pv_daily_number);
        String orderDailyNum = orderTimeS.toString("dd/MM");
        // The daily number is built from the order day plus the sequence number, so day 05/03 with
        // sequence 42 prints "05/03 #42".
        daily_number.setText(String.format("%s: %s", context.getString(R.string.daily_number), orderDailyNum + " #" + order.getSeqNo()));
        TextView order_time = mPrintView.findViewById(R.id.pv_order_number);
        order_time.setText(String.format("%s: %s", context.getString(R.string.order_time), orderTime));
        TextView estimate_delivery_time = mPrintView.findViewById(R.id.pv_est);
        String asSoonAs = context.getString(R.string.asSoonAs) + " " + estimateDeliveryTime;
        // String.valueOf turns a null type into "null", which never matches the booking constant.
        // Null or non-booking orders therefore show the ASAP label before the time, and only
        // booked orders show the bare time.
        String estimateTimeText = (!String.valueOf(order.getDeliveryTimelinessType()).equals(OrderBean.DELIVERYTIMELINESSTYPE_BOOK)) ? asSoonAs : estimateDeliveryTime;
        String rmsTimeStr = String.format("%s: %s", context.getString(R.string.estimate_delivery_time), estimateTimeText);
        // Pick-up orders hide the estimated delivery row entirely instead of leaving it blank.
        if (isPickUpOrder) {
            estimate_delivery_time.setVisibility(View.GONE);
        } else {
            estimate_delivery_time.setText(rmsTimeStr);
        }
        TextView order_no = mPrintView.findViewById(R.id.pv_order_no);
        order_no.setText(String.format("%s: %s", context.getString(R.string.order_num), orderNo));
        TextView order_remarks = mPrintView.findViewById(R.id.pv_order_note);
        // TextUtils.isEmpty treats null and "" alike, and both print the "no remark" text.
        if (!android.text.TextUtils.isEmpty(customerRemark)) {
            order_remarks.setText(String.format("%s: %s", context.getString(R.string.order_remarks), customerRemark));
        } else {
            order_remarks.setText(String.format("%s: %s", context.getString(R.string.order_remarks), context.getString(R.string.no_remark)));
        }
        View shopCardGoods = null;
        // Item rows are appended to this container one per commodity. The commodity list must be
        // non-null, and an empty list leaves the container empty.
        LinearLayout layoutItem = mPrintView.findViewById(R.id.pv_layout_item);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<CommodityBean> commodityList = order.getItem().getCommodityList();
        for (CommodityBean item : commodityList) {
            // Each row is inflated against the container for its layout params but not attached
            // (attachToRoot false). It is attached explicitly by addView at the end of the loop.
            shopCardGoods = inflater.inflate(R.layout.item_print_preview, layoutItem, false);
            StringBuilder propertyName = new StringBuilder();

            // Commodity type "10" is printed as a giveaway row: a localized tag before the name
            // and the zero-price string in place of the amount. Its discount view is left as the
            // row layout defines it.
            if (null != item.getCommodityType() && item.getCommodityType().equals("10")) {
                if (!item.getPropertyList().isEmpty()) {
                    for (PropertyBean propertyChildBean : item.getPropertyList()) {
                        String propertyChildName = propertyChildBean.getPropertySelectionName();
                        if (!android.text.TextUtils.isEmpty(propertyChildName)) {
                            propertyName.append("(");
                            propertyName.append(propertyChildName);
                            propertyName.append(")");
                        }
                    }
                }
                StringBuilder specName = new StringBuilder();
                if (!android.text.TextUtils.isEmpty(item.getSpecificationName())) {
                    specName.append("[");
                    specName.append(item.getSpecificationName());
                    specName.append("]");
                }
                TextView txt_item_pv_name = shopCardGoods.findViewById(R.id.txt_item_pv_name);
                String itemName = context.getString(R.string.giveaway);
                // For commodity "Tea", spec "L" and selected properties "Hot" and "No sugar", this
                // reads "[giveaway] Tea [L] (Hot)(No sugar)". Empty spec or property names leave
                // their spaces, as in "Tea  ". Each property list must be non-null, because
                // isEmpty is called on it.
                txt_item_pv_name.setText(String.format("[%s] %s", itemName, item.getCommodityName() + " " + specName + " " + propertyName));
                TextView txt_item_pv_item_count = shopCardGoods.findViewById(R.id.txt_item_pv_item_count);
                txt_item_pv_item_count.setText(String.format("X%s", item.getQuantity()));
                TextView txt_item_pv_price = shopCardGoods.findViewById(R.id.txt_item_pv_price);
                txt_item_pv_price.setText(context.getString(R.string.zero_number_dollar));
            } else {
                if (!item.getPropertyList().isEmpty()) {
                    for (PropertyBean propertyChildBean : item.getPropertyList()) {
                        String propertyChildName = propertyChildBean.getPropertySelectionName();
                        if (!android.text.TextUtils.isEmpty(propertyChildName)) {
                            propertyName.append("(");
                            propertyName.append(propertyChildName);
                            propertyName.append(")");
                        }
                    }
                }
                StringBuilder specName = new StringBuilder();
                if (!android.text.TextUtils.isEmpty(item.getSpecificationName())) {
                    specName.append("[");
                    specName.append(item.getSpecificationName());
                    specName.append("]");
                }
                // The name is joined the same way as for giveaways, without the tag, for example
                // "Tea [L] (Hot)".
                StringBuilder commodityName = new StringBuilder(item.getCommodityName());
                commodityName.append(" ").append(specName).append(" ").append(propertyName);
                TextView itemNameTv = shopCardGoods.findViewById(R.id.txt_item_pv_name);
                itemNameTv.setText(commodityName);

                String cPrice = String.format("$%s", item.getTotalPrice().getAmount());
                // isEqualPrice compares amount strings, so "12.00" and "10.00" print "$12.00"
                // struck through beside "$10.00". A null on either side counts as equal and shows
                // one price. Differently formatted equal values such as "10.0" and "10.00" count
                // as different.
                boolean equalPrice = isEqualPrice(item.getTotalPrice(), item.getAfterDiscountTotalPrice());
                TextView txt_item_pv_discount_price = shopCardGoods.findViewById(R.id.txt_item_pv_discount_price);
                if (!equalPrice) {
                    txt_item_pv_discount_price.setText(cPrice);
                    cPrice = String.format("$%s", item.getAfterDiscountTotalPrice().getAmount());
                    //加中间线
                    txt_item_pv_discount_price.setPaintFlags(txt_item_pv_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    txt_item_pv_discount_price.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the struck-price slot's space, so prices
                    // stay aligned with rows that do have a discount.
                    txt_item_pv_discount_price.setVisibility(View.INVISIBLE);
                }
                TextView txt_item_pv_item_count = shopCardGoods.findViewById(R.id.txt_item_pv_item_count);
                txt_item_pv_item_count.setText(String.format("X%s", item.getQuantity()));
                TextView txt_item_pv_price = shopCardGoods.findViewById(R.id.txt_item_pv_price);
                txt_item_pv_price.setText(cPrice);
            }
            // The barcode line takes up space only when the item has a non-empty barcode.
            TextView txt_item_pv_barcode = shopCardGoods.findViewById(R.id.txt_item_pv_barcode);
            if (!android.text.TextUtils.isEmpty(item.getBarCode())) {
                txt_item_pv_barcode.setText(item.getBarCode());
                txt_item_pv_barcode.setVisibility(View.VISIBLE);
            } else {
                txt_item_pv_barcode.setVisibility(View.GONE);
            }
            layoutItem.addView(shopCardGoods);
        }
        if (outPrint) {
            int lineCount = order.getItem().getCommodityList().size();
            LogUtils.d("lineCount:" + lineCount);

            StringBuffer stringBuffer = new StringBuffer();
            // 动态添加指定数量的 \n
            for (int i = 0; i < lineCount; i++) {
                stringBuffer.append("\n");
            }


        }


        //包裹费
        TextView packageFeeTv = mPrintView.findViewById(R.id.pv_package_fee);
        packageFeeTv.setText(String.format("$%s", packagePrice));

        //配送费
        LinearLayout llDeliveryFee = mPrintView.findViewById(R.id.ll_delivery_fee);
        TextView deliveryFeeTv = mPrintView.findViewById(R.id.pv_delivery_fee);
        TextView deliveryFeePriceTv = mPrintView.findViewById(R.id.pv_delivery_fee_discount);
        // When a delivery discount exists, it is printed struck through, and the fee shown is the
        // fee minus the discount, clamped at zero. Both amounts go through Double.parseDouble,
        // which throws on null or non-numeric text.
        if (order.getItem().getDeliverFeeDiscountAmount() != null) {
            String deliveryFeeReduction = "$" + order.getItem().getDeliverFeeDiscountAmount().getAmount();
            SpannableString ss = new SpannableString(deliveryFeeReduction);
            ss.setSpan(new StrikethroughSpan(), 0, deliveryFeeReduction.length(), 0);
            double finalDeliveryFee = Double.parseDouble(deliveryPrice) - Double.parseDouble(order.getItem().getDeliverFeeDiscountAmount().getAmount());
            // The ternary mixes an int and a double, so the result is a double. A fee of "5.00"
            // with a "2.00" discount becomes "3.0", and a "2.00" fee with a "5.00" discount
            // becomes "0.0".
            deliveryPrice = "" + ((finalDeliveryFee < 0) ? 0 : finalDeliveryFee);
            deliveryFeePriceTv.setText(deliveryFeeReduction);
            deliveryFeePriceTv.setPaintFlags(deliveryFeePriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            deliveryFeePriceTv.setVisibility(View.VISIBLE);
        } else {
            deliveryFeePriceTv.setVisibility(View.GONE);
        }
        deliveryFeeTv.setText(String.format("$%s", StringUtil.convertmultiply(deliveryPrice, "1")));
        // The fee row is filled first and then hidden for pick-up orders, so the text is set but
        // never shown.
        if (isPickUpOrder) {
            llDeliveryFee.setVisibility(View.GONE);
        }
        //vat
        TextView vatTitleTv = mPrintView.findViewById(R.id.pv_vat_title);
        vatTitleTv.setText(String.format("%s%s", context.getString(R.string.vat_rate), vatRateText));
        TextView vatValueTv = mPrintView.findViewById(R.id.pv_vat_value);
        vatValueTv.setText(String.format("$%s", vattPrice));

        //满减
        boolean hasData = false;
        View fullReductionView = mPrintView.findViewById(R.id.pv_layout_full_reduction);
        // Each discount block below follows the same pattern. The row is hidden when its amount is
        // null, and hasData is set when the row is filled, which later hides iv_discount_line.
        if (order.getItem().getPlatformFullReductionAmount() != null) {
            String decrease = order.getItem().getPlatformFullReductionAmount().getAmount();

            TextView decreaseTv = mPrintView.findViewById(R.id.pv_full_reduction);
            decreaseTv.setText(String.format("-$%s", decrease));

            hasData = true;
        } else {
            fullReductionView.setVisibility(View.GONE);
        }
        //店铺满减
        View storeFullReductionView = mPrintView.findViewById(R.id.pv_layout_store_full_reduction);
        if (order.getItem().getStoreFullReductionAmount() != null) {
            String decrease = "-$" + order.getItem().getStoreFullReductionAmount().getAmount();

            TextView decreaseTv = mPrintView.findViewById(R.id.pv_store_full_reduction);
            decreaseTv.setText(decrease);
            hasData = true;
        } else {
            storeFullReductionView.setVisibility(View.GONE);
        }

        //店铺首单满减
        View storeFirstOrderView = mPrintView.findViewById(R.id.pv_layout_store_first_order);
        if (order.getItem().getFirstOrderDiscountAmount() != null) {
            String decrease = order.getItem().getFirstOrderDiscountAmount().getAmount();

            TextView decreaseTv = mPrintView.findViewById(R.id.pv_store_first_order);
            decreaseTv.setText(String.format("-$%s", decrease));

            hasData = true;
        } else {
            storeFirstOrderView.setVisibility(View.GONE);
        }

        //平台补贴
        View platformDiscountView = mPrintView.findViewById(R.id.pv_layout_platform_discount);
        if (order.getItem().getPlatformDiscountAmount() != null) {


            String platformDiscount = context.getString(R.string.platform_discount_off);
            String discountRateStr = "";
            // Double.valueOf normalizes the rate before it is put into the localized format, so a
            // rate of 10 appears as "10.0%".
            discountRateStr += Double.valueOf(order.getItem().getPlatformDiscountRate()) + "%";
            String str = String.format(platformDiscount, discountRateStr);

            TextView platformDiscountLable = mPrintView.findViewById(R.id.txt_platform_discount);
            platformDiscountLable.setText(str);

            TextView platformDiscountTv = mPrintView.findViewById(R.id.pv_platform_discount);
            platformDiscountTv.setText("-$" + order.getItem().getPlatformDiscountAmount().getAmount());
            hasData = true;
        } else {
            platformDiscountView.setVisibility(View.GONE);
        }
        //配送券
        View shippingCoupon = mPrintView.findViewById(R.id.shippingCouponView);
        if (order.getItem().getFreightCouponAmount() != null) {
            String shipping_coupon = order.getItem().getFreightCouponAmount().getAmount();
            TextView shipping_couponTv = mPrintView.findViewById(R.id.shipping_coupon);
            shipping_couponTv.setText(String.format("-$%s", shipping_coupon));
            hasData = true;
        } else {
            shippingCoupon.setVisibility(View.GONE);
        }
        //rms平台优惠券
        View platformDiscountCouponView = mPrintView.findViewById(R.id.pv_layout_platform_coupon);
        // The platform coupon is printed as "$" plus the amount with no minus sign, unlike the
        // other discount rows.
        if (order.getItem().getPlatformCouponDiscountAmount() != null) {
            String platformCoupon = order.getItem().getPlatformCouponDiscountAmount().getAmount();

            TextView couponTv = mPrintView.findViewById(R.id.pv_platform_coupon);
            couponTv.setText(String.format("$%s", platformCoupon));
            hasData = true;
        } else {
            platformDiscountCouponView.setVisibility(View.GONE);
        }
        //合计
        TextView actualPaymentTv = mPrintView.findViewById(R.id.pv_actual_payment);
        actualPaymentTv.setText(String.format("$%s", actualPayment));
        //商品总原价
        View totalItemOriginalPriceView = mPrintView.findViewById(R.id.ll_total_item_original_price);
        // The original-total row appears only when the item has a total price.
        if (order.getItem().getTotalPrice() != null) {
            String totalPrice = order.getItem().getTotalPrice().getAmount();
            TextView totalItemOriginalPriceTv = mPrintView.findViewById(R.id.pv_total_item_original_price);
            totalItemOriginalPriceTv.setText(String.format("$%s", totalPrice));
        } else {
            totalItemOriginalPriceView.setVisibility(View.GONE);
        }
        //总优惠
        View totalDiscountView = mPrintView.findViewById(R.id.ll_total_discount);
        // The total discount is derived as total amount minus actual paid, so "20.00" and "17.50"
        // give 2.5, and the row shows "-$" plus StringUtil.convertmultiply's rendering of "2.5". A
        // zero or negative difference hides the row. The total amount must be non-null, because it
        // is parsed here unconditionally.
        double totalDiscount = Double.parseDouble(order.getTotalAmount().getAmount()) - Double.parseDouble(order.getActualAmount().getAmount());
        if (totalDiscount > 0) {
            TextView totalDiscountTv = mPrintView.findViewById(R.id.pv_total_discount);
            totalDiscountTv.setText(String.format("-$%s", StringUtil.convertmultiply(String.valueOf(totalDiscount), "1")));
        } else {
            totalDiscountView.setVisibility(View.GONE);
        }
        //虚线
        if (order.getTotalAmount() == null && totalDiscount <= 0) {
            mPrintView.findViewById(R.id.dot_total_discount).setVisibility(View.GONE);
        }
        //促销代码
        if (order.getItem().getPromotionalCode() != null) {
            // The zero check is an exact string match, so only "0.00" suppresses the row, while
            // "0" or "0.0" would still show it as "-$0". This row is made VISIBLE explicitly,
            // unlike the others, which are only ever hidden.
            if (!order.getItem().getPromotionalCode().getAmount().equals("0.00")) {
                View promotionalCode = mPrintView.findViewById(R.id.promotionalView);
                promotionalCode.setVisibility(View.VISIBLE);

                TextView promotionCodeTv = mPrintView.findViewById(R.id.promotional_code);
                promotionCodeTv.setText("-$" + order.getItem().getPromotionalCode().getAmount());
                hasData = true;
            }
        }
        // iv_discount_line is hidden when at least one discount row above was filled, and stays as
        // the layout defines it when none was.
        if (hasData) {
            mPrintView.findViewById(R.id.iv_discount_line).setVisibility(View.GONE);
        }
        //其它（收货人地址、名称、电话）
        TextView receiverAddressTv = mPrintView.findViewById(R.id.pv_receiver_address);
        TextView receiverNameTv = mPrintView.findViewById(R.id.pv_receiver_name);
        TextView receiverPhoneTv = mPrintView.findViewById(R.id.pv_receiver_phone);
        receiverAddressTv.setText(receiverAddress);
        // Pick-up orders keep the receiver's name and phone but hide the address.
        if (isPickUpOrder) {
            receiverAddressTv.setVisibility(View.GONE);
        }
        receiverNameTv.setText(order.getReceiver().getReceiverName());
        receiverPhoneTv.setText(order.getReceiver().getReceiverPhone());
        ScrollView scrollView = mPrintView.findViewById(R.id.pv_scrollview);
        // The view is scrolled to the bottom before capture.
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        // outPrint lets the content choose its own width; otherwise the width is forced to 384
        // pixels.
        if (outPrint) {
            return getBitmapFromViewUnSpecified(scrollView);
        }
        return getBitmapFromView(scrollView);
    }


    /**
     * The preview view is inflated with no parent and never attached to a window, so it must be
     * measured and laid out by hand before draw produces anything. The width is exactly 384 pixels
     * and the height is UNSPECIFIED, so the bitmap is as tall as all of the content. A receipt
     * 2000 pixels tall takes 384 × 2000 × 4 bytes, about 3 MB, in ARGB_8888.
     */
    public static Bitmap getBitmapFromView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(384, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The bitmap is sized from the measured dimensions, so it must be created after measure
        // and before layout and draw.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The layout origin must be at (0,0) to match the canvas, or the drawing would be offset
        // inside the bitmap.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Same capture sequence, but with both dimensions UNSPECIFIED, so the width is whatever the
     * content asks for rather than the fixed 384 pixels.
     */
    public static Bitmap getBitmapFromViewUnSpecified(View view) {
        // 使用 UNSPECIFIED 自动测量尺寸
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // 创建实际大小的Bitmap
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        // 绘制View到Bitmap
        Canvas canvas = new Canvas(returnedBitmap);
        // As with the fixed-width version, layout must match the measured size before draw, or
        // children may be positioned at zero size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);

        return returnedBitmap;
    }

    /**
     * Returns true unless both values are non-null and their amount strings differ. A missing
     * discounted price therefore never triggers the struck-through display.
     */
    private static boolean isEqualPrice(MoneyBean totalPrice, MoneyBean afterDiscountTotalPrice) {
        boolean equal = true;
        if (null != totalPrice && null != afterDiscountTotalPrice) {
            if (!totalPrice.getAmount().equals(afterDiscountTotalPrice.getAmount())) {
                equal = false;
            }
        }
        return equal;
    }

    /**
     * Polls the printer every five seconds on its own thread and reports to mHandler. Status 2 is
     * read as printing and 1 as normal, and bits 8 and 4 as the no-paper and high-temperature
     * conditions that its logs name.
     */
    private class StatusThread extends Thread {
        @Override
        public void run() {
            super.run();
            Log.e(TAG, "run1");
            mRunning = true;
            // Latch that remembers a status 2 was seen. It stays set while the status is 1 or 2
            // and is cleared only by any other value.
            boolean nPrinting = false;
            // Thread.interrupted() clears the interrupt flag when it reads it. An interrupt that
            // lands during sleep is consumed by the catch below, so in that case the loop ends
            // only when mRunning is false.
            while (mRunning && !Thread.interrupted()) {   //循环
                status = mPrinter.getPinterStatus();
                Log.e(TAG, "status" + status);
                if (status == 2) {
                    nPrinting = true;
                }
                if (status != 2 && status != 1) {
                    nPrinting = false;
                }

                // printing was seen and the printer is back to normal: the job is done
                if (nPrinting && (status == 1)) {
                    // The latch is not reset here, so while the printer stays at status 1 a
                    // success message would be posted on every poll. The handler's onStop call is
                    // what ends the loop after the first one.
                    Message message = Message.obtain(mHandler, STATUS_PRINT_SUCCESS);
                    message.obj = "success";
                    mHandler.sendMessage(message);
                }
                // Bit 8 is checked before bit 4, so a status with both set reports only no paper.
                // A negative status such as -1 has every bit set and also takes this branch.
                if ((status & 8) != 0) {
                    Message message = Message.obtain(mHandler, MESSAGE_STATUS_ERROR);
                    message.obj = "No Paper";
                    mHandler.sendMessage(message);
                    Log.e(TAG, "no paper");
                } else if ((status & 4) != 0) {
                    Message message = Message.obtain(mHandler, MESSAGE_STATUS_ERROR);
                    message.obj = "High Bitmap";
                    mHandler.sendMessage(message);
                    Log.e(TAG, "high temp");
                } else {
                    Message message = Message.obtain(mHandler, MESSAGE_STATUS_NOMAL);
                    message.obj = "Normal Status";
                    mHandler.sendMessage(message);
                }
                try {
                    // A five-second poll means a finished job can take up to about five seconds to
                    // be reported to the listener.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Log.e(TAG, "thread out");
        }

        /**
         * Interrupts the thread to wake it from sleep and then clears mRunning. The thread exits
         * at its next loop check rather than right away.
         */
        void stopGetting() {
            this.interrupt();
            mRunning = false;
        }
    }

    /**
     * Maps a status to -1 and stops polling for bit 8 or -8 (no paper) or bit 4 or -4 (high
     * temperature). A status of -1 is only logged, and every other value returns 0.
     */
    private int DealStatus(int nStatus) {
        if ((nStatus & 8) != 0 || (nStatus == -8)) {
            mRunning = false;
            Log.e(TAG, "no paper");
            return -1;
        } else if ((nStatus & 4) != 0 || (nStatus == -4)) {
            mRunning = false;
            Log.e(TAG, "high temp");
            return -1;
        } else if (nStatus == -1) {
            Log.e(TAG, "print error");
        }

        return 0;
    }


    /**
     * The callback runs on the Looper captured when the instance was constructed, so handler work
     * is serialized on that thread. Every branch returns false, so no message is marked as
     * handled.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATUS:
                    // The cast requires obj to be an Integer for this message type.
                    DealStatus((Integer) msg.obj);
                    break;
                case MESSAGE_STATUS_NOMAL:
                    Log.d("mHandler", "MESSAGE_STATUS_NOMAL:" + (String) msg.obj);
                    // A normal report resets status to 0 and an error report sets it to -1,
                    // replacing the raw value the poller just stored.
                    status = 0;
                    if (!mOpenPrint)
                        return false;
                    break;
                case MESSAGE_STATUS_ERROR:
                    Log.d("mHandler", "MESSAGE_STATUS_ERROR:" + (String) msg.obj);
                    status = -1;
                    break;
                case STATUS_PRINT_SUCCESS:
                    // onStop closes the printer and stops polling before the listener runs, so a
                    // listener that starts a new print sees this instance already stopped.
                    onStop();
                    setPrintSuccessCallBack();
                    break;

                default:

                    break;
            }
            return false;
        }
    });

    /**
     * Same shutdown as onStop, but exceptions are swallowed silently. It also drops every pending
     * handler message, so a queued success cannot reach the listener after destruction.
     */
    public void onDestroy() {
        if (mOpenPrint) {
            try {
                if (mStatusThread != null) {
                    mStatusThread.stopGetting();
                }
                if (mPrinter != null) {
                    mPrinter.close();
                }
            } catch (Exception e) {
            }
        }
        // This step runs even when the printer never opened, because messages are only ever posted
        // by a running poller and clearing an empty queue is harmless.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops polling and closes the printer only if open() had succeeded. The handler stays live,
     * so messages already queued are still delivered.
     */
    public void onStop() {
        if (mOpenPrint) {
            try {
                if (mStatusThread != null) {
                    mStatusThread.stopGetting();
                }
                if (mPrinter != null) {
                    mPrinter.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dine-in counterpart of print. It uses the same status-2 shortcut, 200 ms pause and
     * background send-and-feed sequence, with the dine-in layout filler.
     */
    public void printDineInOrder(DineOrderDetailBean dineOrderDetailBean) {
        if (mPrinter.getPinterStatus() == 2) {
            if (listener != null) {
                listener.onPrintCompleted();
            }
            return;
        }
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // As in print, the view is inflated on the background thread and assigned to the shared
        // mPrintView field before rendering.
        AsyncTask.execute(() -> {
            mPrintView = LayoutInflater.from(context).inflate(R.layout.layout_print_preview, null);
            mPrinter.sendBitmap(0, setPrinterDineInOrderMsg(dineOrderDetailBean, mPrintView, context));
            mPrinter.addFeedPaper(80, 1);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Convenience overload that renders at the fixed 384-pixel width.
     */
    public static Bitmap setPrinterDineInOrderMsg(DineOrderDetailBean order, View mPrintView, Context context) {
        return setPrinterDineInOrderMsg(order, mPrintView, context, false);
    }

    /**
     * Fills the same preview layout for a dine-in order. It hides the delivery, package-fee,
     * discount and address rows and shows table, pick number, payment and customer details.
     */
    public static Bitmap setPrinterDineInOrderMsg(DineOrderDetailBean order, View mPrintView, Context context, boolean outPrint) {
        String storeLocalName = StoreInfoModel.getmInstance().getStoreName().getLocaleName();
        int payWay = order.paymentMethod;
        String payName = null;
        String dineInOrderlPaymentTimeStr = null;
        // Payment method 11 is printed as online. The payment time is formatted only when bizState
        // is also 3; otherwise that row keeps the layout's text.
        if (payWay == 11) {
            payName = context.getResources().getString(R.string.online_payment);
            if (order.bizState == 3) {
                DateTime paymentTimeS = new DateTime().withMillis(order.paymentTime);
                dineInOrderlPaymentTimeStr = paymentTimeS.toString("YYYY-MM-dd HH:mm:ss");
            }
        } else {
            payName = context.getResources().getString(R.string.cash);
        }
        String orderCode = order.orderNo;
        String orderTimeStr = order.orderTime;
        DateTime nowTime = new DateTime();
        String printedAt = nowTime.toString("dd/MM HH:mm");
        String dineInOrderetailCodeStr = order.pickNo;
        String dineInOrderetailTableNumberStr = order.tableNo;
        String vatRateText = "(" + String.valueOf(order.vatRate) + "%)";
        String vattPrice = StringUtil.convertToDouble(String.valueOf(order.vatValue));
        // A missing actual amount prints "$0". Otherwise the amount goes through
        // StringUtil.convertToDouble, as the VAT value does above.
        String actualPaymentPrice = (order.actualAmount != null) ? StringUtil.convertToDouble((order.actualAmount.getAmount())) : "0";
        String remarkStr = order.userRemark;

        TextView printedAtTv = mPrintView.findViewById(R.id.pv_printed_at);
        printedAtTv.setText(String.format("%s %s", context.getString(R.string.printed_at), printedAt));

        TextView dineInOrderetailStoreName = mPrintView.findViewById(R.id.pv_store_name);
        dineInOrderetailStoreName.setText(storeLocalName);

        TextView dineInOrderetailpayTypeTv = mPrintView.findViewById(R.id.pv_payment_method);
        dineInOrderetailpayTypeTv.setText(payName);

        TextView dineInOrderetailCode = mPrintView.findViewById(R.id.pv_order_code);
        dineInOrderetailCode.setText("#" + dineInOrderetailCodeStr);

        TextView dineInOrderetailTableNumber = mPrintView.findViewById(R.id.pv_table_no);
        dineInOrderetailTableNumber.setText(dineInOrderetailTableNumberStr);

        TextView dineInOrderetailTv = mPrintView.findViewById(R.id.pv_oreder_type);
        dineInOrderetailTv.setText(context.getResources().getString(R.string.dine_in_order));

        TextView dineInOrderTimeTv = mPrintView.findViewById(R.id.pv_order_time);
        dineInOrderTimeTv.setText(String.format("%s: %s", context.getString(R.string.order_time), orderTimeStr));

        if (dineInOrderlPaymentTimeStr != null) {
            TextView dineInOrderlPaymentTime = mPrintView.findViewById(R.id.pv_payment_time);
            dineInOrderlPaymentTime.setText(String.format("%s: %s", context.getString(R.string.dine_in_order_detail_paymentTime_title), dineInOrderlPaymentTimeStr));
        }

        TextView order_no = mPrintView.findViewById(R.id.pv_order_no);
        order_no.setText(String.format("%s: %s", context.getString(R.string.order_code), orderCode));
        TextView order_remarks = mPrintView.findViewById(R.id.pv_order_note);
        if (!android.text.TextUtils.isEmpty(remarkStr)) {
            order_remarks.setText(String.format("%s: %s", context.getString(R.string.order_remarks), remarkStr));
        } else {
            order_remarks.setText(String.format("%s: %s", context.getString(R.string.order_remarks), context.getString(R.string.no_remark)));
        }
        LinearLayout layoutItem = mPrintView.findViewById(R.id.pv_layout_item);
        LayoutInflater inflater = LayoutInflater.from(context);

        // A null commodity list simply produces no item rows. Each item's propertyList must be
        // non-null, and the parsed specification must be non-null, because both are dereferenced.
        if (order.commodityVOList != null) {
            for (DineOrderDetailBean.CommodityVOListDTO item : order.commodityVOList) {
                View shopCardGoods = null;
                shopCardGoods = inflater.inflate(R.layout.item_print_preview, layoutItem, false);
                TextView itemNameTv = shopCardGoods.findViewById(R.id.txt_item_pv_name);
                StringBuilder proSpecPriceStrBuilder = new StringBuilder();
                //规格
                DineOrderDetailBean.CommodityVOListDTO.SpecificationNameDTO mSpecificationNameDTO = item.parseSpecificationName(item.specificationName);
                // The spec name is written first and properties after it, so an item reads like
                // "Tea [L](Hot)" with no space between the two groups.
                String specificationNameDTOStr = mSpecificationNameDTO.getUserLanguageName();
                if (!android.text.TextUtils.isEmpty(specificationNameDTOStr)) {
                    proSpecPriceStrBuilder.append("[");
                    proSpecPriceStrBuilder.append(specificationNameDTOStr);
                    proSpecPriceStrBuilder.append("]");
                }
                //属性
                if (!item.propertyList.isEmpty()) {
                    ArrayList<DineOrderDetailBean.CommodityVOListDTO.PropertyListDTO> mPropertyListDTOArrayList = item.parsePropertyList(item.propertyList);
                    for (DineOrderDetailBean.CommodityVOListDTO.PropertyListDTO propertyChildBean : mPropertyListDTOArrayList) {
                        String propertyChildName = propertyChildBean.propertySelectionName.getUserLanguageName();
                        if (!android.text.TextUtils.isEmpty(propertyChildName)) {
                            proSpecPriceStrBuilder.append("(");
                            proSpecPriceStrBuilder.append(propertyChildName);
                            proSpecPriceStrBuilder.append(")");
                        }
                    }
                }
                String commodityName = item.getUserLanguageCommodityName();
                itemNameTv.setText(commodityName + " " + proSpecPriceStrBuilder);
                TextView txt_item_pv_item_count = shopCardGoods.findViewById(R.id.txt_item_pv_item_count);
                txt_item_pv_item_count.setText("X" + String.valueOf(item.quantity));
                // An item with no total price prints "$0.0" rather than failing.
                String mTotalPriceStr = (item.totalPrice != null) ? "$" + StringUtil.convertToDouble(item.totalPrice.getAmount()) : "$0.0";
                TextView txt_item_pv_price = shopCardGoods.findViewById(R.id.txt_item_pv_price);
                txt_item_pv_price.setText(mTotalPriceStr);
                layoutItem.addView(shopCardGoods);
            }
        }

        if (outPrint) {
            int lineCount = 0;
            if (null != order.commodityVOList) {
                lineCount = order.commodityVOList.size();
            }
            LogUtils.d("lineCount:" + lineCount);

            StringBuffer stringBuffer = new StringBuffer();
            // 动态添加指定数量的 \n
            for (int i = 0; i < lineCount; i++) {
                stringBuffer.append("\n");
            }
        }
        //包裹费
        TextView packageFeeTv = mPrintView.findViewById(R.id.pv_package_fee);
        // Dine-in receipts carry no package or delivery fees, so those views are hidden. The fee
        // text is never filled in.
        packageFeeTv.setVisibility(View.GONE);

        //配送费
        TextView deliveryFeeTv = mPrintView.findViewById(R.id.pv_delivery_fee);
        TextView deliveryFeePriceTv = mPrintView.findViewById(R.id.pv_delivery_fee_discount);
        deliveryFeePriceTv.setVisibility(View.GONE);
        deliveryFeeTv.setVisibility(View.GONE);

        //vat
        TextView vatTitleTv = mPrintView.findViewById(R.id.pv_vat_title);
        vatTitleTv.setText(String.format("%s%s", context.getString(R.string.vat_rate), vatRateText));
        TextView vatValueTv = mPrintView.findViewById(R.id.pv_vat_value);
        vatValueTv.setText(String.format("$%s", vattPrice));

        //满减
        View fullReductionView = mPrintView.findViewById(R.id.pv_layout_full_reduction);
        fullReductionView.setVisibility(View.GONE);

        //店铺满减
        View storeFullReductionView = mPrintView.findViewById(R.id.pv_layout_store_full_reduction);
        storeFullReductionView.setVisibility(View.GONE);

        //店铺首单满减
        View storeFirstOrderView = mPrintView.findViewById(R.id.pv_layout_store_first_order);
        storeFirstOrderView.setVisibility(View.GONE);

        //平台补贴
        View platformDiscountView = mPrintView.findViewById(R.id.pv_layout_platform_discount);
        platformDiscountView.setVisibility(View.GONE);
        //配送券
        View shippingCoupon = mPrintView.findViewById(R.id.shippingCouponView);
        shippingCoupon.setVisibility(View.GONE);
        //rms平台优惠券
        View platformDiscountCouponView = mPrintView.findViewById(R.id.pv_layout_platform_coupon);
        platformDiscountCouponView.setVisibility(View.GONE);
        //合计
        TextView actualPaymentTv = mPrintView.findViewById(R.id.pv_actual_payment);
        actualPaymentTv.setText(String.format("$%s", actualPaymentPrice));
        //商品总原价
        View totalItemOriginalPriceView = mPrintView.findViewById(R.id.ll_total_item_original_price);
        // The row is made VISIBLE first and then hidden again only when the order has no total
        // commodity amount.
        totalItemOriginalPriceView.setVisibility(View.VISIBLE);
        if (order.totalCommodityAmount != null) {
            String totalPrice = order.totalCommodityAmount.getAmount();
            TextView totalItemOriginalPriceTv = mPrintView.findViewById(R.id.pv_total_item_original_price);
            totalItemOriginalPriceTv.setText(String.format("$%s", totalPrice));
        } else {
            totalItemOriginalPriceView.setVisibility(View.GONE);
        }
        //总优惠
        View totalDiscountView = mPrintView.findViewById(R.id.ll_total_discount);
        // The total-discount row and both separator lines are hidden unconditionally, since
        // dine-in receipts show no discount breakdown.
        totalDiscountView.setVisibility(View.GONE);
        //虚线
        mPrintView.findViewById(R.id.dot_total_discount).setVisibility(View.GONE);
        mPrintView.findViewById(R.id.iv_discount_line).setVisibility(View.GONE);
        //其它（收货人地址、名称、电话）
        TextView receiverAddressTv = mPrintView.findViewById(R.id.pv_receiver_address);
        TextView receiverNameTv = mPrintView.findViewById(R.id.pv_receiver_name);
        TextView receiverPhoneTv = mPrintView.findViewById(R.id.pv_receiver_phone);

        // The customer login name and phone fill the receiver slots, and the address is hidden.
        receiverNameTv.setText(order.customerLoginName);
        receiverPhoneTv.setText(order.customerPhone);

        receiverAddressTv.setVisibility(View.GONE);
        ScrollView scrollView = mPrintView.findViewById(R.id.pv_scrollview);
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        // As for delivery orders, outPrint selects content-sized capture instead of the fixed
        // 384-pixel width.
        if (outPrint) {
            return getBitmapFromViewUnSpecified(scrollView);
        }
        return getBitmapFromView(scrollView);
    }
}
