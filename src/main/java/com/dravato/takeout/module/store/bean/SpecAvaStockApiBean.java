package com.dravato.takeout.module.store.bean;

/**
 * One entry of the batch spec stock update (operatingInventoryList). No code builds entries
 * yet, so it carries no fields.
 */
public class SpecAvaStockApiBean {
}
