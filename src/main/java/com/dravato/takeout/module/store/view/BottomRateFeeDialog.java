/*
 * Empty class with no fields or methods.
 */
package com.dravato.takeout.module.store.view;

public class BottomRateFeeDialog {

}
