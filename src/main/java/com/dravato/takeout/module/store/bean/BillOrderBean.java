/*
 * Describes one order's line inside a settlement bill: when it was placed and completed, its order
 * number, and the money moving in and out for it, each as a MoneyBean. Fields are private and pass
 * through plain getters and setters, with no arithmetic linking them, so any total the screen
 * shows must be worked out by the caller.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

/**
 * Its money fields mirror those of BillBean for a single order, and dueAmt and changeDueAmt split
 * that order's amount into money in and money out.
 */
public class BillOrderBean {
    /**
     * 收款（转出）
     */
    private MoneyBean changeDueAmt;
    /**
     * 下单时间
     */
    private String orderCreateTime;
    /**
     * 结单时间
     */
    private String orderCompleteTime;
    /**
     * 订单编号
     */
    private String orderNo;
    /**
     * 收款（转入）
     */
    private MoneyBean dueAmt;
    /**
     * 服务费扣除名称
     */
    private String serviceRate;
    /**
     * 实际结算金额
     */
    private MoneyBean actualAmt;
    /**
     * 配送费
     */
    private MoneyBean deliveryAmt;
    /**
     * 平台补贴
     */
    private MoneyBean platformShareAmt;
    /**
     * 平台分润费
     */
    private MoneyBean nonePlatformShareAmt;
    /**
     * 商品总金额
     */
    private MoneyBean totalCommodityOriginPrice;
    /**
     * 服务费
     */
    private MoneyBean serviceFee;
    /**
     * 增值税
     */
    private MoneyBean vatAmt;

    /**
     * 餐盒费
     */
    private MoneyBean packageFee;

    /**
     * Raw status string with no codes declared in this class and no check on what is stored.
     */
    private String settleStatus;

    /**
     * Money out for the order; read it together with dueAmt, which is money in.
     */
    public MoneyBean getChangeDueAmt() {
        return changeDueAmt;
    }

    public void setChangeDueAmt(MoneyBean changeDueAmt) {
        this.changeDueAmt = changeDueAmt;
    }

    /**
     * Creation and completion times are both strings; nothing here checks that completion comes
     * after creation.
     */
    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getOrderCompleteTime() {
        return orderCompleteTime;
    }

    public void setOrderCompleteTime(String orderCompleteTime) {
        this.orderCompleteTime = orderCompleteTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public MoneyBean getDueAmt() {
        return dueAmt;
    }

    public void setDueAmt(MoneyBean dueAmt) {
        this.dueAmt = dueAmt;
    }

    /**
     * Kept as text naming the service fee deduction, not as a number, so it cannot be used
     * directly in a fee calculation.
     */
    public String getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(String serviceRate) {
        this.serviceRate = serviceRate;
    }

    /**
     * Actual settled amount for the order as supplied; it is not derived from the other amounts
     * here.
     */
    public MoneyBean getActualAmt() {
        return actualAmt;
    }

    public void setActualAmt(MoneyBean actualAmt) {
        this.actualAmt = actualAmt;
    }

    public MoneyBean getDeliveryAmt() {
        return deliveryAmt;
    }

    public void setDeliveryAmt(MoneyBean deliveryAmt) {
        this.deliveryAmt = deliveryAmt;
    }

    public MoneyBean getPlatformShareAmt() {
        return platformShareAmt;
    }

    public void setPlatformShareAmt(MoneyBean platformShareAmt) {
        this.platformShareAmt = platformShareAmt;
    }

    public MoneyBean getTotalCommodityOriginPrice() {
        return totalCommodityOriginPrice;
    }

    public void setTotalCommodityOriginPrice(MoneyBean totalCommodityOriginPrice) {
        this.totalCommodityOriginPrice = totalCommodityOriginPrice;
    }

    public MoneyBean getPackageFee() {
        return packageFee;
    }

    public void setPackageFee(MoneyBean packageFee) {
        this.packageFee = packageFee;
    }

    public MoneyBean getVatAmt() {
        return vatAmt;
    }

    public void setVatAmt(MoneyBean vatAmt) {
        this.vatAmt = vatAmt;
    }

    public MoneyBean getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(MoneyBean serviceFee) {
        this.serviceFee = serviceFee;
    }

    public MoneyBean getNonePlatformShareAmt() {
        return nonePlatformShareAmt;
    }

    public void setNonePlatformShareAmt(MoneyBean nonePlatformShareAmt) {
        this.nonePlatformShareAmt = nonePlatformShareAmt;
    }

    public String getSettleStatus() {
        return settleStatus;
    }

    public void setSettleStatus(String settleStatus) {
        this.settleStatus = settleStatus;
    }
}
