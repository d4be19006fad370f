/*
 * Prints orders on the device's built-in printer through android.device.PrinterManager.
 * initEmbeddedPrinterEnable reads the printer status and stores it in the public flag. Each print
 * method inflates a preview layout, has EscPrinterUtil render the order into a bitmap, then draws,
 * prints and feeds the page on a background thread with one shared PrinterManager.
 */
package com.dravato.takeout.Util;

import android.content.Context;
import android.device.PrinterManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.dravato.takeout.R;
import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.dravato.takeout.module.order.bean.OrderBean;

/**
 * UROVO 内置打印机
 */
public class UROVOPrinterUtil {

    /**
     * Created when the class loads, so any use of this class builds the PrinterManager.
     */
    private static final PrinterManager printer = new PrinterManager();
    public static boolean isEmbeddedPrinterEnable = false;


    public static void initEmbeddedPrinterEnable() {
        try {
            int status = UROVOPrinterUtil.printer.prn_getStatus();
            // Status 0 sets the flag true; any other status or an exception leaves it false, and
            // it stays false until this runs.
            isEmbeddedPrinterEnable = status == 0;
        } catch (Exception e){
            isEmbeddedPrinterEnable = false;
        }

    }

    public static void print(Context context,OrderBean orderModel) {
        // AsyncTask.execute uses the shared serial executor, so print jobs run one after another,
        // and inflation happens off the main thread.
        AsyncTask.execute(() -> {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_urovo_print_preview, null, false);
            // The steps run in order: page setup at 384 wide, bitmap drawn at offset (5, 0), page
            // printed, then the paper fed 160.
            printer.prn_setupPage(384, -1);
            printer.prn_drawBitmap(EscPrinterUtil.setPrinterMsg(orderModel, view, context), 5, 0);
            printer.prn_printPage(0);
            printer.prn_paperForWard(160);
        });
    }

    /**
     * 打印堂食订单
     */
    public static void printDineInOrder(Context context, DineOrderDetailBean orderModel) {
        // Same sequence as print, with the bitmap from setPrinterDineInOrderMsg.
        AsyncTask.execute(() -> {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_urovo_print_preview, null, false);
            printer.prn_setupPage(384, -1);
            printer.prn_drawBitmap(EscPrinterUtil.setPrinterDineInOrderMsg(orderModel, view, context), 5, 0);
            printer.prn_printPage(0);
            printer.prn_paperForWard(160);
        });
    }
}
