package com.dravato.takeout.module.store.bean;

/**
 * A purchase payment: order number, pay time (epoch milliseconds as text) and amount.
 */
public class PurchasePayBean {
    private String orderNo;
    private String payTime;
    private String payAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayAmount() {
        return payAmount;
    }
}
