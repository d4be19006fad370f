/*
 * Shows and manages the Bluetooth receipt printer. On create it loads the auto-print flag and the
 * stored printer history, sets up two lists (previously used devices and freshly scanned devices),
 * and reconnects to the saved printer address if there is one. Each connect or disconnect goes
 * through ConnUtil, whose after callback updates the status header via initView; that also sets
 * PrintUtil.isPrinterConnected and posts PRINTER_CONNECTED or PRINTER_NOT_CONNECTED on EventBus.
 * Scanning runs through MyBleBridge in onResume and on pull-to-refresh, and stops in onPause. The
 * history is kept as a JSON list in PrintUtil storage and is de-duplicated by address whenever it
 * is read.
 */
package com.dravato.takeout.module.mine.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.ConnUtil;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.EmptyListUtils;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.module.mine.adapter.BluetoothDevicesAdapter;
import com.dravato.takeout.module.mine.adapter.PreviousBluetoothDevicesAdapter;
import com.dravato.takeout.module.printer.IScanCallback;
import com.dravato.takeout.module.printer.MyBleBridge;
import com.dravato.takeout.module.printer.MyBleEvent;
import com.dravato.takeout.module.printer.PrintUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nyear.lib.sdk.WPXMain;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙打印机设置
 */
public class PrinterSettingActivity extends BaseActivity {

    private static final String TAG = "PrinterSettingActivity";

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;

    @BindView(R.id.mine_img_auto_printer)
    ImageView imgAutoPrinterSwitch;


    /**
     * Mirrors PrintUtil.isAutoPrint(); initList loads it, and each toggle in onClick flips it and
     * writes it back.
     */
    private boolean isAutoPrinter = false; // 默认打印小票关

    @BindView(R.id.tv_printer_status)
    TextView printer_status;//连接状态


    @BindView(R.id.img_printer_status)
    ImageView img_printer_status;

    @BindView(R.id.bluetooth_device_rv)
    RecyclerView bluetooth_device_rv;

    @BindView(R.id.bluetooth_previous_device_rv)
    RecyclerView bluetooth_previous_device_rv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BluetoothDevicesAdapter bluetoothDevicesAdapter;
    private PreviousBluetoothDevicesAdapter previousBluetoothDevicesAdapter;
    private MyBleBridge myBleBridge;
    /**
     * Backing list shared with bluetoothDevicesAdapter, so adds and replacements made here appear
     * after a notify call; it is filled by scan results and cleared when Bluetooth is off.
     */
    private final List<BluetoothDevice> scannedDevices = new ArrayList<>();


