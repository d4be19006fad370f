/*
 * Holds a promotion request as a mutable bean whose getters return the stored values and lists
 * themselves, so one screen can read back what an earlier screen set. Two members can be set but
 * not read back here: menuType has no getter, and products can only be attached with setProducts.
 * Each PromotionProduct entry is also set-only and reaches the request only through that list.
 */
package com.dravato.takeout.module.store.bean;

import java.util.List;

/**
 * Request for creating a product promotion, filled step by step by the promotion screens and
 * sent field by field. Start and end are timestamps (0 until chosen), weekdays are "1".."7".
 * limitType is a purchase limit code ("10" no limit, then limitValue is "0"); a new request
 * starts without a limit, so the limit dialog can read it before anything is chosen.
 */
public class CreateProductPromotionReqDTO {
    /**
     * Title in the default language; the Zh and Km fields below hold the Chinese and Khmer forms,
     * and nothing in this class fills one from another.
     */
    private String activityTitle;
    private String activityTitleZh;
    private String activityTitleKm;
    /**
     * The menu name has the same three-language layout as the title, with no fallback between the
     * forms.
     */
    private String menuName;
    private String menuNameZh;
    private String menuNameKm;
    /**
     * Set-only: no getter exists, so the type can't be read back from this object. It is an int
     * here, while MenuModel keeps its menu type as text.
     */
    private int menuType;
    /**
     * Both timestamps start at 0, the Java default for long, so a check for a date not yet chosen
     * must test for 0 rather than null.
     */
    private long activityStartTime;
    private long activityEndTime;
    /**
     * Null until setWeekdays is called; the getter returns the stored list itself, so changes made
     * through it change this request.
     */
    private List<String> weekdays;
    /**
     * Null until set; each ActivityTime holds one daily slot as "HH:mm" text.
     */
    private List<ActivityTime> activityTimes;
    private String minOrderAmount;
    /**
     * Mode and value are kept as text with no parsing or checking here, so whoever fills and reads
     * them must agree on the codes and the number format.
     */
    private String discountMode;
    private String discountValue;
    /**
     * Never null in a fresh request, because the constructor sets it; only setLimitType can make
     * it null.
     */
    private String limitType;
    private String limitValue;
    /**
     * Each coupon and reduction flag starts false, the Java default, so a new request allows none
     * of them until a screen sets it.
     */
    private boolean useVoucherCoupon;
    private boolean useStoreVoucherCoupon;
    private boolean useShippingCoupon;
    private boolean usePromoCode;
    private boolean useDeliveryFeeReduce;
    /**
     * Null until setProducts is called, and this class has no getter for it.
     */
    private List<PromotionProduct> products;

    /**
     * Sets the limit type and limit value as a pair, so a new request is already consistent. A
     * screen that changes limitType away from "10" must also set limitValue, or the value stays
     * "0".
     */
    public CreateProductPromotionReqDTO() {
        limitType = "10";
        limitValue = "0";
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityTitleZh() {
        return activityTitleZh;
    }

    public void setActivityTitleZh(String activityTitleZh) {
        this.activityTitleZh = activityTitleZh;
    }

    public String getActivityTitleKm() {
        return activityTitleKm;
    }

    public void setActivityTitleKm(String activityTitleKm) {
        this.activityTitleKm = activityTitleKm;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuNameZh() {
        return menuNameZh;
    }

    public void setMenuNameZh(String menuNameZh) {
        this.menuNameZh = menuNameZh;
    }

    public String getMenuNameKm() {
        return menuNameKm;
    }

    public void setMenuNameKm(String menuNameKm) {
        this.menuNameKm = menuNameKm;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public long getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(long activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public long getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(long activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public List<String> getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(List<String> weekdays) {
        this.weekdays = weekdays;
    }

    public List<ActivityTime> getActivityTimes() {
        return activityTimes;
    }

    public void setActivityTimes(List<ActivityTime> activityTimes) {
        this.activityTimes = activityTimes;
    }

    public String getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(String minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public String getDiscountMode() {
        return discountMode;
    }

    public void setDiscountMode(String discountMode) {
        this.discountMode = discountMode;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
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

    public boolean isUseVoucherCoupon() {
        return useVoucherCoupon;
    }

    public void setUseVoucherCoupon(boolean useVoucherCoupon) {
        this.useVoucherCoupon = useVoucherCoupon;
    }

    public boolean isUseStoreVoucherCoupon() {
        return useStoreVoucherCoupon;
    }

    public void setUseStoreVoucherCoupon(boolean useStoreVoucherCoupon) {
        this.useStoreVoucherCoupon = useStoreVoucherCoupon;
    }

    public boolean isUseShippingCoupon() {
        return useShippingCoupon;
    }

    public void setUseShippingCoupon(boolean useShippingCoupon) {
        this.useShippingCoupon = useShippingCoupon;
    }

    public boolean isUsePromoCode() {
        return usePromoCode;
    }

    public void setUsePromoCode(boolean usePromoCode) {
        this.usePromoCode = usePromoCode;
    }

    public boolean isUseDeliveryFeeReduce() {
        return useDeliveryFeeReduce;
    }

    public void setUseDeliveryFeeReduce(boolean useDeliveryFeeReduce) {
        this.useDeliveryFeeReduce = useDeliveryFeeReduce;
    }

    /**
     * The only way to attach products. The list is stored as given, not copied, so later changes
     * to it show up in the request.
     */
    public void setProducts(List<PromotionProduct> products) {
        this.products = products;
    }

    /**
     * One product taking part in the promotion, with its discount and estimated sales.
     */
    public static class PromotionProduct {
        /**
         * All three values are text and set-only; nothing in this class reads them.
         */
        private String productId;
        private String discountSetting;
        private String estimatedSales;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setDiscountSetting(String discountSetting) {
            this.discountSetting = discountSetting;
        }

        public void setEstimatedSales(String estimatedSales) {
            this.estimatedSales = estimatedSales;
        }
    }
}
