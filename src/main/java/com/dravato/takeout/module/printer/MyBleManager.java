/*
 * Shared singleton that runs Bluetooth for the current activity. It requests permissions and
 * enabling through activity-result launchers, and finds devices with a BLE scan on Android 12+ or
 * classic discovery before that. Calls go init and setCurrent, then onCreate to register launchers
 * and cache the scanner or adapter, onStart to register the receiver, then searchDevices. onPause
 * or a finishing onStop stops the scan, and onDestroy unregisters the receiver and drops the
 * activity. Devices go to an IScanCallback and status events to a MyBleEvent sink, while
 * mIsScanning is shared by the start and stop paths, the BLE callback and the receiver.
 */
package com.dravato.takeout.module.printer;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE;
import static android.content.Context.BLUETOOTH_SERVICE;
import static com.dravato.takeout.Util.ToastUtils.showCenterToast;
import static com.dravato.takeout.module.printer.MyBleEvent.BLUETOOTH_ALREADY;
import static com.dravato.takeout.module.printer.MyBleEvent.BLUETOOTH_FAILED;
import static com.dravato.takeout.module.printer.MyBleEvent.BLUETOOTH_PERMISSION_ALREADY;
import static com.dravato.takeout.module.printer.MyBleEvent.BLUETOOTH_PERMISSION_FAILED;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dravato.takeout.Util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MyBleManager {

    private static final String DEFAULT_KEY = "MyBleManager.DefaultKey";
    /**
     * Held in a static field, so the singleton keeps references to the activities in mMap until
     * onDestroy removes them.
     */
    @SuppressLint("StaticFieldLeak")
    private static MyBleManager mInstance = null;

    /**
     * Activities keyed by class name. currentKey picks the one every Bluetooth call uses, and
     * before setCurrent runs no entry matches, so getActivity returns null.
     */
    private final HashMap<String, FragmentActivity> mMap = new HashMap<>();
    private String currentKey = "";

    public static MyBleManager getInstance() {
        if (mInstance == null) {
            synchronized (MyBleManager.class) {
                mInstance = new MyBleManager();
            }
        }
        return mInstance;
    }

    /**
     * Sets the sink used by postEvent; until this runs, events are dropped.
     */
    public void init(MyBleEvent event) {
        myBleEvent = event;
    }


    public void setCurrent(FragmentActivity activity) {
        // For example, the key is "MyBleManager.DefaultKey:com.dravato.takeout.MainActivity". A
        // later instance of the same class replaces the earlier entry.
        currentKey = DEFAULT_KEY + ":" + activity.getClass().getCanonicalName();
        FragmentActivity previous = mMap.get(currentKey);
        if (previous != null) {
            mMap.remove(currentKey);
        }
        mMap.put(currentKey, activity);
    }

    /**
     * Returns null before setCurrent or once onDestroy has removed the current entry. Every later
     * method reaches the activity through here.
     */
    public FragmentActivity getActivity() {
        return mMap.get(currentKey);
    }

    /**
     * Registered on the current activity in onCreate. They must exist before openBluetooth or
     * searchDevices launch them.
     */
    private ActivityResultLauncher<Intent> mEnableBluetooth;
    private ActivityResultLauncher<String> mRequestBluetoothConnect,
            mRequestBluetoothScan, mRequestLocation;

    /**
     * Requires getActivity() to be non-null. The scanner and adapter are cached here only when
     * Bluetooth is already usable; otherwise they keep their old values until the enable request
     * succeeds, and startScan does nothing while the one it needs is null. Each call registers a
     * new set of launchers on the current activity, replacing the previous ones.
     */
    public void onCreate(LifecycleOwner owner) {
        if (isEnable()) {
            mScanner = ((BluetoothManager) Objects.requireNonNull(getActivity().getSystemService(BLUETOOTH_SERVICE))).getAdapter().getBluetoothLeScanner();
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        // Handles the result of the system enable dialog. A non-OK result posts
        // BLUETOOTH_PERMISSION_FAILED. An OK result rechecks isEnable and caches the scanner and
        // adapter only if it now holds.
        mEnableBluetooth = getActivity().registerForActivityResult(new StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                postEvent(BLUETOOTH_PERMISSION_ALREADY);
                if (isEnable()) {
                    mScanner = ((BluetoothManager) Objects.requireNonNull(getActivity().getSystemService(BLUETOOTH_SERVICE))).getAdapter().getBluetoothLeScanner();
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    postEvent(BLUETOOTH_ALREADY);
                } else {
                    postEvent(BLUETOOTH_FAILED);
                }
            } else {
                postEvent(BLUETOOTH_PERMISSION_FAILED);
            }
        });

        // On Android 12+ the connect permission is needed before the enable dialog, so a grant
        // leads straight into it.
        mRequestBluetoothConnect = getActivity().registerForActivityResult(new RequestPermission(), (Boolean b) -> {
            if (b) {
                mEnableBluetooth.launch(new Intent(ACTION_REQUEST_ENABLE));
            } else {
                postEvent(BLUETOOTH_PERMISSION_FAILED);
            }
        });

        // A granted permission starts the scan directly rather than rerunning searchDevices, so
        // the scan only begins if the scanner or adapter was cached earlier.
        mRequestBluetoothScan = getActivity().registerForActivityResult(new RequestPermission(), b -> {
            if (b) {
                startScan();
            } else {
                showCenterToast("未获取此权限，则无法扫描蓝牙设备");
            }
        });

        mRequestLocation = getActivity().registerForActivityResult(new RequestPermission(), b -> {
            if (b) {
                startScan();
            } else {
                showCenterToast("未获取此权限，则无法扫描蓝牙设备");
            }
        });
    }

    /**
     * The receiver is the only way classic-discovery results and the discovery-finished event
     * arrive.
     */
    public void onStart() {
        registerBluetoothReceiver(mBtReceiver);
    }

    public void onPause() {
        stopScan();
    }

    public void onStop() {
        // The scan is torn down only when the activity is finishing; the receiver is unregistered
        // in onDestroy.
        FragmentActivity activity = getActivity();
        if (activity != null && activity.isFinishing()) {
            stopScan();
        }
    }

    public void onDestroy(LifecycleOwner owner) {
        // Only the current activity holds the receiver; another activity's destroy leaves it and
        // removes just that activity's own entry.
        if (owner == getActivity()) {
            unregisterBluetoothReceiver(mBtReceiver);
        }
        mMap.values().remove(owner);
    }


    /**
     * For example, on Android 12+ with the adapter on but BLUETOOTH_CONNECT not granted, this
     * returns false. openBluetooth then asks for the permission, and searchDevices reports
     * onScanFailed(-1).
     */
    public boolean isEnable() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) getActivity().getSystemService(BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        if (adapter == null) {
            return false;
        }
        if (isAndroid12()) {
            return adapter.isEnabled() && hasPermission(BLUETOOTH_CONNECT);
        } else {
            return adapter.isEnabled();
        }
    }

    /**
     * Either logs that Bluetooth is usable or starts the request chain. The outcome arrives later
     * as events from the launcher callbacks.
     */
    public void openBluetooth() {
        if (isEnable()) {
            LogUtils.d("蓝牙已打开");
        } else {
            if (isAndroid12()) {
                if (hasPermission(BLUETOOTH_CONNECT)) {
                    mEnableBluetooth.launch(new Intent(ACTION_REQUEST_ENABLE));
                } else {
                    mRequestBluetoothConnect.launch(BLUETOOTH_CONNECT);
                }
            } else {
                mEnableBluetooth.launch(new Intent(ACTION_REQUEST_ENABLE));
            }
        }
    }

    /**
     * When Bluetooth is not usable, the callback gets onScanFailed(-1). Otherwise a call made
     * during a scan stops it. A missing scan permission (BLUETOOTH_SCAN on Android 12+, fine
     * location before that) is requested first, and a grant starts the scan.
     */
    public void searchDevices() {
        if (!isEnable()) {
            if (mScanCallback != null) {
                mScanCallback.onScanFailed(-1);
            }
            return;
        }
        if (isAndroid12()) {
            if (hasPermission(BLUETOOTH_SCAN)) {
                if (mIsScanning) {
                    stopScan();
                } else {
                    startScan();
                }
            } else {
                mRequestBluetoothScan.launch(BLUETOOTH_SCAN);
            }
        } else {
            if (hasPermission(ACCESS_FINE_LOCATION)) {
                if (mIsScanning) {
                    stopScan();
                } else {
                    startScan();
                }
            } else {
                mRequestLocation.launch(ACCESS_FINE_LOCATION);
            }
        }
    }

    public boolean isScanning() {
        return mIsScanning;
    }

    /**
     * Used on Android 12+ for BLE scans reported through mBleCallback.
     */
    private BluetoothLeScanner mScanner = null;
    /**
     * Set by startScan. Cleared by stopScan, by any exception inside it, by a BLE scan failure, or
     * by the discovery-finished broadcast.
     */
    private boolean mIsScanning = false;
    /**
     * Receives results. startScan does not run while it is null.
     */
    private IScanCallback mScanCallback = null;
    private MyBleEvent myBleEvent = null;

    /**
     * Used below Android 12 for classic discovery, and by the receiver to read the adapter state.
     */
    private BluetoothAdapter mBluetoothAdapter = null;

    private boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }


    /**
     * Precondition: getActivity() must not be null.
     */
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }


    public void setSearchCallback(IScanCallback callback) {
        mScanCallback = callback;
    }

    /**
     * Like startScan, the Android 12+ branch also requires a callback. An exception still clears
     * mIsScanning, so a later startScan is not blocked.
     */
    private void stopScan() {
        try {
            if (isAndroid12()) {
                if (mIsScanning && mScanner != null && mScanCallback != null) {
                    LogUtils.d("stopScan scanner12");
                    mScanner.stopScan(mBleCallback);
                    mIsScanning = false;
                }
            } else {
                if (mIsScanning && mBluetoothAdapter != null) {
                    LogUtils.d("stopScan scanner");
                    mBluetoothAdapter.cancelDiscovery();
                    mIsScanning = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mIsScanning = false;
        }
    }

    /**
     * Below Android 12 the result of startDiscovery is only logged and the flag is set either way.
     * Found devices then come through mBtReceiver, which onStart must have registered.
     */
    private void startScan() {
        if (isAndroid12()) {
            if (!mIsScanning && mScanner != null && mScanCallback != null) {
                LogUtils.d("startScan scanner12");
                mScanner.startScan(mBleCallback);
                mIsScanning = true;
            }
        } else {
            if (!mIsScanning && mBluetoothAdapter != null && mScanCallback != null) {
                LogUtils.d("startScan scanner :" + mBluetoothAdapter.startDiscovery());
                mIsScanning = true;
            }
        }
    }

    private void postEvent(String action) {
        if (myBleEvent == null) {
            return;
        }
        myBleEvent.onEvent(action);
    }


    /**
     * Handles results of the Android 12+ BLE scan. A BLE scan gets no finish event here, so it
     * runs until stopScan. onScanFailed clears the flag so that the next searchDevices starts a
     * new scan.
     */
    protected ScanCallback mBleCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult scanResult) {
            super.onScanResult(callbackType, scanResult);
            BluetoothDevice device = scanResult.getDevice();
            if (mScanCallback != null) {
                mScanCallback.onScanResult(device);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batch results are not passed on to mScanCallback.
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            mIsScanning = false;
            if (mScanCallback != null) {
                mScanCallback.onScanFailed(errorCode);
            }
        }
    };

    /**
     * Only gets broadcasts after registerBluetoothReceiver. Apart from clearing the flag when
     * discovery finishes and passing on found devices, its branches only log.
     */
    protected BroadcastReceiver mBtReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("INTENT" + intent);
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                LogUtils.d("开始搜索......");
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                LogUtils.d("搜索完成");
                mIsScanning = false;
                if (mScanCallback != null) {
                    mScanCallback.onScanFinish();
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Reads the cached adapter's state rather than the intent's extra, so nothing is
                // logged when the adapter was never cached.
                if (mBluetoothAdapter != null && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    LogUtils.d("蓝牙关闭时");
                }
                if (mBluetoothAdapter != null && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                    LogUtils.d("蓝牙打开时");
                }

            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (mScanCallback != null) {
                    mScanCallback.onScanResult(device);
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A bond-change intent with no device extra throws NullPointerException here.
                switch (Objects.requireNonNull(remoteDevice).getBondState()) {
                    case BluetoothDevice.BOND_BONDING:
                        LogUtils.d("正在配对......");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        LogUtils.d("完成配对");
                        break;
                    // BOND_NONE falls through to default, which only breaks.
                    case BluetoothDevice.BOND_NONE:
                        LogUtils.d("取消配对");
                    default:
                        break;
                }
            }
        }
    };

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver not registered on that
     * activity. That happens, for example, when MainActivity is destroyed without onStart having
     * registered it, and the catch absorbs it.
     */
    private void unregisterBluetoothReceiver(BroadcastReceiver receiver) {
        try {
            FragmentActivity context = getActivity();
            if (receiver == null || context == null) {
                return;
            }
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_PAIRING_REQUEST is in the filter, but onReceive has no branch for it, so those
     * broadcasts are ignored.
     */
    private void registerBluetoothReceiver(BroadcastReceiver receiver) {
        FragmentActivity context = getActivity();
        if (receiver == null || context == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        context.registerReceiver(receiver, intentFilter);
    }

}
