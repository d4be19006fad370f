/*
 * Read-only bean with no setters. Each getter returns the field as it was filled, which may be
 * null, including the item list.
 */
package com.dravato.takeout.module.order.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

import java.util.List;

/**
 * An order as listed with its items, remark, package fee, VAT and estimated revenue.
 */
public class OrderDTO {
    private List<OrderItemDTO> orderItems;
    private String remark;
    private MoneyBean packageFee;
    /**
     * vatRate is plain text while vat is a MoneyBean. Nothing here computes vat from the rate, so
     * both are shown as received.
     */
    private String vatRate;
    private MoneyBean vat;
    private MoneyBean estimatedRevenue;

    public List<OrderItemDTO> getOrderItems() {
        return orderItems;
    }

    public String getRemark() {
        return remark;
    }

    public MoneyBean getPackageFee() {
        return packageFee;
    }

    public String getVatRate() {
        return vatRate;
    }

    public MoneyBean getVat() {
        return vat;
    }

    public MoneyBean getEstimatedRevenue() {
        return estimatedRevenue;
    }
}
