/*
 * Holds one piece of text in three languages. The SerializedName annotations map the hyphenated
 * JSON keys zh-CN, km-KH and en-US, which cannot be Java field names, to these fields. Being
 * Serializable, it can be put into an Intent or Bundle.
 */
package com.dravato.takeout.module.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguageNameBean implements Serializable {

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
