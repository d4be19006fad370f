/*
 * Holds one takeout order's data: identifiers, status codes, timestamps, rider and receiver
 * details, money amounts and settlement info, together with the string code tables used to read
 * the status fields. Several timestamps are stored as strings and read back as long through
 * StringUtil.stringToInt, so for those fields the setter takes a String while the getter returns a
 * long. totalAmount and estimatedIncome create an empty MoneyBean on first read, while the other
 * MoneyBean getters can return null. Equality and hashing use orderNo alone, so collections treat
 * two beans with the same order number as the same order.
 */
package com.dravato.takeout.module.order.bean;

import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.store.bean.CancelReasonBean;

import java.io.Serializable;
import java.util.Objects;

public class OrderBean implements Serializable {

    /**
     * 商家的未出餐
     */
    public static final int UNPREPARED = 10;
    /**
     * 商家的出餐中
     */
    public static final int PREPARING = 11;
    /**
     * 商家的已出餐
     */
    public static final int PREPARED = 12;
    /**
     * 商家订单提醒状态
     * 提醒中
     */
    public static final String REMINDERSTATE_ING = "10";
    /**
     * 取消提醒
     */
    public static final String REMINDERSTATE_CANCEL = "11";


    /**
     * Order-list tab codes for orderType. The same digits recur in other groups below ("10" is
     * both ORDERTYPE_NEW and BIZSTATE_NEW, and "11" is both ORDERTYPE_BOOK and
     * BIZSTATE_PREPARING), so a value must be compared only against the group that belongs to the
     * field it was read from.
     */
    public static final String ORDERTYPE_NEW = "10";//新订单
    public static final String ORDERTYPE_BOOK = "11";//预约单
    public static final String ORDERTYPE_PREPARING = "12";//出餐中
    public static final String ORDERTYPE_PREPARED = "13";//已出餐
    public static final String ORDERTYPE_APPLYING = "14";//申请中
    public static final String ORDERTYPE_HISTORY = "15";//历史订单
    public static final String ORDERTYPE_ALL = "16";//全部订单

    /**
     * bizState codes. "99" marks an order still being created and lies outside the 10 to 21 range
     * of the rest. Two more bizState codes, "15" and "16", are declared further down, next to the
     * accessors.
     */
    public static final String BIZSTATE_INITING = "99";//创建中
    public static final String BIZSTATE_NEW = "10";//新订单
    public static final String BIZSTATE_PREPARING = "11";//正在出餐（接单）
    public static final String BIZSTATE_CANCEL_APPLYING = "12";//取消中
    public static final String BIZSTATE_CANCELED = "13";//已取消
    public static final String BIZSTATE_REFUND_APPLYING = "19";//退款中
    public static final String BIZSTATE_COMPLETED = "20";//订单完成
    public static final String BIZSTATE_PAYING = "21";//支付中

    /**
     * deliveryState codes rise in steps of ten along the delivery flow, from 10 (not yet taken) to
     * 60 (delivered). "70" marks a cancellation rather than a further step.
     */
    public static final String DELIVERYSTATE_UNISSUED = "10";//未接单
    public static final String DELIVERYSTATE_PENDING = "20";//待接单：在配送单列表中此状态仅本人可以接单，在待配送中此状态下任意骑士均可接单
    public static final String DELIVERYSTATE_ACCEPT = "30";//已接单
    public static final String DELIVERYSTATE_AT_MERCHANT = "40";//到店
    public static final String DELIVERYSTATE_SHIPPING = "50";//配送中
    public static final String DELIVERYSTATE_ARRIVED = "60";//已送达
    public static final String DELIVERYSTATE_CANCEL = "70";//已取消

    /**
     * Values for deliveryTimelinessType. They share the digits "10" and "20" with
     * DELIVERYSTATE_UNISSUED and DELIVERYSTATE_PENDING, so the field they came from decides their
     * meaning.
     */
    public static final String DELIVERYTIMELINESSTYPE_ASAP = "10";//即时
    public static final String DELIVERYTIMELINESSTYPE_BOOK = "20";//预约

    /**
     * Values for deliverType. "10" and "11" also occur in the order type, bizState and reminder
     * state groups.
     */
    public static final String DELIVERTYPE_STORE = "10";//商家自配送
    public static final String DELIVERTYPE_PLATFORM = "11";//平台配送

