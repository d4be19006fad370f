package com.dravato.takeout.module.store.bean;

/**
 * One entry of a batch sort request: the id of a menu or product and its new position, sent as
 * a string. menuType is only filled for menus.
 */
public class BatchSortBean {
    private String id;
    private String sort;
    private String menuType;

    public void setId(String id) {
        this.id = id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }
}
