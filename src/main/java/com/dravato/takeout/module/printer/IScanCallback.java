/*
 * Receives found devices, scan failures and the end of discovery from MyBleManager.
 */
package com.dravato.takeout.module.printer;

import android.bluetooth.BluetoothDevice;

public interface IScanCallback {
    void onScanResult(BluetoothDevice device);
    void onScanFailed(int errorCode);
    void onScanFinish();
}
