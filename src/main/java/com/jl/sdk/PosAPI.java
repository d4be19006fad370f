/*
 * Holds state shared by the serial SDK: a lazy singleton that builds the SerialPortAPI for the
 * configured path and baud rate, the Debug switch for log output, and the volatile static buffer
 * through which replies reach Ped's waiting helpers.
 */
package com.jl.sdk;

import android.serialport.api.Constants;

/**
 * 处理api的实现类
 *
 */
public class PosAPI {
    public static boolean Debug = false;
    public static boolean isRun;
    public static volatile byte[] backbufferDatas;
    public SerialPortAPI serialPortAPI;
    public static PosAPI posAPIinstance;

    private PosAPI() {
        posAPIinstance = this;
        serialPortAPI = new SerialPortAPI(Constants.SerialPath, Constants.SerialBaudrate, 0);
    }

    /**
     * 获取实例方法
     *
     * @return 返回内部单例对象
     */
    public synchronized static PosAPI getInstance() {
        if (null == posAPIinstance) {
            posAPIinstance = new PosAPI();
        }
        return posAPIinstance;
    }


}
