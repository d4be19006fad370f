/*
 * Bottom-sheet picker for one of three payment method codes, P0001, P0002 and P0003, each shown as
 * a button inside a row. The caller passes the current code with setState before the view is
 * created, so the matching button is preselected. The picked code comes back through a
 * ChooseListener. Only taps on the rows and the cancel button reach onClick; the buttons are bound
 * as fields just for their selected look. Picking a row updates the look, dismisses the sheet,
 * stores the code and then notifies.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.ChooseListener;

public class PaymentMethodDialog extends DialogFragment {
    @BindView(R.id.btn_00)
    Button btn_00;

    @BindView(R.id.btn_01)
    Button btn_01;

    @BindView(R.id.btn_02)
    Button btn_02;

    /**
     * Optional; when null, a pick still dismisses the sheet and updates state, but nobody is told.
     */
    ChooseListener chooseDialogListener;

    /**
     * No default: if setState is never called it stays null, no code matches in onCreateView, and
     * no button is preselected.
     */
    private String state;

    public void setChooseDialogListener(ChooseListener chooseDialogListener) {
        this.chooseDialogListener = chooseDialogListener;
    }


    public void setState(String state) {
        this.state = state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_paymethod_dialog, container);
        ButterKnife.bind(this, view);
        // Codes map by position, P0001 to btn_00, P0002 to btn_01 and P0003 to btn_02; any other
        // code leaves the selection as the layout set it.
        if ("P0001".equals(state)) {
            btn_00.setSelected(true);
            btn_01.setSelected(false);
            btn_02.setSelected(false);
        } else if ("P0002".equals(state)) {
            btn_00.setSelected(false);
            btn_01.setSelected(true);
            btn_02.setSelected(false);
        } else if ("P0003".equals(state)) {
            btn_00.setSelected(false);
            btn_01.setSelected(false);
            btn_02.setSelected(true);
        }
        return view;
    }

    /**
     * The option buttons are not in this list, so only taps on the rows or on cancel reach this
     * method.
     */
    @OnClick({R.id.re_ll_00, R.id.re_ll_01, R.id.re_ll_02, R.id.btn_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_ll_00:
                btn_00.setSelected(true);
                btn_01.setSelected(false);
                btn_02.setSelected(false);
                // The selection is updated before dismiss, then state is stored, then the listener
                // gets the same code; for example, a tap on re_ll_01 reports P0002.
                getDialog().dismiss();
                state = "P0001";
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose("P0001");
                }
                break;
            case R.id.re_ll_01:
                btn_00.setSelected(false);
                btn_01.setSelected(true);
                btn_02.setSelected(false);
                getDialog().dismiss();
                state = "P0002";
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose("P0002");
                }
                break;
            case R.id.re_ll_02:
                btn_00.setSelected(false);
                btn_01.setSelected(false);
                btn_02.setSelected(true);
                getDialog().dismiss();
                state = "P0003";
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose("P0003");
                }
                break;
            case R.id.btn_cancle:
                // Cancel leaves state and the listener alone.
                getDialog().dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        // Outside taps and back also close the sheet, without any callback.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
