/*
 * Holds a store's business statistics for a dashboard: headline figures such as revenue, order
 * count, visitors and conversion rate, each paired with a history list of dated points. Money
 * figures use MoneyBean, while counts and rates are strings. The nested ItemNormalBean and
 * ItemAmountBean both implement IBusinessData, so a chart can read either history as date and
 * value strings. The nested OrderTimeBean and OrderPriceBean hold per-bucket counts for today and
 * yesterday, and BusinessProductBean lists ranked products. No method here computes anything
 * besides ItemAmountBean.getValue and BusinessProductBean.getLocaleName.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;

import java.util.List;

/**
 * Fields come in pairs of a current value and its history list; setters store the list reference
 * they are given, so changes the caller makes to that list show through the getter.
 */
public class BusinessDataBean {


    /**
     * 预估营业额
     */

    private MoneyBean estimatedRevenue;
    /**
     *
     * 营业额
     */

    private MoneyBean revenue;
    /**
     * 营业额历史记录
     */
    private List<ItemAmountBean> revenueHistory;
    /**
     * 客流量
     */
    private String viewerCount;
    /**
     * 预估营业额历史记录
     */
    private List<ItemAmountBean> estimatedRevenueHistory;
    /**
     * 客流量历史记录
     */
    private List<ItemNormalBean> viewerCountHistory;
    /**
     *  有效单数
     */
    private String validOrder;
    /**
     * 有效单数历史记录
     */
    private List<ItemNormalBean> validOrderHistory;
    /**
     * 转化率
     */
    private String conversionRate;
    /**
     * 转化率历史记录
     */
    private List<ItemNormalBean> conversionRateHistory;

    /**
     * 预定单量
     */
    private String bookOrderPerson;
    /**
     * 预定单量历史记录
     */
    private List<ItemNormalBean> bookOrderPersonHistory;

    /**
     * 平台补贴
     */
    private MoneyBean platformAllowanceAmount;
    /**
     * 平台补贴历史记录
     */
    private List<ItemAmountBean>  platformAllowanceAmountHistory;
    /**
     * 实结金额
     */
    private MoneyBean actualAmount;
    /**
     * 实结金额历史记录
     */
    private List<ItemAmountBean>  actualAmountHistory;
    /**
     * 平均客单价
     */
    private MoneyBean avgOrderPrice;
    /**
     * 平均客单价历史记录
     */
    private List<ItemAmountBean>  avgOrderPriceHistory;
    /**
     * 今日下单时段数据
     */
    private OrderTimeBean toDayOrderTimeData;
    /**
     * 昨天下单时段数据
     */
    private OrderTimeBean yesterdayOrderTimeData;

    /**
     * Today's and yesterday's order counts split into the five buckets of OrderPriceBean, kept
     * side by side for comparison.
     */
    private OrderPriceBean toDayOrderPriceData;
    private OrderPriceBean yesterdayOrderPriceData;
    /**
     * 产品排行
     */
    private List<BusinessProductBean> products;

    /**
     * Booked order count as a string, paired with bookOrderPersonHistory for its trend.
     */
    public String getBookOrderPerson() {
        return bookOrderPerson;
    }

    public void setBookOrderPerson(String bookOrderPerson) {
        this.bookOrderPerson = bookOrderPerson;
    }

    public List<ItemNormalBean> getBookOrderPersonHistory() {
        return bookOrderPersonHistory;
    }

    public void setBookOrderPersonHistory(List<ItemNormalBean> bookOrderPersonHistory) {
        this.bookOrderPersonHistory = bookOrderPersonHistory;
    }

    /**
     * Conversion rate is a string, so its format, such as a percent sign or decimals, is whatever
     * the source sends.
     */
    public String getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(String conversionRate) {
        this.conversionRate = conversionRate;
    }

    public List<ItemNormalBean> getConversionRateHistory() {
        return conversionRateHistory;
    }

    public void setConversionRateHistory(List<ItemNormalBean> conversionRateHistory) {
        this.conversionRateHistory = conversionRateHistory;
    }

    public MoneyBean getEstimatedRevenue() {
        return estimatedRevenue;
    }

    public void setEstimatedRevenue(MoneyBean estimatedRevenue) {
        this.estimatedRevenue = estimatedRevenue;
    }

    /**
     * Money histories use ItemAmountBean while count and rate histories use ItemNormalBean; both
     * give string values through IBusinessData.
     */
    public List<ItemAmountBean> getEstimatedRevenueHistory() {
        return estimatedRevenueHistory;
    }

    public void setEstimatedRevenueHistory(List<ItemAmountBean> estimatedRevenueHistory) {
        this.estimatedRevenueHistory = estimatedRevenueHistory;
    }

    public MoneyBean getRevenue() {
        return revenue;
    }

    public void setRevenue(MoneyBean revenue) {
        this.revenue = revenue;
    }

    public List<ItemAmountBean> getRevenueHistory() {
        return revenueHistory;
    }

