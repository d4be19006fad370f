package com.dravato.takeout.module.store.bean;

/**
 * One entry of the store management grid: icon, title, badge count and whether it shows an alert.
 */
public class ManageBean {
    private int bg;
    private String name;
    private int newCount;
    private boolean alert;

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }
}
