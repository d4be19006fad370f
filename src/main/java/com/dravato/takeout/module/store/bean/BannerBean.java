package com.dravato.takeout.module.store.bean;

import java.util.List;

/**
 * Banners of one city, read from the merchant app banner config: a list of slides for each
 * language (English, Chinese, Khmer).
 */
public class BannerBean {
    private String city;
    private List<BannerDTO> enUS;
    private List<BannerDTO> zhCN;
    private List<BannerDTO> kmKH;

    public String getCity() {
        return city;
    }

    public List<BannerDTO> getEnUS() {
        return enUS;
    }

    public List<BannerDTO> getZhCN() {
        return zhCN;
    }

    public List<BannerDTO> getKmKH() {
        return kmKH;
    }

    /**
     * One slide: the picture url and the link it opens.
     */
    public static class BannerDTO {
        private String photo;
        private String link;

        public String getPhoto() {
            return photo;
        }

        public String getLink() {
            return link;
        }
    }
}
