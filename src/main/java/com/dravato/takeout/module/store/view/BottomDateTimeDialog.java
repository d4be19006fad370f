/*
 * Bottom-sheet dialog that shows either a date picker or a time picker, chosen by the fragment
 * tag. Both pickers start at one supplied millisecond value and can be limited to the span from
 * now to 365 days ahead. On confirm, the year, month and day come from the date picker and the
 * hour and minute from the time picker, whichever one is visible. The hidden picker therefore
 * supplies its part of the starting value. The result is a "year-MM-dd HH:mm:ss" string with :59
 * seconds for end tags and :00 otherwise.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.base.BaseDialogFragment;
import com.dravato.takeout.base.ChooseListener;
import com.loper7.date_time_picker.DateTimePicker;
import com.loper7.date_time_picker.number_picker.NumberPicker;

public class BottomDateTimeDialog extends BaseDialogFragment {

    /**
     * Date tags show the date picker; the time tags, any other tag, or a null tag show the time
     * picker. Both end tags produce :59 seconds.
     */
    public static final String TAG_START_DATE = "start_date";
    public static final String TAG_END_DATE = "end_date";

    public static final String TAG_START_TIME = "start_time";
    public static final String TAG_END_TIME = "end_time";

    /**
     * Stays 0 when the no-argument constructor is used, and both pickers are seeded with it.
     */
    private long defaultMilliSecond;

    /**
     * Defaults to false, which leaves the pickers without min or max bounds.
     */
    private boolean needMax365Day;

    /**
     * For the system, which recreates the dialog after rotation or a process restore.
     */
    public BottomDateTimeDialog() {
    }

    /**
     * These constructors keep their values in fields only, not in the fragment arguments, so a
     * recreated instance falls back to the defaults.
     */
    public BottomDateTimeDialog(long milliSecond) {
        this.defaultMilliSecond = milliSecond;
    }

    public BottomDateTimeDialog(long milliSecond,boolean max365Day) {
        this.defaultMilliSecond = milliSecond;
        this.needMax365Day = max365Day;
    }

    ChooseListener chooseDialogListener;

    public void setChooseDialogListener(ChooseListener chooseListener) {
        this.chooseDialogListener = chooseListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
        // The caller's listener does not survive recreation, so a recreated dialog closes.
        if (savedInstanceState != null && chooseDialogListener == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_or_time_picker, container);
        ButterKnife.bind(this, view);

        String tag = getTag();

        DateTimePicker datePicker = view.findViewById(R.id.datePicker);
        datePicker.setGlobal(0);
        datePicker.setDefaultMillisecond(defaultMilliSecond);  // default display
        NumberPicker np_year = datePicker.findViewById(R.id.np_datetime_year);
        NumberPicker np_month = datePicker.findViewById(R.id.np_datetime_month);
        NumberPicker np_day = datePicker.findViewById(R.id.np_datetime_day);

        DateTimePicker timePicker = view.findViewById(R.id.timePicker);
        timePicker.setGlobal(0);
        // Seeding both pickers with the same value lets the hidden picker's wheels supply the date
        // or time parts of that value on confirm.
        timePicker.setDefaultMillisecond(defaultMilliSecond);
        NumberPicker np_hour = timePicker.findViewById(R.id.np_datetime_hour);
        NumberPicker np_minute = timePicker.findViewById(R.id.np_datetime_minute);

        // 365L * 24 * 60 * 60 * 1000 = 31,536,000,000 ms. The long literal keeps the product from
        // overflowing int, whose maximum is about 2.1 billion. Each bound reads the clock
        // separately, so the four values can differ by a few milliseconds.
        if (needMax365Day) {
            datePicker.setMinMillisecond(System.currentTimeMillis());
            datePicker.setMaxMillisecond(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000);

            timePicker.setMinMillisecond(System.currentTimeMillis());
            timePicker.setMaxMillisecond(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000);
        }

        TextView selectTime = view.findViewById(R.id.selectTime);

        // 显示不同的展示样式
        if (TAG_START_DATE.equals(tag) || TAG_END_DATE.equals(tag)) {
            datePicker.setVisibility(View.VISIBLE);

            timePicker.setVisibility(View.GONE);
            selectTime.setText(getString(R.string.store_activity_store_add_time_select));

        } else {
            datePicker.setVisibility(View.GONE);

            timePicker.setVisibility(View.VISIBLE);
            selectTime.setText(getString(R.string.time_select_title));

        }

        AppCompatTextView cancel_action = view.findViewById(R.id.cancel_action);
        AppCompatTextView confirm_action = view.findViewById(R.id.confirm_action);

        cancel_action.setOnClickListener(v -> dismiss());

        // All five wheels are read no matter which picker is visible.
        confirm_action.setOnClickListener(v -> {
            int year = np_year.getValue();
            int month = np_month.getValue();
            int day = np_day.getValue();
            int hour = np_hour.getValue();
            int minute = np_minute.getValue();
            String sMonth, sDay, sHour, sMinute;

            // Zero-pads month, day, hour and minute to two digits, so 4 becomes "04"; the year is
            // left as is.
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

            if (chooseDialogListener != null){
                // For example, with TAG_END_DATE, year Y, month 11, day 2, hour 0 and minute 0,
                // the result is "Y-11-02 00:00:59".
                if (TAG_END_DATE.equals(tag) || TAG_END_TIME.equals(tag)) {
                    chooseDialogListener.Choose(String.format("%s-%s-%s %s:%s:59", year, sMonth, sDay, sHour, sMinute));
                }else{
                    chooseDialogListener.Choose(String.format("%s-%s-%s %s:%s:00", year, sMonth, sDay, sHour, sMinute));
                }
            }

            // Closes the dialog whether or not a listener received the value.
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
