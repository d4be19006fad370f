/*
 * Carries a store's promotion data grouped by kind, with one nested record type per kind; amounts
 * use MoneyBean and activities are keyed by an activity or coupon number.
 */
package com.dravato.takeout.module.share.bean

import com.dravato.takeout.module.home.bean.MoneyBean

import java.util.ArrayList

/**
 * Every list defaults to null, so callers must treat a missing kind apart from an empty list.
 */
data class PromotionsBean(
    val deliveryFeeItems: ArrayList<DeliveryFeeItems>? = null,
    val storeCouponItems: ArrayList<StoreCouponItems>? = null,
    val fullReductionItems: ArrayList<FullReductionItems>? = null,
    val productDiscountItems: ArrayList<ProductDiscountItems>? = null,
    val bestSaleItems: ArrayList<BestSaleItems>? = null,
    val storeFirstItems: ArrayList<StoreFirstItems>? = null
) {

    /**
     * Holds the fee remaining after the activity, not the amount taken off.
     */
    data class DeliveryFeeItems(
        //活动编号
        val activityNo: String,
        //活动后的配送费
        val deliveryFeeAfterDiscount: MoneyBean
    )
    data class StoreCouponItems(
        //优惠券编号
        val couponNo: String,
        //优惠券的面值
        val faceValue: MoneyBean
    )

    /**
     * Pairs a threshold with the amount deducted, both as MoneyBean.
     */
    data class FullReductionItems(
        //满减活动编号
        val activityNo: String,
        //满减门槛金额
        val thresholdAmt: MoneyBean,
        //减去金额
        val discountAmt : MoneyBean
    )
    /**
     * Each title is nullable yet defaults to an empty string, so readers can get either value.
     */
    data class ProductDiscountItems(
        //活动编号
        val activityNo: String,
        //活动名称
        val activityTitleZh : String? = "",
        //活动名称
        val activityTitleEn : String? = "",
        //活动名称
        val activityTitleCb : String? = "",
    )
    data class BestSaleItems(
        //活动编号
        val activityNo: String,
        //活动名称
        val activityTitleZh : String? = "",
        //活动名称
        val activityTitleEn : String? = "",
        //活动名称
        val activityTitleCb : String? = "",
    )
    /**
     * Unlike DeliveryFeeItems, this stores the deducted amount rather than a resulting price.
     */
    data class StoreFirstItems(
        //活动编号
        val activityNo: String,
        //减去金额
        val discountAmt : MoneyBean
    )
}
