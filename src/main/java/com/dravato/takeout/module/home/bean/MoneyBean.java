/*
 * Holds a money value as decimal strings (amount, cent, currency and cent factor), and can be
 * passed between Android components as a Parcelable or copied with clone. setAmount is the only
 * place that keeps cent in step with amount, computed from the current cent factor.
 */
package com.dravato.takeout.module.home.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravato.takeout.Util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;

public class MoneyBean implements Parcelable, Cloneable, Serializable {

    private String cent;
    private String currency;
    private String md5;
    private String rsa;
    private String amount;
    private String centFactor;

    /**
     * New beans default to USD with 100 cents per unit; beans built from a Parcel instead take
     * every field from the parcel.
     */
    public MoneyBean() {
        this.currency = "USD";
        this.centFactor = "100";
    }

    /**
     * Fields must be read in the same order writeToParcel writes them, or values land in the wrong
     * fields.
     */
    protected MoneyBean(Parcel in) {
        cent = in.readString();
        currency = in.readString();
        md5 = in.readString();
        rsa = in.readString();
        amount = in.readString();
        centFactor = in.readString();
    }

    public static final Creator<MoneyBean> CREATOR = new Creator<MoneyBean>() {
        @Override
        public MoneyBean createFromParcel(Parcel in) {
            return new MoneyBean(in);
        }

        @Override
        public MoneyBean[] newArray(int size) {
            return new MoneyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cent);
        dest.writeString(currency);
        dest.writeString(md5);
        dest.writeString(rsa);
        dest.writeString(amount);
        dest.writeString(centFactor);
    }

    public String getCent() {
        return cent;
    }

    public void setCent(String cent) {
        this.cent = cent;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getRsa() {
        return rsa;
    }

    public void setRsa(String rsa) {
        this.rsa = rsa;
    }

    public String getAmount() {
        // Only the getter substitutes "0"; the field itself stays null until setAmount is called.
        if (amount == null) {
            return "0";
        }
        return amount;
    }

    public String getAmountFormat() {
        return StringUtil.convertmultiply(amount, "1");
    }

    public void setAmount(String amount) {
        // A null or empty amount is ignored, keeping the previous amount and cent unchanged.
        if (TextUtils.isEmpty(amount)) return;
        this.amount = amount;
        // Example: amount "12.34" with factor "100" gives 1234.00, so cent is "1234"; intValue
        // drops any fraction, so "0.125" gives 12.5 and cent "12". A non-numeric amount throws
        // NumberFormatException.
        cent = String.valueOf(new BigDecimal(amount).multiply(new BigDecimal(centFactor)).intValue());
    }

    public String getCentFactor() {
        return centFactor;
    }

    /**
     * Changing the factor does not recompute cent, so set it before setAmount for the new factor
     * to apply.
     */
    public void setCentFactor(String centFactor) {
        this.centFactor = centFactor;
    }

    @Override
    public MoneyBean clone() throws CloneNotSupportedException {
        return (MoneyBean) super.clone();
    }
}
