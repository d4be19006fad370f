/*
 * Popup window that shows the fixed pack-fee layout over a transparent background and closes when
 * the close icon or the view with id view is tapped.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravato.takeout.R;

import razerdp.basepopup.BasePopupWindow;

public class BottomPackFeeDialog extends BasePopupWindow {

    public BottomPackFeeDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_pack_fee);
        // Transparent, so only the layout's own background is drawn.
        setBackgroundColor(Color.TRANSPARENT);

        AppCompatImageView iv_close = getContentView().findViewById(R.id.iv_close);
        View bg = getContentView().findViewById(R.id.view);

        iv_close.setOnClickListener(v -> dismiss());
        bg.setOnClickListener(v -> dismiss());

    }

}
