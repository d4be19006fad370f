/*
 * Holds one entry of a store's balance or withdrawal record, with money amounts as MoneyBean and
 * times, bank details, codes and notes as strings. Every field is private and is read or written
 * only through its getter or setter, none of which check values. The string constants list the
 * codes that fundDirection and withdrawStatus carry, so callers compare those fields against them
 * with equals rather than ==.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

public class BalanceBean {
    /**
     * Codes for fundDirection: "10" for money in and "11" for money out, matching the field's own
     * doc comment.
     */
    public static String FUNDDIRECTION_IN = "10";
    public static String FUNDDIRECTION_OUT = "11";

    //等待审核
    // 提现审核通过,等待结算
    //已结算
    //审核拒绝
    public static String WITHDRAWSTATUS_WAIT_REVIEW = "10";
    /**
     * Codes for withdrawStatus, in order from waiting for review through to settled, with "13" for
     * refused; all four are plain strings, so a status of "12" matches WITHDRAWSTATUS_SETTLED only
     * through equals.
     */
    public static String WITHDRAWSTATUS_PENDING_SETTLE = "11";
    public static String WITHDRAWSTATUS_SETTLED = "12";
    public static String WITHDRAWSTATUS_REFUSE = "13";

    /**
     * 提现账户余额
     */
    private MoneyBean amount;
    /**
     * 提现账户余额(不用)
     */
    private MoneyBean total;
    /**
     * 余额
     */
    private MoneyBean balance;
    /**
     * 时间
     */
    private String createTime;
    /**
     * 资金流向 10 转入 11 转出
     */
    private String fundDirection;

    /**
     * Bank of the withdrawal account, kept as given with no format check; it pairs with holderName
     * and bankNum to describe where a withdrawal goes.
     */
    private String holderBank;
    /**
     *  账户名称
     */
    private String holderName;
    /**
     * 备注信息
     */
    private String remarks;

    /**
     * 转账凭证 url
     */
    private String voucherUrl;
    /**
     * 提现结算编号
     */
    private String withdrawNo;


    /**
     * Account number kept as a string, so leading zeros and long digit runs survive unchanged.
     */
    private String bankNum;
    /**
     * 提现状态，10 等待审核, 11 待结算, 12 已结算， 13拒绝
     */
    private String withdrawStatus;
    /**
     * 交易详情
     */
    private String trxDetail;
    /**
     * 余额
     */
    private MoneyBean balanceAmt;
    /**
     * 交易类型 10 收入 11 提现
     */
    private String trxType;
    /**
     * 提现请求单号
     */

    private String requestNo;


    /**
     * A primitive boolean, so it reads false when the source never set it.
     */
    private boolean allowWithdraw;




    /**
     * The accessor pair is named remark while the field is remarks, so code that maps properties
     * by accessor name sees "remark".
     */
    public String getRemark() {
        return remarks;
    }

    public void setRemark(String remark) {
        this.remarks = remark;
    }

    public MoneyBean getTotal() {
        return total;
    }

    public void setTotal(MoneyBean total) {
        this.total = total;
    }

    public String getVoucherUrl() {
        return voucherUrl;
    }

    public void setVoucherUrl(String voucherUrl) {
        this.voucherUrl = voucherUrl;
    }

    public String getWithdrawNo() {
        return withdrawNo;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }


    /**
     * Holds one of the WITHDRAWSTATUS_* codes, or null if never set, so call equals on the
     * constant rather than on this value.
     */
    public String getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public MoneyBean getAmount() {
        return amount;
    }

    public void setAmount(MoneyBean amount) {
        this.amount = amount;
    }

    public MoneyBean getBalance() {
        return balance;
    }

    public void setBalance(MoneyBean balance) {
        this.balance = balance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Carries FUNDDIRECTION_IN or FUNDDIRECTION_OUT; a null or unknown code matches neither.
     */
    public String getFundDirection() {
        return fundDirection;
    }

    public void setFundDirection(String fundDirection) {
        this.fundDirection = fundDirection;
    }

    public String getTrxDetail() {
        return trxDetail;
    }

    public void setTrxDetail(String trxDetail) {
        this.trxDetail = trxDetail;
    }

    public MoneyBean getBalanceAmt() {
        return balanceAmt;
    }

    public void setBalanceAmt(MoneyBean balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    /**
     * Uses the strings "10" and "11" like fundDirection, but with its own meanings, income and
     * withdrawal, so check it against its documented values.
     */
    public String getTrxType() {
        return trxType;
    }

    public void setTrxType(String trxType) {
        this.trxType = trxType;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    /**
     * Returns the stored flag unchanged; no balance or status field is consulted.
     */
    public boolean isAllowWithdraw() {
        return allowWithdraw;
    }

    public void setAllowWithdraw(boolean allowWithdraw) {
        this.allowWithdraw = allowWithdraw;
    }

    public String getHolderBank() {
        return holderBank;
    }

    public void setHolderBank(String holderBank) {
        this.holderBank = holderBank;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }
}
