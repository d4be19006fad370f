package com.dravato.takeout.module.store.bean;

import java.util.List;

/**
 * A page of products (list, pageNum, lastPage) from the product list and promotion product
 * calls; the per-menu goods call fills menuId and productList instead.
 */
public class GoodsModelList {
    private List<GoodsV2Model> list;
    private int pageNum;
    private boolean lastPage;
    private String menuId;
    private List<GoodsModel> productList;

    public List<GoodsV2Model> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public String getMenuId() {
        return menuId;
    }

    public List<GoodsModel> getProductList() {
        return productList;
    }
}
