/*
 * Offers six numbered choices, 0 to 5, in a bottom sheet and reports the tapped one to a
 * ChooseListener as its index in text. Each choice has a button and a row whose clicks get the
 * same handling: highlight the button, dismiss, store the index in mSelect, then call the
 * listener. The stored index outlives the dialog, so getState gives the last choice, or the
 * default from setSelectDefault if nothing was picked; that default is highlighted only if set
 * before the view is created. onStart places and sizes the window.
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

public class TimeRangeDialog extends DialogFragment {
    /**
     * 获取时间范围
     *
     * @return
     */
    public int getState() {
        // Returns 0 until a default or a choice has been stored.
        return mSelect;
    }

    /**
     * 设置默认选择
     */
    public void setSelectDefault(int mSelect) {
        // Call before the view is created; onCreateView highlights this index once, and later
        // calls only change what getState returns.
        this.mSelect = mSelect;
    }

    @BindView(R.id.btn_00)
    Button btn_00;
    @BindView(R.id.btn_01)
    Button btn_01;
    @BindView(R.id.btn_02)
    Button btn_02;

    @BindView(R.id.btn_03)
    Button btn_03;

    @BindView(R.id.btn_04)
    Button btn_04;

    @BindView(R.id.btn_05)
    Button btn_05;
    private Window window;

    /**
     * Index of the current choice, 0 to 5 for a real option; any other value highlights no button.
     */
    private int mSelect = 0;

    ChooseListener chooseDialogListener;

    Intent intent;

    public void setChooseDialogListener(ChooseListener chooseDialogListener) {
        this.chooseDialogListener = chooseDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timerange_dialog, container);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife has bound the buttons, since setSelect touches all six of them.
        setSelect(mSelect);
        return view;
    }

    @OnClick({
            R.id.btn_00,
            R.id.btn_01,
            R.id.btn_02,
            R.id.btn_03,
            R.id.btn_04,
            R.id.btn_05,
            R.id.re_ll_00,
            R.id.re_ll_01,
            R.id.re_ll_02,
            R.id.re_ll_03,
            R.id.re_ll_04,
            R.id.re_ll_05,
            R.id.btn_cancle,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_00:
            case R.id.re_ll_00:
                setSelect(0);
                getDialog().dismiss();
                // Stored before the callback so a listener that calls getState already sees the
                // new choice; the index goes out as text, so choice 0 arrives as "0".
                mSelect = 0;
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(mSelect + "");
                }
                break;
            case R.id.btn_01:
            case R.id.re_ll_01:
                setSelect(1);
                getDialog().dismiss();
                mSelect = 1;
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(mSelect + "");
                }
                break;
            case R.id.btn_02:
            case R.id.re_ll_02:
                setSelect(2);
                getDialog().dismiss();
                mSelect = 2;
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(mSelect + "");
                }
                break;
            case R.id.btn_03:
            case R.id.re_ll_03:
                setSelect(3);
                getDialog().dismiss();
                mSelect = 3;
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(mSelect + "");
                }
                break;
            case R.id.btn_04:
            case R.id.re_ll_04:
                setSelect(4);
                getDialog().dismiss();
                mSelect = 4;
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(mSelect + "");
                }
                break;
            case R.id.btn_05:
            case R.id.re_ll_05:
                setSelect(5);
                getDialog().dismiss();
                mSelect = 5;
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(mSelect + "");
                }
                break;
            // Cancel leaves mSelect and the highlight as they were and does not call the listener.
            case R.id.btn_cancle:
                getDialog().dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Clears all six buttons first so at most one stays selected; an index outside 0 to 5 leaves
     * none selected.
     */
    private void setSelect(int i) {
        btn_00.setSelected(false);
        btn_01.setSelected(false);
        btn_02.setSelected(false);
        btn_03.setSelected(false);
        btn_04.setSelected(false);
        btn_05.setSelected(false);
        switch (i) {
            case 0:
                btn_00.setSelected(true);
                break;
            case 1:
                btn_01.setSelected(true);
                break;
            case 2:
                btn_02.setSelected(true);
                break;
            case 3:
                btn_03.setSelected(true);
                break;
            case 4:
                btn_04.setSelected(true);
                break;
            case 5:
                btn_05.setSelected(true);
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
        // Runs on each start and applies the same window settings again.
        super.onStart();
        //设置dialog大小
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        // A touch outside the sheet or the back key also dismisses it, and neither path calls the
        // listener.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the sheet to the bottom edge at full width, with its height following the
        // content.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
