/*
 * Read-only bean with no setters or constructor, so its fields are filled from outside. Any getter
 * may return null, including the lists and the MoneyBean prices, so callers check before use.
 */
package com.dravato.takeout.module.order.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

import java.io.Serializable;
import java.util.List;

/**
 * One item of an order: name, spec, bar code, chosen properties, quantity and prices.
 * commodityType "10" marks a giveaway. Quantity is decimal text. Serializable because orders
 * travel serialized.
 */
public class CommodityBean implements Serializable {
    private String commodityName;
    /**
     * Compare as text, for example "10".equals(getCommodityType()), so that a null type does not
     * throw.
     */
    private String commodityType;
    private String specificationName;
    private String barCode;
    /**
     * Because quantity is text, a value like "1.5" keeps its decimals, but Integer.parseInt would
     * throw on it, so parse it as a decimal.
     */
    private String quantity;
    private List<String> commodityPictureIds;
    private List<String> serviceLabel;
    private List<PropertyBean> propertyList;
    /**
     * The three prices are stored separately. Nothing here computes totalPrice or
     * afterDiscountTotalPrice from originalPrice and quantity, so each is shown as received.
     */
    private MoneyBean originalPrice;
    private MoneyBean totalPrice;
    private MoneyBean afterDiscountTotalPrice;

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<String> getCommodityPictureIds() {
        return commodityPictureIds;
    }

    public List<String> getServiceLabel() {
        return serviceLabel;
    }

    public List<PropertyBean> getPropertyList() {
        return propertyList;
    }

    public MoneyBean getOriginalPrice() {
        return originalPrice;
    }

    public MoneyBean getTotalPrice() {
        return totalPrice;
    }

    public MoneyBean getAfterDiscountTotalPrice() {
        return afterDiscountTotalPrice;
    }
}
