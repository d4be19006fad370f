package com.dravato.takeout.module.mine.bean;

/**
 * A photo tile: its image url and a flag ("photo" for a picked photo, "last" for the add tile).
 */
public class PhotoModel {
    private String url;
    private String flag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
