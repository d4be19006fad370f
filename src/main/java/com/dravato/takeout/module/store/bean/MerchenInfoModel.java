/*
 * Carries a merchant profile as plain fields with getters and setters and no logic. The business
 * scope is a list in which each entry pairs one first classification with a list of second
 * classifications, and both levels carry a scope code plus a name in three variants. Unlike
 * ItemDiscountBean, none of these classes implements Serializable, so an instance cannot be put
 * into an Android Bundle as a Serializable.
 */
package com.dravato.takeout.module.store.bean;

import java.util.List;

/**
 * Each getter returns the stored reference and each setter keeps the one passed in, so lists and
 * objects are shared with the caller, not copied.
 */
public class MerchenInfoModel {

    private String merchantNo;
    /**
     * The merchant name comes in three variants and this class has no helper to pick one;
     * ItemDiscountBean.getLocaleName shows the StringUtil.languageString route used for titles.
     */
    private String merchantNameZh;
    private String merchantNameEn;
    private String merchantNameCb;
    /**
     * contractName and contractNumber are plain strings, and no format is checked here.
     */
    private String contractName;
    private String contractNumber;
    /**
     * The status is a string, so any check against it must compare text, and this class defines no
     * allowed values.
     */
    private String merStatus;
    private String address;
    /**
     * merchantLogo and businessLicenseImage are single strings, while otherImage below is an
     * untyped Object.
     */
    private String merchantLogo;
    private String businessLicenseImage;
    /**
     * Declared as Object, so its shape is whatever the deserializer builds for it, and callers
     * must check its runtime type before casting.
     */
    private Object otherImage;
    /**
     * The field is never initialized here, so it stays null until set; code that loops over
     * getBusinessScopeInfoBasicDTO must allow for null.
     */
    private List<BusinessScopeInfoBasicDTOBean> businessScopeInfoBasicDTO;

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantNameZh() {
        return merchantNameZh;
    }

    public void setMerchantNameZh(String merchantNameZh) {
        this.merchantNameZh = merchantNameZh;
    }

    public String getMerchantNameEn() {
        return merchantNameEn;
    }

    public void setMerchantNameEn(String merchantNameEn) {
        this.merchantNameEn = merchantNameEn;
    }

    public String getMerchantNameCb() {
        return merchantNameCb;
    }

    public void setMerchantNameCb(String merchantNameCb) {
        this.merchantNameCb = merchantNameCb;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getMerStatus() {
        return merStatus;
    }

    public void setMerStatus(String merStatus) {
        this.merStatus = merStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public String getBusinessLicenseImage() {
        return businessLicenseImage;
    }

    public void setBusinessLicenseImage(String businessLicenseImage) {
        this.businessLicenseImage = businessLicenseImage;
    }

    public Object getOtherImage() {
        return otherImage;
    }

    public void setOtherImage(Object otherImage) {
        this.otherImage = otherImage;
    }

    public List<BusinessScopeInfoBasicDTOBean> getBusinessScopeInfoBasicDTO() {
        return businessScopeInfoBasicDTO;
    }

    public void setBusinessScopeInfoBasicDTO(List<BusinessScopeInfoBasicDTOBean> businessScopeInfoBasicDTO) {
        this.businessScopeInfoBasicDTO = businessScopeInfoBasicDTO;
    }

    /**
     * One business scope entry: a single top-level classification and the second-level
     * classifications under it, the list being null until set.
     */
    public static class BusinessScopeInfoBasicDTOBean {

        private FirstClassificationBean firstClassification;
        private List<SecondClassificationsBean> secondClassifications;

        public FirstClassificationBean getFirstClassification() {
            return firstClassification;
        }

        public void setFirstClassification(FirstClassificationBean firstClassification) {
            this.firstClassification = firstClassification;
        }

        public List<SecondClassificationsBean> getSecondClassifications() {
            return secondClassifications;
        }

        public void setSecondClassifications(List<SecondClassificationsBean> secondClassifications) {
            this.secondClassifications = secondClassifications;
        }

        /**
         * FirstClassificationBean and SecondClassificationsBean have identical fields but are
         * separate types, so a value of one cannot be assigned to the other, and a field added to
         * one must be added to the other by hand if both are to match.
         */
        public static class FirstClassificationBean {

            private String scopeCode;
            private String classificationNameZh;
            private String classificationNameEn;
            private String classificationNameCb;

            public String getScopeCode() {
                return scopeCode;
            }

            public void setScopeCode(String scopeCode) {
                this.scopeCode = scopeCode;
            }

            public String getClassificationNameZh() {
                return classificationNameZh;
            }

            public void setClassificationNameZh(String classificationNameZh) {
                this.classificationNameZh = classificationNameZh;
            }

            public String getClassificationNameEn() {
                return classificationNameEn;
            }

            public void setClassificationNameEn(String classificationNameEn) {
                this.classificationNameEn = classificationNameEn;
            }

            public String getClassificationNameCb() {
                return classificationNameCb;
            }

            public void setClassificationNameCb(String classificationNameCb) {
                this.classificationNameCb = classificationNameCb;
            }
        }

        /**
         * The type of each item in the secondClassifications list, whose order is kept exactly as
         * it was handed to the setter.
         */
        public static class SecondClassificationsBean {

            private String scopeCode;
            private String classificationNameZh;
            private String classificationNameEn;
            private String classificationNameCb;

            public String getScopeCode() {
                return scopeCode;
            }

            public void setScopeCode(String scopeCode) {
                this.scopeCode = scopeCode;
            }

            public String getClassificationNameZh() {
                return classificationNameZh;
            }

            public void setClassificationNameZh(String classificationNameZh) {
                this.classificationNameZh = classificationNameZh;
            }

            public String getClassificationNameEn() {
                return classificationNameEn;
            }

            public void setClassificationNameEn(String classificationNameEn) {
                this.classificationNameEn = classificationNameEn;
            }

            public String getClassificationNameCb() {
                return classificationNameCb;
            }

            public void setClassificationNameCb(String classificationNameCb) {
                this.classificationNameCb = classificationNameCb;
            }
        }
    }
}
