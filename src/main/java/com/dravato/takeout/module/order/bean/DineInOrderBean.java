/*
 * A mutable record of one dine-in order, with public fields and no methods. Amounts are MoneyBean,
 * VAT is a double, paymentTime is a long while the other times are Strings, and its items reuse
 * DineOrderDetailBean's nested type.
 */
package com.dravato.takeout.module.order.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

import java.util.List;

public class DineInOrderBean {
    public String id;
    public String orderTime;
    public String orderNo;

    public int bizState;
    public String pickNo;
    public MoneyBean actualAmount;
    public MoneyBean payableAmount;
    public MoneyBean totalCommodityAmount;
    public int commodityCount;
    public MoneyBean totalDiscountAmount;
    public String currency;
    public String customerPhone;
    public String customerLoginName;
    public int paymentMethod;
    public String tableId;
    public String tableNo;
    public String cancelTime;
    /**
     * Unlike orderTime and cancelTime, this time is a long.
     */
    public long paymentTime;
    public String userRemark;
    public double vatRate;
    public double vatValue;

    /**
     * Stays null until assigned.
     */
    public List<DineOrderDetailBean.CommodityVOListDTO> commodityVOList;
}
