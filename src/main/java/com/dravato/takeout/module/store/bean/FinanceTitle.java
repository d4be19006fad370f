package com.dravato.takeout.module.store.bean;

/**
 * Header of a day in the finance list: the date, the day's total and the number of entries.
 */
public class FinanceTitle {
    private String time;
    private String total;
    private String number;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