    public void setRevenueHistory(List<ItemAmountBean> revenueHistory) {
        this.revenueHistory = revenueHistory;
    }

    /**
     * Valid order count as a string; parse it before doing arithmetic.
     */
    public String getValidOrder() {
        return validOrder;
    }

    public void setValidOrder(String validOrder) {
        this.validOrder = validOrder;
    }

    public List<ItemNormalBean> getValidOrderHistory() {
        return validOrderHistory;
    }

    public void setValidOrderHistory(List<ItemNormalBean> validOrderHistory) {
        this.validOrderHistory = validOrderHistory;
    }

    /**
     * Visitor count stays a string like the other counts; null means it was not supplied.
     */
    public String getViewerCount() {
        return viewerCount;
    }

    public void setViewerCount(String viewerCount) {
        this.viewerCount = viewerCount;
    }

    public List<ItemNormalBean> getViewerCountHistory() {
        return viewerCountHistory;
    }

    public void setViewerCountHistory(List<ItemNormalBean> viewerCountHistory) {
        this.viewerCountHistory = viewerCountHistory;
    }

    /**
     * Dated point whose value is already a string; for example date "05-01" and value "37" are
     * returned as stored.
     */
    public static  class ItemNormalBean  implements IBusinessData
    {

        /**
         * Both fields are strings with no parsing, so ordering points by date relies on the order
         * of the list.
         */
        private String date;
        private String value;

        /**
         * Implements IBusinessData so this point can be drawn by the same code as money points.
         */
        @Override
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        @Override
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Dated point for money histories; it keeps the whole MoneyBean but exposes only its amount
     * through IBusinessData.
     */
    public static class ItemAmountBean implements IBusinessData {

        private String date;
        private MoneyBean value;

        @Override
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Returns value.getAmount(), so value must be set before this is called; a point whose
         * MoneyBean amount is "12.50" yields "12.50", the same shape as an ItemNormalBean value.
         */
        @Override
        public String getValue() {
            return value.getAmount();
        }

        /**
         * Keeps the MoneyBean itself; getValue reads its amount each time it is called.
         */
        public void setValue(MoneyBean value) {
            this.value = value;
        }
    }





    /**
     * Platform allowance total, with platformAllowanceAmountHistory as its trend.
     */
    public MoneyBean getPlatformAllowanceAmount() {
        return platformAllowanceAmount;
    }

    public void setPlatformAllowanceAmount(MoneyBean platformAllowanceAmount) {
        this.platformAllowanceAmount = platformAllowanceAmount;
    }

    public List<ItemAmountBean> getPlatformAllowanceAmountHistory() {
        return platformAllowanceAmountHistory;
    }

    public void setPlatformAllowanceAmountHistory(List<ItemAmountBean> platformAllowanceAmountHistory) {
        this.platformAllowanceAmountHistory = platformAllowanceAmountHistory;
    }

    /**
     * Actual settled amount for the period, paired with actualAmountHistory.
     */
    public MoneyBean getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(MoneyBean actualAmount) {
        this.actualAmount = actualAmount;
    }

    public List<ItemAmountBean> getActualAmountHistory() {
        return actualAmountHistory;
    }

    public void setActualAmountHistory(List<ItemAmountBean> actualAmountHistory) {
        this.actualAmountHistory = actualAmountHistory;
    }

    /**
     * Average order price as supplied; it is not derived from revenue and order count here.
     */
    public MoneyBean getAvgOrderPrice() {
        return avgOrderPrice;
    }

    public void setAvgOrderPrice(MoneyBean avgOrderPrice) {
        this.avgOrderPrice = avgOrderPrice;
    }

    public List<ItemAmountBean> getAvgOrderPriceHistory() {
        return avgOrderPriceHistory;
    }

    public void setAvgOrderPriceHistory(List<ItemAmountBean> avgOrderPriceHistory) {
        this.avgOrderPriceHistory = avgOrderPriceHistory;
    }

    /**
     * Today's order counts by time of day; compare with getYesterdayOrderTimeData for the same
     * buckets.
     */
    public OrderTimeBean getToDayOrderTimeData() {
        return toDayOrderTimeData;
    }

    public void setToDayOrderTimeData(OrderTimeBean toDayOrderTimeData) {
        this.toDayOrderTimeData = toDayOrderTimeData;
    }

    public OrderTimeBean getYesterdayOrderTimeData() {
        return yesterdayOrderTimeData;
    }

    public void setYesterdayOrderTimeData(OrderTimeBean yesterdayOrderTimeData) {
        this.yesterdayOrderTimeData = yesterdayOrderTimeData;
    }

    public OrderPriceBean getToDayOrderPriceData() {
        return toDayOrderPriceData;
    }

    public void setToDayOrderPriceData(OrderPriceBean toDayOrderPriceData) {
        this.toDayOrderPriceData = toDayOrderPriceData;
    }

    public OrderPriceBean getYesterdayOrderPriceData() {
        return yesterdayOrderPriceData;
    }

