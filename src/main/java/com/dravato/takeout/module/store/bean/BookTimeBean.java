package com.dravato.takeout.module.store.bean;

import java.util.List;

/**
 * Business hours of a store: the open weekdays, up to three time ranges (each [start, end] as
 * "HH:mm"), how many days ahead orders may be booked, and whether speed delivery is on.
 */
public class BookTimeBean {
    private String storeNo;
    private List<String> weekdays;
    private List<List<String>> timeRanges;
    private String reserveTimeRange;
    private Boolean speedDelivery;

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public List<String> getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(List<String> weekdays) {
        this.weekdays = weekdays;
    }

    public List<List<String>> getTimeRanges() {
        return timeRanges;
    }

    public void setTimeRanges(List<List<String>> timeRanges) {
        this.timeRanges = timeRanges;
    }

    public String getReserveTimeRange() {
        return reserveTimeRange;
    }

    public void setReserveTimeRange(String reserveTimeRange) {
        this.reserveTimeRange = reserveTimeRange;
    }

    public Boolean getSpeedDelivery() {
        return speedDelivery;
    }

    public void setSpeedDelivery(Boolean speedDelivery) {
        this.speedDelivery = speedDelivery;
    }
}
