/*
 * Queues order receipts for printing on a background JobIntentService and decides how each one is
 * rendered. Callers pass either a takeout OrderBean or a dine-in DineOrderDetailBean to
 * enqueueWork, which tags the intent with type "0" or "1". onHandleWork reads the tag, checks the
 * order and that some printer is available, then hands the bean to the matching printData
 * overload. Each printData sends the order to the embedded printer when that is enabled, otherwise
 * to the Bluetooth printer as one bitmap, as plain text, or as text with the remark drawn as a
 * bitmap in between.
 */
package com.dravato.takeout.module.printer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dravato.takeout.MyApplication;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.PrinterManager;
import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class EscPrintService extends JobIntentService {

    /**
     * Intent extra keys. ORDER_NO carries the bean itself, not an order number, and ORDER_TYPE
     * holds "0" for OrderBean or "1" for DineOrderDetailBean.
     */
    private static final String ORDER_NO = "ORDER_NO";
    private static final String ORDER_TYPE = "ORDER_TYPE";
    /**
     * Both overloads enqueue under this one job id, so all print jobs share one JobIntentService
     * queue and are handled one after another.
     */
    private static final int JOB_ID = 1000;


    /**
     * Does nothing when context is null. onHandleWork reads the bean back with
     * getSerializableExtra and casts it by the "0" tag.
     */
    public static void enqueueWork(Context context, OrderBean orderBean) {
        if (context == null) {
            return;
        }
        Intent serviceIntent = new Intent(context, EscPrintService.class);
        serviceIntent.putExtra(ORDER_NO, orderBean);
        serviceIntent.putExtra(ORDER_TYPE, "0");

        JobIntentService.enqueueWork(context, EscPrintService.class, JOB_ID, serviceIntent);
    }

    /**
     * Tags the intent "1", so onHandleWork casts the extra to DineOrderDetailBean.
     */
    public static void enqueueWork(Context context, DineOrderDetailBean dineInOrder) {
        if (context == null) {
            return;
        }
        Intent serviceIntent = new Intent(context, EscPrintService.class);
        serviceIntent.putExtra(ORDER_NO, dineInOrder);
        serviceIntent.putExtra(ORDER_TYPE, "1");

        JobIntentService.enqueueWork(context, EscPrintService.class, JOB_ID, serviceIntent);
    }


    /**
     * Runs on the service's worker thread. For either type it drops the job without printing when
     * the bean is missing, its order number is empty, or there is neither a connected Bluetooth
     * printer nor an enabled embedded printer. Any other ORDER_TYPE value is ignored.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent.getExtras() == null) {
            return;
        }
        String orderType = intent.getStringExtra(ORDER_TYPE);
        if (orderType.equals("0")) {
            OrderBean orderBean = (OrderBean) intent.getSerializableExtra(ORDER_NO);
            if (orderBean == null) {
                return;
            }
            if (TextUtils.isEmpty(orderBean.getOrderNo())) {
                return;
            }
            if (!PrintUtil.isPrinterConnected() && !PrinterManager.isEmbeddedPrinterEnable) {
                return;
            }
            printData(MyApplication.getContext() != null ? MyApplication.getContext() : this, orderBean);
        } else if (orderType.equals("1")) {
            DineOrderDetailBean dineOrderDetailBean = (DineOrderDetailBean) intent.getSerializableExtra(ORDER_NO);
            if (dineOrderDetailBean == null) {
                return;
            }
            if (TextUtils.isEmpty(dineOrderDetailBean.orderNo)) {
                return;
            }
            if (!PrintUtil.isPrinterConnected() && !PrinterManager.isEmbeddedPrinterEnable) {
                return;
            }
            printData(MyApplication.getContext() != null ? MyApplication.getContext() : this, dineOrderDetailBean);
        }
    }

    /**
     * The embedded printer takes priority: when it is enabled the order goes only there, and a
     * failure there ends the job without trying Bluetooth. Otherwise the language check can force
     * a full-bitmap receipt, and only when it does not apply does the remark check choose between
     * plain text and the split layout. Exceptions are recorded, never rethrown.
     */
    private void printData(Context context, OrderBean orderBean) {
        if (PrinterManager.isEmbeddedPrinterEnable) {
            try {
                PrinterManager.print(context, orderBean);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return;
        }

        try {
            if (isPrintBitmap()) {
                BtPrintBitmapUtils.getInstance().startPrintLayout(context, orderBean);
            } else {
                // Split layout, used for a remark GBK cannot encode. The text before the remark is
                // sent with print(context, false), the remark is drawn as a bitmap, then the text
                // after it is sent with print(context, true), with 50 ms pauses between the sends.
                if (isPrintBitmap(orderBean)) {
                    PrintUtil.printTextRemarkAbove(context, orderBean);
                    PrintUtil.print(context, false);
                    Thread.sleep(50);
                    BtPrintBitmapUtils.getInstance().startPrintRemarkLayout(context, orderBean);
                    Thread.sleep(50);
                    PrintUtil.printTextRemarkBelow(context, orderBean);
                    PrintUtil.print(context, true);
                } else {
                    PrintUtil.printText(context, orderBean);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            LogUtils.e("PrintService", e);
        }
    }

    /**
     * Follows the same priority and split order as the takeout overload, using the dine-in print
     * calls.
     */
    private void printData(Context context, DineOrderDetailBean orderBean) {
        if (PrinterManager.isEmbeddedPrinterEnable) {
            try {
                PrinterManager.printDineInOrder(context, orderBean);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return;
        }

        try {
            if (isPrintBitmap()) {
                BtPrintBitmapUtils.getInstance().startPrintDineInOrderLayout(context, orderBean);
            } else {
                if (isPrintBitmap(orderBean)) {
                    PrintUtil.printDineInOrderTextRemarkAbove(context, orderBean);
                    PrintUtil.print(context, false);
                    Thread.sleep(50);
                    BtPrintBitmapUtils.getInstance().startPrintDineInRemarkLayout(context, orderBean);
                    Thread.sleep(50);
                    PrintUtil.printDineInOrderTextRemarkBelow(context, orderBean);
                    PrintUtil.print(context, true);
                } else {
                    PrintUtil.printText(context, orderBean);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            LogUtils.e("PrintService", e);
        }
    }


    /**
     * True only when the user's language is "km"; the whole receipt is then a bitmap whatever the
     * remark holds.
     */
    private boolean isPrintBitmap() {
        if ("km".equals(LanguageUtils.getUserLanguage())) {
            return true;
        }
        return false;
    }

    // Remarks the printer's GBK text mode cannot encode are printed as a bitmap
    private boolean isPrintBitmap(OrderBean orderBean) {
        String remark = orderBean.getRemark();
        if (TextUtils.isEmpty(remark)) {
            return false;
        }
        Charset charset = Charset.forName("GBK");
        CharsetEncoder encoder = charset.newEncoder();
        // For example a remark of "no ice" is encodable, so this returns false and the receipt
        // stays plain text; a null or empty remark also returns false.
        return !encoder.canEncode(remark);
    }

    /**
     * The dine-in version of the remark check, reading the remark field directly.
     */
    private boolean isPrintBitmap(DineOrderDetailBean orderBean) {
        String remark = orderBean.remark;
        if (TextUtils.isEmpty(remark)) {
            return false;
        }
        Charset charset = Charset.forName("GBK");
        CharsetEncoder encoder = charset.newEncoder();
        return !encoder.canEncode(remark);
    }
}
