/*
 * Pairs one product property bean from GoodsModel with an int index supplied at construction. Both
 * values can be replaced later through the setters.
 */
package com.dravato.takeout.module.store.bean;

/**
 * 商品属性及其编辑位置
 */

public class CommodityPropertyModel {
    private GoodsModel.ProductProDetailRespDTOListBean mProductBean;


    public CommodityPropertyModel(GoodsModel.ProductProDetailRespDTOListBean productBean, int editPosInCommodityProperty) {
        this.mProductBean = productBean;
        this.index = editPosInCommodityProperty;
    }

    public GoodsModel.ProductProDetailRespDTOListBean getmProductBean() {
        return mProductBean;
    }

    public void setmProductBean(GoodsModel.ProductProDetailRespDTOListBean mProductBean) {
        this.mProductBean = mProductBean;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The field is declared after the accessors, which has no effect in Java; the only constructor
     * always assigns it.
     */
    private int index;
}
