/*
 * Shows a popup for picking one of two options and reports the pick to a listener as a boolean.
 * The selected state of two buttons marks the current pick. The constructor inflates the layout,
 * makes the background view and the cancel button dismiss the popup, and then shows the initial
 * choice. Tapping either row updates the buttons, passes true for the first row or false for the
 * second, and closes the popup.
 */
package com.dravato.takeout.module.order.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dravato.takeout.R;

import razerdp.basepopup.BasePopupWindow;

public class AcceptOrderStatusDialog extends BasePopupWindow {

    public interface OnAcceptOrderListener {
        void onAutoAccept(boolean autoAccept);
    }

    /**
     * These are the selection indicators, and after construction exactly one of the two is
     * selected.
     */
    private Button btn00;
    private Button btn01;

    public AcceptOrderStatusDialog(Context context, boolean isAutoAccept, OnAcceptOrderListener listener) {
        super(context);
        setContentView(R.layout.dialog_accept_order_status);
        setBackgroundColor(Color.TRANSPARENT);
        final View view = getContentView();

        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        RelativeLayout reLL00 = view.findViewById(R.id.re_ll_00);
        RelativeLayout reLL01 = view.findViewById(R.id.re_ll_01);
        btn00 = view.findViewById(R.id.btn_00);
        btn01 = view.findViewById(R.id.btn_01);

        // This must run after btn00 and btn01 are looked up, because setIsAutoAccept dereferences
        // both of them.
        setIsAutoAccept(isAutoAccept);

        reLL00.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setIsAutoAccept(true);
                // The listener may be null, in which case the selection still updates and the
                // popup still closes.
                if (listener != null)
                    listener.onAutoAccept(true);

                dismiss();
            }
        });
        reLL01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setIsAutoAccept(false);
                if (listener != null)
                    listener.onAutoAccept(false);

                dismiss();
            }
        });
    }

    /**
     * Selects btn00 for true and btn01 for false, clearing the other one so both are never shown
     * as selected.
     */
    private void setIsAutoAccept(boolean autoAccept) {
        if (autoAccept) {
            btn00.setSelected(true);
            btn01.setSelected(false);
        } else {
            btn00.setSelected(false);
            btn01.setSelected(true);
        }
    }
}