    @BindView(R.id.loading_progress)
    ProgressBar loading_progress;

    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the turn-on-Bluetooth dialog so it can be dismissed when the BLUETOOTH_ALREADY event
     * arrives or in onDestroy.
     */
    private Dialog mSettingDialog;
    /**
     * Name shown in the connection-failure dialog; the list click that started the connection sets
     * it, and it is overwritten by the device name WPXMain reports, if any.
     */
    private String deviceName;
    /**
     * Backing list of previousBluetoothDevicesAdapter; it is always reloaded in place (clear, then
     * addAll) so the adapter keeps the same reference.
     */
    private final List<DeviceModel> previousDeviceModelList = new ArrayList<>();
    /**
     * Posted on EventBus as plain String events each time the status header is set.
     */
    public static final String PRINTER_CONNECTED = "PRINTER_CONNECTED";
    public static final String PRINTER_NOT_CONNECTED = "PRINTER_NOT_CONNECTED";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PrinterSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.printer_setting_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.printer_setting));
        // Must exist before onResume, which calls isEnable on it.
        myBleBridge = new MyBleBridge(this);
        // Unregistered in onDestroy; onMessageEvent receives Bluetooth state messages on the main
        // thread.
        EventBus.getDefault().register(this);
        // Runs after ButterKnife.bind because it uses the bound views.
        initList();
    }


    private void showLoadingNewDevice() {
        loading_progress.setVisibility(View.VISIBLE);
    }

    private void hideLoadingNewDevice() {
        loading_progress.setVisibility(View.GONE);
    }

    /**
     * Both adapters must be created before the final connect, because the connect callback
     * notifies previousBluetoothDevicesAdapter.
     */
    private void initList() {
        isAutoPrinter = PrintUtil.isAutoPrint();
        imgAutoPrinterSwitch.setImageResource(isAutoPrinter ? R.drawable.item_switch_on : R.drawable.item_switch_off);
        previousDeviceModelList.addAll(getPreviousPrinter());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each pull reloads the history from storage, then restarts scanning unless a scan
                // is already running.
                previousDeviceModelList.clear();
                previousDeviceModelList.addAll(getPreviousPrinter());
                if (previousDeviceModelList.isEmpty()) {
                    setPreviousDevicesEmpty();
                } else {
                    previousBluetoothDevicesAdapter.notifyDataSetChanged();
                }
                refreshSearchDevice();
            }
        });

        //最近使用的蓝牙设备
        bluetooth_previous_device_rv.setLayoutManager(new LinearLayoutManager(this));
        bluetooth_previous_device_rv.setHasFixedSize(true);
        previousBluetoothDevicesAdapter = new PreviousBluetoothDevicesAdapter(previousDeviceModelList);
        bluetooth_previous_device_rv.setAdapter(previousBluetoothDevicesAdapter);
        setPreviousDevicesEmpty();
        previousBluetoothDevicesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // An entry whose address equals the saved printer address counts as connected, so
                // tapping it disconnects, while any other entry starts a connection. Example: with
                // saved address X, tapping X disconnects and tapping Y connects to Y.
                final String deviceAddress = previousBluetoothDevicesAdapter.getItem(position).getDeviceAddress();
                if (deviceAddress.equals(PrintUtil.getDeviceMacAddress())) { //点击已连接的打印机，则断开连接
                    disConnectToPrinter();
                } else {
                    // Remembered so the failure dialog in doConnectDevice can name the device.
                    deviceName = previousBluetoothDevicesAdapter.getItem(position).getDeviceName();
                    doConnectDevice(previousBluetoothDevicesAdapter.getItem(position).getDeviceAddress());
                }

            }
        });

        //搜索到的的蓝牙设备
        bluetooth_device_rv.setLayoutManager(new LinearLayoutManager(this));
        bluetooth_device_rv.setHasFixedSize(true);
        bluetoothDevicesAdapter = new BluetoothDevicesAdapter(scannedDevices);
        bluetooth_device_rv.setAdapter(bluetoothDevicesAdapter);

        showBluetoothDeviceList();

        // With no saved address the header shows not connected, which also writes an empty address
        // back; otherwise the saved printer is reconnected.
        if (TextUtils.isEmpty(PrintUtil.getDeviceMacAddress())) {
            initView(false);
        } else {
            doConnectDevice(PrintUtil.getDeviceMacAddress());
        }

    }

    /**
     * Installs the placeholder layout only while the history list is empty.
     */
    private void setPreviousDevicesEmpty() {
        if (previousDeviceModelList.isEmpty()) {
            previousBluetoothDevicesAdapter.setEmptyView(R.layout.layout_preivous_connected_bluetooth_device_item);
        }
    }

    /**
     * Single entry point for the status header: true shows connected, false shows not connected.
     */
    private void initView(boolean isConn) {

        if (isConn) {
            showPrinterConnected();
        } else {
            showPrinterNotConnected();
        }
    }


    private void showPrinterConnected() {
        // The shared flag is set before the event is posted, so subscribers read the new value.
        PrintUtil.isPrinterConnected = true;
        img_printer_status.setImageResource(R.drawable.ic_printer_connected);
        printer_status.setText(getString(R.string.printer_connected));
        printer_status.setTextColor(ContextCompat.getColor(this, R.color.text_color_222));
        EventBus.getDefault().post(PRINTER_CONNECTED);
    }

    private void showPrinterNotConnected() {
        PrintUtil.isPrinterConnected = false;
        img_printer_status.setImageResource(R.drawable.ic_printer_not_connected);
        printer_status.setText(getString(R.string.printer_unconnected));
        // Clears the saved printer address. Any failed connect or disconnect therefore forgets the
        // previous printer, and the next initList will not reconnect automatically.
        PrintUtil.savePrinter("");
        EventBus.getDefault().post(PRINTER_NOT_CONNECTED);
    }


    @OnClick({R.id.navigation_back_btn, R.id.mine_img_auto_printer})
    public void onClick(View view) {
        // The auto-print toggle persists its new value immediately.
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.mine_img_auto_printer:
                // 自动打印开关 按钮
                isAutoPrinter = !isAutoPrinter;
                imgAutoPrinterSwitch.setImageResource(isAutoPrinter ? R.drawable.item_switch_on : R.drawable.item_switch_off);
                PrintUtil.saveIsAutoPrint(isAutoPrinter);
                break;
        }
    }


    /**
     * Shows a loading indicator, waits 200 ms, then disconnects the saved address; the callback
     * hides the indicator, updates the header with the result and redraws the history rows.
     */
    private void disConnectToPrinter() {
        try {
            showLoading();
            // new Handler() uses the calling thread's looper, which is the main thread here
            // because this runs from a list click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConnUtil.doDisConn(PrinterSettingActivity.this, PrintUtil.getDeviceMacAddress(), new ConnUtil.ConnCallBack() {
                        @Override
                        public void before() {

                        }

                        @Override
                        public void doConnBackground() {
                        }

                        @Override
                        public void after(boolean isConn) {
                            dissLoading();
                            initView(isConn);
                            previousBluetoothDevicesAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }, 200);

        } catch (NullPointerException e) {
            Log.d(TAG, "disConnectToPrinter: " + e.getMessage());
        }

    }

    /**
     * 提示须要打开蓝牙
     */
    private void showBluetoothDisableView() {
        // Empties both lists and marks the printer as not connected, which clears the saved
        // address, before showing the dialog, so no stale devices remain while Bluetooth is off.
        scannedDevices.clear();
        bluetoothDevicesAdapter.notifyDataSetChanged();
        previousDeviceModelList.clear();
        previousBluetoothDevicesAdapter.notifyDataSetChanged();
        initView(false);
        setPreviousDevicesEmpty();
        final String turnOnBluetoothTip = getString(R.string.please_turn_on_bluetooth);
        // The dialog has only a right button; its reference is kept so onMessageEvent or onDestroy
        // can dismiss it.
        mSettingDialog = DialogUtil.showDialog(this, getString(R.string.connection_unsucessfully),
                turnOnBluetoothTip, null, getString(R.string.public_ok),
                new DialogUtil.DialogImpl() {
                    @Override
                    public void onLeft() {
                        super.onLeft();
                    }
                });

        // Also stops the pull-to-refresh animation, through setEmptyList.
        setEmptyList(R.string.please_turn_on_bluetooth);
    }

    /**
     * Ends any running pull-to-refresh and gives the scanned-device list an empty view showing the
     * given message.
     */
    private void setEmptyList(int des) {
        refreshLayout.finishRefresh();
        EmptyListUtils.setListEmptyView(this, bluetoothDevicesAdapter, des, 0, 0);
    }


    /**
     * 设备扫描, 显示列表
     */
    private void showBluetoothDeviceList() {
        // The index maps straight into scannedDevices because the adapter holds that same list.
        bluetoothDevicesAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(scannedDevices.get(i)));
        // Called once from initList, when no scan has run yet, so the empty-data view stays
        // visible until scan results arrive.
        if (scannedDevices.isEmpty()) {
            setEmptyList(R.string.data_empty);
        } else {
            bluetoothDevicesAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Appends the device to the stored JSON history and to the in-memory list. The stored list can
     * gain repeats by address, and getPreviousPrinter collapses them on its next read; the
     * in-memory check uses DeviceModel.equals, so an address already shown is not added again even
     * if its name differs.
     */
    private void savePrinter(final String deviceName, final String deviceAddress) {

        String previousBluetoothDevice = PrintUtil.getPreviousBluetoothDevice();
        Gson gson = new Gson();
        // Empty storage starts a fresh list; otherwise the stored JSON array is parsed into
        // DeviceModel objects.
        List<DeviceModel> deviceModelList = TextUtils.isEmpty(previousBluetoothDevice)
                ? new ArrayList<>() :
                gson.fromJson(previousBluetoothDevice, new TypeToken<List<DeviceModel>>() {
                }.getType());

        final DeviceModel deviceModel = new DeviceModel();
        deviceModel.setDeviceName(deviceName);
        deviceModel.setDeviceAddress(deviceAddress);
        deviceModelList.add(deviceModel);
        if (!previousDeviceModelList.contains(deviceModel)) {
            previousDeviceModelList.add(deviceModel);
        }
        PrintUtil.saveConnectedDevice(gson.toJson(deviceModelList));
    }

    /**
     * 获取以前连接过的蓝牙设备
     */
    private static List<DeviceModel> getPreviousPrinter() {
        // Parses the stored history, collapses entries that share an address through a HashSet,
        // writes the result back and returns it. Example: stored [A(addr1), B(addr2), C(addr1)]
        // becomes two entries, A and B, because the set keeps the first element per address; the
        // order follows set iteration, not stored order. A null or empty parse result returns a
        // new empty list and leaves storage unchanged.
        List<DeviceModel> storedDevices = new Gson().fromJson(PrintUtil.getPreviousBluetoothDevice(),
                new TypeToken<List<DeviceModel>>() {
                }.getType());

        //去重
        if (storedDevices != null && !storedDevices.isEmpty()) {
            HashSet<DeviceModel> set = new HashSet<>(storedDevices);

            List<DeviceModel> list = new ArrayList<>();
            for (DeviceModel model : set) {
                if (!list.contains(model)) {
                    list.add(model);
                }
            }
            PrintUtil.saveConnectedDevice(new Gson().toJson(list));
            return list;
        }

        return new ArrayList<>();
    }


    /**
     * 点击了连接按钮
     *
     * @param device 蓝牙设备
     */
    private void onItemClick(BluetoothDevice device) {
        // Records the scanned name for the failure dialog, then connects by address.
        deviceName = device.getName();
        doConnectDevice(device.getAddress());
    }


    /**
     * Connects through ConnUtil using the application context and reports the outcome through
     * after(isConn); a null address does nothing.
     */
    private void doConnectDevice(final String deviceAddress) {

        if (deviceAddress != null) {
            ConnUtil.doConn(getApplicationContext(), deviceAddress, new ConnUtil.ConnCallBack() {
                @Override
                public void before() {
                    showLoading(getString(R.string.connnecting));
                }

                @Override
                public void doConnBackground() {
                }

                @Override
                public void after(boolean isConn) {
                    dissLoading();
                    initView(isConn);
                    // On success in Bluetooth mode, the address is saved as the current printer
                    // and the connected device is added to the history; initView has already
                    // updated the header.
                    if (isConn && WPXMain.isBletoothModel()) {
                        PrintUtil.savePrinter(deviceAddress);
                        PrinterSettingActivity.this.savePrinter(WPXMain.getConnDevice().getName(), WPXMain.getConnDevice().getAddress());
                        previousBluetoothDevicesAdapter.notifyDataSetChanged();
                    } else {
                        // Otherwise the dialog uses the name WPXMain reports, if any, or else the
                        // name stored from the click; with no name at all, no dialog appears.
                        if (WPXMain.getConnDevice() != null) {
                            deviceName = WPXMain.getConnDevice().getName();
                        }

                        if (TextUtils.isEmpty(deviceName)) {
                            return;
                        }

                        // The localized message takes the device name as its format argument.
                        final String ensureTurnOnAndRank = String.format(getString(R.string.make_sure_turn_on_and_in_rank), deviceName);
                        DialogUtil.showDialog(PrinterSettingActivity.this,
                                getString(R.string.connection_unsucessfully),
                                ensureTurnOnAndRank,
                                null, getString(R.string.public_ok),
                                new DialogUtil.DialogImpl() {
                                    @Override
                                    public void onLeft() {
                                        super.onLeft();
                                    }
                                });
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground: it scans when Bluetooth is on, and
        // otherwise clears the lists and prompts the user to turn Bluetooth on.
        if (myBleBridge.isEnable()) {
            refreshSearchDevice();
        } else {
            showBluetoothDisableView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops scanning whenever the screen leaves the foreground; onResume starts it again.
        myBleBridge.stopSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mSettingDialog) {
            mSettingDialog.dismiss();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        // Only BLUETOOTH_EVENT messages are handled, and their params are cast to String. When
        // Bluetooth becomes ready, the turn-on dialog is dismissed, the history is reloaded and a
        // scan starts; other tags are ignored.
        if ("BLUETOOTH_EVENT".equals(msg.getEventName())) {
            final String tag = (String) msg.getParams();
            switch (tag) {
                case "BLUETOOTH_UNABLE":
                    break;
                case MyBleEvent.BLUETOOTH_ALREADY:
                    if (null != mSettingDialog) {
                        mSettingDialog.dismiss();
                    }
                    previousDeviceModelList.clear();
                    previousDeviceModelList.addAll(getPreviousPrinter());
                    previousBluetoothDevicesAdapter.notifyDataSetChanged();
                    refreshSearchDevice();
                    break;
                default:
                    break;
            }
        }
    }

    public static final int COARSE_LOCATION_PERMISSION = 101;

    private void refreshSearchDevice() {
        // Prevents a second scan; while one is running, only the pull-to-refresh animation is
        // stopped and the current scan keeps delivering results.
        if (myBleBridge.isSearching()) {
            refreshLayout.finishRefresh();
        } else {
            searchDevice();
        }
    }

    /**
     * Shows the spinner and starts a scan. Results are merged into scannedDevices, and the spinner
     * and the refresh animation end when the scan fails or finishes.
     */
    private void searchDevice() {
        showLoadingNewDevice();
        myBleBridge.searchDevices(new IScanCallback() {
            @Override
            public void onScanResult(BluetoothDevice device) {
                if (device == null) {
                    return;
                }
                LogUtils.d("onScanResult device::" + device);
                // Devices without a name or an address are skipped.
                if (TextUtils.isEmpty(device.getName()) || TextUtils.isEmpty(device.getAddress())) {
                    return;
                }
                LogUtils.d("onScanResult device:::" + device.getName());
                // BluetoothDevice equality is by address, so a repeated result replaces its entry
                // in place and refreshes only that row; a new address is appended.
                final int indexOf = scannedDevices.indexOf(device);
                if (indexOf == -1) {
                    scannedDevices.add(device);
                    bluetoothDevicesAdapter.notifyDataSetChanged();
                } else {
                    scannedDevices.set(indexOf, device);
                    bluetoothDevicesAdapter.notifyItemChanged(indexOf);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                hideLoadingNewDevice();
                refreshLayout.finishRefresh();
                // Only error code -1 shows the turn-on-Bluetooth toast; other codes just end the
                // loading state.
                if (errorCode == -1) {
                    ToastUtils.showCenterToast(getString(R.string.please_turn_on_bluetooth));
                }
            }

            @Override
            public void onScanFinish() {
                hideLoadingNewDevice();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * History entry stored as JSON. Equality and hash use only deviceAddress, so two entries with
     * the same address but different names count as one in contains and in the HashSet in
     * getPreviousPrinter.
     */
    public static class DeviceModel {
        private String deviceName;
        private String deviceAddress;

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceAddress() {
            return deviceAddress;
        }

        public void setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DeviceModel that = (DeviceModel) o;
            return Objects.equals(deviceAddress, that.deviceAddress);
        }

        @Override
        public int hashCode() {
            return Objects.hash(deviceAddress);
        }

    }
}
