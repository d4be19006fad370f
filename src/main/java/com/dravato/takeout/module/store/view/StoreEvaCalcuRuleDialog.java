/*
 * Popup with a transparent background that shows the store evaluation calculation rules from a
 * fixed layout. It holds no data. Both the close icon and the surrounding view dismiss it, so a
 * tap on either closes the popup.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravato.takeout.R;

import razerdp.basepopup.BasePopupWindow;

public class StoreEvaCalcuRuleDialog extends BasePopupWindow {

    public StoreEvaCalcuRuleDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_store_eva_calcu_rule);
        // 设置弹窗的背景(可以是颜色，也可以是图片drawable
        setBackgroundColor(Color.TRANSPARENT);

        // The content view is available only after setContentView above, so these lookups must
        // stay after it.
        View contentView = getContentView();
        AppCompatImageView imageViewClose = contentView.findViewById(R.id.iv_close);
        View view = contentView.findViewById(R.id.view);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
