package com.dravato.takeout.module.order.bean;

/**
 * The table a dine-in code belongs to: its table number.
 */
public class TableNameBean {
    private String tableNo;

    public String getTableNo() {
        return tableNo;
    }
}
