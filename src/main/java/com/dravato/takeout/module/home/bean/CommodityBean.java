package com.dravato.takeout.module.home.bean;

import java.util.List;

/**
 * One item of a home-module order (OrderBean.Order): name, count, prices, picture and the
 * chosen property values.
 */
public class CommodityBean {
    private String name;
    private String count;
    private MoneyBean salePrice;
    private MoneyBean originalPrice;
    private String productPictureId;
    private List<String> propertyValues;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public MoneyBean getSalePrice() {
        return salePrice;
    }

    public MoneyBean getOriginalPrice() {
        return originalPrice;
    }

    public String getProductPictureId() {
        return productPictureId;
    }

    public List<String> getPropertyValues() {
        return propertyValues;
    }
}
