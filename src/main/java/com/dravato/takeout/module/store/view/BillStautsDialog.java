/*
 * Bottom-sheet picker for a bill-status filter with four values: All, Not_Settled, Partly_Settled
 * and Settled. The caller may call setState before showing it, and onCreateView then marks the
 * matching button. Tapping an option's button or its row marks that button, closes the dialog,
 * records the new state and passes the same constant string to the ChooseListener. It reuses the
 * orderstauts_dialog layout and relabels the title and rows for bills.
 */
package com.dravato.takeout.module.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.ChooseListener;

/**
 * 账单状态选择对话框
 */
public class BillStautsDialog extends DialogFragment {
    /**
     * Filter values handed to the listener and kept in state; they are compared with equals, so
     * setState needs one of these exact strings for any button to be preselected.
     */
    public static final String All = "All";
    public static final String Not_Settled = "Not Settled";
    public static final String Partly_Settled = "Partly Settled";
    public static final String Settled = "Settled";
    /**
     * Current choice, defaulting to All; it stays on this instance after dismissal, so showing the
     * same instance again highlights the last pick.
     */
    private String state = All;

    private Window window;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.btn_00)
    Button btn_00;
    @BindView(R.id.btn_01)
    Button btn_01;
    @BindView(R.id.btn_02)
    Button btn_02;
    @BindView(R.id.btn_03)
    Button btn_03;


    /**
     * Labels for rows 01 to 03, set in onCreateView; row 00 is not relabelled here.
     */
    @BindView(R.id.txt_01)
    TextView txt_01;
    @BindView(R.id.txt_02)
    TextView txt_02;
    @BindView(R.id.txt_03)
    TextView txt_03;


    /**
     * Rows whose visibility onCreateView sets to adapt the shared layout.
     */
    @BindView(R.id.re_ll_03)
    View re_ll_03;
    @BindView(R.id.re_ll_02)
    View re_ll_02;
    Intent intent;


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Optional; when null, a choice still updates state and closes the dialog.
     */
    ChooseListener chooseDialogListener;

    public void setChooseDialogListener(ChooseListener chooseDialogListener) {
        this.chooseDialogListener = chooseDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orderstauts_dialog, container);
        ButterKnife.bind(this, view);
        // re_ll_03 is forced visible and re_ll_02 hidden, so the re_ll_02 row cannot receive taps
        // even though txt_02 still gets a label.
        re_ll_03.setVisibility(View.VISIBLE);
        re_ll_02.setVisibility(View.GONE);
        txt_title.setText(R.string.billstatus_titile);
        txt_01.setText(R.string.finance_bill_type_not_settled);
        txt_02.setText(R.string.finance_bill_type_partial_settled);
        txt_03.setText(R.string.finance_bill_type_settled);
        // A known state selects exactly one button and clears the other three; a state outside the
        // four constants leaves every button as the layout defines it.
        if (All.equals(state)) {
            btn_00.setSelected(true);
            btn_01.setSelected(false);
            btn_02.setSelected(false);
            btn_03.setSelected(false);
        } else if (Not_Settled.equals(state)) {
            btn_00.setSelected(false);
            btn_01.setSelected(true);
            btn_02.setSelected(false);
            btn_03.setSelected(false);
        } else if (Partly_Settled.equals(state)) {
            btn_00.setSelected(false);
            btn_01.setSelected(false);
            btn_02.setSelected(true);
            btn_03.setSelected(false);
        } else if (Settled.equals(state)) {
            btn_00.setSelected(false);
            btn_01.setSelected(false);
            btn_02.setSelected(false);
            btn_03.setSelected(true);
        }
        return view;
    }

    /**
     * Each option's button and row share one case, so either target gives the same result; e.g.
     * tapping re_ll_01 selects btn_01, closes the dialog, sets state to Not_Settled and passes
     * Not_Settled to the listener.
     */
    @OnClick({R.id.btn_00, R.id.btn_01, R.id.btn_02, R.id.btn_03, R.id.re_ll_00, R.id.re_ll_01, R.id.re_ll_02, R.id.re_ll_03, R.id.btn_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_00:
            case R.id.re_ll_00:
                btn_00.setSelected(true);
                btn_01.setSelected(false);
                btn_02.setSelected(false);
                btn_03.setSelected(false);
                // The rest of the case still runs after dismiss, so state and the callback are
                // updated while the dialog closes.
                getDialog().dismiss();
                state = All;
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(All);
                }
                break;
            case R.id.btn_01:
            case R.id.re_ll_01:
                btn_00.setSelected(false);
                btn_01.setSelected(true);
                btn_02.setSelected(false);
                btn_03.setSelected(false);
                getDialog().dismiss();
                state = Not_Settled;
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(Not_Settled);
                }
                break;
            case R.id.btn_02:
            case R.id.re_ll_02:
                btn_00.setSelected(false);
                btn_01.setSelected(false);
                btn_02.setSelected(true);
                btn_03.setSelected(false);
                getDialog().dismiss();
                state = Partly_Settled;
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(Partly_Settled);
                }
                break;
            case R.id.btn_03:
            case R.id.re_ll_03:
                btn_00.setSelected(false);
                btn_01.setSelected(false);
                btn_02.setSelected(false);
                btn_03.setSelected(true);
                getDialog().dismiss();
                state = Settled;
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(Settled);
                }
                break;
            // Cancel only closes the dialog; state and the listener are not touched.
            case R.id.btn_cancle:
                getDialog().dismiss();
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
        // Window settings go in onStart, once the dialog exists: the view_radio_white_bg
        // background, bottom placement, full width and content height.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        //设置点击dialog外部任意区域关闭dialog
        getDialog().setCanceledOnTouchOutside(true);
        //设置用户可撤消dialog
        getDialog().setCancelable(true);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置居底部
        params.gravity = Gravity.BOTTOM;
        //设置宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }
}
