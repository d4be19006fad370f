/*
 * Holds a store's dine-in settings: version and store number strings, two boolean flags and a
 * radius kept as a string.
 */
package com.dravato.takeout.module.store.bean;

public class DineInSettingBean {
    /**
     * version :
     * storeNo :
     * noRepeatForTable :
     * noRepeatForBrowser :
     * radiusOfRange :
     */

    private String version;
    private String storeNo;

    /**
     * These are primitive booleans, so a flag that is never set reads as false rather than null.
     */
    public boolean isNoRepeatForTable() {
        return noRepeatForTable;
    }

    public void setNoRepeatForTable(boolean noRepeatForTable) {
        this.noRepeatForTable = noRepeatForTable;
    }

    public boolean isNoRepeatForBrowser() {
        return noRepeatForBrowser;
    }

    public void setNoRepeatForBrowser(boolean noRepeatForBrowser) {
        this.noRepeatForBrowser = noRepeatForBrowser;
    }

    private boolean noRepeatForTable;
    private boolean noRepeatForBrowser;
    private String radiusOfRange;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }


    /**
     * The radius stays a string with no unit or range check here, so code that uses it must parse
     * it and handle null.
     */
    public String getRadiusOfRange() {
        return radiusOfRange;
    }

    public void setRadiusOfRange(String radiusOfRange) {
        this.radiusOfRange = radiusOfRange;
    }
}
