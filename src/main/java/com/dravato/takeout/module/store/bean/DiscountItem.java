package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

/**
 * A product in a discount promotion: picture, name, units sold, price and its discount.
 * discountSetting is a percent when discountMode is "10", otherwise an amount off.
 */
public class DiscountItem {
    private String imagePath;
    private String name;
    private String sale;
    private MoneyBean price;
    private String discountMode;
    private double discountSetting;

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public String getSale() {
        return sale;
    }

    public MoneyBean getPrice() {
        return price;
    }

    public String getDiscountMode() {
        return discountMode;
    }

    public double getDiscountSetting() {
        return discountSetting;
    }
}
