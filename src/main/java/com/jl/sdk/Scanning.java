/*
 * Reads data from a scanner on its own serial port. Building the singleton opens that port.
 * GetScanningDatas writes a request, starts a thread that calls read, and spins up to 6000 ms for
 * scanningBackbufferDatas to be filled. It then returns that buffer, or null if nothing arrived.
 * closeSerialPort closes the port and drops the singleton.
 */
package com.jl.sdk;

import android.serialport.api.BytesUtil;
import android.serialport.api.Constants;
import android.serialport.api.SerialCmds;
import android.util.Log;

/**
 * 处理扫描头的实现类
 */
public class Scanning {
    public static Scanning scanninginstance;
    //返回扫描头数据
    public static volatile byte[] scanningBackbufferDatas;
    private int returncodeint;
    private SerialPortAPI serialPortAPI;
    public static boolean isScanningRun;

    private Scanning() {
        scanninginstance = this;
        Log.e("jhz", "ScanningSerialPath:" + Constants.ScanningSerialPath);
        serialPortAPI = new SerialPortAPI(Constants.ScanningSerialPath, Constants.SerialBaudrate, 0);
        serialPortAPI.open();
    }

    /**
     * 获取实例方法
     *
     * @return 返回内部单例对象
     */
    public synchronized static Scanning getInstance() {
        if (null == scanninginstance) {
            scanninginstance = new Scanning();
        }
        return scanninginstance;
    }

    /**
     * 获取扫描头数据
     *
     * @param sendcmds 要发送的数据
     * @return 返回byte数组
     */
    public byte[] GetScanningDatas(byte[] sendcmds) {
        // Cleared first so that a previous scan result cannot end the wait below or be returned
        // for this request.
        scanningBackbufferDatas = null;
        // A null sendcmds sends the default SerialCmds.SCANNING_SEND request instead.
        if (null == sendcmds) {
            serialPortAPI.writeData(SerialCmds.SCANNING_SEND);
        } else {
            serialPortAPI.writeData(sendcmds);
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                serialPortAPI.read();
            }
        };
        // A new reader thread is started on every call.
        new Thread(runnable).start();


        long debugTime = System.currentTimeMillis();
        long timeout = 6 * 1000;
        boolean flag = true;
        // Exits when another thread stores data in the volatile field, or after more than 6000 ms,
        // in which case the method returns null.
        while (scanningBackbufferDatas == null && flag) {
            if ((System.currentTimeMillis() - debugTime) > timeout) {
                //超时控制
                flag = false;
            }
        }
        if (PosAPI.Debug)
            Log.e("jhz", "getretfromserial 返回的完整报文 :" + (scanningBackbufferDatas == null ? "返回为空" : BytesUtil.Bytes2HexString(scanningBackbufferDatas)));
        // Called on both the success and the timeout path before returning.
        serialPortAPI.closeScanningRun();
        return scanningBackbufferDatas;
    }

    /**
     * 关闭扫描头串口
     */
    public void closeSerialPort() {
        // scanninginstance is cleared here, so the next getInstance call builds a new instance
        // and opens the port again.
        if (null != serialPortAPI) {
            serialPortAPI.close();
        }
        synchronized (Scanning.class) {
            if (scanninginstance == this) {
                scanninginstance = null;
            }
        }
    }
}
