/*
 * Holds one item discount activity as plain fields with getters and setters, plus a few helpers
 * that build display text. Its schedule sits in the nested CreateActivityDate, which turns weekday
 * codes and time windows into space-separated text, and the cost split ratios sit in
 * StoreAllocationRuleDTO. Every class here implements Serializable, so an instance and its nested
 * objects can go through Java serialization, which Android accepts for Intent extras and Bundles.
 */
package com.dravato.takeout.module.store.bean;

import android.content.Context;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so the type of each field must itself be
 * serializable, or writing throws NotSerializableException; any field added here must follow that
 * rule.
 */
public class ItemDiscountBean implements Serializable {

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    /**
     * The title is stored in three variants, and getLocaleName passes all three to
     * StringUtil.languageString instead of the caller picking one.
     */
    private String activityTitleZh;
    private String activityTitleEn;
    private String activityTitleCb;
    private int timeType;
    private String activityNo;
    private String effectiveDate;
    private String expireDate;
    /**
     * Money fields use MoneyBean rather than a number, so amount handling is left to that type.
     */
    private MoneyBean discountAmt;
    private int activityState;
    private String orderNum;
    /**
     * The activity cost is held twice, once for the store and once for the platform, next to the
     * ratios in storeAllocationRuleDTO; no code here derives one from the other.
     */
    private MoneyBean storeActivityCost;
    private MoneyBean platformActivityCost;
    private StoreAllocationRuleDTO storeAllocationRuleDTO;

    /**
     * 阶梯满减
     */
    private String[] createActivityLadderFullReductionList;

    /**
     * The activity schedule: weekday codes plus a list of time windows, which getWeekDays(Context)
     * and getTime render as display text.
     */
    public static class CreateActivityDate implements Serializable{
        private String[] weekDays;
        private List<CreateActivityTimeList> createActivityTimeList;

        public String[] getWeekDays() {
            return weekDays;
        }

        public void setWeekDays(String[] weekDays) {
            this.weekDays = weekDays;
        }

        public List<CreateActivityTimeList> getCreateActivityTimeList() {
            return createActivityTimeList;
        }

        public void setCreateActivityTimeList(List<CreateActivityTimeList> createActivityTimeList) {
            this.createActivityTimeList = createActivityTimeList;
        }

        /**
         * Puts a space before each converted code, so the result starts with a space and an empty
         * array gives an empty string; {"1","3"} gives a space, the public_mon string, a space,
         * then the public_wed string. weekDays must be non-null because the loop reads it
         * directly.
         */
        public String getWeekDays(Context context) {
            StringBuilder builder = new StringBuilder();
            for (String weekDay : weekDays) {
                builder.append(" ").append(convertToDay(weekDay, context));
            }
            return builder.toString();
        }

        /**
         * Each window adds a space, then start, a hyphen and end, so startTime "09:00" and endTime
         * "12:00" give " 09:00-12:00", and two windows are joined by one space; the list must be
         * non-null.
         */
        public String getTime() {
            StringBuilder builder = new StringBuilder();
            for (CreateActivityTimeList createActivityTime : createActivityTimeList) {
                builder.append(" ").append(createActivityTime.getStartTime()).append("-").append(createActivityTime.getEndTime());
            }

            return builder.toString();
        }

        /**
         * Maps "1" through "7" in order to the resources public_mon through public_sun; any other
         * value, including null, returns an empty string, yet the caller still adds the leading
         * space for it.
         */
        private String convertToDay(String weekDay, Context context) {
            if ("1".equals(weekDay))
                return context.getString(R.string.public_mon);
            else if ("2".equals(weekDay))
                return context.getString(R.string.public_tue);
            else if ("3".equals(weekDay))
                return context.getString(R.string.public_wed);
            else if ("4".equals(weekDay))
                return context.getString(R.string.public_thu);
            else if ("5".equals(weekDay))
                return context.getString(R.string.public_fri);
            else if ("6".equals(weekDay))
                return context.getString(R.string.public_sat);
            else if ("7".equals(weekDay))
                return context.getString(R.string.public_sun);
            return "";
        }
    }

    /**
     * One start and end pair, kept as strings and never parsed.
     */
    private static class CreateActivityTimeList implements Serializable{
        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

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

    public MoneyBean getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(MoneyBean discountAmt) {
        this.discountAmt = discountAmt;
    }

    public int getActivityState() {
        return activityState;
    }

    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }

    private CreateActivityDate createActivityDate;

    public CreateActivityDate getCreateActivityDate() {
        return createActivityDate;
    }

    public void setCreateActivityDate(CreateActivityDate createActivityDate) {
        this.createActivityDate = createActivityDate;
    }

    public StoreAllocationRuleDTO getStoreAllocationRuleDTO() {
        return storeAllocationRuleDTO;
    }

    public void setStoreAllocationRuleDTO(StoreAllocationRuleDTO storeAllocationRuleDTO) {
        this.storeAllocationRuleDTO = storeAllocationRuleDTO;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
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

    /**
     * Two ratios for splitting cost between store and platform, stored as doubles with no range or
     * sum check here.
     */
    public static class StoreAllocationRuleDTO implements Serializable {

        private double storeAllocationRatio;
        private double platformAllocationRatio;

        public double getStoreAllocationRatio() {
            return storeAllocationRatio;
        }

        public void setStoreAllocationRatio(double storeAllocationRatio) {
            this.storeAllocationRatio = storeAllocationRatio;
        }

        public double getPlatformAllocationRatio() {
            return platformAllocationRatio;
        }

        public void setPlatformAllocationRatio(double platformAllocationRatio) {
            this.platformAllocationRatio = platformAllocationRatio;
        }
    }

    public String getActivityTitleZh() {
        return activityTitleZh;
    }

    public void setActivityTitleZh(String activityTitleZh) {
        this.activityTitleZh = activityTitleZh;
    }

    public String getActivityTitleEn() {
        return activityTitleEn;
    }

    public void setActivityTitleEn(String activityTitleEn) {
        this.activityTitleEn = activityTitleEn;
    }

    public String getActivityTitleCb() {
        return activityTitleCb;
    }

    /**
     * Passes the titles in the order En, Zh, Cb, which differs from the field order; keep that
     * argument order, since StringUtil.languageString decides which one comes back.
     */
    public String getLocaleName() {
        return StringUtil.languageString(activityTitleEn,activityTitleZh,activityTitleCb);
    }

    public void setActivityTitleCb(String activityTitleCb) {
        this.activityTitleCb = activityTitleCb;
    }

    /**
     * Returns the stored array itself, not a copy, so changes to its elements show up in this
     * bean.
     */
    public String[] getCreateActivityLadderFullReductionList() {
        return createActivityLadderFullReductionList;
    }

    public void setCreateActivityLadderFullReductionList(String[] createActivityLadderFullReductionList) {
        this.createActivityLadderFullReductionList = createActivityLadderFullReductionList;
    }
}
