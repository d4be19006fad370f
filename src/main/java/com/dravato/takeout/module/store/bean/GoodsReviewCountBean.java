package com.dravato.takeout.module.store.bean;

/**
 * Number of products in the asked review states, as decimal text.
 */
public class GoodsReviewCountBean {
    private String total;

    public String getTotal() {
        return total;
    }
}
