/*
 * Declares an empty class with no fields, methods or behavior of its own.
 */
package com.dravato.takeout.module.store.view;

public class GoodsProImageView {
}
