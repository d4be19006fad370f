/*
 * Shows a confirmation dialog asking whether an order's payment was received. It returns center
 * gravity and a 0.8 width ratio to the base dialog class. The received button closes the dialog
 * and then calls the listener with an empty string, while the not-received button only closes it.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringDesignUtil;
import com.dravato.takeout.base.BaseDialogFragment;
import com.dravato.takeout.base.ChooseListener;

public class DineInToBePaidOrderAlertDialog extends BaseDialogFragment {
    ChooseListener chooseDialogListener;
    public void setChooseDialogListener(ChooseListener listener) {
        this.chooseDialogListener = listener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.dialog_dine_in_to_be_paid_press_confirmation_of_payment, container);
        ButterKnife.bind(this, view);
        FrameLayout notReceivedBtn = view.findViewById(R.id.not_received_btn);
        notReceivedBtn.setOnClickListener((v)->{
            dismiss();
        });
        FrameLayout receivedBtn = view.findViewById(R.id.received_btn);
        receivedBtn.setOnClickListener((v) -> {
            dismiss();
            // The listener is optional; without one the received button just closes the dialog,
            // and with one it is called after dismiss has been requested.
            if(chooseDialogListener != null){
                chooseDialogListener.Choose("");
            }
        });
        notReceivedBtn.setOnClickListener((v)->{
            dismiss();
        });
        // The message is both string parts joined, with the cash text drawn in the highlight
        // color. The span's start and end come from where the cash text sits in the first part, so
        // the cash text must appear in that part. Example: if it starts at index 6 and is 2
        // characters long, the span covers 6 to 8 of the joined text, which lines up because the
        // first part comes first.
        AppCompatTextView contentText = view.findViewById(R.id.diglog_dine_in_to_be_paid_alert_content);
        String contentP1 = getResources().getString(R.string.dine_in_order_list_tab_state_to_be_paid_alert_content_p1);
        String contentP2 = getResources().getString(R.string.dine_in_order_list_tab_state_to_be_paid_alert_content_p2);
        String cashText = getResources().getString(R.string.dine_in_order_list_tab_state_to_be_paid_alert_content_cash);
        contentText.setText(StringDesignUtil.getSpannableStringBuilder(
                contentP1 + contentP2,
                getContext().getResources().getColor(R.color.color_FC2040),
                contentP1.indexOf(cashText),
                contentP1.indexOf(cashText)+cashText.length()));
        return view;
    }

    @Override
    public int getGravity(){
        return Gravity.CENTER;
    }

    @Override
    public double getWindowWidthRatio() {
        return 0.8;
    }

}
