/*
 * Exposes getters only; list stays null and lastPage false until something outside this class
 * fills them.
 */
package com.dravato.takeout.module.store.bean;

import java.util.List;

/**
 * A page of product search results.
 */
public class SearchGoodsListBean {
    private List<SearchGoodsBean> list;
    private boolean lastPage;

    public List<SearchGoodsBean> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
