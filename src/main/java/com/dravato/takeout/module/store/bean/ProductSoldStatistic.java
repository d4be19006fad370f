/*
 * Carries one sold-count value as a String. It can be passed between Android components as a
 * Parcelable and copied through clone.
 */
package com.dravato.takeout.module.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductSoldStatistic implements Parcelable, Cloneable {
    private String soldSum;

    public ProductSoldStatistic() {
    }

    /**
     * Reads soldSum, the single value that writeToParcel writes, so the two must stay matched.
     */
    protected ProductSoldStatistic(Parcel in) {
        soldSum = in.readString();
    }

    public static final Creator<ProductSoldStatistic> CREATOR = new Creator<ProductSoldStatistic>() {
        @Override
        public ProductSoldStatistic createFromParcel(Parcel in) {
            return new ProductSoldStatistic(in);
        }

        @Override
        public ProductSoldStatistic[] newArray(int size) {
            return new ProductSoldStatistic[size];
        }
    };

    public String getSoldSum() {
        return soldSum;
    }

    public void setSoldSum(String soldSum) {
        this.soldSum = soldSum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(soldSum);
    }

    /**
     * Object.clone makes a shallow copy, and the copy shares the same soldSum String, which cannot
     * change. The cast matches the runtime class that super.clone returns. The method stays
     * protected, so only code in the same package or in a subclass can call it.
     */
    @Override
    protected ProductSoldStatistic clone() throws CloneNotSupportedException {
        return (ProductSoldStatistic) super.clone();
    }
}
