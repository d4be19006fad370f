/*
 * Describes one order cancellation reason with names in three languages plus platform, operation
 * and operator codes. getLocaleName picks the display name through StringUtil.languageString. The
 * class is Serializable, so standard Java serialization can write the whole object.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.Util.StringUtil;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing members changes it.
 */
public class CancelReasonBean implements Serializable{
    private String id;
    private String nameZh;
    private String nameKm;
    private String nameEn;
    private String operatePlatform;
    private String operationCode;
    private String cancellation;
    private String operator;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Passes the En, Zh and Km names in that order, which is the same argument order
     * GoodsCategoryBean uses, and passes any null field through unchanged. The choice among the
     * three is made inside StringUtil.languageString.
     */
    public String getLocaleName() {
        return StringUtil.languageString(getNameEn(), getNameZh(), getNameKm());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public String getNameKm() {
        return nameKm;
    }

    public void setNameKm(String nameKm) {
        this.nameKm = nameKm;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getOperatePlatform() {
        return operatePlatform;
    }

    public void setOperatePlatform(String operatePlatform) {
        this.operatePlatform = operatePlatform;
    }

    public String getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public String getCancellation() {
        return cancellation;
    }

    public void setCancellation(String cancellation) {
        this.cancellation = cancellation;
    }
}
