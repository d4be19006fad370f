/*
 * A popup with a transparent background that offers two store status choices. setIsOpen keeps
 * exactly one of btn00 and btn01 selected: true selects btn00, false selects btn01. The
 * constructor inflates dialog_store_status and makes the view with id view and btn_cancle close
 * the popup. Taps on the two rows are reported to OnStoreStatusListener as position 0 or 1 before
 * the popup closes.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dravato.takeout.R;

import razerdp.basepopup.BasePopupWindow;

public class StoreStatusDialog extends BasePopupWindow {

    private Button btn00;
    private Button btn01;

    public StoreStatusDialog(Context context, boolean isOpen, final OnStoreStatusListener listener) {
        super(context);
        setContentView(R.layout.dialog_store_status);
        setBackgroundColor(Color.TRANSPARENT);
        View contentView = getContentView();
        // Tapping this view only dismisses; the listener is not called.
        contentView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        RelativeLayout viewOne = contentView.findViewById(R.id.re_ll_00);
        RelativeLayout viewTwo = contentView.findViewById(R.id.re_ll_01);
        btn00 = contentView.findViewById(R.id.btn_00);
        btn01 = contentView.findViewById(R.id.btn_01);

        // Must come after btn00 and btn01 are found, since setIsOpen uses both.
        setIsOpen(isOpen);
        viewOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is updated first, then the listener gets 0, then the popup closes;
                // a null listener is skipped. The second row does the same with false and 1.
                setIsOpen(true);
                if (null != listener) {
                    listener.onSelectPosition(0);
                }
                dismiss();
            }
        });
        viewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIsOpen(false);
                if (null != listener) {
                    listener.onSelectPosition(1);
                }
                dismiss();
            }
        });

    }

    private void setIsOpen(boolean isOpen) {
        if (isOpen) {
            btn00.setSelected(true);
            btn01.setSelected(false);
        } else {
            btn00.setSelected(false);
            btn01.setSelected(true);
        }
    }


    public interface OnStoreStatusListener {
        void onSelectPosition(int position);
    }

}
