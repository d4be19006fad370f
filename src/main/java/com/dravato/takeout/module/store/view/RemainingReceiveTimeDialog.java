/*
 * Shows a fixed-layout popup on a transparent background that carries no data of its own; it is
 * built entirely in the constructor, and tapping either the close icon or the view with id view
 * dismisses it.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravato.takeout.R;

import razerdp.basepopup.BasePopupWindow;

public class RemainingReceiveTimeDialog extends BasePopupWindow {
    public RemainingReceiveTimeDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_remaining_receive_time);
        setBackgroundColor(Color.TRANSPARENT);
        View mContentView = getContentView();

        AppCompatImageView iv_close = mContentView.findViewById(R.id.iv_close);
        View view = mContentView.findViewById(R.id.view);
        iv_close.setOnClickListener(v -> dismiss());
        view.setOnClickListener(v -> dismiss());
    }
}
