/*
 * Holds one store marketing activity as a serializable data object: number, name and title, type
 * and state codes, dates and weekday/time settings, platform and merchant allocation figures, cost
 * and subsidy amounts, and lists of threshold/discount tiers. Type and state are plain strings
 * meant to be matched against the constant groups at the top. Three nested classes model the
 * store/platform allocation rule and two tier shapes. There is no logic beyond getters and
 * setters.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.common.LanguageNameBean;
import com.dravato.takeout.module.home.bean.MoneyBean;

import java.io.Serializable;
import java.util.List;

/**
 * Its nested rule classes are Serializable as well. Java serialization also requires
 * LanguageNameBean, MoneyBean, ActivityTime and the runtime List instances held in fields to be
 * serializable, or writing the object fails.
 */
public class ActivityBean implements Serializable {
    /**
     * State codes are strings compared as text, and "-1" stands for no valid state. The code "11"
     * also appears among the marketing types below, so a value must only be matched against the
     * group belonging to its own field.
     */
    public static final String ACTIVITYSTATE_NOTSTART="10";//未开始
    public static final String ACTIVITYSTATE_INPROGRESS="11";//进行中
    public static final String ACTIVITYSTATE_SUSPENDED="12";//暂停
    public static final String ACTIVITYSTATE_END="13";//结束
    public static final String ACTIVITYSTATE_REVIEW="14";//审核中
    public static final String ACTIVITYSTATE_NOTSET="-1";//无效状态

    /**
     * These are the marketing type codes for marketingType. Besides the 11, 18 and 19 listed on
     * that field, codes 20 to 23 are defined here as well.
     */
    public static final String MARKETINGTYPE_DISCOUNT="11";//折扣
    public static final String MARKETINGTYPE_FULL="18";//满量优惠
    public static final String MARKETINGTYPE_NOPACKING="19";//满免打包费
    public static final String MARKETINGTYPE_FIRST_ORDER_DISCOUNT = "20"; //首单优惠
    public static final String MARKETINGTYPE_STORE_FULL_REDUCTION = "21"; //店铺满减
    public static final String MARKETINGTYPE_ITEM_DISCOUNT = "22"; //单品折扣
    public static final String MARKETINGTYPE_STORE_COUPON_DISTRIBUTION = "23"; //店铺优惠券
    /**
     * 活动编号
     * activityNo
     */
    private String activityNo;

    /**
     * 折扣模式
     * discountMode
     */
    private String discountMode;

    /**
     * 使用平台代金券
     * usePlatformVoucherCoupon
     */
    private boolean usePlatformVoucherCoupon;

    /**
     * 使用店铺代金券
     * useStoreVoucherCoupon
     */
    private boolean useStoreVoucherCoupon;

    /**
     * 使用促销码
     * usePromoCode
     */
    private boolean usePromoCode;

    /**
     * 使用运费券
     * useShippingCoupon
     */
    private boolean useShippingCoupon;

    /**
     * 使用配送费降低
     * useDeliveryFeeReduce
     */
    private boolean useDeliveryFeeReduce;

    /**
     * 营销类型
     * marketingType
     * 11：折扣
     * 18：满量优惠
     * 19：满免打包费
     */
    private String marketingType;

    /**
     * 活动状态
     * activityState
     * 10：未开始
     * 11：进行中
     * 12：暂停
     * 13：结束
     * 14：审核
     */
    private String activityState;

    /**
     * 活动名称
     * activityName
     */
    private String activityName;

    /**
     * 标题
     * title
     */
    private LanguageNameBean title;

    /**
     * 生效日期
     */
    private String effectiveDate;

    /**
     * 结束日期
     */
    private String expireDate;

    /**
     * 订单总数
     */
    private String totalOrderCount;

    /**
     * 平台分配比例
     */
    private String platformAllocationRatio;

    /**
     * 商家分配比例
     */
    private String merchantAllocationRatio;

    /**
     * 限制额度
     * limitValue
     */
    private String limitValue;

    /**
     * 参与单品
     * menu
     */
    private LanguageNameBean menu;
    /**
     * 完成订单数
     * complateOrderCount
     */
    private String complateOrderCount;

    /**
     * 总花费
     */
    private MoneyBean totalCost;

