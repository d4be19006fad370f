/*
 * Shows a popup whose title and body text come from the caller, inflated from a bottom-dialog
 * layout over a transparent window background. The constructor fully wires the popup, so the
 * caller only has to show it. Tapping either the close icon or the layout's separate "view"
 * element dismisses it.
 */
package com.dravato.takeout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravato.takeout.R;

import razerdp.basepopup.BasePopupWindow;

public class BottomCommonDialog extends BasePopupWindow {

    public BottomCommonDialog(Context context, String title, String content) {
        super(context);
        setContentView(R.layout.dialog_bottom_common);
        setBackgroundColor(Color.TRANSPARENT);
        View dialogContent = getContentView();
        AppCompatImageView ivClose = dialogContent.findViewById(R.id.iv_close);
        View view = dialogContent.findViewById(R.id.view);

        ivClose.setOnClickListener(v -> dismiss());
        view.setOnClickListener(v -> dismiss());

        TextView tvTitle = dialogContent.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvContent = dialogContent.findViewById(R.id.tv_content);
        tvContent.setText(content);
    }
}