    //预约单（已广播未接单）、待配送（已接单未到店）、配送中（已到店未送达）、已完成（已送达、订单完结：包括退款）
//订单列表：新订单（预约单）、待开始（制作中）、制作完成（已制作完成：退款申请中、已完成、已取消订单）、历史订单（以上为全部订单）

    private String orderNo;
    /**
     * 订单类型 10:新订单， 12:出餐中，13：已出餐
     */
    private String orderType;
    /**
     * 订单取消人 10:商户 11:用户
     */
    private String canceledBy;
    /**
     * 订单取消原因
     */
    private String cancellationReason;
    /**
     * 店内序号
     */
    private String seqNo;

    private String storeRandom;
    /**
     * 平台规定的预计出餐时间,距拣货单生成的时间，长度为10的字符串
     */
    private String estimatePrepareTime;
    /**
     * 订单时间
     */
    private String orderTime;
    /**
     * 期望到达时间
     */
    private String eta;
    /**
     * 实际到达时间
     */
    private String ata;
    /**
     * 订单状态
     * BIZSTATE_INITING = "99";//创建中
     * BIZSTATE_NEW = "10";//新订单
     * BIZSTATE_REFUND_APPLYING = "19"; 申请退款
     * BIZSTATE_CANCELED = "13";
     * BIZSTATE_COMPLETED = "20";
     * */
    private String bizState;

    /**
     * 出餐时间
     */
    private String itemReadyTime;

    /**
     *是否急速达
     */
    private boolean speedDelivery;
    /**
     * 催单状态
     * 取消催单
     */
    private String reminderState;

    /**
     * 波次号
     */
    private String pickUpCode;

    /**
     * Unlike totalAmount and estimatedIncome, receiver has no default, and getReceiver returns
     * null until a receiver is set.
     */
    private ReceiverBean receiver;//收货人信息


    /**
     * 配送状态
     *
     * UNISSUED: 配送单已生成但未指派，调度员可以指派
     * MATCH:待派单
     * PENDING;待接单
     * PICKUP;骑手到店
     * SHIPPING;配送中
     * ARRIVED;送达
     * NORDERS;未接单的状态
     * */
    private String deliveryStatus;
    /**
     * 接单检查
     *
     * 0: 未超过3分钟,
     * 1: 已下单超3分钟无接单
     */
    private boolean slowPayMark;

    /**
     * 是否大批量订单
     */
    private boolean lagerOrder;

    /**
     * 服务类型
     * 10:小程序20：饿了么30：自提
     */
    private String serviceType;

    /**
     * 骑士信息
     */
    private String riderName;//获取配送员姓名快照
    private String riderPhone;
    private String stationPhone;//站点电话


    private String remark;
    /**
     * 申请理由
     */
    private String applyReason;
    /**
     * 申请凭证图片
     */
    private String[] applyCredentialsPictures;

    /**
     * 订单商品
     */
    private CommodityOverviewBean item;
    /**
     * 订单商品数量
     */
    private String orderCount;

    /**
     * 商品总价
     */
    private MoneyBean totalAmount;//商品总价

    /**
     * 配送方式
     * 10：商家自配送
     * 11，平台配送
     */
    private String deliverType;
    /**
     * 实际收入
     */
    private MoneyBean actualAmount;
    /**
     *结算单状态
     * 1 待结算， 2 待审核 ，3 待打款，6 已失败
     */
    private String orderSettleStatus;
    /**
     *结算时间
     */
    private String orderSettleTime;
    /**
     *商家取消原因
     */
    private CancelReasonBean orderCancelReason;
    /**
     * 配送时效类型
     * 10:及时达
     * 20:预约达
     */
    private String deliveryTimelinessType;


    /**
     * Read through getEstimatedIncome, which replaces a null value with an empty MoneyBean and
     * stores it here.
     */
    private MoneyBean estimatedIncome;//结算金额 预计收入

    /**
     * 0：新订单广播期间，1：出餐中，2，已接单
     */
    private int prepareMealState;

    /**
     * 接单时间
     */
    private long merchantAcceptTime;

    /**
     * 倒计时
     */
    private long countDown;

    /**
     * 骑手到店时间
     */
    private long riderArrivalTime;


    /**
     * 实收订单金额
     */
    private MoneyBean platformAllowanceAmount;

    /**
     * 平台服务费
     */
    private MoneyBean serviceFee;

    /**
     * 平台服务费率
     */
    private String serviceFeeRate;
    /**
     * 支付方式 0-线上支付 1-货到付款
     */
    private int paymentMethod;


