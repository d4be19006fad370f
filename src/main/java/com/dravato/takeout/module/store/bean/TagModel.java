package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.Util.StringUtil;

/**
 * A product tag of the store, with its name in three languages.
 */
public class TagModel {
    private String id;
    private String name;
    private String nameZh;
    private String nameKm;

    public String getId() {
        return id;
    }

    /**
     * The name in the user's language: default (English) first, then Chinese and Khmer.
     */
    public String getLocaleName() {
        return StringUtil.languageString(name, nameZh, nameKm);
    }
}