    /**
     * 平台花费
     */
    private MoneyBean plantformCost;
    /**
     * 商家花费
     */
    private MoneyBean storeCost;

    /**
     * This weekday list is reached through getWeekDays and setWeekDays, whose names capitalise the
     * D. Anything that maps by field name sees weekdays.
     */
    private List<String> weekdays;
    private String num;
    /**
     * Nested store/platform split, kept separately from platformAllocationRatio,
     * merchantAllocationRatio and the platformAllocation/merchantAllocation strings; nothing here
     * keeps these in step.
     */
    private StoreAllocationRule storeAllocationRuleDTO;
    /**
     * Stored as given alongside limitValue; neither string is parsed or checked against the other
     * here.
     */
    private String limitType;
    /**
     * Activity-level discount amount, separate from the per-tier discountAmt held by
     * FullReductionRules and CreateActivityLadderFullReduction.
     */
    private MoneyBean discountAmt;
    /**
     * Time ranges as plain strings, independent of the structured activityTimes list; setting one
     * does not update the other.
     */
    private List<String> createActivityTimeList;
    private List<ActivityTime> activityTimes;
    /**
     * Kept as a string while tier thresholds are MoneyBean values, so comparing them needs a
     * conversion by the caller.
     */
    private String minOrderAmount;
    /**
     * Two tier lists with the same threshold/discount shape exist: this one and
     * createActivityLadderFullReductionList, whose entries also carry a rule number.
     */
    private List<FullReductionRules> fullReductionRules;

    private MoneyBean subsidyAmountUsd; //活动补贴金额
    private List<CreateActivityLadderFullReduction> createActivityLadderFullReductionList; //阶梯满减
    private String platformAllocation; //活动分配-平台
    private String merchantAllocation; //活动分配-商家
    private String cashBackRatio; //返现比例
    /**
     * Upper-bound amount stored as a MoneyBean. Like every reference field here it stays null
     * until set, and its getter returns it without a default.
     */
    private MoneyBean maxDiscountAmount;
    /**
     * Activity cost split into store and platform parts, held apart from storeCost and
     * plantformCost with no link between the two pairs.
     */
    private MoneyBean storeActivityCost;
    private MoneyBean platformActivityCost;
    /**
     * Counts kept as strings, like totalOrderCount and complateOrderCount, so callers must parse
     * them before doing arithmetic.
     */
    private String orderNum;
    private String productNum;

    /**
     * Subsidy split by store and platform, separate from the single subsidyAmountUsd amount; no
     * code here checks that the parts add up.
     */
    private MoneyBean storeSubsidyAmount;
    private MoneyBean platformSubsidyAmount;

    /**
     * Accessors read and write fields directly with no copying, so an object or list passed to a
     * setter is the same instance a later getter returns.
     */
    public StoreAllocationRule getStoreAllocationRuleDTO() {
        return storeAllocationRuleDTO;
    }

    public void setStoreAllocationRuleDTO(StoreAllocationRule storeAllocationRuleDTO) {
        this.storeAllocationRuleDTO = storeAllocationRuleDTO;
    }

    public LanguageNameBean getTitle() {
        return title;
    }

