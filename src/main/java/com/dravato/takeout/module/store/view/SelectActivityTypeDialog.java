/*
 * Presents a popup offering three activity types and reports the user's pick through the listener
 * given to the constructor. Each option dismisses the popup and then calls one listener method,
 * skipping the call when the listener is null. The close icon and the view with id view only
 * dismiss.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dravato.takeout.R;

import razerdp.basepopup.BasePopupWindow;

public class SelectActivityTypeDialog extends BasePopupWindow {
    public SelectActivityTypeDialog(Context context, OnSelectActivityListener listener) {
        super(context);

        setContentView(R.layout.dialog_select_activity_type);
        setBackgroundColor(Color.TRANSPARENT);
        View mContentView = getContentView();
        View linearLayoutCompat = mContentView.findViewById(R.id.linearLayoutCompat);
        View iv_close = mContentView.findViewById(R.id.iv_close);
        View view = mContentView.findViewById(R.id.view);
        View tv_activity1 = mContentView.findViewById(R.id.tv_activity1);
        View tv_activity2 = mContentView.findViewById(R.id.tv_activity2);
        View tv_activity3 = mContentView.findViewById(R.id.tv_activity3);
        // A no-op click listener makes the panel consume its own taps, so a tap inside it is not
        // handled by a dismissing view behind it.
        linearLayoutCompat.setOnClickListener(nul -> {});
        iv_close.setOnClickListener(nul -> dismiss());
        view.setOnClickListener(nul -> dismiss());
        // For each of the three options, dismissal comes before the callback, so the popup is
        // already closing when the listener runs.
        tv_activity1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null){
                    listener.onSelectProductPromotion();
                }
            }
        });

        tv_activity2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null){
                    listener.onSelectFullReduction();
                }
            }
        });

        tv_activity3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null){
                    listener.onSelectFirstOrderDiscount();
                }
            }
        });
    }

    public interface OnSelectActivityListener {
        void onSelectProductPromotion();
        void onSelectFirstOrderDiscount();
        void onSelectFullReduction();
    }
}
