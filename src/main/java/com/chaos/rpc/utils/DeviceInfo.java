package com.chaos.rpc.utils;

import android.content.Context;
import android.os.Build;

import java.io.Serializable;

/**
 * The description of this device that goes to the server as JSON (the "deviceInfo" field of
 * login and register calls, and the header interceptor's phone model): maker, model, Android API
 * level, the app's distribution channel, the device id and who is logged in.
 */
public class DeviceInfo implements Serializable {

    private String brand;
    private String model;
    private String apiLevel;
    private String appChannel;
    private String deviceId;
    private String operatorNo;
    private String loginName;

    public static DeviceInfo create(Context context, String operatorNo, String loginName) {
        DeviceInfo info = new DeviceInfo();
        info.brand = Build.BRAND;
        info.model = Build.MODEL;
        info.apiLevel = String.valueOf(Build.VERSION.SDK_INT);
        info.operatorNo = operatorNo;
        info.loginName = loginName;
        return info;
    }

    public String getApiLevel() {
        return apiLevel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
