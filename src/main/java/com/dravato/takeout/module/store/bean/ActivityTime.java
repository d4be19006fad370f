package com.dravato.takeout.module.store.bean;

import java.io.Serializable;

/**
 * One daily time slot of a promotion, start and end as "HH:mm". Serializable so a list of
 * slots can travel in an Intent extra.
 */
public class ActivityTime implements Serializable {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
