/*
 * Offers four display choices as a bottom sheet of rows and buttons: all, cycle, custom and don't.
 * It reports which one the user picks. The state field decides which button is drawn selected. A
 * tap on a row or its button sets the state, redraws the selection, closes the dialog and passes
 * the state constant to the listener. Callers can preset the state with setState before showing,
 * so the current choice is highlighted, and read it back with getState.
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

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.ChooseListener;

public class DisplayDialog extends DialogFragment {

    public static final String STATE_ALL = "ALL";
    public static final String STATE_CUSTOM = "CUSTOM";
    public static final String STATE_CYCLE = "CYCLE";
    public static final String STATE_DONT = "DONT";
    Intent intent;

    @BindView(R.id.btn_00)
    Button btn_00;
    @BindView(R.id.btn_11)
    Button btn_11;
    @BindView(R.id.btn_22)
    Button btn_22;
    @BindView(R.id.btn_33)
    Button btn_33;

    /**
     * Defaults to STATE_ALL, so without setState the first button is highlighted when the view is
     * created.
     */
    private String state = STATE_ALL;

    public String getState() {
        return state;
    }

    /**
     * Affects the initial highlight only if called before the view is created, since
     * showItemSelectedStatus runs in onCreateView. A value outside the four constants matches no
     * branch and leaves the selection as the layout defines it.
     */
    public void setState(String state) {
        this.state = state;
    }

    private Window window;

    ChooseListener chooseDialogListener;

    public void setChooseDialogListener(ChooseListener listener) {
        this.chooseDialogListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.display_time_dialog, container);
        ButterKnife.bind(this, view);
        showItemSelectedStatus();
        return view;
    }

    /**
     * Selects exactly one button per known state: ALL to btn_00, CYCLE to btn_11, CUSTOM to
     * btn_22, DONT to btn_33. The button order is not the order in which the constants are
     * declared, since CUSTOM is declared before CYCLE.
     */
    private void showItemSelectedStatus() {
        if (STATE_ALL.equals(state)) {
            btn_00.setSelected(true);
            btn_11.setSelected(false);
            btn_22.setSelected(false);
            btn_33.setSelected(false);
        } else if (STATE_CYCLE.equals(state)) {
            btn_00.setSelected(false);
            btn_11.setSelected(true);
            btn_22.setSelected(false);
            btn_33.setSelected(false);
        } else if (STATE_CUSTOM.equals(state)) {
            btn_00.setSelected(false);
            btn_11.setSelected(false);
            btn_22.setSelected(true);
            btn_33.setSelected(false);
        } else if (STATE_DONT.equals(state)) {
            btn_00.setSelected(false);
            btn_11.setSelected(false);
            btn_22.setSelected(false);
            btn_33.setSelected(true);
        }
    }

    /**
     * Each row and the button inside it share a case, so a tap anywhere on a row picks that
     * option. Cancel only closes, leaving state unchanged and the listener uncalled.
     */
    @OnClick({
            R.id.re_ll_00,
            R.id.re_ll_11,
            R.id.re_ll_22,
            R.id.re_ll_33,
            R.id.btn_00,
            R.id.btn_11,
            R.id.btn_22,
            R.id.btn_33,
            R.id.btn_cancle
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_ll_00:
            case R.id.btn_00:
                state = STATE_ALL;
                showItemSelectedStatus();
                // The dialog is closed before the listener runs, and state already holds the new
                // value, so a listener that calls getState sees the new choice.
                getDialog().dismiss();
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(state);
                }
                break;
            case R.id.re_ll_11:
            case R.id.btn_11:
                state = STATE_CYCLE;
                showItemSelectedStatus();
                getDialog().dismiss();
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(state);
                }
                break;
            case R.id.re_ll_22:
            case R.id.btn_22:
                state = STATE_CUSTOM;
                showItemSelectedStatus();
                getDialog().dismiss();
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(state);
                }
                break;
            case R.id.re_ll_33:
            case R.id.btn_33:
                state = STATE_DONT;
                showItemSelectedStatus();
                getDialog().dismiss();
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(state);
                }
                break;
            case R.id.btn_cancle:
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Applied on every start: white background, cancel on outside touch, and a full-width,
     * content-height window anchored to the bottom edge.
     */
    @Override
    public void onStart() {
        super.onStart();
        //设置背景
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        //点击空白区域关闭
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //控制布局显示在底部
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}
