/*
 * Stand-in for the receipt-printer SDK (not served in the Maven registry here; no printer device):
 * keeps the connection state (Bluetooth, Wi-Fi or USB). A Bluetooth printer is reached the plain
 * way, through an RFCOMM socket on the Serial Port Profile, and every print is written to that
 * socket (so the bytes are what the printer receives). Wi-Fi and USB printers have no channel
 * here: what is sent to them is kept in memory (getOfflineBytes).
 */
package com.nyear.lib.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.hardware.usb.UsbDevice;

import com.nyear.lib.sdk.util.GeneralAttributes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/** The printer connection and its print channel, all static. */
public final class WPXMain {

    public static final int MODEL_BLUETOOTH = 0;
    public static final int MODEL_WIFI = 1;
    public static final int MODEL_OTG = 2;

    public static final int SPEED_SLOW = 1;
    public static final int SPEED_FAST = 9;

    /** The Serial Port Profile, which Bluetooth receipt printers serve. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static final Object LOCK = new Object();
    /** Held while bytes go out, so two prints never interleave on the wire. */
    private static final Object WRITE_LOCK = new Object();

    /** Bluetooth until a Wi-Fi or USB connection is made. */
    private static int sModel = MODEL_BLUETOOTH;
    private static boolean sConnected;
    private static BluetoothDevice sConnDevice;
    private static BluetoothSocket sSocket;
    /** Where prints go: the Bluetooth socket's stream, or the in-memory sink of Wi-Fi and USB. */
    private static OutputStream sOut;
    /** Bluetooth address, Wi-Fi host or USB device name of the connection; "" when none. */
    private static String sConnAddress = "";
    private static boolean sLabelModel;
    private static int sSpeed = SPEED_FAST;
    private static final ByteArrayOutputStream OFFLINE = new ByteArrayOutputStream();

    private static final IWPXPrint PRINT = WPXMain::send;

    private WPXMain() {
    }

    /** Whether the device has Bluetooth and it is on. */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Connects to the Bluetooth printer with that address over RFCOMM (blocking; call it off the
     * main thread). False when Bluetooth is off, the address is not valid or the printer does not
     * answer. It replaces an earlier connection.
     */
    public static boolean connectBluetoothDevice(String macAddress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(macAddress);
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            OutputStream out = socket.getOutputStream();
            BluetoothSocket old;
            synchronized (LOCK) {
                old = sSocket;
                sModel = MODEL_BLUETOOTH;
                sConnDevice = device;
                sSocket = socket;
                sOut = out;
                sConnAddress = macAddress;
                sConnected = true;
            }
            if (old != socket) {
                close(old);
            }
            return true;
        } catch (IOException | SecurityException e) {
            close(socket);
            return false;
        }
    }

    /** Connects to the Wi-Fi printer at that host and tells the callback; an empty host fails. */
    public static void connectWifiDevice(String ip, WPXWifiControl.WifiDeviceConnCallBack callBack) {
        boolean ok = ip != null && !ip.trim().isEmpty();
        if (ok) {
            disconnectDevice();
            synchronized (LOCK) {
                sModel = MODEL_WIFI;
                sOut = OFFLINE;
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
            disconnectDevice();
            synchronized (LOCK) {
                sModel = MODEL_OTG;
                sOut = OFFLINE;
                sConnAddress = device.getDeviceName();
                sConnected = true;
            }
        }
        if (callBack != null) {
            callBack.getPermission(ok);
        }
    }

    /** Closes the connection (the Bluetooth socket included). */
    public static void disconnectDevice() {
        BluetoothSocket socket;
        synchronized (LOCK) {
            socket = sSocket;
            sConnected = false;
            sConnDevice = null;
            sSocket = null;
            sOut = null;
            sConnAddress = "";
        }
        close(socket);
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
        send(data);
    }

    /** SPEED_SLOW or SPEED_FAST, as the last speed instruction set it. */
    public static int getPrintSpeed() {
        synchronized (LOCK) {
            return sSpeed;
        }
    }

    /** What was sent to Wi-Fi and USB printers so far (Bluetooth prints go to the socket). */
    public static byte[] getOfflineBytes() {
        synchronized (OFFLINE) {
            return OFFLINE.toByteArray();
        }
    }

    /** Writes to the connected printer; false when none is connected or the write fails. */
    private static boolean send(byte[] data) {
        OutputStream out;
        synchronized (LOCK) {
            if (!sConnected || data == null || sOut == null) {
                return false;
            }
            out = sOut;
            if (Arrays.equals(data, GeneralAttributes.INSTRUCTIONS_PRIVATE_PRINT_SLOW_SPEED)) {
                sSpeed = SPEED_SLOW;
            } else if (Arrays.equals(data, GeneralAttributes.INSTRUCTIONS_PRIVATE_PRINT_FAST)) {
                sSpeed = SPEED_FAST;
            }
        }
        synchronized (WRITE_LOCK) {
            try {
                if (out == OFFLINE) {
                    synchronized (OFFLINE) {
                        OFFLINE.write(data, 0, data.length);
                    }
                } else {
                    out.write(data);
                    out.flush();
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    private static void close(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
            // already gone
        }
    }
}
