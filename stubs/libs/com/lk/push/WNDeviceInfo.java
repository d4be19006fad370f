/*
 * Stand-in for the hello push client (not served in the Maven registry here): the device facts the
 * client reports to its server.
 */
package com.lk.push;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The device, app and network the client runs on, plus extra facts the app adds. */
public class WNDeviceInfo {

    private final String appVersion;
    private final String brand;
    private final String model;
    private final String networkBrandName;
    private final String networkType;
    private final Map<String, String> extras;

    WNDeviceInfo(String appVersion, String brand, String model, String networkBrandName,
                 String networkType, Map<String, String> extras) {
        this.appVersion = appVersion;
        this.brand = brand;
        this.model = model;
        this.networkBrandName = networkBrandName;
        this.networkType = networkType;
        this.extras = Collections.unmodifiableMap(new HashMap<>(extras));
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    /** The mobile network operator's name; "" when unknown. */
    public String getNetworkBrandName() {
        return networkBrandName;
    }

    /** "WIFI", "MOBILE", another transport name, or "NONE". */
    public String getNetworkType() {
        return networkType;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
