/*
 * A plain mutable holder: each field starts null and is read and replaced only through its getter
 * and setter, with no checks on the phone text.
 */
package com.dravato.takeout.module.store.bean;

/**
 * The rider delivering an order: name and phone.
 */
public class RiderBean {
    private String riderName;
    private String riderPhone;

    public String getRiderName() {
        return riderName;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    public String getRiderPhone() {
        return riderPhone;
    }

    public void setRiderPhone(String riderPhone) {
        this.riderPhone = riderPhone;
    }
}
