/*
 * Holds the home module's order data for display. Order has private fields with getters only, and
 * it has no setters or constructor arguments. Its values can therefore only arrive through
 * reflection, such as a name-matching JSON mapper like the Gson used elsewhere in the app.
 * Renaming a field would then change which key fills it. Nothing in the class checks its values,
 * so every getter may return null.
 */
package com.dravato.takeout.module.home.bean;

import java.util.List;

/**
 * The home module's order model, which is not order.bean.OrderBean: its entry type
 * OrderBean.Order is what the order pages and the processing dialogs show.
 */
public class OrderBean {

    /**
     * One order as shown while it is being processed. Times are epoch milliseconds as text;
     * deliverType "11" is platform delivery; bizState follows the order state codes.
     */
    public static class Order {
        private String orderNo;
        private String bizState;
        private String deliverType;
        /**
         * Kept as text. Parsing to a number or date is left to each reader, and a reader must
         * handle null or non-numeric text.
         */
        private String orderTime;
        private String estimatePrepareTime;
        private String ata;
        private String receiverName;
        private String receiverGender;
        private String receiverPhone;
        private String receiverAddress;
        private String riderName;
        private String riderArrivedStoreTime;
        /**
         * These minute counts are also text, not integers.
         */
        private String commodityRequiredMinutes;
        private String delayMinutes;
        private String remark;
        /**
         * Money amounts are MoneyBean objects, while vatRate stays a plain string.
         */
        private MoneyBean packageFee;
        private String vatRate;
        private MoneyBean vat;
        private MoneyBean estimatedRevenue;
        /**
         * getCommodity returns this list itself, so a caller that changes it changes the order's
         * items.
         */
        private List<CommodityBean> commodity;

        public String getOrderNo() {
            return orderNo;
        }

        public String getBizState() {
            return bizState;
        }

        public String getDeliverType() {
            return deliverType;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getEstimatePrepareTime() {
            return estimatePrepareTime;
        }

        public String getAta() {
            return ata;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverGender() {
            return receiverGender;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public String getRiderName() {
            return riderName;
        }

        public String getRiderArrivedStoreTime() {
            return riderArrivedStoreTime;
        }

        public String getCommodityRequiredMinutes() {
            return commodityRequiredMinutes;
        }

        public String getDelayMinutes() {
            return delayMinutes;
        }

        public String getRemark() {
            return remark;
        }

        public MoneyBean getPackageFee() {
            return packageFee;
        }

        public String getVatRate() {
            return vatRate;
        }

        public MoneyBean getVat() {
            return vat;
        }

        public MoneyBean getEstimatedRevenue() {
            return estimatedRevenue;
        }

        public List<CommodityBean> getCommodity() {
            return commodity;
        }
    }
}
