/*
 * Pairs a store number with its auto-accept state as two plain strings with no defaults, parsing
 * or validation; both are null until set.
 */
package com.dravato.takeout.module.store.bean;

/**
 * 自动接单状态
 */
public class AutoAcceptOrderStateBean {
    //自动接单状态
    private String autoAcceptOrderState;
    //门店编号
    private String storeNo;

    public String getAutoAcceptOrderState() {
        return autoAcceptOrderState;
    }

    public void setAutoAcceptOrderState(String autoAcceptOrderState) {
        this.autoAcceptOrderState = autoAcceptOrderState;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }
}
