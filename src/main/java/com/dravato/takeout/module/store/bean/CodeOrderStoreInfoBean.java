package com.dravato.takeout.module.store.bean;

/**
 * Dine-in (scan-code ordering) state of a store. Dine-in is open when both the examine status
 * and the service status are 1.
 */
public class CodeOrderStoreInfoBean {
    private int examineStatus;
    private int serviceStatus;

    public int getExamineStatus() {
        return examineStatus;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }
}
