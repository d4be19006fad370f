/*
 * Plain mutable bean: each setter stores the value as given and each getter returns it, with no
 * checks, so any field may be null.
 */
package com.dravato.takeout.module.order.bean;

import java.io.Serializable;

/**
 * The receiver of an order: name, phone and address. Serializable because orders travel serialized.
 */
public class ReceiverBean implements Serializable {
    private String receiverName;
    /**
     * Kept as text, so leading zeros and a plus sign stay as entered.
     */
    private String receiverPhone;
    /**
     * One free-text string; this bean does not split the address into parts.
     */
    private String receiverAddress;

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }
}
