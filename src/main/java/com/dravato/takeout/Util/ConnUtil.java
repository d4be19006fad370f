/*
 * Connects to and controls a printer through the WPXMain SDK, over Bluetooth by MAC address, over
 * Wi-Fi by IP, or over USB. Each connect runs the SDK call off the main thread and reports through
 * ConnCallBack. before() runs on the calling thread, doConnBackground() on the worker, and
 * after(result) on the main looper. WPXMain keeps one current connection, so a Bluetooth connect
 * first drops any connected device. Wi-Fi and USB instead refuse with a toast when anything is
 * connected. Disconnect, mode and speed commands act only while a connection exists.
 */
package com.dravato.takeout.Util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.AsyncTask;
import android.os.Handler;

import com.dravato.takeout.R;
import com.nyear.lib.sdk.WPXMain;
import com.nyear.lib.sdk.WPXOTGControl;
import com.nyear.lib.sdk.WPXWifiControl;
import com.nyear.lib.sdk.util.Common;
import com.nyear.lib.sdk.util.GeneralAttributes;

public class ConnUtil {

    public static void doConn(final Context context,
                              final BluetoothDevice device, final ConnCallBack ccb) {
        // A null device returns without calling any callback method.
        if (device == null)
            return;
        doConn(context, device.getAddress(), ccb);
    }

