/*
 * Wraps either a FinanceTitle section header or a FinanceBean data row as a JSectionEntity, so a
 * sectioned list can ask isHeader which kind each item is.
 */
package com.dravato.takeout.module.store.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 功能描述： 存放提示+数据entity
 */

public class FinanceEntity extends JSectionEntity {
    private boolean isHeader;
    private FinanceBean object;
    private FinanceTitle header;


    public FinanceTitle getHeader() {
        return header;
    }

    /**
     * This constructor never sets object, so getObject returns null for items built here even when
     * isHeader is passed as false.
     */
    public FinanceEntity(boolean isHeader, FinanceTitle header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public FinanceEntity(FinanceBean object) {
        this.isHeader = false;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public FinanceBean getObject() {
        return object;
    }
}
