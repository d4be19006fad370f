package com.dravato.takeout.printer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import com.nyear.lib.sdk.WPXMain;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * A Bluetooth receipt printer within reach of the phone, on Robolectric's Bluetooth: the phone's
 * Bluetooth is on and the app may use it; the printer answers scans when asked to, and what the
 * app writes to its RFCOMM socket comes out on its paper.
 */
final class NearbyPrinter {
    static final String ADDRESS = "00:1B:35:0A:2C:41";
    static final String NAME = "Receipt Printer 58";

    final BluetoothDevice device;
    private final ByteArrayOutputStream paper = new ByteArrayOutputStream();
    private Thread reader;

    private NearbyPrinter(BluetoothDevice device) {
        this.device = device;
    }

    /** Bluetooth is on (or off), the app holds the Bluetooth permissions, the printer is switched on. */
    static NearbyPrinter around(boolean bluetoothOn) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(bluetoothOn);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        return new NearbyPrinter(device);
    }

    /** The printer answers the phone's running scans. */
    void answerScan() {
        ScanResult result = new ScanResult(device, null, -48, SystemClock.elapsedRealtimeNanos());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Starts taking what arrives on the printer's serial port (it prints as the app writes). */
    void feedPaper() throws IOException {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(WPXMain.SPP_UUID);
        InputStream in = shadowOf(socket).getOutputStreamSink();
        reader = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    synchronized (paper) {
                        paper.write(buffer, 0, n);
                    }
                }
            } catch (IOException ignored) {
                // the printer was switched off
            }
        }, "printer");
        reader.setDaemon(true);
        reader.start();
    }

    /** Everything received so far. */
    byte[] bytes() {
        synchronized (paper) {
            return paper.toByteArray();
        }
    }

    /** What was printed, as text: the printer reads text as GBK; commands show as control characters. */
    String printed() {
        return new String(bytes(), Charset.forName("GBK"));
    }

    void switchOff() {
        if (reader != null) {
            reader.interrupt();
        }
    }
}
