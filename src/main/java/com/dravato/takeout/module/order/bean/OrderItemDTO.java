package com.dravato.takeout.module.order.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

import java.util.List;

/**
 * One item of an OrderDTO: name, count, unit sale price, spec name and property values.
 */
public class OrderItemDTO {
    private String name;
    private int count;
    private MoneyBean salePrice;
    private String specName;
    private List<String> propertyValues;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public MoneyBean getSalePrice() {
        return salePrice;
    }

    public String getSpecName() {
        return specName;
    }

    public List<String> getPropertyValues() {
        return propertyValues;
    }
}
