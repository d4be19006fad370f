/*
 * Shows a single-day calendar popup that writes the tapped day straight into the TextView passed
 * in, as a zero-padded day/month/year string. The constructor saves that label's starting text so
 * that Cancel can restore it. Cancel and Confirm both dismiss the popup and post
 * StoreEvaluationActivity.REFRESH_LIST on the default EventBus. Cancel also clears the label's
 * tag, text and selected state first. Confirm writes nothing itself, because the label was already
 * updated when the day was tapped.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.module.store.activity.StoreEvaluationActivity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 日历
 */
public class CalendarPopup extends BasePopupWindow {
    private String defaultStr;

    public CalendarPopup(Context context, TextView tvDateOptions) {
        super(context);
        setContentView(R.layout.item_store_date_single_view);
        setBackgroundColor(Color.TRANSPARENT);
        // Captures the label text as it was before any pick, so Cancel can put it back.
        defaultStr = (String) tvDateOptions.getText();
        initCalendarView(getContentView(), tvDateOptions);
    }

    private void initCalendarView(View view, TextView tvDateOptions) {
        CalendarView calendarView = view.findViewById(R.id.calendar_view);
        TextView tvSelectedDate = view.findViewById(R.id.tv_selected_date);
        calendarView.setSelectSingleMode();
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                int year = calendar.getYear();
                int month = calendar.getMonth();
                int day = calendar.getDay();
                LogUtils.d("year："+year+"  month:"+ month +" day:"+day+" isClick："
                        +isClick+"  timeInMillis:" +calendar.getTimeInMillis());

                // Selections not triggered by a tap return early, so programmatic selection leaves
                // the label untouched.
                if(!isClick){
                    return;
                }
                // Pads month and day to two digits, so day 7 of month 3 becomes "07/03/" followed
                // by the year.
                String monthStr = "";
                if(month<10)
                {
                    monthStr = "0"+month;
                }else{
                    monthStr = String.valueOf(month);
                }
                String dayStr="";
                if( day < 10){
                    dayStr=  "0"+day;
                }else{
                    dayStr= String.valueOf(day);
                }
                String dateStr =   dayStr + "/" +monthStr+"/"+year;

                // The label changes on every tap, before Confirm, so closing the popup by any
                // other path keeps the last tapped day.
                tvDateOptions.setText(dateStr);
            }
        });
        // Header text is the unpadded month number, a space, then the year, with only the month
        // digits drawn at 20dp.
        calendarView.setOnMonthChangeListener((year, month)->{
            String monthStr = String.valueOf(month);
            String timeText = monthStr + " " + String.valueOf(year);
            Spannable WordtoSpan = new SpannableString(timeText);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(20, true), 0, monthStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvSelectedDate.setText(WordtoSpan);
        });
        // Limits picks to days from today up to the fixed end date given in the call.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(), 2050, 1, 1);
        calendarView.clearSelectRange();
        calendarView.scrollToCurrent();

        ImageView btnPreDate = view.findViewById(R.id.btn_pre_date);
        ImageView btnNextDate = view.findViewById(R.id.btn_next_date);
        btnPreDate.setOnClickListener((view1)->{calendarView.scrollToPre();});
        btnNextDate.setOnClickListener((view1)->{calendarView.scrollToNext();});

        // Restores the label to its pre-popup state, with no tag, the original text and not
        // selected, before asking listeners to refresh.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            tvDateOptions.setTag(null);
            tvDateOptions.setText(defaultStr);
            tvDateOptions.setSelected(false);
            calendarView.clearSelectRange();
            dismiss();

            EventBus.getDefault().post(StoreEvaluationActivity.REFRESH_LIST);
        });

        // Confirm only closes the popup and triggers the refresh, because the chosen date is
        // already in tvDateOptions.
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {

            dismiss();

            EventBus.getDefault().post(StoreEvaluationActivity.REFRESH_LIST);
        });
    }

    public void show(View anchorView) {
        setPopupGravity(Gravity.BOTTOM);
        showPopupWindow(anchorView);
    }
}
