/*
 * Stand-in for the receipt-printer SDK (not served in the Maven registry here; no printer device):
 * printer instructions the app sends through IWPXPrint.
 */
package com.nyear.lib.sdk.util;

/**
 * Printer instructions. The real SDK's speed codes are private to the printer maker; these are
 * this stand-in's own, in ESC/POS form: GS ( K, function 50 (print speed), level 1 for slow and 9
 * for fast. The stand-in printer (WPXMain) reads them as speed changes.
 */
public final class GeneralAttributes {

    public static final byte[] INSTRUCTIONS_PRIVATE_PRINT_SLOW_SPEED = {0x1D, 0x28, 0x4B, 0x02, 0x00, 0x32, 0x01};
    public static final byte[] INSTRUCTIONS_PRIVATE_PRINT_FAST = {0x1D, 0x28, 0x4B, 0x02, 0x00, 0x32, 0x09};

    private GeneralAttributes() {
    }
}
