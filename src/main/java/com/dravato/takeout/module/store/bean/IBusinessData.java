/*
 * Supplies one chart point as a date string and a value string.
 */
package com.dravato.takeout.module.store.bean;

/**
 * 经营数据模块统计图接口类
 */
public interface IBusinessData {
    String getDate();
    String getValue();
}