    public void setTitle(LanguageNameBean title) {
        this.title = title;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getLimitValue() {
        return limitValue;
    }

    public void setLimitValue(String limitValue) {
        this.limitValue = limitValue;
    }

    public String getDiscountMode() {
        return discountMode;
    }

    public void setDiscountMode(String discountMode) {
        this.discountMode = discountMode;
    }

    /**
     * Boolean flags default to false when never set, so an unset flag reads the same as an
     * explicit false.
     */
    public boolean isUsePlatformVoucherCoupon() {
        return usePlatformVoucherCoupon;
    }

    /**
     * The parameter name omits Platform, but the value goes to usePlatformVoucherCoupon.
     */
    public void setUsePlatformVoucherCoupon(boolean useVoucherCoupon) {
        this.usePlatformVoucherCoupon = useVoucherCoupon;
    }

    public boolean isUseStoreVoucherCoupon() {
        return useStoreVoucherCoupon;
    }

    public void setUseStoreVoucherCoupon(boolean useStoreVoucherCoupon) {
        this.useStoreVoucherCoupon = useStoreVoucherCoupon;
    }

    public boolean isUsePromoCode() {
        return usePromoCode;
    }

    public void setUsePromoCode(boolean usePromoCode) {
        this.usePromoCode = usePromoCode;
    }

    public boolean isUseShippingCoupon() {
        return useShippingCoupon;
    }

    public void setUseShippingCoupon(boolean useShippingCoupon) {
        this.useShippingCoupon = useShippingCoupon;
    }

    public boolean isUseDeliveryFeeReduce() {
        return useDeliveryFeeReduce;
    }

    public void setUseDeliveryFeeReduce(boolean useDeliveryFeeReduce) {
        this.useDeliveryFeeReduce = useDeliveryFeeReduce;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public String getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(String totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public String getMarketingType() {
        return marketingType;
    }

    public void setMarketingType(String marketingType) {
        this.marketingType = marketingType;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getActivityState() {
        return activityState;
    }

    public void setActivityState(String activityState) {
        this.activityState = activityState;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getPlatformAllocationRatio() {
        return platformAllocationRatio;
    }

    public void setPlatformAllocationRatio(String platformAllocationRatio) {
        this.platformAllocationRatio = platformAllocationRatio;
    }

    public String getMerchantAllocationRatio() {
        return merchantAllocationRatio;
    }

    public void setMerchantAllocationRatio(String merchantAllocationRatio) {
        this.merchantAllocationRatio = merchantAllocationRatio;
    }

    /**
     * The accessor keeps the field's spelling Complate, so callers must use getComplateOrderCount.
     */
    public String getComplateOrderCount() {
        return complateOrderCount;
    }

    public void setComplateOrderCount(String complateOrderCount) {
        this.complateOrderCount = complateOrderCount;
    }

    public MoneyBean getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(MoneyBean totalCost) {
        this.totalCost = totalCost;
    }

    /**
     * The accessor keeps the spelling Plantform from its field. getPlantformCost reads a value
     * distinct from getPlatformActivityCost.
     */
    public MoneyBean getPlantformCost() {
        return plantformCost;
    }

    public void setPlantformCost(MoneyBean plantformCost) {
        this.plantformCost = plantformCost;
    }

    public MoneyBean getStoreCost() {
        return storeCost;
    }

    public void setStoreCost(MoneyBean storeCost) {
        this.storeCost = storeCost;
    }

    /**
     * Returns the stored list or null; no empty-list fallback is applied here.
     */
    public List<String> getWeekDays() {
        return weekdays;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up through getWeekDays.
     */
    public void setWeekDays(List<String> weekDays) {
        this.weekdays = weekDays;
    }

    public List<ActivityTime> getActivityTimes() {
        return activityTimes;
    }

    public void setActivityTimes(List<ActivityTime> activityTimes) {
        this.activityTimes = activityTimes;
    }

    public String getPlatformAllocation() {
        return platformAllocation;
    }

    public void setPlatformAllocation(String platformAllocation) {
        this.platformAllocation = platformAllocation;
    }

    public String getMerchantAllocation() {
        return merchantAllocation;
    }

    public void setMerchantAllocation(String merchantAllocation) {
        this.merchantAllocation = merchantAllocation;
    }

    public String getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(String minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public LanguageNameBean getMenu() {
        return menu;
    }

    public void setMenu(LanguageNameBean menu) {
        this.menu = menu;
    }

    public List<String> getCreateActivityTimeList() {
        return createActivityTimeList;
    }

    public void setCreateActivityTimeList(List<String> createActivityTimeList) {
        this.createActivityTimeList = createActivityTimeList;
    }

    public List<FullReductionRules> getFullReductionRules() {
        return fullReductionRules;
    }

    public void setFullReductionRules(List<FullReductionRules> fullReductionRules) {
        this.fullReductionRules = fullReductionRules;
    }

    public MoneyBean getSubsidyAmountUsd() {
        return subsidyAmountUsd;
    }

    public void setSubsidyAmountUsd(MoneyBean subsidyAmountUsd) {
        this.subsidyAmountUsd = subsidyAmountUsd;
    }

    public List<CreateActivityLadderFullReduction> getCreateActivityLadderFullReductionList() {
        return createActivityLadderFullReductionList;
    }

    public void setCreateActivityLadderFullReductionList(List<CreateActivityLadderFullReduction> createActivityLadderFullReductionList) {
        this.createActivityLadderFullReductionList = createActivityLadderFullReductionList;
    }

    public MoneyBean getStoreActivityCost() {
        return storeActivityCost;
    }

    public void setStoreActivityCost(MoneyBean storeActivityCost) {
        this.storeActivityCost = storeActivityCost;
    }

    public MoneyBean getPlatformActivityCost() {
        return platformActivityCost;
    }

    public void setPlatformActivityCost(MoneyBean platformActivityCost) {
        this.platformActivityCost = platformActivityCost;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public MoneyBean getStoreSubsidyAmount() {
        return storeSubsidyAmount;
    }

    public void setStoreSubsidyAmount(MoneyBean storeSubsidyAmount) {
        this.storeSubsidyAmount = storeSubsidyAmount;
    }

    public MoneyBean getPlatformSubsidyAmount() {
        return platformSubsidyAmount;
    }

    public void setPlatformSubsidyAmount(MoneyBean platformSubsidyAmount) {
        this.platformSubsidyAmount = platformSubsidyAmount;
    }

    public MoneyBean getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(MoneyBean discountAmt) {
        this.discountAmt = discountAmt;
    }

    public String getCashBackRatio() {
        return cashBackRatio;
    }

    public void setCashBackRatio(String cashBackRatio) {
        this.cashBackRatio = cashBackRatio;
    }

    public MoneyBean getMaxDiscountAmount() {
        return maxDiscountAmount;
    }

    public void setMaxDiscountAmount(MoneyBean maxDiscountAmount) {
        this.maxDiscountAmount = maxDiscountAmount;
    }

    /**
     * Two ratio strings for store and platform. They are stored as text, and nothing here checks
     * their format or that they sum to any total.
     */
    public static class StoreAllocationRule implements Serializable{
        private String storeAllocationRatio;
        /**
         * Shares its name with the top-level platformAllocationRatio field of ActivityBean but
         * holds a separate value.
         */
        private String platformAllocationRatio;

        public String getStoreAllocationRatio() {
            return storeAllocationRatio;
        }

        public void setStoreAllocationRatio(String storeAllocationRatio) {
            this.storeAllocationRatio = storeAllocationRatio;
        }

        public String getPlatformAllocationRatio() {
            return platformAllocationRatio;
        }

        public void setPlatformAllocationRatio(String platformAllocationRatio) {
            this.platformAllocationRatio = platformAllocationRatio;
        }
    }

    /**
     * One threshold/discount pair with a currency code kept as a separate string next to the two
     * MoneyBean amounts; nothing here checks that they agree.
     */
    public static class FullReductionRules implements Serializable {
        private String currency;
        private MoneyBean thresholdAmt;
        private MoneyBean discountAmt;

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public MoneyBean getThresholdAmt() {
            return thresholdAmt;
        }

        public void setThresholdAmt(MoneyBean thresholdAmt) {
            this.thresholdAmt = thresholdAmt;
        }

        public MoneyBean getDiscountAmt() {
            return discountAmt;
        }

        public void setDiscountAmt(MoneyBean discountAmt) {
            this.discountAmt = discountAmt;
        }
    }

    /**
     * Same shape as FullReductionRules plus laderRuleNo. ActivityRuleBean holds the same four
     * fields with the amounts as plain strings.
     */
    public static class CreateActivityLadderFullReduction implements Serializable {
        private String laderRuleNo;
        private String currency;
        private MoneyBean thresholdAmt;
        private MoneyBean discountAmt;

        /**
         * The spelling Lader is kept in the accessor names, so callers must use getLaderRuleNo.
         */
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

        public MoneyBean getThresholdAmt() {
            return thresholdAmt;
        }

        public void setThresholdAmt(MoneyBean thresholdAmt) {
            this.thresholdAmt = thresholdAmt;
        }

        public MoneyBean getDiscountAmt() {
            return discountAmt;
        }

        public void setDiscountAmt(MoneyBean discountAmt) {
            this.discountAmt = discountAmt;
        }
    }
}
