/*
 * Stand-in for the receipt-printer SDK (not served in the Maven registry here; no printer device):
 * the Wi-Fi connection's callback type.
 */
package com.nyear.lib.sdk;

/** Wi-Fi printer connection. */
public final class WPXWifiControl {

    private WPXWifiControl() {
    }

    /** Told once whether the Wi-Fi connection was made. */
    public interface WifiDeviceConnCallBack {
        void result(boolean connected);
    }
}
