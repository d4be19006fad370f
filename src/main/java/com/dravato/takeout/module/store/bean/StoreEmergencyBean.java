/*
 * Holds a store's emergency state, the time it was last put into emergency mode, and a
 * delivery-range announcement. It is Serializable, so it can be passed whole, for example in an
 * Intent or Bundle.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.common.LanguageNameBean;

import java.io.Serializable;

public class StoreEmergencyBean implements Serializable {
    private boolean isEmergency;
    /**
     * Stored as a plain string as received; nothing here parses or checks its format.
     */
    private String lastOpenEmergencyTime;
    private LanguageNameBean deliveryRangeAnnouncement;
    public boolean isEmergency() {
        return isEmergency;
    }

    public void setEmergency(boolean emergency) {
        isEmergency = emergency;
    }

    public String getLastOpenEmergencyTime() {
        return lastOpenEmergencyTime;
    }

    public void setLastOpenEmergencyTime(String lastOpenEmergencyTime) {
        this.lastOpenEmergencyTime = lastOpenEmergencyTime;
    }

    public LanguageNameBean getDeliveryRangeAnnouncement() {
        return deliveryRangeAnnouncement;
    }

    public void setDeliveryRangeAnnouncement(LanguageNameBean deliveryRangeAnnouncement) {
        this.deliveryRangeAnnouncement = deliveryRangeAnnouncement;
    }
}
