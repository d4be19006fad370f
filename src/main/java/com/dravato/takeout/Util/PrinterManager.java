/*
 * Routes order printing to one built-in printer driver. initPrinter must run first, because it
 * lets each driver detect its printer and records whether either one exists. The print methods
 * then prefer the ESC driver, fall back to the UROVO driver, and do nothing when neither driver
 * reports a printer.
 */
package com.dravato.takeout.Util;

import android.content.Context;

import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.dravato.takeout.module.order.bean.OrderBean;

/**
 * 打印机管理
 */
public class PrinterManager {

    //是否存在内置打印机
    public static boolean isEmbeddedPrinterEnable = false;

    public static void initPrinter(Context context) {
        EscPrinterUtil.initEmbeddedPrinterEnable(context);
        UROVOPrinterUtil.initEmbeddedPrinterEnable();

        // True when either driver reported a printer. The print methods check the two driver flags
        // directly, not this combined one.
        isEmbeddedPrinterEnable = EscPrinterUtil.isEmbeddedPrinterEnable || UROVOPrinterUtil.isEmbeddedPrinterEnable;
    }

    public static void print(Context context, OrderBean orderBean) {
        if (EscPrinterUtil.isEmbeddedPrinterEnable) {
            // The return makes the choice exclusive, so a device reporting both printers prints
            // once, on the ESC printer.
            new EscPrinterUtil(context, null).print(orderBean);
            return;
        }
        if (UROVOPrinterUtil.isEmbeddedPrinterEnable) {
            UROVOPrinterUtil.print(context, orderBean);
            return;
        }
    }

    public static void printDineInOrder(Context context, DineOrderDetailBean detail) {
        if (EscPrinterUtil.isEmbeddedPrinterEnable) {
            new EscPrinterUtil(context, null).printDineInOrder(detail);
            return;
        }
        if (UROVOPrinterUtil.isEmbeddedPrinterEnable) {
            UROVOPrinterUtil.printDineInOrder(context, detail);
            return;
        }
    }

}
