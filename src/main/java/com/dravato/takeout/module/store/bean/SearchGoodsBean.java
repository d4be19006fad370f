/*
 * Carries a search hit (product id, menu id and the nested product detail) between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, because a Parcel is read back strictly in the order it was written.
 */
package com.dravato.takeout.module.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchGoodsBean implements Parcelable {

    private String productId;
    private String menuId;
    private GoodsV2Model productDetailRespDTO;

    /**
     * Reads productId, then menuId, then the nested model, mirroring writeToParcel. The
     * GoodsV2Model class loader is passed so the nested Parcelable can be rebuilt.
     */
    protected SearchGoodsBean(Parcel in) {
        productId = in.readString();
        menuId = in.readString();
        productDetailRespDTO = in.readParcelable(GoodsV2Model.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to turn a Parcel or array size back into
     * instances.
     */
    public static final Creator<SearchGoodsBean> CREATOR = new Creator<SearchGoodsBean>() {
        @Override
        public SearchGoodsBean createFromParcel(Parcel in) {
            return new SearchGoodsBean(in);
        }

        @Override
        public SearchGoodsBean[] newArray(int size) {
            return new SearchGoodsBean[size];
        }
    };

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public GoodsV2Model getProductDetailRespDTO() {
        return productDetailRespDTO;
    }

    public void setProductDetailRespDTO(GoodsV2Model productDetailRespDTO) {
        this.productDetailRespDTO = productDetailRespDTO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(menuId);
        // The flags are passed on so the nested model is written under the same context as this
        // object.
        dest.writeParcelable(productDetailRespDTO, flags);
    }
}
