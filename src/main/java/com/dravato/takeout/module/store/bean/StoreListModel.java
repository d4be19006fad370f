/*
 * Represents one entry of a store list with id, number, phone and a three-language name read from
 * JSON. Its equality and hash use only the localized store name, so entries whose names match in
 * the chosen language count as the same.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.Util.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class StoreListModel {

    private String storeId;
    private String storeNo;
    private String phone;

    private StoreNameBean storeName;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public StoreNameBean getStoreName() {
        return storeName;
    }

    public void setStoreName(StoreNameBean storeName) {
        this.storeName = storeName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Compares only the localized names, not storeId or storeNo. For example, two stores with ids
     * "1" and "2" and the same name in the selected language are equal, and a HashSet keeps one of
     * them. Both objects need a non-null storeName.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StoreListModel model = (StoreListModel) o;
        return this.storeName.getLocaleName() .equals(model.getStoreName().getLocaleName());
    }

    /**
     * Hashes the same localized name that equals compares, so equal entries get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.storeName.getLocaleName());
    }

    public static class StoreNameBean {

        /**
         * zh-CN : XXX
         * km-KH : XXX
         * en-US : XXX
         */
        @SerializedName("zh-CN")
        private String zhCN;
        @SerializedName("km-KH")
        private String kmKH;
        @SerializedName("en-US")
        private String enUS;

        public String getZhCN() {
            return zhCN;
        }

        public void setZhCN(String zhCN) {
            this.zhCN = zhCN;
        }

        public String getKmKH() {
            return kmKH;
        }

        public void setKmKH(String kmKH) {
            this.kmKH = kmKH;
        }

        public String getEnUS() {
            return enUS;
        }

        public void setEnUS(String enUS) {
            this.enUS = enUS;
        }

        /**
         * Uses the getters to pass English, Chinese and Khmer to StringUtil.languageString, which
         * picks the text.
         */
        public String getLocaleName() {
            return StringUtil.languageString(getEnUS(),getZhCN(),getKmKH());
        }

        /**
         * Requires all three names; unlike equals, it compares every language rather than the
         * localized one. This bean's names must be non-null, while a null name in the argument
         * just gives false.
         */
        public boolean isEqual(StoreNameBean storeNameBean) {
            return enUS.equals(storeNameBean.getEnUS())
                    && zhCN.equals(storeNameBean.getZhCN())
                    && kmKH.equals(storeNameBean.getKmKH());
        }
    }
}