    /**
     * 连接设备
     *
     * @param context    上下文
     * @param macAddress 蓝牙地址
     * @param ccb        回调
     */
    public static void doConn(final Context context, final String macAddress,
                              final ConnCallBack ccb) {
        // 判断是否已经连接打印机
        if (WPXMain.isConnected()
                && macAddress.equals(WPXMain.getConnMacAddress())) {
            // Already connected to this MAC: nothing reconnects, and after(true) is posted to the
            // main looper. With a null context no callback runs. macAddress must be non-null while
            // a printer is connected, or equals throws.
            if (context != null)// 是已连接打印机
            {
                new Handler(context.getMainLooper()).post(() -> {
                    if (ccb != null)
                        ccb.after(true);
                });
            }

        } else// 没有连接该打印机
        {
            // AsyncTask runs onPreExecute on the thread that calls execute, so before() runs
            // there, and onPostExecute delivers after() on the main thread.
            AsyncTask<Void, Void, Boolean> at = new AsyncTask<Void, Void, Boolean>() {
                // 连接前
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    if (ccb != null)
                        ccb.before();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // 连接中
                    if (ccb != null)
                        ccb.doConnBackground();
                    // Drops the current connection even when it is a different device, because the
                    // SDK holds only one.
                    if (WPXMain.isConnected())
                        WPXMain.disconnectDevice();
                    // The connect result becomes the Boolean passed to onPostExecute.
                    return WPXMain.connectBluetoothDevice(macAddress);
                }

                // 连接回调
                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);
                    if (ccb != null)
                        ccb.after(result);
                }
            };
            at.execute();
        }
    }

    /**
     * wifi连接打印机
     */
    public static void doConnWifi(final Context context, final String ip,
                                  final ConnCallBack ccb) {
        // Any existing connection blocks a Wi-Fi connect: only a toast appears and ccb gets no
        // call at all. context must be non-null here and for the main looper below.
        if (WPXMain.isConnected()) {
            Common.showToast(context,
                    context.getString(R.string.printer_connected));
        } else {
            if (ccb != null)
                ccb.before();

            new Thread(new Runnable() {

                @Override
                public void run() {
                    if (ccb != null)
                        ccb.doConnBackground();
                    WPXMain.connectWifiDevice(ip,
                            new WPXWifiControl.WifiDeviceConnCallBack() {

                                @Override
                                public void result(final boolean b) {
                                    Runnable updateTask = new Runnable() {

                                        @Override
                                        public void run() {
                                            if (ccb != null)
                                                ccb.after(b);
                                        }
                                    };
                                    // The SDK result arrives on its own thread and is posted to
                                    // the main looper with a 10 ms delay before after() runs.
                                    new Handler(context.getMainLooper()).postDelayed(updateTask, 10);
                                }
                            });
                }
            }).start();
        }
    }

    /**
     * usb连接设备
     */
    public static void doConnUsb(final Context context,
                                 final UsbDevice device, final ConnCallBack ccb) {
        // Refuses in the same way as the Wi-Fi path when any printer is already connected.
        if (WPXMain.isConnected()) {
            Common.showToast(context,
                    context.getString(R.string.printer_connected));
        } else {
            // 连接操作的前期工作
            if (ccb != null)
                ccb.before();

            // 在新线程中连接并获取usb权限，结果回调切回主线程
            new Thread(new Runnable() {

                @Override
                public void run() {
                    if (ccb != null)
                        ccb.doConnBackground();
                    WPXMain.connectUsbDevice(device,
                            new WPXOTGControl.UsbConnAfterCheckPermission() {

                                @Override
                                public void getPermission(final boolean b) {
                                    // 获取usb权限后的回调
                                    Runnable updateTask = new Runnable() {

                                        @Override
                                        public void run() {
                                            if (ccb != null)
                                                ccb.after(b);
                                        }
                                    };
                                    new Handler(context.getMainLooper()).postDelayed(updateTask, 10);
                                }
                            });
                }
            }).start();
        }
    }

    /**
     * 断开当前已连接的打印机
     */
    public static void doCurrDisConn(final Context context,
                                     final ConnCallBack ccb) {
        // Passes the current MAC so the Bluetooth branch of doDisConn matches it.
        doDisConn(context, WPXMain.getConnMacAddress(), ccb);
    }

    /**
     * 断开连接操作
     *
     * @param macAddress 断开连接设备的蓝牙地址
     */
    public static void doDisConn(final Context context,
                                 final String macAddress, final ConnCallBack ccb) {
        // When nothing is connected, nothing happens and ccb is not called.
        if (WPXMain.isConnected()) {
            // Its return value is not kept; the model checks below decide the branch.
            WPXMain.getModelType();
            if (WPXMain.isBletoothModel()) {
                // Bluetooth disconnects only when the MAC matches; with another MAC the connection
                // stays and ccb is not called.
                if (macAddress.equals(WPXMain.getConnMacAddress())) {
                    WPXMain.disconnectDevice();
                    if (ccb != null)
                        ccb.after(false);
                }
            } else if (WPXMain.isWifiModel()) {
                // The Wi-Fi and USB branches ignore macAddress and drop whatever is connected.
                WPXMain.disconnectDevice();
                if (ccb != null)
                    ccb.after(false);
            } else if (WPXMain.isOTGModel()) {
                WPXMain.disconnectDevice();
                if (ccb != null)
                    ccb.after(false);
            }

        }
    }

    /**
     * 切换模式 标签模式
     */
    public static void doChange2LabelMode() {
        // Silently does nothing while disconnected; the same applies to the other mode and speed
        // commands.
        if (WPXMain.isConnected())
            WPXMain.printChangeModel(true);
    }

    /**
     * 切换模式 打印模式
     */
    public static void doChange2PagerMode() {
        if (WPXMain.isConnected())
            WPXMain.printChangeModel(false);
    }

    /**
     * 改变 打印速度 慢打
     */
    public static void doChangeSpeedSlow() {
        // Needs both a connection and a non-null print channel before sending the instruction.
        if (WPXMain.isConnected() && WPXMain.getWPXPrint() != null)
            WPXMain.getWPXPrint().print(
                    GeneralAttributes.INSTRUCTIONS_PRIVATE_PRINT_SLOW_SPEED);
    }

    /**
     * 改变 打印速度 快打
     */
    public static void doChangeSpeedFast() {
        if (WPXMain.isConnected() && WPXMain.getWPXPrint() != null)
            WPXMain.getWPXPrint().print(
                    GeneralAttributes.INSTRUCTIONS_PRIVATE_PRINT_FAST);
    }

    /**
     * 连接回调
     */
    public interface ConnCallBack {
        /**
         * Called before the connect attempt begins, on the thread that started it.
         */
        public void before();

        /**
         * Runs on the worker thread just before the SDK connect call.
         */
        public void doConnBackground();

        /**
         * Receives true on success; disconnect paths pass false.
         */
        public void after(boolean b);
    }
}
