package com.dravato.takeout.module.order.bean;

import java.util.List;

/**
 * An after-sale feedback of the store. handleStatus is HS001 pending, HS002 processing,
 * HS003 solved, HS004 rejected; times are epoch milliseconds, handleTime 0 while unhandled.
 */
public class FeedbackDetailBean {
    private String postSaleNo;
    private String orderNo;
    private String handleStatus;
    private long handleTime;
    private long createTime;
    private String feedBackPhone;
    private String reason;
    private String description;
    private List<String> imagePaths;

    public String getPostSaleNo() {
        return postSaleNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public long getHandleTime() {
        return handleTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFeedBackPhone() {
        return feedBackPhone;
    }

    public String getReason() {
        return reason;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }
}
