/*
 * Holds one menu's daily dine-in figures: the menu id, the order amount as a MoneyBean and the
 * order count as a string.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

public class DineInDailyDataBean {
    /**
     * menuId : 菜单id
     * ordersAmount : 菜单订单金额
     * orderCount : 菜单订单数量
     */

    private String menuId;
    private MoneyBean ordersAmount;
    private String orderCount;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public MoneyBean getOrdersAmount() {
        return ordersAmount;
    }

    public void setOrdersAmount(MoneyBean ordersAmount) {
        this.ordersAmount = ordersAmount;
    }

    /**
     * The count is text, so summing it across menus needs parsing first, with null handled.
     */
    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }
}
