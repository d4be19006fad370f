/*
 * Holds a store's profile as plain fields filled from JSON by Gson. It keeps one shared copy in a
 * static field and also in storage under the key "StoreInfoModel" through SharedPreferencesUtil.
 * getmInstance reads storage only while the static field is null, while setmInstance and clear
 * write storage and the field together, so code that switches or resets the current store should
 * go through them. Nested types model the JSON sub-objects: three-language names, code and message
 * pairs, and promotions with ladder rules and coupon activities. Two time fields arrive as strings
 * and are turned into numbers when read.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Most fields come from deserialization and are read through getters. A few, such as promotions,
 * productPromotions, shareLink, shareCode, bindTg and businessScopesV2, have getters but no
 * setters, so only deserialization or reflection can fill them.
 */
public class StoreInfoModel {

    /**
     * Process-wide cached store. It stays null until the first getmInstance call that gets a
     * non-null load, and after that only setmInstance and clear replace it.
     */
    private static StoreInfoModel mInstance;

    /**
     * Returns the shared object itself, not a copy. Callers that change its fields change the
     * cached store for everyone, but nothing here writes those changes to storage; only
     * setmInstance or clear does that.
     */
    public static StoreInfoModel getmInstance() {
        // If getInstanceFromSp yields null, the field stays null and the next call tries storage
        // again. Once a model is cached, storage is not read again for the rest of the process.
        if (mInstance == null) {
            mInstance = getInstanceFromSp();
        }
        return mInstance;
    }

    /**
     * Reads whatever is saved under "StoreInfoModel", passing a new empty model along with the
     * key. The result is cast to StoreInfoModel, so an object of another type under that key would
     * throw a ClassCastException here, while a null result passes through the cast.
     */
    public static StoreInfoModel getInstanceFromSp() {
        return (StoreInfoModel) SharedPreferencesUtil.getData(
                "StoreInfoModel", new StoreInfoModel());
    }

    /**
     * Writes storage before updating the cache, under the same key that getInstanceFromSp and
     * clear use. After the call, getmInstance returns exactly this model object.
     */
    public static void setmInstance(StoreInfoModel model) {
        SharedPreferencesUtil.putData("StoreInfoModel", model);
        mInstance = model;
    }

    /**
     * Resets to an empty model, not to null, so getmInstance keeps returning an object whose
     * fields are null, 0 or false. The empty model is also written under the shared key, replacing
     * what was saved for the previous store.
     */
    public static void clear() {
        mInstance = new StoreInfoModel();
        SharedPreferencesUtil.putData("StoreInfoModel", mInstance);
    }

    private String managerAccount;


    private String storeId;
    private String storeNo;
    private StoreNameBean storeName;
    private String managerName;
    private String contactNumber;
    /**
     * Store status and audit status both use the StoreStatusBean code and message pair. According
     * to its sample, a code looks like S001 with the message Enable.
     */
    private StoreStatusBean storeStatus;
    private StoreStatusBean auditStatus;




    private String cityCode;
    /**
     * The city name reuses AnnouncementBean, which is the three-language text holder. Unlike
     * StoreNameBean it has no getLocaleName, so callers choose the language themselves.
     */
    private AnnouncementBean cityName;
    private String address;

    /**
     * Primitive coordinates read as 0.0 when the JSON leaves them out, so a missing location
     * cannot be told apart from a real zero by these fields alone.
     */
    private double longitude;
    private double latitude;

    private AnnouncementBean announcement;
    private boolean bindTg;
    /**
     * Only its code is kept; isPurchaseStore reads it.
     */
    private StoreBusinessType storeBusinessType;//业务类型

    /**
     * These three status code strings have the same form as the code in StoreStatusBean's sample.
     */
    public static String ENABLE = "S001";
    public static String DISABLE = "S002";
    public static String PREPARING = "S003";



