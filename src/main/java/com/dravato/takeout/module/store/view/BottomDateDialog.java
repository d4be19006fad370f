/*
 * Bottom-sheet picker for a single date and time. On confirm it reads the year, month, day, hour
 * and minute wheels, zero-pads every field except the year, and builds a "year-MM-dd HH:mm:ss"
 * string for the listener. The seconds are 59 when the tag is TAG_END and 00 otherwise, so an end
 * time covers its whole minute. The dialog closes after confirm or cancel.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.base.BaseDialogFragment;
import com.dravato.takeout.base.ChooseListener;
import com.loper7.date_time_picker.DateTimePicker;
import com.loper7.date_time_picker.number_picker.NumberPicker;

public class BottomDateDialog extends BaseDialogFragment {

    /**
     * TAG_END yields seconds :59; TAG_START, any other tag, or a null tag yields :00.
     */
    public static final String TAG_START = "start";
    public static final String TAG_END = "end";

    ChooseListener chooseDialogListener;

    public void setChooseDialogListener(ChooseListener chooseListener){
        this.chooseDialogListener = chooseListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_time_picker, container);
        ButterKnife.bind(this, view);

        String tag = getTag();

        DateTimePicker dateTimePicker = view.findViewById(R.id.dateTimePicker);
        dateTimePicker.setGlobal(0);
        // The wheels are found inside the picker's own layout by the library's ids, and their
        // values are read only when confirm is tapped.
        NumberPicker np_year = dateTimePicker.findViewById(R.id.np_datetime_year);
        NumberPicker np_month = dateTimePicker.findViewById(R.id.np_datetime_month);
        NumberPicker np_day = dateTimePicker.findViewById(R.id.np_datetime_day);
        NumberPicker np_hour = dateTimePicker.findViewById(R.id.np_datetime_hour);
        NumberPicker np_minute = dateTimePicker.findViewById(R.id.np_datetime_minute);

        AppCompatTextView cancel_action = view.findViewById(R.id.cancel_action);
        AppCompatTextView confirm_action = view.findViewById(R.id.confirm_action);

        cancel_action.setOnClickListener(v -> dismiss());

        confirm_action.setOnClickListener(v -> {
            int year = np_year.getValue();
            int month = np_month.getValue();
            int day = np_day.getValue();
            int hour = np_hour.getValue();
            int minute = np_minute.getValue();
            String sMonth, sDay, sHour, sMinute;

            // Pads to two digits: month 3 becomes "03", and 12 stays "12". The same rule applies
            // to day, hour and minute below; the year is not padded.
            if (month < 10) {
                sMonth = "0" + month;
            } else {
                sMonth = String.valueOf(month);
            }

            if (day < 10) {
                sDay = "0" + day;
            } else {
                sDay = String.valueOf(day);
            }

            if (hour < 10) {
                sHour = "0" + hour;
            } else {
                sHour = String.valueOf(hour);
            }

            if (minute < 10) {
                sMinute = "0" + minute;
            } else {
                sMinute = String.valueOf(minute);
            }

            LogUtils.d("year:" + year + " month:" + sMonth +
                    " day:" + sDay +
                    " hour:" + sHour +
                    " minute:" + sMinute);

            // For example, year Y, month 3, day 7, hour 9 and minute 5 become "Y-03-07 09:05:59"
            // with the end tag and "Y-03-07 09:05:00" otherwise.
            if (chooseDialogListener != null) {
                if (TAG_END.equals(tag)) {
                    chooseDialogListener.Choose(String.format("%s-%s-%s %s:%s:59", year, sMonth, sDay, sHour, sMinute));
                }else{
                    chooseDialogListener.Choose(String.format("%s-%s-%s %s:%s:00", year, sMonth, sDay, sHour, sMinute));
                }
            }

            // Dismisses whether or not a listener was set.
            dismiss();
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public double getWindowWidthRatio() {
        return 1.0;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

}
