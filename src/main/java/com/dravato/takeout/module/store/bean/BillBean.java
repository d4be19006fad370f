/*
 * Carries one settlement bill summary for a store: order count, dates, a daily bill number and the
 * money parts that make up what is settled, each as a MoneyBean. The constants name the string
 * codes that settleStatus may hold, and callers compare the field with them using equals. Every
 * field is set and read through plain accessors with no checks or derived values, so totals such
 * as actualAmt come as stored, not computed here.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

public class BillBean {

    /**
     * Status codes for settleStatus; SETTLED ("12") and SETTLESTATUS_SETTLED ("16") are different
     * codes, so pick the constant whose value the data uses rather than the one whose name fits.
     */
    public static final String SETTLESTATUS_PENDING = "11"; //待结算
    public static final String SETTLED = "12"; //已结算
    /**
     * "13" is the code for a bill not settled, distinct from "11", which is still pending.
     */
    public static final String SETTLESTATUS_NO_SETTLED = "13"; //未结算
    /**
     * "15" marks a bill where only part of the amount has been settled.
     */
    public static final String SETTLESTATUS_PARTLY_SETTLED = "15"; //部分结算
    public static final String SETTLESTATUS_SETTLED = "16"; //订单结算


    /**
     * 结算状态，11 待结算，15 部分结算，16 订单结算
     */

    private String settleStatus;
    /**
     * 订单总量
     */
    private String totalOrderNum;
    /**
     * 业务名称
     */
    private String name;
    /**
     * 结算时间
     */
    private String settleDate;
    /**
     * 结算时间
     */
    private String createTime;

    /**
     * 结算日期
     */
    private String billDate;

    /**
     * 应结算金额
     */
    private MoneyBean changeDueSettleAmt;
    /**
     * 日汇总结算编号
     */
    private String dailyBillNo;
    /**
     *  应结算确认金额
     */
    private MoneyBean dueSettleAmt;
    /**
     * 配送费
     */
    private MoneyBean deliveryAmt;
    /**
     * 平台分成金额
     */
    private MoneyBean platformShareAmt;
    /**
     * 平台分润费
     */
    private MoneyBean nonePlatformShareAmt;
    /**
     * 餐盒费
     */
    private MoneyBean packageFee;
    /**
     * 商品总金额
     */
    private MoneyBean totalCommodityOriginPrice;
    /**
     * 实结金额
     */
    private MoneyBean actualAmt;

    /**
     * 服务费
     */
    private MoneyBean serviceFee;

    /**
     * 增值税
     */
    private MoneyBean vatAmt;


    /**
     * Returns the raw code; with the constants above, "15".equals(getSettleStatus()) identifies a
     * partly settled bill.
     */
    public String getSettleStatus() {
        return settleStatus;
    }

    public void setSettleStatus(String settleStatus) {
        this.settleStatus = settleStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    /**
     * Pairs with dueSettleAmt: this is the amount due for settlement, that one the confirmed
     * amount; both are stored separately and never reconciled here.
     */
    public MoneyBean getChangeDueSettleAmt() {
        return changeDueSettleAmt;
    }

    public void setChangeDueSettleAmt(MoneyBean changeDueSettleAmt) {
        this.changeDueSettleAmt = changeDueSettleAmt;
    }

    public String getDailyBillNo() {
        return dailyBillNo;
    }

    public void setDailyBillNo(String dailyBillNo) {
        this.dailyBillNo = dailyBillNo;
    }

    public MoneyBean getDueSettleAmt() {
        return dueSettleAmt;
    }

    public void setDueSettleAmt(MoneyBean dueSettleAmt) {
        this.dueSettleAmt = dueSettleAmt;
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

    /**
     * Actual settled amount as delivered; it is not recomputed from the fee, share or tax fields
     * beside it.
     */
    public MoneyBean getActualAmt() {
        return actualAmt;
    }

    public void setActualAmt(MoneyBean actualAmt) {
        this.actualAmt = actualAmt;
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

    /**
     * Bill date kept as a string in whatever format the source sends; no parsing or ordering is
     * done here.
     */
    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    /**
     * Order count is a string, so a caller that needs to add or compare counts must parse it and
     * handle null or non-numeric text.
     */
    public String getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setTotalOrderNum(String totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }
}
