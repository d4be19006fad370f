package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.Util.StringUtil;

import java.util.List;

/**
 * A dine-in product as listed for the store: status 1 on sale, 2 off sale; its specs carry the
 * prices. Names come in three languages.
 */
public class DineInGoodsModel {
    private String id;
    private String name;
    private String nameZh;
    private String nameKm;
    private String imagePath;
    private int status;
    private int sold;
    private int availableStock;
    private List<GoodsModel.ProductSpecRespDTOListBean> productSpecRespVOList;

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSold() {
        return sold;
    }

    public void setAvailableStock(int availableStock) {
        this.availableStock = availableStock;
    }

    public List<GoodsModel.ProductSpecRespDTOListBean> getProductSpecRespVOList() {
        return productSpecRespVOList;
    }

    /**
     * The name in the user's language: default (English) first, then Chinese and Khmer.
     */
    public String getLocaleName() {
        return StringUtil.languageString(name, nameZh, nameKm);
    }
}
