/*
 * Stand-in for the receipt-printer SDK (not served in the Maven registry here; no printer device):
 * the USB (OTG) connection's callback type.
 */
package com.nyear.lib.sdk;

/** USB (OTG) printer connection. */
public final class WPXOTGControl {

    private WPXOTGControl() {
    }

    /** Told once whether USB access was granted and the connection made. */
    public interface UsbConnAfterCheckPermission {
        void getPermission(boolean granted);
    }
}
