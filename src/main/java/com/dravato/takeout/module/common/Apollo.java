/*
 * Holds three settings as plain strings (a DNS config, an update time and a logging config), each
 * with a getter and setter, and publishes a set of key-name constants.
 */
package com.dravato.takeout.module.common;

public class Apollo {
    private String dnsConfig;
    private String updateTime;
    private String getHelloLogConfig;//打點配置

    /**
     * These key names are static but not final, so any code can reassign them; this class never
     * reads them itself.
     */
    public static String TAG_DEVICES_ID = "dID";
    public static String TAG_MAXLENGTH = "maxLength";
    public static String TAG_SWITCH = "switch";
    public static String TAG_SWITCH_DNS = "switchDns";
    public static String TAG_OP = "op";
    public static String TAG_CATCHLOG = "catchLog";

    public String getDnsConfig() {
        return dnsConfig;
    }

    public void setDnsConfig(String dnsConfig) {
        this.dnsConfig = dnsConfig;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getGetHelloLogConfig() {
        return getHelloLogConfig;
    }

    public void setGetHelloLogConfig(String getHelloLogConfig) {
        this.getHelloLogConfig = getHelloLogConfig;
    }
}
