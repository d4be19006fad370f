package com.dravato.takeout.module.store.bean;

/**
 * A weekday cell of the week pickers: its shown name.
 */
public class WeekBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
