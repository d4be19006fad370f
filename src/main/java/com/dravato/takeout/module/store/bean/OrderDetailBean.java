/*
 * Holds one order's detail in three nested parts (delivery, amounts and order info), plus a store
 * score and a post-sale id at the top level, with a getter and a setter for each field. The object
 * is filled through its setters and read back through its getters. Apart from two getters in
 * OrderInfo, every accessor returns or stores its field unchanged. OrderInfo converts its order
 * time from String to a number when it is read, and it replaces a null picture-id array with an
 * empty one. No constructor or initializer sets any field, so object fields start as null and
 * primitive fields start at zero or false.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.order.bean.CommodityOverviewBean;

import java.util.List;

public class OrderDetailBean {

    /**
     * Independent of OrderInfo.merchantStoreScore. Setting one never changes the other, so code
     * that shows a score must choose which copy it reads.
     */
    private String merchantStoreScore;
    private String postSaleId;
    /**
     * Each nested part stays null until its setter runs, so a chain such as
     * getDeliveryInfo().getRider() must check each step for null first.
     */
    private DeliveryInfo deliveryInfo;
    private OrderAmountInfo orderAmountInfo;
    private OrderInfo orderInfo;


    public String getMerchantStoreScore() {
        return merchantStoreScore;
    }

    public void setMerchantStoreScore(String merchantStoreScore) {
        this.merchantStoreScore = merchantStoreScore;
    }

    public String getPostSaleId() {
        return postSaleId;
    }

    public void setPostSaleId(String postSaleId) {
        this.postSaleId = postSaleId;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public OrderAmountInfo getOrderAmountInfo() {
        return orderAmountInfo;
    }

    public void setOrderAmountInfo(OrderAmountInfo orderAmountInfo) {
        this.orderAmountInfo = orderAmountInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Delivery-side data for the order. Times, distance, delay and ETA are kept as the raw Strings
     * passed to the setters, and nothing here parses or validates them, so any formatting or
     * arithmetic happens in the caller.
     */
    public static class DeliveryInfo {

        private String remark;
        private String deliverType;
        /**
         * Null until setRider is called, so an order without rider data returns null from
         * getRider.
         */
        private RiderBean rider;
        /**
         * eta, ata, riderArrivedStoreTime and riderPickUpTime are stored as text. Unlike
         * OrderInfo.getOrderTime, none of them is turned into a number when read.
         */
        private String eta;
        private String riderArrivedStoreTime;
        private String ata;
        private String riderPickUpTime;
        /**
         * Kept as a String, so a caller that adds or compares delays must parse it and handle null
         * itself.
         */
        private String delayMinutes;
        private String stationPhone;
        private String distance;
        /**
         * A primitive boolean, so it reads false when never set, and there is no separate state
         * for "not given".
         */
        private boolean slowPayMark;

        public boolean isSlowPayMark() {
            return slowPayMark;
        }

        public void setSlowPayMark(boolean slowPayMark) {
            this.slowPayMark = slowPayMark;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public RiderBean getRider() {
            return rider;
        }

        public void setRider(RiderBean rider) {
            this.rider = rider;
        }

        public String getRiderArrivedStoreTime() {
            return riderArrivedStoreTime;
        }

        public void setRiderArrivedStoreTime(String riderArrivedStoreTime) {
            this.riderArrivedStoreTime = riderArrivedStoreTime;
        }

        public String getRiderPickUpTime() {
            return riderPickUpTime;
        }

        public void setRiderPickUpTime(String riderPickUpTime) {
            this.riderPickUpTime = riderPickUpTime;
        }

        public String getDeliverType() {
            return deliverType;
        }

        public void setDeliverType(String deliverType) {
            this.deliverType = deliverType;
        }

        public String getEta() {
            return eta;
        }

        public void setEta(String eta) {
            this.eta = eta;
        }

        public String getAta() {
            return ata;
        }

        public void setAta(String ata) {
            this.ata = ata;
        }

        public String getDelayMinutes() {
            return delayMinutes;
        }

        public void setDelayMinutes(String delayMinutes) {
            this.delayMinutes = delayMinutes;
        }

        public String getStationPhone() {
            return stationPhone;
        }

        public void setStationPhone(String stationPhone) {
            this.stationPhone = stationPhone;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }

    /**
     * Money figures for the order. Amounts are MoneyBean objects, while rates, statuses and times
     * are Strings. The class only stores these values: no total is derived here and no figure is
     * checked against another.
     */
    public static class OrderAmountInfo {

        /**
         * Each MoneyBean getter returns the stored reference itself, not a copy, so changes made
         * through a returned object are seen by every later reader of this bean.
         */
        private MoneyBean discountTotalPrice;
        private MoneyBean totalAmount;
        private MoneyBean actualAmount;
        private MoneyBean estimatedRevenue;
        private MoneyBean storeActualAmount;
        private MoneyBean nonePlatformShareAmt;
        private MoneyBean platformAllowanceAmount;
        private MoneyBean deliveryFeeDeduct;
        /**
         * serviceFee, serviceFeeRate and serviceFeeBase are set separately, and nothing here
         * computes the fee from base and rate. Code that changes one of them must update the
         * others itself.
         */
        private MoneyBean serviceFee;  // 服务费
        private String serviceFeeRate; // 服务费百分比
        private MoneyBean serviceFeeBase;  // 服务费基数
        private String   settleStatus; // 订单结算状态
        private String   adjustRemark; // 调单备注信息
        private String   settleTime;   // 订单结算时间
        /**
         * A boxed Boolean that stays null when unset. A condition such as if (getAdjust()) unboxes
         * it and throws NullPointerException when it is null, while
         * Boolean.TRUE.equals(getAdjust()) reads null as false.
         */
        private Boolean adjust;

        /**
         * Separate from settleStatus and settleTime above. Each pair has its own setters and
         * getters, so writing one pair leaves the other unchanged.
         */
        private String orderSettleStatus;
        private String orderSettleTime;

        public String getOrderSettleStatus() {
            return orderSettleStatus;
        }

        public void setOrderSettleStatus(String orderSettleStatus) {
            this.orderSettleStatus = orderSettleStatus;
        }

        public String getOrderSettleTime() {
            return orderSettleTime;
        }

        public void setOrderSettleTime(String orderSettleTime) {
            this.orderSettleTime = orderSettleTime;
        }

        public MoneyBean getDiscountTotalPrice() {
            return discountTotalPrice;
        }

        public void setDiscountTotalPrice(MoneyBean discountTotalPrice) {
            this.discountTotalPrice = discountTotalPrice;
        }

        public MoneyBean getNonePlatformShareAmt() {
            return nonePlatformShareAmt;
        }

        public void setNonePlatformShareAmt(MoneyBean nonePlatformShareAmt) {
            this.nonePlatformShareAmt = nonePlatformShareAmt;
        }

        public MoneyBean getStoreActualAmount() {
            return storeActualAmount;
        }

        public void setStoreActualAmount(MoneyBean storeActualAmount) {
            this.storeActualAmount = storeActualAmount;
        }

        public MoneyBean getServiceFeeBase() {
            return serviceFeeBase;
        }

        public void setServiceFeeBase(MoneyBean serviceFeeBase) {
            this.serviceFeeBase = serviceFeeBase;
        }

        public String getSettleStatus() {
            return settleStatus;
        }

        public void setSettleStatus(String settleStatus) {
            this.settleStatus = settleStatus;
        }

        public String getAdjustRemark() {
            return adjustRemark;
        }

        public void setAdjustRemark(String adjustRemark) {
            this.adjustRemark = adjustRemark;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public void setSettleTime(String settleTime) {
            this.settleTime = settleTime;
        }

        public Boolean getAdjust() {
            return adjust;
        }

        public void setAdjust(Boolean adjust) {
            this.adjust = adjust;
        }

        public MoneyBean getPlatformAllowanceAmount() {
            return platformAllowanceAmount;
        }

        public void setPlatformAllowanceAmount(MoneyBean platformAllowanceAmount) {
            this.platformAllowanceAmount = platformAllowanceAmount;
        }

        public MoneyBean getDeliveryFeeDeduct() {
            return deliveryFeeDeduct;
        }

        public void setDeliveryFeeDeduct(MoneyBean deliveryFeeDeduct) {
            this.deliveryFeeDeduct = deliveryFeeDeduct;
        }

        public MoneyBean getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(MoneyBean serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getServiceFeeRate() {
            return serviceFeeRate;
        }

        public void setServiceFeeRate(String serviceFeeRate) {
            this.serviceFeeRate = serviceFeeRate;
        }

        public MoneyBean getEstimatedRevenue() {
            return estimatedRevenue;
        }

        public void setEstimatedRevenue(MoneyBean estimatedRevenue) {
            this.estimatedRevenue = estimatedRevenue;
        }

        public MoneyBean getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(MoneyBean actualAmount) {
            this.actualAmount = actualAmount;
        }

        public MoneyBean getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(MoneyBean totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * A single CommodityOverviewBean, not a list, held next to the amounts. It is null until
         * setItem is called.
         */
        private CommodityOverviewBean item;

        public CommodityOverviewBean getItem() {
            return item;
        }

        public void setItem(CommodityOverviewBean item) {
            this.item = item;
        }

        /**
         * Delivery-fee breakdown. The amounts are MoneyBeans and the two allocation ratios are
         * Strings. All of them are stored as given, and nothing here checks whether the platform
         * and store parts add up to the original or actual fee.
         */
        private MoneyBean deliveryFeeOriginalPrice;
        private MoneyBean deliveryFeeActualAmount;
        private MoneyBean deliveryFeeReduction;
        private MoneyBean deliveryFeePlatformAllocation;
        private MoneyBean deliveryFeeStoreAllocation;
        private String deliveryFeePlatformAllocationRatio;
        private String deliveryFeeStoreAllocationRatio;

        public MoneyBean getDeliveryFeeOriginalPrice() {
            return deliveryFeeOriginalPrice;
        }

        public void setDeliveryFeeOriginalPrice(MoneyBean deliveryFeeOriginalPrice) {
            this.deliveryFeeOriginalPrice = deliveryFeeOriginalPrice;
        }

        public MoneyBean getDeliveryFeeActualAmount() {
            return deliveryFeeActualAmount;
        }

        public void setDeliveryFeeActualAmount(MoneyBean deliveryFeeActualAmount) {
            this.deliveryFeeActualAmount = deliveryFeeActualAmount;
        }

        public MoneyBean getDeliveryFeeReduction() {
            return deliveryFeeReduction;
        }

        public void setDeliveryFeeReduction(MoneyBean deliveryFeeReduction) {
            this.deliveryFeeReduction = deliveryFeeReduction;
        }

        public MoneyBean getDeliveryFeePlatformAllocation() {
            return deliveryFeePlatformAllocation;
        }

        public void setDeliveryFeePlatformAllocation(MoneyBean deliveryFeePlatformAllocation) {
            this.deliveryFeePlatformAllocation = deliveryFeePlatformAllocation;
        }

        public MoneyBean getDeliveryFeeStoreAllocation() {
            return deliveryFeeStoreAllocation;
        }

        public void setDeliveryFeeStoreAllocation(MoneyBean deliveryFeeStoreAllocation) {
            this.deliveryFeeStoreAllocation = deliveryFeeStoreAllocation;
        }

        public String getDeliveryFeePlatformAllocationRatio() {
            return deliveryFeePlatformAllocationRatio;
        }

        public void setDeliveryFeePlatformAllocationRatio(String deliveryFeePlatformAllocationRatio) {
            this.deliveryFeePlatformAllocationRatio = deliveryFeePlatformAllocationRatio;
        }

        public String getDeliveryFeeStoreAllocationRatio() {
            return deliveryFeeStoreAllocationRatio;
        }

        public void setDeliveryFeeStoreAllocationRatio(String deliveryFeeStoreAllocationRatio) {
            this.deliveryFeeStoreAllocationRatio = deliveryFeeStoreAllocationRatio;
        }
    }

    /**
     * Order state and timing. orderTime is kept as a String but read back as a long. The
     * accept-time, timeout and countdown values are longs, paymentMethod and prepareMealState are
     * ints, and most other fields are Strings stored unchanged.
     */
    public static class OrderInfo {

        /**
         * A separate copy from the top-level OrderDetailBean.merchantStoreScore, with no link
         * between the two.
         */
        private String merchantStoreScore;
        private String seqNo;
        private String orderNo;
        /**
         * bizState and the later state-like fields (orderType, deliveryStatus, reminderState,
         * serviceType) are free Strings with no enum or range check here. Any comparison with
         * known codes happens in the caller.
         */
        private String bizState;
        private String orderTime;
        private String finishTime;
        private ReceiverBean receiver;
        /**
         * An int, so it reads 0 when never set, and 0 cannot be told apart from a value that was
         * not given.
         */
        private int paymentMethod;
        private boolean speedDelivery;
        private String orderType;
        private String deliveryTimelinessType;
        private String remark;
        private AsOrder asOrder;
        private String applyReason;
        private String storeRandom;
        private String reminderState;
        /**
         * May be null when never set. getRelatedPictureIds hides that case from readers.
         */
        private String[] relatedPictureIds;
        private int prepareMealState;
        /**
         * These longs default to 0 when unset, and nothing here fixes their unit or converts them.
         */
        private long countDown;
        private long merchantAcceptTime;
        private long storeAcceptTimeOut;
        /**
         * Set independently of canceledBy and cancellationReason below, and nothing keeps the
         * three in step.
         */
        private CancelReasonBean orderCancelReason;
        private String canceledBy;
        private String cancellationReason;
        private String deliveryStatus;
        private String estimatePrepareTime;
        private String orderCount;
        /**
         * A primitive boolean, false until set.
         */
        private boolean lagerOrder;
        private String pickUpCode;
        private String serviceType;

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getPickUpCode() {
            return pickUpCode;
        }

        public void setPickUpCode(String pickUpCode) {
            this.pickUpCode = pickUpCode;
        }

        public boolean isLagerOrder() {
            return lagerOrder;
        }

        public void setLagerOrder(boolean lagerOrder) {
            this.lagerOrder = lagerOrder;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public String getEstimatePrepareTime() {
            return estimatePrepareTime;
        }

        public void setEstimatePrepareTime(String estimatePrepareTime) {
            this.estimatePrepareTime = estimatePrepareTime;
        }

        public String getStoreRandom() {
            return storeRandom;
        }

        public void setStoreRandom(String storeRandom) {
            this.storeRandom = storeRandom;
        }

        public CancelReasonBean getOrderCancelReason() {
            return orderCancelReason;
        }

        public void setOrderCancelReason(CancelReasonBean orderCancelReason) {
            this.orderCancelReason = orderCancelReason;
        }

        public String getDeliveryTimelinessType() {
            return deliveryTimelinessType;
        }

        public void setDeliveryTimelinessType(String deliveryTimelinessType) {
            this.deliveryTimelinessType = deliveryTimelinessType;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(String seqNo) {
            this.seqNo = seqNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getBizState() {
            return bizState;
        }

        public void setBizState(String bizState) {
            this.bizState = bizState;
        }

        public AsOrder getAsOrder() {
            return asOrder;
        }

        public void setAsOrder(AsOrder asOrder) {
            this.asOrder = asOrder;
        }

        public String getMerchantStoreScore() {
            return merchantStoreScore;
        }

        public void setMerchantStoreScore(String merchantStoreScore) {
            this.merchantStoreScore = merchantStoreScore;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Converted on each call, not when the value is set. The String given to setOrderTime is
         * passed to StringUtil.stringToInt and the result is returned as a long, so the getter's
         * type differs from the setter's and the field itself never holds a number. What a null or
         * non-numeric string turns into is decided by StringUtil.stringToInt, not here.
         */
        public long getOrderTime() {
            return StringUtil.stringToInt(orderTime);
        }

        /**
         * Stores the text unchanged. No parsing happens until getOrderTime is called, so an
         * unparsable value is only met at read time.
         */
        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public ReceiverBean getReceiver() {
            return receiver;
        }

        public void setReceiver(ReceiverBean receiver) {
            this.receiver = receiver;
        }

        public int getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(int paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public boolean isSpeedDelivery() {
            return speedDelivery;
        }

        public void setSpeedDelivery(boolean speedDelivery) {
            this.speedDelivery = speedDelivery;
        }

        public String getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(String deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public String getReminderState() {
            return reminderState;
        }

        public void setReminderState(String reminderState) {
            this.reminderState = reminderState;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        /**
         * Never returns null. A null field yields a new zero-length array on each such call, so
         * callers can loop without a check. A non-null field is returned as the stored array
         * itself, so writing into it changes this bean.
         */
        public String[] getRelatedPictureIds() {
            return relatedPictureIds == null ? new String[0] : relatedPictureIds;
        }

        /**
         * Keeps the caller's array rather than a copy, so later changes to that array show through
         * the getter. Passing null is allowed and reads back as an empty array.
         */
        public void setRelatedPictureIds(String[] relatedPictureIds) {
            this.relatedPictureIds = relatedPictureIds;
        }

        public int getPrepareMealState() {
            return prepareMealState;
        }

        public void setPrepareMealState(int prepareMealState) {
            this.prepareMealState = prepareMealState;
        }

        public long getMerchantAcceptTime() {
            return merchantAcceptTime;
        }

        public void setMerchantAcceptTime(long merchantAcceptTime) {
            this.merchantAcceptTime = merchantAcceptTime;
        }

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public long getStoreAcceptTimeOut() {
            return storeAcceptTimeOut;
        }

        public void setStoreAcceptTimeOut(long storeAcceptTimeOut) {
            this.storeAcceptTimeOut = storeAcceptTimeOut;
        }

        public String getCanceledBy() {
            return canceledBy;
        }

        public void setCanceledBy(String canceledBy) {
            this.canceledBy = canceledBy;
        }

        public String getCancellationReason() {
            return cancellationReason;
        }

        public void setCancellationReason(String cancellationReason) {
            this.cancellationReason = cancellationReason;
        }
    }

    /**
     * Refund data reached through OrderInfo.asOrder. It has only the refund reason, the rejection
     * reason and a picture list, each stored as given.
     */
    public static class AsOrder {
        private String refundReason;
        private String refundRejectedReason;
        private List<String> pictures;

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public String getRefundRejectedReason() {
            return refundRejectedReason;
        }

        public void setRefundRejectedReason(String refundRejectedReason) {
            this.refundRejectedReason = refundRejectedReason;
        }

        /**
         * Returns the list passed to setPictures, or null if none was set. Unlike
         * OrderInfo.getRelatedPictureIds, it does not substitute an empty value, so callers must
         * check for null.
         */
        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        /**
         * A static nested class, so it can be created without an AsOrder, and no field of AsOrder
         * refers to it. It only stores a code and a message.
         */
        public static class AfterSalesStateBean {

            /**
             * message : string
             * code : 0
             */

            private int code;
            /**
             * code is an int and reads 0 until set, while message stays null until set.
             */
            private String message;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }
}
