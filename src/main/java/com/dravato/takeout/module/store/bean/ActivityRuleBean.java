/*
 * Carries one ladder tier as four plain strings: rule number, currency, threshold and discount.
 * These match the fields of ActivityBean.CreateActivityLadderFullReduction, which holds the two
 * amounts as MoneyBean values instead.
 */
package com.dravato.takeout.module.store.bean;

public class ActivityRuleBean {
    private String laderRuleNo;
    private String currency;
    private String thresholdAmt;
    private String discountAmt;

    public String getLaderRuleNo() {
        return laderRuleNo;
    }

    public void setLaderRuleNo(String laderRuleNo) {
        this.laderRuleNo = laderRuleNo;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getThresholdAmt() {
        return thresholdAmt;
    }

    public void setThresholdAmt(String thresholdAmt) {
        this.thresholdAmt = thresholdAmt;
    }

    public String getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(String discountAmt) {
        this.discountAmt = discountAmt;
    }
}
