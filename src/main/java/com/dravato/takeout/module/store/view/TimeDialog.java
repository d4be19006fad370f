/*
 * Shows a bottom sheet with two wheels, hours 0 to 23 and minutes 0 to 59, each label a number
 * followed by a localized unit string, and reports the chosen time to a ChooseListener. The caller
 * sets the listener and the starting positions before the dialog builds its view, because
 * onCreateView reads them only once. Pressing done dismisses the dialog and sends "hour:minute"
 * built from the wheel positions, while cancel only dismisses.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dravato.takeout.R;
import com.dravato.takeout.base.BaseDialogFragment;
import com.dravato.takeout.base.ChooseListener;

import java.util.ArrayList;
import java.util.List;

public class TimeDialog extends BaseDialogFragment {
    /**
     * Receives the picked time; it may stay null, in which case done just closes the dialog.
     */
    ChooseListener chooseDialogListener;
    @BindView(R.id.txt_cancel)
    TextView txt_cancel;
    @BindView(R.id.txt_done)
    TextView txt_done;
    @BindView(R.id.main_wheel_hour)
    WheelPicker main_wheel_hour;
    @BindView(R.id.main_wheel_min)
    WheelPicker main_wheel_min;
    List<String> dataHour;
    List<String> dataMin;
    private String mSelectHour;
    private String mSelectMin;
    /**
     * Wheel positions selected when the view is created; changing them after onCreateView does not
     * move the wheels already shown.
     */
    private int mDefalutHour = 0;
    private int mDefalutMin = 0;

    public void setChooseDialogListener(ChooseListener chooseDialogListener) {
        this.chooseDialogListener = chooseDialogListener;
    }

    /**
     * Call before the dialog is shown; the values are list positions, so hour 0 to 23 and minute 0
     * to 59 line up directly with the labels.
     */
    public void setDefalut(int hour, int min) {
        mDefalutHour = hour;
        mDefalutMin = min;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.time_dialog, container);
        ButterKnife.bind(this, view);
        // The lists start at 0, so a wheel position equals the number in its label, which is what
        // lets onClick report positions as the time.
        dataHour = new ArrayList<>();
        for (int j = 0; j <= 23; j++) {
            dataHour.add(j + getContext().getResources().getString(R.string.public_hour));
        }
        dataMin = new ArrayList<>();
        for (int j = 0; j <= 59; j++) {
            dataMin.add(j + getContext().getResources().getString(R.string.public_min));
        }
        main_wheel_hour.setData(dataHour);
        main_wheel_min.setData(dataMin);
        main_wheel_hour.setSelectedItemPosition(mDefalutHour, false);
        main_wheel_min.setSelectedItemPosition(mDefalutMin, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({
            R.id.txt_cancel,
            R.id.txt_done,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                getDialog().dismiss();
                break;
            case R.id.txt_done:
                getDialog().dismiss();
                // Positions become plain decimal strings with no zero padding: hour 9 and minute 5
                // give "9:5", and hour 14 and minute 30 give "14:30".
                mSelectHour = main_wheel_hour.getCurrentItemPosition() + "";
                mSelectMin = main_wheel_min.getCurrentItemPosition() + "";
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose(mSelectHour + ":" + mSelectMin);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
