package com.dravato.takeout.module.store.bean;

/**
 * One row of the finance list: order name, time and the state of its button.
 */
public class FinanceBean {
    private String name;
    private String time;
    private String state_btn;

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setState_btn(String state_btn) {
        this.state_btn = state_btn;
    }
}
