package com.dravato.takeout.module.mine.bean;

/**
 * A permission row of the authorization screen (its view id) and whether its prompt may still show.
 */
public class AuthDialogModle {
    private int id;
    private boolean show;

    public AuthDialogModle(int id, boolean show) {
        this.id = id;
        this.show = show;
    }

    public int getId() {
        return id;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
