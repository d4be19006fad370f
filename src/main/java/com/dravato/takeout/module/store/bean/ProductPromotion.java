/*
 * Describes one promotion activity: its number, three title fields, state, limit type, discount
 * mode, value, stock, and effective and expiry times. It can be passed between Android components
 * as a Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and CREATOR uses that constructor to rebuild instances. The ActivityState enum supplies
 * the codes that getActivityStateColor and getProductStatus compare against the stored
 * activityState, while canModify checks the state against a fixed list of codes.
 */
package com.dravato.takeout.module.store.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dravato.takeout.R;

public class ProductPromotion implements Parcelable {
    /**
     * Both values are returned by getActivityStateColor. They are public static and not final, so
     * assigning to either one changes what every instance returns.
     */
    public static int GREY = 0;
    public static int ORANGE = -1;

    /**
     * Pairs each mode with a code string. The discountMode field is a plain String, not this enum,
     * so relating the two means comparing against getDiscountMode().
     */
    public enum DiscountMode {
        DISPLAY_PERCENT("10"), DISPLAY_VALUE("20");

        private final String mode;
        DiscountMode(String mode) {
            this.mode = mode;
        }

        public String getDiscountMode() {
            return mode;
        }
    }

    /** 活动状态 **/
    public enum ActivityState {
        /**
         * Codes run from 10 to 14 in declaration order. Only ON_GOING gives the orange value, and
         * FINISH (13) is the only code that canModify allows and that getProductStatus has no text
         * for.
         */
        OPEN("10"), // 开启
        ON_GOING("11"), // 进行中
        PAUSE("12"), // 暂停
        FINISH("13"),  // 结束
        WAIT_AUDIT("14");  // 待审核

        private final String state;
        ActivityState(String state) {
            this.state = state;
        }
        
        public String getState() {
            return state;
        }
    }

    /**
     * value and stock are Strings too, so any arithmetic on them needs parsing by the caller.
     */
    private String activityNo, title, titleKm, titleZh, activityState, limitType, discountMode, value, stock;
    /**
     * Both default to 0 when unset, and no unit is fixed by this class.
     */
    private long effectDate,expiredDate;

    public ProductPromotion() {
    }

    /**
     * Reads the eleven fields in the order writeToParcel writes them: nine strings, then two
     * longs. Changing either method without the other shifts every field after the change.
     */
    protected ProductPromotion(Parcel in) {
        activityNo = in.readString();
        title = in.readString();
        titleKm = in.readString();
        titleZh = in.readString();
        activityState = in.readString();
        limitType = in.readString();
        discountMode = in.readString();
        value = in.readString();
        stock = in.readString();
        effectDate = in.readLong();
        expiredDate =in.readLong();
    }

    /**
     * Parcel.writeString accepts null and readString returns it, so null titles or states survive
     * the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityNo);
        dest.writeString(title);
        dest.writeString(titleKm);
        dest.writeString(titleZh);
        dest.writeString(activityState);
        dest.writeString(limitType);
        dest.writeString(discountMode);
        dest.writeString(value);
        dest.writeString(stock);
        dest.writeLong(effectDate);
        dest.writeLong(expiredDate);
    }

    /**
     * 0 marks the parcel as holding no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances. newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<ProductPromotion> CREATOR = new Creator<ProductPromotion>() {
        @Override
        public ProductPromotion createFromParcel(Parcel in) {
            return new ProductPromotion(in);
        }

        @Override
        public ProductPromotion[] newArray(int size) {
            return new ProductPromotion[size];
        }
    };

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleKm() {
        return titleKm;
    }

    public void setTitleKm(String titleKm) {
        this.titleKm = titleKm;
    }

    public String getTitleZh() {
        return titleZh;
    }

    public void setTitleZh(String titleZh) {
        this.titleZh = titleZh;
    }

    public String getActivityState() {
        return activityState;
    }

    public void setActivityState(String activityState) {
        this.activityState = activityState;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getDiscountMode() {
        return discountMode;
    }

    public void setDiscountMode(String discountMode) {
        this.discountMode = discountMode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Calls equals on the enum code rather than on the field, so a null activityState yields GREY
     * instead of throwing. For example, "11" gives ORANGE (-1), and "12" or any other value gives
     * GREY (0).
     */
    public int getActivityStateColor() {
        if (ActivityState.ON_GOING.getState().equals(activityState))
            return ORANGE;

        return GREY;
    }

    /**
     * Checks whether activityState appears as a substring of the code list. "13" (FINISH) or any
     * unlisted code gives true, "10", "11", "12" or "14" give false, and a null activityState
     * makes String.contains throw NullPointerException.
     */
    public boolean canModify() {
        return !("10,11,12,14".contains(activityState));
    }

    /**
     * Calls equals on activityState itself, so a null state throws NullPointerException. Codes 10,
     * 11, 12 and 14 map to string resources from the given Context, and FINISH (13) or any unknown
     * code falls through to an empty string.
     */
    public String getProductStatus(Context context) {
        if (activityState.equals(ActivityState.OPEN.getState())) {
            return context.getString(R.string.not_started);
        } else if (activityState.equals(ActivityState.ON_GOING.getState())) {
            return context.getString(R.string.on_going);
        } else if (activityState.equals(ActivityState.PAUSE.getState())) {
            return context.getString(R.string.paused);
        } else if (activityState.equals(ActivityState.WAIT_AUDIT.getState())) {
            return context.getString(R.string.auditing);
        }

        return "";
    }

    public long getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(long effectDate) {
        this.effectDate = effectDate;
    }

    public long getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(long expiredDate) {
        this.expiredDate = expiredDate;
    }
}
