/*
 * Groups per-tab order counts with one page of orders for a pending-order listing. Each count is
 * an int with a getter and setter and is 0 until set, while page is null until set.
 */
package com.dravato.takeout.module.order.bean;

import com.dravato.takeout.module.common.PageInfoDTO;

import java.io.Serializable;

public class PendingOrdersDTO implements Serializable {
    /**
     * The counts appear to match the order-list tabs: applying, all, new, prepared, processing and
     * booking.
     */
    private int applyingCount;//申请中数量
    private int allCount;
    private int newCount;
    private int preparedCount;
    private int processingCount;
    private int bookingCount;
    /**
     * The fully qualified name is required because this package has its own OrderBean. The page
     * elements are the nested Order type from the home module instead.
     */
    private PageInfoDTO<com.dravato.takeout.module.home.bean.OrderBean.Order> page;


    public int getApplyingCount() {
        return applyingCount;
    }

    public void setApplyingCount(int applyingCount) {
        this.applyingCount = applyingCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public int getProcessingCount() {
        return processingCount;
    }

    public void setProcessingCount(int processingCount) {
        this.processingCount = processingCount;
    }

    public PageInfoDTO<com.dravato.takeout.module.home.bean.OrderBean.Order> getPage() {
        return page;
    }

    public void setPage(PageInfoDTO<com.dravato.takeout.module.home.bean.OrderBean.Order> page) {
        this.page = page;
    }

    public int getPreparedCount() {
        return preparedCount;
    }

    public void setPreparedCount(int preparedCount) {
        this.preparedCount = preparedCount;
    }

    public int getBookingCount() {
        return bookingCount;
    }

    public void setBookingCount(int bookingCount) {
        this.bookingCount = bookingCount;
    }
}
