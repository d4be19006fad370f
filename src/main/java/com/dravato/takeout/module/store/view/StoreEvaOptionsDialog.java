package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import razerdp.basepopup.BasePopupWindow;

/**
 * Drop-down filter popup of the store review list. It shows the given layout (a RadioGroup of
 * options, or the date filter) right under the filter text it is shown for, full width, with
 * the area below darkened; a tap outside closes it.
 */
public class StoreEvaOptionsDialog extends BasePopupWindow {

    public StoreEvaOptionsDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
        setPopupGravity(Gravity.BOTTOM);
        setAlignBackground(true);
        setBackgroundColor(Color.parseColor("#66000000"));
        setOutSideDismiss(true);
    }
}
