/*
 * Stand-in for the receipt-printer SDK (not served in the Maven registry here; no printer device):
 * keeps the connection state (Bluetooth, Wi-Fi or USB), and plays a printer that takes every byte
 * it is sent, keeps it, and reports "ok". getPrintedJobs() hands on what was printed.
 */
package com.nyear.lib.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;

import com.nyear.lib.sdk.util.GeneralAttributes;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The printer connection and its print channel, all static. */
public final class WPXMain {

    public static final int MODEL_BLUETOOTH = 0;
    public static final int MODEL_WIFI = 1;
    public static final int MODEL_OTG = 2;

    public static final int SPEED_SLOW = 1;
    public static final int SPEED_FAST = 9;

    private static final Object LOCK = new Object();

    /** Bluetooth until a Wi-Fi or USB connection is made. */
    private static int sModel = MODEL_BLUETOOTH;
    private static boolean sConnected;
    private static BluetoothDevice sConnDevice;
    /** Bluetooth address, Wi-Fi host or USB device name of the connection; "" when none. */
    private static String sConnAddress = "";
    private static boolean sLabelModel;
    private static int sSpeed = SPEED_FAST;
    private static final List<byte[]> PRINTED = new ArrayList<>();

    private static final IWPXPrint PRINT = data -> {
        synchronized (LOCK) {
            if (!sConnected || data == null) {
                return false;
            }
            take(data);
            return true;
        }
    };

    private WPXMain() {
    }

    /** Whether the device has Bluetooth and it is on. */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Connects to the Bluetooth printer with that address; false when Bluetooth is off or the address is not valid. */
    public static boolean connectBluetoothDevice(String macAddress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(macAddress);
        synchronized (LOCK) {
            sModel = MODEL_BLUETOOTH;
            sConnDevice = device;
            sConnAddress = macAddress;
            sConnected = true;
        }
        return true;
    }

    /** Connects to the Wi-Fi printer at that host and tells the callback; an empty host fails. */
    public static void connectWifiDevice(String ip, WPXWifiControl.WifiDeviceConnCallBack callBack) {
        boolean ok = ip != null && !ip.trim().isEmpty();
        if (ok) {
            synchronized (LOCK) {
                sModel = MODEL_WIFI;
                sConnDevice = null;
                sConnAddress = ip.trim();
                sConnected = true;
            }
        }
        if (callBack != null) {
            callBack.result(ok);
        }
    }

    /** Connects to the USB printer and tells the callback; a null device fails. */
    public static void connectUsbDevice(UsbDevice device, WPXOTGControl.UsbConnAfterCheckPermission callBack) {
        boolean ok = device != null;
        if (ok) {
            synchronized (LOCK) {
                sModel = MODEL_OTG;
                sConnDevice = null;
                sConnAddress = device.getDeviceName();
                sConnected = true;
            }
        }
        if (callBack != null) {
            callBack.getPermission(ok);
        }
    }

    public static void disconnectDevice() {
        synchronized (LOCK) {
            sConnected = false;
            sConnDevice = null;
            sConnAddress = "";
        }
    }

    public static boolean isConnected() {
        synchronized (LOCK) {
            return sConnected;
        }
    }

    /** The connected Bluetooth printer; null when none (or the connection is Wi-Fi or USB). */
    public static BluetoothDevice getConnDevice() {
        synchronized (LOCK) {
            return sConnDevice;
        }
    }

    /** Address of the connection: Bluetooth address, Wi-Fi host or USB device name; "" when none. */
    public static String getConnMacAddress() {
        synchronized (LOCK) {
            return sConnAddress;
        }
    }

    /** MODEL_BLUETOOTH, MODEL_WIFI or MODEL_OTG. */
    public static int getModelType() {
        synchronized (LOCK) {
            return sModel;
        }
    }

    public static boolean isBletoothModel() {
        return getModelType() == MODEL_BLUETOOTH;
    }

    public static boolean isWifiModel() {
        return getModelType() == MODEL_WIFI;
    }

    public static boolean isOTGModel() {
        return getModelType() == MODEL_OTG;
    }

    /** Switches the printer between label mode (true) and receipt mode (false). */
    public static void printChangeModel(boolean labelModel) {
        synchronized (LOCK) {
            if (sConnected) {
                sLabelModel = labelModel;
            }
        }
    }

    public static boolean isLabelModel() {
        synchronized (LOCK) {
            return sLabelModel;
        }
    }

    /** The print channel of the connected printer; null when none is connected. */
    public static IWPXPrint getWPXPrint() {
        synchronized (LOCK) {
            return sConnected ? PRINT : null;
        }
    }

    /** Sends bytes to the connected printer, as a test print; nothing happens when none is connected. */
    public static void testPrint(byte[] data) {
        PRINT.print(data);
    }

    // ---- what the printer got ----

    /** SPEED_SLOW or SPEED_FAST, as the last speed instruction set it. */
    public static int getPrintSpeed() {
        synchronized (LOCK) {
            return sSpeed;
        }
    }

    /** Each print sent so far (speed instructions included), oldest first. */
    public static List<byte[]> getPrintedJobs() {
        synchronized (LOCK) {
            List<byte[]> copy = new ArrayList<>();
            for (byte[] job : PRINTED) {
                copy.add(job.clone());
            }
            return Collections.unmodifiableList(copy);
        }
    }

    /** All bytes sent so far, in order. */
    public static byte[] getPrintedBytes() {
        synchronized (LOCK) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] job : PRINTED) {
                out.write(job, 0, job.length);
            }
            return out.toByteArray();
        }
    }

    public static void clearPrinted() {
        synchronized (LOCK) {
            PRINTED.clear();
        }
    }

    /** Caller holds LOCK. */
    private static void take(byte[] data) {
        if (Arrays.equals(data, GeneralAttributes.INSTRUCTIONS_PRIVATE_PRINT_SLOW_SPEED)) {
            sSpeed = SPEED_SLOW;
        } else if (Arrays.equals(data, GeneralAttributes.INSTRUCTIONS_PRIVATE_PRINT_FAST)) {
            sSpeed = SPEED_FAST;
        }
        PRINTED.add(data.clone());
    }
}
