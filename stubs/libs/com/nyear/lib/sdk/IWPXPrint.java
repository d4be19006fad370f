/*
 * Stand-in for the receipt-printer SDK (not served in the Maven registry here; no printer device):
 * the print channel of the connected printer.
 */
package com.nyear.lib.sdk;

/** Sends raw printer bytes (ESC/POS text and commands, raster images) to the connected printer. */
public interface IWPXPrint {

    /** @return true when the printer took the bytes */
    boolean print(byte[] data);
}
