package com.dravato.takeout.module.store.bean;

/**
 * The receiver in an order detail (OrderDetailBean.OrderInfo): name, gender, phone and address.
 * Not the same class as order.bean.ReceiverBean.
 */
public class ReceiverBean {
    private String receiverName;
    private String gender;
    private String receiverPhone;
    private String receiverAddress;

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getGender() {
        return gender;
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