    public void setYesterdayOrderPriceData(OrderPriceBean yesterdayOrderPriceData) {
        this.yesterdayOrderPriceData = yesterdayOrderPriceData;
    }

    /**
     * Ranked products in list order; no sorting is done here.
     */
    public List<BusinessProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<BusinessProductBean> products) {
        this.products = products;
    }

    /**
     * Order counts in five time-of-day buckets that, per their doc comments, span 5+4+2+5+8 = 24
     * hours, so together they cover a whole day.
     */
    public static class OrderTimeBean {
        /**
         * 05:00-10:00时段
         */
        private int fiveToTen;
        /**
         * 10:00-14:00时段
         */
        private int tenToFourteen;
        /**
         * 14:00-16:00时段
         */
        private int fourteenToSixteen;
        /**
         * 16:00-21:00时段
         */
        private int sixteenToTwentyOne;
        /**
         * 21:00-05:00时段
         */
        private int twentyOneToFive;

        /**
         * Each getter returns an int that defaults to 0 when the bucket was not supplied.
         */
        public int getFiveToTen() {
            return fiveToTen;
        }

        public void setFiveToTen(int fiveToTen) {
            this.fiveToTen = fiveToTen;
        }

        public int getFourteenToSixteen() {
            return fourteenToSixteen;
        }

        public void setFourteenToSixteen(int fourteenToSixteen) {
            this.fourteenToSixteen = fourteenToSixteen;
        }

        public int getSixteenToTwentyOne() {
            return sixteenToTwentyOne;
        }

        public void setSixteenToTwentyOne(int sixteenToTwentyOne) {
            this.sixteenToTwentyOne = sixteenToTwentyOne;
        }

        public int getTenToFourteen() {
            return tenToFourteen;
        }

        public void setTenToFourteen(int tenToFourteen) {
            this.tenToFourteen = tenToFourteen;
        }

        /**
         * The last bucket wraps past midnight, so an order at 22:30 and one at 03:00 fall in the
         * same count.
         */
        public int getTwentyOneToFive() {
            return twentyOneToFive;
        }

        public void setTwentyOneToFive(int twentyOneToFive) {
            this.twentyOneToFive = twentyOneToFive;
        }
    }

    /**
     * Order counts in five buckets named by price ranges; unlike OrderTimeBean these fields have
     * no doc comments.
     */
    public static class OrderPriceBean {
        /**
         * Bucket names read as ranges 0-5, 5-10, 10-15 and 15-20; unset buckets stay 0.
         */
        private int zeroToFive;
        private int fiveToTen;
        private int tenToFifteen;
        private int  fifteenToTwenty;
        /**
         * The last bucket has only one bound in its name, unlike the four ranges before it.
         */
        private int twenty;

        public int getFifteenToTwenty() {
            return fifteenToTwenty;
        }

        public void setFifteenToTwenty(int fifteenToTwenty) {
            this.fifteenToTwenty = fifteenToTwenty;
        }

        public int getFiveToTen() {
            return fiveToTen;
        }

        public void setFiveToTen(int fiveToTen) {
            this.fiveToTen = fiveToTen;
        }

        public int getTenToFifteen() {
            return tenToFifteen;
        }

        public void setTenToFifteen(int tenToFifteen) {
            this.tenToFifteen = tenToFifteen;
        }

        public int getTwenty() {
            return twenty;
        }

        public void setTwenty(int twenty) {
            this.twenty = twenty;
        }

        public int getZeroToFive() {
            return zeroToFive;
        }

        public void setZeroToFive(int zeroToFive) {
            this.zeroToFive = zeroToFive;
        }
    }

    /**
     * One entry in the product ranking: default, Chinese and Khmer names, units sold, sales amount
     * and an image path.
     */
    public static class BusinessProductBean {

        /**
         * 产品名称
         */
        private String name;


        /**
         * 柬文产品名称
         */
        private String nameKm;
        /**
         * 中文产品名称
         */
        private String nameZh;


        /**
         * 销售量
         */
        private String saleVolume;

        /**
         * 销售额
         */
        private MoneyBean saleAmount;

        /**
         * 产品图片
         */
        private String imagePath;

        /**
         * Image path returned as stored, with no prefix added.
         */
        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        /**
         * Passes the default, Chinese and Khmer names, in that order, to
         * StringUtil.languageString, which chooses the text to show.
         */
        public String getLocaleName() {
            return StringUtil.languageString(name, nameZh, nameKm);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameKm() {
            return nameKm;
        }

        public void setNameKm(String nameKm) {
            this.nameKm = nameKm;
        }

        public String getNameZh() {
            return nameZh;
        }

        public void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public MoneyBean getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(MoneyBean saleAmount) {
            this.saleAmount = saleAmount;
        }

        /**
         * Units sold as a string; parse it before summing or sorting.
         */
        public String getSaleVolume() {
            return saleVolume;
        }

        public void setSaleVolume(String saleVolume) {
            this.saleVolume = saleVolume;
        }
    }
}
