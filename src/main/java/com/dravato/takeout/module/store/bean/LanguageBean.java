/*
 * Holds one text in three language variants, read from JSON whose keys are the locale tags zh-CN,
 * km-KH and en-US.
 */
package com.dravato.takeout.module.store.bean;

import com.google.gson.annotations.SerializedName;

public class LanguageBean {
    /**
     * Gson binds each hyphenated JSON key, which is not a valid Java name, to the field below it.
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
}
