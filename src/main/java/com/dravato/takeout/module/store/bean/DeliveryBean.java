/*
 * Carries a store's delivery mode code and its delivery station contact details as plain strings.
 */
package com.dravato.takeout.module.store.bean;

public class DeliveryBean {
    //11：自送   D001：配送
    public static final String DELIVERYMODE_STORE="11";
    /**
     * deliveryMode is a raw string, so matching it against these constants needs equals rather
     * than ==, because strings built at runtime are not interned.
     */
    public static final String DELIVERYMODE_PLAT="D001";

    /**
     * deliveryMode : D001
     * deliveryStationName : 配送站名字
     * phone :
     * stationManager : 配送站站长
     */

    private String deliveryMode;
    private String deliveryStationName;
    private String phone;
    private String stationManager;

    public String getDeliveryMode() {
        return deliveryMode;
    }

    /**
     * Accepts any string, including null or codes other than the two constants; nothing here
     * validates the value.
     */
    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getDeliveryStationName() {
        return deliveryStationName;
    }

    public void setDeliveryStationName(String deliveryStationName) {
        this.deliveryStationName = deliveryStationName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStationManager() {
        return stationManager;
    }

    public void setStationManager(String stationManager) {
        this.stationManager = stationManager;
    }
}
