/*
 * Connects one FragmentActivity to the shared MyBleManager. The constructor makes that activity
 * the manager's current one and its event sink, and observes the activity's lifecycle to forward
 * create, stop and destroy. Manager events are reposted as "BLUETOOTH_EVENT" messages, and the
 * public methods hand opening Bluetooth and scanning to the manager.
 */
package com.dravato.takeout.module.printer;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dravato.takeout.MainActivity;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.module.mine.activity.PrinterSettingActivity;

public class MyBleBridge implements DefaultLifecycleObserver, MyBleEvent {

    public MyBleBridge(FragmentActivity activity) {
        init(activity);
    }

    /**
     * setCurrent must run before the lifecycle's onCreate reaches the manager, because
     * MyBleManager.onCreate registers its launchers on getActivity(). Each new bridge also
     * replaces the manager's event sink.
     */
    public void init(FragmentActivity activity) {
        activity.getLifecycle().addObserver(this);
        MyBleManager.getInstance().init(this);
        MyBleManager.getInstance().setCurrent(activity);
    }


    /**
     * Only PrinterSettingActivity registers the Bluetooth broadcast receiver, through the
     * manager's onStart called here rather than on a lifecycle start. MainActivity only asks to
     * turn Bluetooth on, and only when auto-print is set.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        MyBleManager.getInstance().onCreate(owner);
        FragmentActivity activity = MyBleManager.getInstance().getActivity();
        if (activity instanceof MainActivity) {
            if (PrintUtil.isAutoPrint()) {
                MyBleManager.getInstance().openBluetooth();
            }
        } else if (activity instanceof PrinterSettingActivity) {
            MyBleManager.getInstance().openBluetooth();
            MyBleManager.getInstance().onStart();
        }
    }



    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        MyBleManager.getInstance().onStop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        MyBleManager.getInstance().onDestroy(owner);
    }

    @Override
    public void onEvent(String event) {
        MessageEvent.post("BLUETOOTH_EVENT", event);
    }
    public void openBle() {
        MyBleManager.getInstance().openBluetooth();
    }

    /**
     * Calling this while a scan runs stops it instead, because the manager's searchDevices
     * toggles.
     */
    public void searchDevices(IScanCallback scanCallback) {
        MyBleManager.getInstance().setSearchCallback(scanCallback);
        MyBleManager.getInstance().searchDevices();
    }

    public void stopSearch() {
        MyBleManager.getInstance().onPause();
    }

    public boolean isSearching() {
        return MyBleManager.getInstance().isScanning();
    }

    public boolean isEnable() {
        return MyBleManager.getInstance().isEnable();
    }
}
