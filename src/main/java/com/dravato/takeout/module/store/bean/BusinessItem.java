package com.dravato.takeout.module.store.bean;

/**
 * One tile of the business overview grid: icon, title and the value shown (empty until the
 * figures come in). Amount tiles show their value as money.
 */
public class BusinessItem {
    private int icon;
    private String title;
    private String content = "";
    private boolean amount;

    public BusinessItem(int icon, String title) {
        this(icon, title, false);
    }

    public BusinessItem(int icon, String title, boolean amount) {
        this.icon = icon;
        this.title = title;
        this.amount = amount;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isAmount() {
        return amount;
    }
}
