package com.dravato.takeout.module.store.bean;

/**
 * One row of the business comparison table: a time slot or price band, with today's and
 * yesterday's order counts.
 */
public class BusinessTableBean {
    private String timeOrPrice;
    private int todayOrderNum;
    private int yesterdayOrderNum;

    public BusinessTableBean(String timeOrPrice, int todayOrderNum, int yesterdayOrderNum) {
        this.timeOrPrice = timeOrPrice;
        this.todayOrderNum = todayOrderNum;
        this.yesterdayOrderNum = yesterdayOrderNum;
    }

    public String getTimeOrPrice() {
        return timeOrPrice;
    }

    public int getTodayOrderNum() {
        return todayOrderNum;
    }

    public int getYesterdayOrderNum() {
        return yesterdayOrderNum;
    }
}
