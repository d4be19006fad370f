/*
 * Holds the price and quantity summary of an order's goods as a Serializable bean. Money values
 * are MoneyBean objects, while counts and rates are kept as Strings. Apart from vatCalculateMode,
 * every field has a plain getter and setter that store or return the reference unchanged. Any
 * field never assigned stays null, or 0 for vatCalculateMode, so readers must allow for missing
 * amounts.
 */
package com.dravato.takeout.module.order.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

import java.io.Serializable;
import java.util.List;

public class CommodityOverviewBean implements Serializable {
    /**
     * Both counts are Strings, so callers must parse them before doing arithmetic.
     */
    private String commodityCategoryQuantity;//商品种类总数
    private String commodityTotalQuantity;//商品件数总和
    /**
     * The box, packing and combined package fees are stored separately; nothing here checks that
     * they agree.
     */
    private MoneyBean boxFee;
    private MoneyBean packingFee;
    private MoneyBean totalPackageFee;
    private MoneyBean vat;//增值税
    /**
     * The rate is a String, while the tax amount in vat is a MoneyBean.
     */
    private String vatRate;
    private MoneyBean deliverFee;//配送费用
    /**
     * Delivery fee and its discount are separate fields; no net delivery amount is computed here.
     */
    private MoneyBean deliverFeeDiscountAmount;
    /**
     * The price before discounts; afterDiscountTotalPrice holds the discounted figure, and nothing
     * here derives one from the other.
     */
    private MoneyBean totalPrice;
    /**
     * Discounts are split between store and platform and between full reduction and coupon, one
     * field for each pair.
     */
    private MoneyBean storeFullReductionAmount;
    private MoneyBean platformFullReductionAmount;
    private MoneyBean platformCouponDiscountAmount;
    private MoneyBean storeCouponDiscountAmount;
    private MoneyBean firstOrderDiscountAmount;//首单打折金额
    private MoneyBean platformDiscountAmount;//平台折扣金额
    private String platformDiscountRate;//平台折扣率
    private MoneyBean promotionalCode;//优惠码
    private MoneyBean freightCouponAmount;//运费券

    /**
     * For the bean to serialize, the list implementation, CommodityBean and MoneyBean must all be
     * Serializable; otherwise writeObject throws NotSerializableException.
     */
    private List<CommodityBean> commodityList;
    private MoneyBean afterDiscountTotalPrice;//折后总价

    /**
     * It has a getter but no setter, so it is 0 unless its value is written into the field
     * directly.
     */
    private int vatCalculateMode;

    public int getVatCalculateMode() {
        return vatCalculateMode;
    }

    public MoneyBean getFreightCouponAmount() {
        return freightCouponAmount;
    }

    public void setFreightCouponAmount(MoneyBean freightCouponAmount) {
        this.freightCouponAmount = freightCouponAmount;
    }

    public MoneyBean getPromotionalCode() {
        return promotionalCode;
    }

    public void setPromotionalCode(MoneyBean promotionalCode) {
        this.promotionalCode = promotionalCode;
    }

    public String getPlatformDiscountRate() {
        return platformDiscountRate;
    }

    public void setPlatformDiscountRate(String platformDiscountRate) {
        this.platformDiscountRate = platformDiscountRate;
    }

    public MoneyBean getPlatformDiscountAmount() {
        return platformDiscountAmount;
    }

    public void setPlatformDiscountAmount(MoneyBean platformDiscountAmount) {
        this.platformDiscountAmount = platformDiscountAmount;
    }

    public MoneyBean getPlatformFullReductionAmount() {
        return platformFullReductionAmount;
    }

    public void setPlatformFullReductionAmount(MoneyBean platformFullReductionAmount) {
        this.platformFullReductionAmount = platformFullReductionAmount;
    }

    public MoneyBean getStoreFullReductionAmount() {
        return storeFullReductionAmount;
    }

    public void setStoreFullReductionAmount(MoneyBean storeFullReductionAmount) {
        this.storeFullReductionAmount = storeFullReductionAmount;
    }

    public MoneyBean getFirstOrderDiscountAmount() {
        return firstOrderDiscountAmount;
    }

    public void setFirstOrderDiscountAmount(MoneyBean firstOrderDiscountAmount) {
        this.firstOrderDiscountAmount = firstOrderDiscountAmount;
    }

    public MoneyBean getPlatformCouponDiscountAmount() {
        return platformCouponDiscountAmount;
    }

    public void setPlatformCouponDiscountAmount(MoneyBean platformCouponDiscountAmount) {
        this.platformCouponDiscountAmount = platformCouponDiscountAmount;
    }

    public MoneyBean getStoreCouponDiscountAmount() {
        return storeCouponDiscountAmount;
    }

    public void setStoreCouponDiscountAmount(MoneyBean storeCouponDiscountAmount) {
        this.storeCouponDiscountAmount = storeCouponDiscountAmount;
    }

    public MoneyBean getDeliverFeeDiscountAmount() {
        return deliverFeeDiscountAmount;
    }

    public void setDeliverFeeDiscountAmount(MoneyBean deliverFeeDiscountAmount) {
        this.deliverFeeDiscountAmount = deliverFeeDiscountAmount;
    }

    public MoneyBean getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(MoneyBean totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCommodityTotalQuantity() {
        return commodityTotalQuantity;
    }

    public void setCommodityTotalQuantity(String commodityTotalQuantity) {
        this.commodityTotalQuantity = commodityTotalQuantity;
    }

    public String getCommodityCategoryQuantity() {
        return commodityCategoryQuantity;
    }

    public void setCommodityCategoryQuantity(String commodityCategoryQuantity) {
        this.commodityCategoryQuantity = commodityCategoryQuantity;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean.
     */
    public List<CommodityBean> getCommodityList() {
        return commodityList;
    }

    /**
     * Stores the caller's list without copying it; later changes by the caller show up here.
     */
    public void setCommodityList(List<CommodityBean> commodityList) {
        this.commodityList = commodityList;
    }

    public MoneyBean getBoxFee() {
        return boxFee;
    }

    public void setBoxFee(MoneyBean boxFee) {
        this.boxFee = boxFee;
    }

    public MoneyBean getPackingFee() {
        return packingFee;
    }

    public void setPackingFee(MoneyBean packingFee) {
        this.packingFee = packingFee;
    }

    public MoneyBean getTotalPackageFee() {
        return totalPackageFee;
    }

    public void setTotalPackageFee(MoneyBean totalPackageFee) {
        this.totalPackageFee = totalPackageFee;
    }

    public MoneyBean getVat() {
        return vat;
    }

    public void setVat(MoneyBean vat) {
        this.vat = vat;
    }

    public String getVatRate() {
        return vatRate;
    }

    public void setVatRate(String vatRate) {
        this.vatRate = vatRate;
    }

    public MoneyBean getDeliverFee() {
        return deliverFee;
    }

    public void setDeliverFee(MoneyBean deliverFee) {
        this.deliverFee = deliverFee;
    }

    /**
     * Returns the value as stored, or null if none was set.
     */
    public MoneyBean getAfterDiscountTotalPrice() {
        return afterDiscountTotalPrice;
    }

    public void setAfterDiscountTotalPrice(MoneyBean afterDiscountTotalPrice) {
        this.afterDiscountTotalPrice = afterDiscountTotalPrice;
    }


}