    /**
     * 商家超时接单时间
     */
    private long storeAcceptTimeOut;


    /**
     * The rest of the bizState group is declared near the top of the class. "15" and "16" do not
     * clash with any other bizState code.
     */
    public static final String BIZSTATE_DELIVERING ="15";

    public static final String BIZSTATE_DELIVERED ="16";

    /**
     * Reads deliveryState, the field the numeric DELIVERYSTATE_ codes are named after. It is a
     * separate field from deliveryStatus, which has its own accessors at the end of the class, and
     * setting one leaves the other unchanged.
     */
    public String getDeliveryState() {
        return deliveryState;
    }

    public void setDeliveryState(String deliveryState) {
        this.deliveryState = deliveryState;
    }

    public String getReminderState() {
        return reminderState;
    }

    /**
     * Stores any string without a check. By the constants' comments, the expected values are
     * REMINDERSTATE_ING ("10") and REMINDERSTATE_CANCEL ("11").
     */
    public void setReminderState(String reminderState) {
        this.reminderState = reminderState;
    }



    /**
     * 配送状态
     */
    private String deliveryState;

    /**
     * True means the order has gone more than three minutes without being accepted, per the field
     * comment's 0/1 meaning.
     */
    public  boolean isSlowPayMark() {
        return slowPayMark;
    }

    public  void setSlowPayMark(boolean slowPayMark) {
        this.slowPayMark = slowPayMark;
    }


    public boolean isLagerOrder() {
        return lagerOrder;
    }

    public void setLagerOrder(boolean lagerOrder) {
        this.lagerOrder = lagerOrder;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }


    public MoneyBean getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(MoneyBean actualAmount) {
        this.actualAmount = actualAmount;
    }

    /**
     * The stored string is converted on every call by StringUtil.stringToInt and returned as long.
     * A caller that reads this value and wants to store it again must turn it back into a String
     * for the setter.
     */
    public long getEstimatePrepareTime() {
        return StringUtil.stringToInt(estimatePrepareTime);
    }

    public void setEstimatePrepareTime(String estimatePrepareTime) {
        this.estimatePrepareTime = estimatePrepareTime;
    }


    public String getDeliveryTimelinessType() {
        return deliveryTimelinessType;
    }

    public void setDeliveryTimelinessType(String deliveryTimelinessType) {
        this.deliveryTimelinessType = deliveryTimelinessType;
    }


    /**
     * Uses the same string-to-number pattern as getEstimatePrepareTime. It is unrelated to
     * riderArrivalTime, which is already stored as a long and read through getRiderArrivalTime.
     */
    public long getRiderArrivedStoreTime() {
        return StringUtil.stringToInt(riderArrivedStoreTime);
    }

    public void setRiderArrivedStoreTime(String riderArrivedStoreTime) {
        this.riderArrivedStoreTime = riderArrivedStoreTime;
    }

    /**
     * Declared here, between its accessors and the settlement fields, rather than with the other
     * fields.
     */
    private String riderArrivedStoreTime;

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


    public CancelReasonBean getOrderCancelReason() {
        return orderCancelReason;
    }

    public void setOrderCancelReason(CancelReasonBean orderCancelReason) {
        this.orderCancelReason = orderCancelReason;
    }

    /**
     * 批次号
     */
    public String getStoreRandom() {
        return storeRandom;
    }

    public void setStoreRandom(String storeRandom) {
        this.storeRandom = storeRandom;
    }

    /**
     * 店内自増序号(日滚动)
     */
    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * orderNo is the only field that equals and hashCode look at.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBizState() {
        return bizState;
    }

