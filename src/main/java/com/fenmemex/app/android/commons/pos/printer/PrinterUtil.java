package com.fenmemex.app.android.commons.pos.printer;

import android.content.Context;

import com.landetia.sdk.ESCPrinter;

/**
 * Tells whether this device has the built-in ESC printer: its native library must load and the
 * printer must open. Devices without it (and the JVM) have no such library.
 */
public class PrinterUtil {

    private PrinterUtil() {
    }

    /**
     * Opens the built-in printer once and closes it again. A negative result of open() is a
     * failure; a missing native library or printer class means there is no built-in printer.
     */
    public static boolean isPrinterAvailable(Context context) {
        try {
            ESCPrinter printer = new ESCPrinter(context);
            int result = printer.open();
            printer.close();
            return result >= 0;
        } catch (UnsatisfiedLinkError | NoClassDefFoundError e) {
            return false;
        }
    }
}
