/*
 * Maps the merchant config JSON, reading the active record time from a key/value object under its
 * serialized name.
 */
package com.dravato.takeout.module.home.bean;

import com.google.gson.annotations.SerializedName;

public class MerchantConfigBean {

    @SerializedName("merchant_app_active_record_time")
    private KeyValueBean activeRecordTime;

    public static class KeyValueBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public String getActiveRecordTime() {
        // If the JSON lacks this entry the value falls back to "60"; if the entry exists but its
        // value is null, null is returned.
        return activeRecordTime != null ? activeRecordTime.value : "60";
    }
}
