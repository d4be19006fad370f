/*
 * Stores three String values, one per named platform field, each with a getter and a setter.
 * Nothing is validated or formatted, and each value stays null until its setter runs.
 */
package com.dravato.takeout.module.store.bean;

public class PlatformPhoneBean {

    private String platformCellcard;
    private String platformSmart;
    private String platformMetfone;
    public String getPlatformCellcard() {
        return platformCellcard;
    }

    public void setPlatformCellcard(String platformCellcard) {
        this.platformCellcard = platformCellcard;
    }

    public String getPlatformSmart() {
        return platformSmart;
    }

    public void setPlatformSmart(String platformSmart) {
        this.platformSmart = platformSmart;
    }

    public String getPlatformMetfone() {
        return platformMetfone;
    }

    public void setPlatformMetfone(String platformMetfone) {
        this.platformMetfone = platformMetfone;
    }

}
