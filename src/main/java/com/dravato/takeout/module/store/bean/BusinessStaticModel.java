/*
 * Holds one set of store business statistics as plain fields. The three money totals are MoneyBean
 * values, while counts, visitors and the conversion rate stay strings as supplied. Nothing here
 * computes a figure or checks one against another.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

public class BusinessStaticModel {
    /**
     * 营业额
     */
    private MoneyBean turnOver;
    /**
     * 订单数
     */
    private String orderCount;
    /**
     * 平均订单金额
     */
    private MoneyBean avgOrderAmount;
    /**
     * 访客数量
     */
    private String visitor;
    /**
     * 成交数量
     */
    private String closing;
    /**
     * 转化率
     */
    private String inversionRate;
    /**
     * 退款数量
     */
    private String refundCount;
    /**
     * 退款金额
     */
    private MoneyBean totalRefundAmount;

    /**
     * Returns the same MoneyBean reference that was set, not a copy, and null until a value is
     * set.
     */
    public MoneyBean getTurnOver() {
        return turnOver;
    }

    public void setTurnOver(MoneyBean turnOver) {
        this.turnOver = turnOver;
    }

    /**
     * Counts are strings, so summing or comparing them needs parsing first, and null or
     * non-numeric text must be handled by whatever reads them.
     */
    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public MoneyBean getAvgOrderAmount() {
        return avgOrderAmount;
    }

    public void setAvgOrderAmount(MoneyBean avgOrderAmount) {
        this.avgOrderAmount = avgOrderAmount;
    }

    public String getVisitor() {
        return visitor;
    }

    public void setVisitor(String visitor) {
        this.visitor = visitor;
    }

    public String getClosing() {
        return closing;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

    /**
     * The rate stays text; nothing here scales it to a percentage or derives it from the visitor
     * and closing counts.
     */
    public String getInversionRate() {
        return inversionRate;
    }

    public void setInversionRate(String inversionRate) {
        this.inversionRate = inversionRate;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(String refundCount) {
        this.refundCount = refundCount;
    }

    public MoneyBean getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public void setTotalRefundAmount(MoneyBean totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }
}
