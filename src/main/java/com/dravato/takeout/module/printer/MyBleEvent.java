/*
 * Status names that MyBleManager posts after Bluetooth permission and enable requests, and the
 * sink that receives them.
 */
package com.dravato.takeout.module.printer;

public interface MyBleEvent {
    String BLUETOOTH_PERMISSION_ALREADY = "BLUETOOTH_PERMISSION_ALREADY";
    String BLUETOOTH_PERMISSION_FAILED = "BLUETOOTH_PERMISSION_FAILED";

    String BLUETOOTH_ALREADY = "BLUETOOTH_ALREADY";
    String BLUETOOTH_FAILED = "BLUETOOTH_FAILED";

    void onEvent(String event);
}
