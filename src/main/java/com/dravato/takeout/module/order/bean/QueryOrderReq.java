/*
 * Mutable request in which fields are set through the constructors or setters. No value is
 * checked.
 */
package com.dravato.takeout.module.order.bean;

/**
 * Base of the order list queries: the store and the page asked for.
 */
public class QueryOrderReq {

    private String storeNo;
    private int pageNum;
    private int pageSize;

    /**
     * Leaves every field at its default: storeNo null, and pageNum and pageSize 0.
     */
    public QueryOrderReq() {
    }

    /**
     * Sets only the store. Paging still needs setPageNum and setPageSize before the request is
     * sent.
     */
    public QueryOrderReq(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