    public void setBizState(String bizState) {
        this.bizState = bizState;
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

    /**
     * Converts the stored orderTime string through StringUtil.stringToInt on each call. The setter
     * takes the raw string.
     */
    public long getOrderTime() {
        return StringUtil.stringToInt(orderTime);
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Same conversion as getOrderTime, applied to the stored eta string.
     */
    public long getEta() {
        return StringUtil.stringToInt(eta);
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    /**
     * Same conversion as getOrderTime, applied to the stored ata string.
     */
    public long getAta() {
        return StringUtil.stringToInt(ata);
    }

    public void setAta(String ata) {
        this.ata = ata;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public void setReceiver(ReceiverBean receiver) {
        this.receiver = receiver;
    }

    /**
     * Kept and returned as a string without conversion, unlike the time fields.
     */
    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public CommodityOverviewBean getItem() {
        return item;
    }

    public void setItem(CommodityOverviewBean item) {
        this.item = item;
    }

    /**
     * Never returns null, so callers can read amounts from the result without a null check.
     */
    public MoneyBean getTotalAmount() {
        // The MoneyBean created here is stored in the field, so later reads return the same
        // instance and changes made through it stay on this bean until setTotalAmount replaces it.
        if (totalAmount == null) {
            totalAmount = new MoneyBean();
        }
        return totalAmount;
    }

    public void setTotalAmount(MoneyBean totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(String deliverType) {
        this.deliverType = deliverType;
    }

    public String getRiderName() {
        return riderName;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    public String getRiderPhone() {
        return riderPhone;
    }

    public void setRiderPhone(String riderPhone) {
        this.riderPhone = riderPhone;
    }

    public String getStationPhone() {
        return stationPhone;
    }

    public void setStationPhone(String stationPhone) {
        this.stationPhone = stationPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    /**
     * Returns the stored array itself rather than a copy, so changes a caller makes to its
     * elements are visible through this bean. The result is null until set.
     */
    public String[] getApplyCredentialsPictures() {
        return applyCredentialsPictures;
    }

    public void setApplyCredentialsPictures(String[] applyCredentialsPictures) {
        this.applyCredentialsPictures = applyCredentialsPictures;
    }

    /**
     * Same string-to-long conversion through StringUtil.stringToInt as the other time getters.
     */
    public long getItemReadyTime() {
        return StringUtil.stringToInt(itemReadyTime);
    }

    public void setItemReadyTime(String itemReadyTime) {
        this.itemReadyTime = itemReadyTime;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Named get rather than is, unlike isSlowPayMark and isLagerOrder.
     */
    public boolean getSpeedDelivery() {
        return speedDelivery;
    }

    public void setSpeedDelivery(boolean speedDelivery) {
        this.speedDelivery = speedDelivery;
    }

    /**
     * Works like getTotalAmount: on the first read while the field is null, it stores a new empty
     * MoneyBean and returns it, and later reads return that same instance.
     */
    public MoneyBean getEstimatedIncome() {
        if (estimatedIncome == null) {
            estimatedIncome = new MoneyBean();
        }
        return estimatedIncome;
    }

    public void setEstimatedIncome(MoneyBean estimatedIncome) {
        this.estimatedIncome = estimatedIncome;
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

    /**
     * Returns the raw value. getActualCountDown derives the elapsed part from it.
     */
    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    /**
     * 倒计时在 (0, 120] 内时返回 120 减去倒计时，否则返回 0
     */
    public int getActualCountDown() {
        // Worked examples: countDown 45 gives 75, and countDown 120 gives 0. A countDown of 0, a
        // negative value or anything above 120 falls through to 0. The result therefore lies in 0
        // to 119, so the cast to int cannot lose information.
        if (countDown > 0 && countDown <= 120) {
            return (int) (120 - countDown);
        }
        return 0;
    }

    public long getRiderArrivalTime() {
        return riderArrivalTime;
    }

    public void setRiderArrivalTime(long riderArrivalTime) {
        this.riderArrivalTime = riderArrivalTime;
    }

    public MoneyBean getPlatformAllowanceAmount() {
        return platformAllowanceAmount;
    }

    public void setPlatformAllowanceAmount(MoneyBean platformAllowanceAmount) {
        this.platformAllowanceAmount = platformAllowanceAmount;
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

    public long getStoreAcceptTimeOut() {
        return storeAcceptTimeOut;
    }

    public void setStoreAcceptTimeOut(long storeAcceptTimeOut) {
        this.storeAcceptTimeOut = storeAcceptTimeOut;
    }

    /**
     * Two beans are equal when their orderNo values are equal, whatever their other fields hold.
     * Two beans whose orderNo is null also compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // OrderBean.
        if (o == null || getClass() != o.getClass()) return false;
        OrderBean orderBean = (OrderBean) o;
        return Objects.equals(orderNo, orderBean.orderNo);
    }

    @Override
    public int hashCode() {
        // Hashes orderNo alone, which matches equals. If orderNo changes while the bean sits in a
        // hash-based set or map, the bean can no longer be found there.
        return Objects.hash(orderNo);
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    /**
     * Reads deliveryStatus, which its field comment describes with state names rather than the
     * numeric DELIVERYSTATE_ codes. It is independent of deliveryState.
     */
    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }
}
