/*
 * Shows a bottom-sheet dialog with year, month and day wheels driven by WheelPickerHelper, and
 * returns the picked date to a ChooseListener. Each wheel change stores the helper's description
 * of the selection in mTimeStr, with dashes turned into slashes. Cancel only dismisses, while
 * Confirm dismisses and passes mTimeStr on. onStart resizes the dialog window to full width and
 * docks it at the bottom.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.util.DateUtil;
import com.aigestudio.wheelpicker.util.WheelPickerHelper;
import com.dravato.takeout.R;
import com.dravato.takeout.base.ChooseListener;

/**
 * 日期弹框
 */
public class DateDialog extends DialogFragment {
    @BindView(R.id.txt_cancel)
    TextView txt_cancel;
    @BindView(R.id.txt_confirm)
    TextView txt_confirm;

    ChooseListener chooseDialogListener;
    public void setChooseDialogListener(ChooseListener chooseDialogListener) {
        this.chooseDialogListener = chooseDialogListener;
    }
    private String state;
    public void setState(String state) {
        this.state = state;
    }
    private String mTimeStr;

    private WheelPickerHelper mWheelPickerHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the no-title action-sheet style in onCreate, which runs before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_dialog, container);
        ButterKnife.bind(this, view);

        mWheelPickerHelper = new WheelPickerHelper();
        // Takes the current year from the device clock, formatted as "yyyy" and parsed to an int.
        // The first argument to the wheel set-up is that year plus five.
        int curYear = Integer.valueOf(DateUtil.getNowDate("yyyy"));
        int yearCout = curYear+5;
        //初始化滚轮并添加选择监听
        mWheelPickerHelper.initWheelPcikerDate(yearCout, 5, "", "", "",
                    (WheelPicker) view.findViewById(R.id.main_wheel_year),
                    (WheelPicker) view.findViewById(R.id.main_wheel_month),
                    (WheelPicker) view.findViewById(R.id.main_wheel_day),
                    new WheelPickerHelper.OnSelectItem() {
                        @Override
                        public void selectItem(String yearPos, String monthPos, String dayPos) {
                            // If the helper has no description yet, mTimeStr keeps its previous
                            // value, which is null until a selection has been described.
                            if(mWheelPickerHelper.getSelectItemDesc() == null){
                                return;
                            }
                            mTimeStr = mWheelPickerHelper.getSelectItemDesc();
                            // Turns the helper's separators into slashes, so "a-b-c" becomes
                            // "a/b/c".
                            mTimeStr = mTimeStr.replace("-","/");
                        }
                    });
        //重置默认时间
        mWheelPickerHelper.resetNowTime();

        return view;
    }

    @OnClick({R.id.txt_cancel,R.id.txt_confirm})
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons dismiss; only confirm passes mTimeStr to the listener, which may receive
        // null if nothing was selected.
        if(id == R.id.txt_cancel){
            getDialog().dismiss();
        }else if(id == R.id.txt_confirm){
            getDialog().dismiss();
            if (chooseDialogListener != null) {
                chooseDialogListener.Choose(mTimeStr);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart because the dialog and its window exist by then.
        // The dialog is docked at the bottom, full width and as tall as its content, and closes on
        // back or on a touch outside it.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

}
