package com.dravato.takeout.module.common;

public enum PhoneTitleEnum {

    // 占位
    DEFAULT,

    // Rider
    RIDER,

    // 顾客
    CUSTOMER,

    BD,

    // Cellcard
    CELLCARD,

    // Smart
    SMART,

    // Metfone
    METFONE;
}