    /**
     * Null-safe check. It is false when storeBusinessType is absent, and otherwise defers to the
     * nested bean. For example, a code of "20" gives true, while "10" or a missing code gives
     * false.
     */
    public boolean isPurchaseStore() {
        return storeBusinessType != null && storeBusinessType.isPurchase();
    }

    /**
     * Serializable, so it can travel through Java serialization with the Promotion and coupon
     * beans. The outer model does not implement Serializable.
     */
    public static class StoreBusinessType implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isPurchase() {
            // Calling equals on the literal, not on code, means a null code yields false instead
            // of throwing.
            return "20".equals(code);
        }
    }

    private String taxRate;


    private String requiredPrice;//单笔起送价


    private String requiredTime;//准备时长
    /**
     * Delivery mode, withdrawMethod and status all reuse DeliveryModeBean, the same code and
     * message pair shape as StoreStatusBean.
     */
    private DeliveryModeBean deliveryMode;

    private String deliveryRange;
    /**
     * AutoConfirmBean has the same code and message shape as DeliveryModeBean but is a separate
     * type.
     */
    private AutoConfirmBean autoConfirm;//是否自动确认订单



    /**
     * Each inner list holds strings; this class does not parse or check their format.
     */
    private List<List<String>> businessHours;//营业时间


    /**
     * Review count, score and product count are kept as strings, so any arithmetic on them needs a
     * conversion at the caller.
     */
    private String reviewCount;//评论数量
    private String reviewScore;//评论分数
    private String productCount;//商品总数

    private String paymentMethod;//支付机构
    /**
     * With Gson's default field naming, the JSON key is isCloseTime, the field name, even though
     * the accessors are isCloseTime and setCloseTime.
     */
    private boolean isCloseTime;//是否在休息时间
    private String coolCashAccount;
    /**
     * The balance is a MoneyBean rather than a string, unlike most amounts in this class.
     */
    private MoneyBean coolCashAccountBalance;

    private String deliveryRangeTypeCode;
    /**
     * A primitive int, so it reads 0 when the JSON has no such key.
     */
    private int deliveryActivityType;
    private String serviceFeeRate;


    //经营范围
    private List<BusiScopeV2> businessScopesV2;
    /**
     * Two parallel scope lists: the V2 list has no setter and only carries classification names,
     * while businessScopeVOS can also be set from code.
     */
    private List<BusinessScopeBean> businessScopeVOS;

    private String legalPerson;
    private String idCardNo;
    private String idCardFront;
    private String idCardBack;
    private String licenseNo;
    private String licenseImage;

    private String accountHolderName;
    private String accountBank;
    private String bankAccountNo;
    private String minBalance;
    private String minWithdrawAmount;
    /**
     * Withdraw method reuses the code and message shape of DeliveryModeBean.
     */
    private DeliveryModeBean withdrawMethod;
    private String openDate;
    private boolean canOpen;
    /**
     * With Gson's default naming, the JSON key is isNew, while the accessors are named isNew and
     * setNew.
     */
    private boolean isNew;
    /**
     * The general status is a DeliveryModeBean code and message pair, separate from storeStatus
     * and auditStatus.
     */
    private DeliveryModeBean status;

    private String  vatRate; //增值税费率
    private MoneyBean minOrderAmount;  //最小起送费
    private String merchantNo;
    /**
     * merchantName and mainBusinessName both use MerchantNameBean, whose getLocaleName picks one
     * of three language strings.
     */
    private MerchantNameBean merchantName;
    private String operatorNo;
    private String logo;
    private String photo;

    private String shareLink;
    private String shareCode;


    private List<Promotion> promotions;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList for it, and the getter
     * exposes that concrete type.
     */
    private ArrayList<String> productPromotions;



    private MerchantNameBean mainBusinessName;

    private String mealPreparationTime;
    private String basicMealExtraTime;   //基础用餐提调时间
    /**
     * The int states below default to 0 when absent; their string time values are kept separately.
     */
    private int basicMealTimeState;

    private String bigMoneyExtraTime;//大额单提调时间
    private String bigMoneyTime;//大额单阈值

    private int bigMoneyTimeState;//大额单提调状态

    private String signboardPhoto;// 门头照

    private String packingFee;//打包费

    /**
     * Stored as an int code with no checks or conversion in this class.
     */
    private int vatCalculateMode;



    /**
     * Closing times are stored as longs directly, unlike nextStatusChangeTime and
     * announcementEndTime, which arrive as strings.
     */
    private long closeStartTime;
    private long closeEndTime;

    private String bdname;
    private String bdcontact;

    /**
     * Kept as the raw string from JSON; getNextStatusChangeTime converts it on every read.
     */
    private String nextStatusChangeTime;



    /**
     * Also kept as a string and converted to a number by getAnnouncementEndTime.
     */
    private String announcementEndTime;

    private String maxMealTime; //用餐时间上限


    public boolean isBindTg() {
        return bindTg;
    }

    public ArrayList<String> getProductPromotions() {
        return productPromotions;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getShareLink() {
        return shareLink;
    }

    /**
     * One promotion of the store. It has getters only, so its fields are filled by
     * deserialization. It can carry a discount ratio, a first-order reduction amount, ladder rules
     * and a coupon activity, along with a marketing type and title.
     */
    public static class Promotion implements Serializable {
        private String activityNo;
        private String discountRatio;
        private MoneyBean firstOrderReductionAmount;
        /**
         * Each LadderRule pairs a threshold amount with a discount amount.
         */
        private List<LadderRule> ladderRules;
        private String marketingType;
        private String title;

        /**
         * Holds a single WMCouponsBean despite the plural field name; the list of coupons lives
         * inside that bean.
         */
        private WMCouponsBean storeCouponActivitys;

        public WMCouponsBean getStoreCouponActivitys() {
            return storeCouponActivitys;
        }

        public String getDiscountRatio() {
            return discountRatio;
        }

        public String getMarketingType() {
            return marketingType;
        }


        public String getTitle() {
            return title;
        }

        public MoneyBean getFirstOrderReductionAmount() {
            return firstOrderReductionAmount;
        }

        public List<LadderRule> getLadderRules() {
            return ladderRules;
        }

        public String getActivityNo() {
            return activityNo;
        }
    }

    /**
     * One threshold and discount pair, both MoneyBean amounts. It is read-only apart from
     * deserialization.
     */
    public static class LadderRule implements Serializable {
        private MoneyBean discountAmt;
        private MoneyBean thresholdAmt;

        public MoneyBean getDiscountAmt() {
            return discountAmt;
        }

        public MoneyBean getThresholdAmt() {
            return thresholdAmt;
        }
    }

    /**
     * A coupon activity: its number, store number and title, plus the list of coupons offered.
     */
    public static class WMCouponsBean implements Serializable {
        private String activityNo;
        private List<WMCouponBean> coupons;

        private String storeNo;
        private String title;

        public String getActivityNo() {
            return activityNo;
        }

        public String getTitle() {
            return title;
        }

        public String getStoreNo() {
            return storeNo;
        }

        public List<WMCouponBean> getCoupons() {
            return coupons;
        }
    }

    /**
     * One coupon with a double face value, an int stock and a received flag. With Gson's default
     * naming, the flag's JSON key is isReceived.
     */
    public static class WMCouponBean implements Serializable {
        private double faceValue;
        private boolean isReceived;
        private int stock;
        private String storeNo;
        private String title;

        public double getFaceValue() {
            return faceValue;
        }

        public String getTitle() {
            return title;
        }

        public boolean isReceived() {
            return isReceived;
        }

        public String getStoreNo() {
            return storeNo;
        }

        public int getStock() {
            return stock;
        }
    }

    public String getPackingFee() {
        return packingFee;
    }

    public void setPackingFee(String packingFee) {
        this.packingFee = packingFee;
    }

    public int getVatCalculateMode() {
        return vatCalculateMode;
    }

    public void setVatCalculateMode(int vatCalculateMode) {
        this.vatCalculateMode = vatCalculateMode;
    }

    public long getCloseEndTime() {
        return closeEndTime;
    }

    public void setCloseEndTime(long closeEndTime) {
        this.closeEndTime = closeEndTime;
    }

    public long getCloseStartTime() {
        return closeStartTime;
    }

    public void setCloseStartTime(long closeStartTime) {
        this.closeStartTime = closeStartTime;
    }

    public String getBdname() {
        return bdname;
    }

    public void setBdname(String bdname) {
        this.bdname = bdname;
    }

    public String getBdcontact() {
        return bdcontact;
    }

    public void setBdcontact(String bdcontact) {
        this.bdcontact = bdcontact;
    }

    /**
     * Converts the stored string with StringUtil.stringToInt on each call and widens the result to
     * long, so the setter takes a String while this getter yields a number. How empty or
     * non-numeric text comes out is decided by StringUtil.
     */
    public long getNextStatusChangeTime() {
        return StringUtil.stringToInt(nextStatusChangeTime);
    }

    public void setNextStatusChangeTime(String nextStatusChangeTime) {
        this.nextStatusChangeTime = nextStatusChangeTime;
    }

    /**
     * Same conversion as getNextStatusChangeTime: the string is parsed through
     * StringUtil.stringToInt on every read and returned as a long.
     */
    public long getAnnouncementEndTime() {
        return StringUtil.stringToInt(announcementEndTime);
    }

    public void setAnnouncementEndTime(String announcementEndTime) {
        this.announcementEndTime = announcementEndTime;
    }

    public String getMaxMealTime() {
        return maxMealTime;
    }

    public void setMaxMealTime(String maxMealTime) {
        this.maxMealTime = maxMealTime;
    }

    public String getVatRate() {
        return vatRate;
    }

    public void setVatRate(String vatRate) {
        this.vatRate = vatRate;
    }

    public MoneyBean getMinOrderAmount() {
        return minOrderAmount;
    }

    public MerchantNameBean getMainBusinessName() {
        return mainBusinessName;
    }

    public void setMainBusinessName(MerchantNameBean mainBusinessName) {
        this.mainBusinessName = mainBusinessName;
    }

    public String getMealPreparationTime() {
        return mealPreparationTime;
    }

    public void setMealPreparationTime(String mealPreparationTime) {
        this.mealPreparationTime = mealPreparationTime;
    }

    public String getBasicMealExtraTime() {
        return basicMealExtraTime;
    }

    public void setBasicMealExtraTime(String basicMealExtraTime) {
        this.basicMealExtraTime = basicMealExtraTime;
    }

    public int getBasicMealTimeState() {
        return basicMealTimeState;
    }

    public void setBasicMealTimeState(int basicMealTimeState) {
        this.basicMealTimeState = basicMealTimeState;
    }

    public String getBigMoneyExtraTime() {
        return bigMoneyExtraTime;
    }

    public void setBigMoneyExtraTime(String bigMoneyExtraTime) {
        this.bigMoneyExtraTime = bigMoneyExtraTime;
    }

    public String getBigMoneyTime() {
        return bigMoneyTime;
    }

    public void setBigMoneyTime(String bigMoneyTime) {
        this.bigMoneyTime = bigMoneyTime;
    }

    public int getBigMoneyTimeState() {
        return bigMoneyTimeState;
    }

    public void setBigMoneyTimeState(int bigMoneyTimeState) {
        this.bigMoneyTimeState = bigMoneyTimeState;
    }

    public void setMinOrderAmount(MoneyBean minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public String getSignboardPhoto() {
        return signboardPhoto;
    }

    public void setSignboardPhoto(String signboardPhoto) {
        this.signboardPhoto = signboardPhoto;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public MerchantNameBean getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(MerchantNameBean merchantName) {
        this.merchantName = merchantName;
    }

    public String getOperatorNo() {
        return operatorNo;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setOperatorNo(String operatorNo) {
        this.operatorNo = operatorNo;
    }

    public String getManagerAccount() {
        return managerAccount;
    }

    public void setManagerAccount(String managerAccount) {
        this.managerAccount = managerAccount;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public StoreNameBean getStoreName() {
        return storeName;
    }

    public void setStoreName(StoreNameBean storeName) {
        this.storeName = storeName;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public StoreStatusBean getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(StoreStatusBean storeStatus) {
        this.storeStatus = storeStatus;
    }

    public StoreStatusBean getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(StoreStatusBean auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public AnnouncementBean getCityName() {
        return cityName;
    }

    public void setCityName(AnnouncementBean cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public AnnouncementBean getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(AnnouncementBean announcement) {
        this.announcement = announcement;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getRequiredPrice() {
        return requiredPrice;
    }

    public void setRequiredPrice(String requiredPrice) {
        this.requiredPrice = requiredPrice;
    }

    public String getRequiredTime() {
        return requiredTime;
    }

    public void setRequiredTime(String requiredTime) {
        this.requiredTime = requiredTime;
    }

    public DeliveryModeBean getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(DeliveryModeBean deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getDeliveryRange() {
        return deliveryRange;
    }

    public void setDeliveryRange(String deliveryRange) {
        this.deliveryRange = deliveryRange;
    }

    public AutoConfirmBean getAutoConfirm() {
        return autoConfirm;
    }

    public void setAutoConfirm(AutoConfirmBean autoConfirm) {
        this.autoConfirm = autoConfirm;
    }


    public List<List<String>> getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(List<List<String>> businessHours) {
        this.businessHours = businessHours;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public void setReviewScore(String reviewScore) {
        this.reviewScore = reviewScore;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public boolean isCloseTime() {
        return isCloseTime;
    }

    /**
     * Writes the isCloseTime field, which is why the parameter name differs from the field name.
     */
    public void setCloseTime(boolean closeTime) {
        isCloseTime = closeTime;
    }

    public String getCoolCashAccount() {
        return coolCashAccount;
    }

    public void setCoolCashAccount(String coolCashAccount) {
        this.coolCashAccount = coolCashAccount;
    }

    public MoneyBean getCoolCashAccountBalance() {
        return coolCashAccountBalance;
    }

    public void setCoolCashAccountBalance(MoneyBean coolCashAccountBalance) {
        this.coolCashAccountBalance = coolCashAccountBalance;
    }

    public String getDeliveryRangeTypeCode() {
        return deliveryRangeTypeCode;
    }

    public void setDeliveryRangeTypeCode(String deliveryRangeTypeCode) {
        this.deliveryRangeTypeCode = deliveryRangeTypeCode;
    }

    public int getDeliveryActivityType() {
        return deliveryActivityType;
    }

    public void setDeliveryActivityType(int deliveryActivityType) {
        this.deliveryActivityType = deliveryActivityType;
    }

    public String getServiceFeeRate() {
        return serviceFeeRate;
    }

    public void setServiceFeeRate(String serviceFeeRate) {
        this.serviceFeeRate = serviceFeeRate;
    }


    public List<BusiScopeV2> getBusinessScopesV2() {
        return businessScopesV2;
    }

    public List<BusinessScopeBean> getBusinessScopeVOS() {
        return businessScopeVOS;
    }

    public void setBusinessScopeVOS(List<BusinessScopeBean> businessScopeVOS) {
        this.businessScopeVOS = businessScopeVOS;
    }

    public static class BusiScopeV2 implements Serializable{
        private String classificationName;

        public String getClassificationName() {
            return classificationName;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }


    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public void setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getMinBalance() {
        return minBalance;
    }

    public String getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public DeliveryModeBean getWithdrawMethod() {
        return withdrawMethod;
    }

    public void setWithdrawMethod(DeliveryModeBean withdrawMethod) {
        this.withdrawMethod = withdrawMethod;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setMinBalance(String minBalance) {
        this.minBalance = minBalance;
    }

    public void setMinWithdrawAmount(String minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public boolean isCanOpen() {
        return canOpen;
    }

    public void setCanOpen(boolean canOpen) {
        this.canOpen = canOpen;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Writes the isNew field; the parameter is named aNew so it does not clash with the keyword
     * new.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public DeliveryModeBean getStatus() {
        return status;
    }

    public void setStatus(DeliveryModeBean status) {
        this.status = status;
    }

    //门店状态
    public static class StoreStatusBean {

        /**
         * code : S001
         * message : Enable
         */

        private String code;
        /**
         * The message travels with the code from JSON; this class never derives one from the
         * other.
         */
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    //公告
    public static class AnnouncementBean {

        /**
         * zh-CN : XXX
         * km-KH : XXX
         * en-US : XXX
         */
        @SerializedName("zh-CN")
        private String zhCN;
        @SerializedName("km-KH")
        private String kmKH;
        @SerializedName("en-US")
        private String enUS;

        public String getZhCN() {
            return zhCN;
        }

        public void setZhCN(String zhCN) {
            this.zhCN = zhCN;
        }

        public String getKmKH() {
            return kmKH;
        }

        public void setKmKH(String kmKH) {
            this.kmKH = kmKH;
        }

        public String getEnUS() {
            return enUS;
        }

        public void setEnUS(String enUS) {
            this.enUS = enUS;
        }
    }

    //配送时段
    public static class DeliveryModeBean {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    //自动确认时段
    public static class AutoConfirmBean {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    //名称
    public static class StoreNameBean {

        /**
         * zh-CN : XXX
         * km-KH : XXX
         * en-US : XXX
         */
        @SerializedName("zh-CN")
        private String zhCN;
        @SerializedName("km-KH")
        private String kmKH;
        @SerializedName("en-US")
        private String enUS;

        public String getZhCN() {
            return zhCN;
        }

        public void setZhCN(String zhCN) {
            this.zhCN = zhCN;
        }

        public String getKmKH() {
            return kmKH;
        }

        public void setKmKH(String kmKH) {
            this.kmKH = kmKH;
        }

        public String getEnUS() {
            return enUS;
        }

        public void setEnUS(String enUS) {
            this.enUS = enUS;
        }

        /**
         * The choice among the three names is made by StringUtil.languageString. Arguments go in
         * as English, Chinese, Khmer, and that order must match the parameters of that method.
         */
        public String getLocaleName() {
            return StringUtil.languageString(enUS, zhCN, kmKH);
        }
    }

    /**
     * Same three-language shape and locale lookup as StoreNameBean. It backs both merchantName and
     * mainBusinessName.
     */
    public static class MerchantNameBean {

        /**
         * zh-CN : XXX
         * km-KH : XXX
         * en-US : XXX
         */
        @SerializedName("zh-CN")
        private String zhCN;
        @SerializedName("km-KH")
        private String kmKH;
        @SerializedName("en-US")
        private String enUS;

        public String getZhCN() {
            return zhCN;
        }

        public void setZhCN(String zhCN) {
            this.zhCN = zhCN;
        }

        public String getKmKH() {
            return kmKH;
        }

        public void setKmKH(String kmKH) {
            this.kmKH = kmKH;
        }

        public String getEnUS() {
            return enUS;
        }

        public void setEnUS(String enUS) {
            this.enUS = enUS;
        }

        /**
         * Delegates the language choice to StringUtil.languageString, passing English, Chinese and
         * Khmer in that order.
         */
        public String getLocaleName() {
            return StringUtil.languageString(enUS, zhCN, kmKH);
        }
    }


}
