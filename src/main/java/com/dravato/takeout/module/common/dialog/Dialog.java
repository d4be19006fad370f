/*
 * A DialogFragment subclass that keeps the text for its left and right buttons.
 */
package com.dravato.takeout.module.common.dialog;

import androidx.fragment.app.DialogFragment;

public class Dialog extends DialogFragment {

    private  String  rightText; //右按钮值
    private  String  leftText;  //左按钮值
}
