package com.dravato.takeout.module.store.bean;

/**
 * A link handed out by the server, such as the store's robot link.
 */
public class UrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
