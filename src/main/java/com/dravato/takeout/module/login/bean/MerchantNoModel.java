/*
 * Plain mutable bean: each setter stores the value as given and each getter returns it unchanged,
 * with no checks, so any field may be null until it is set.
 */
package com.dravato.takeout.module.login.bean;

/**
 * The merchant an operator belongs to: its number and its contract's name and number.
 */
public class MerchantNoModel {

    private String merchantNo;
    /**
     * The accessors getContractNme and setContractNme match this field's spelling, so keep all
     * three in step when renaming.
     */
    private String contractNme;
    private String contractNumber;

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getContractNme() {
        return contractNme;
    }

    public void setContractNme(String contractNme) {
        this.contractNme = contractNme;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }
}
