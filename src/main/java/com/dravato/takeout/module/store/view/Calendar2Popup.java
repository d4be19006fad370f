/*
 * Shows a calendar popup in which the user picks either one day or a start and end day, then hands
 * the picks to a listener as day/month/year strings when Confirm is tapped. The constructor stores
 * the mode flag and then wires the calendar for that mode. The selection callbacks write into the
 * shared startDate and endDate fields, and the Confirm button reads them. A month listener keeps
 * the header in step with the page being shown, and the arrow buttons page the calendar back and
 * forward.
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
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import razerdp.basepopup.BasePopupWindow;

/**
 * 日历
 */
public class Calendar2Popup extends BasePopupWindow {
    /**
     * Both dates start empty, so tapping Confirm before any tap passes empty strings. In single
     * mode endDate is never written, so it stays empty.
     */
    private String startDate = "";
    private String endDate = "";
    private OnSelectCalendarListener listener;
    private boolean isSelectSingle;

    public void setListener(OnSelectCalendarListener listener) {
        this.listener = listener;
    }

    public Calendar2Popup(Context context, boolean isSelectSingle) {
        super(context);
        setContentView(R.layout.item_store_date_single_view);
        setBackgroundColor(Color.TRANSPARENT);
        // Must be assigned before initCalendarView runs, because that method branches on it to
        // pick single or range mode.
        this.isSelectSingle = isSelectSingle;
        initCalendarView(getContentView());
    }

    private void initCalendarView(View view) {
        CalendarView calendarView = view.findViewById(R.id.calendar_view);
        TextView tvSelectedDate = view.findViewById(R.id.tv_selected_date);
        if(isSelectSingle){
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

                    // Only taps count: selections that do not come from a click are logged and
                    // then dropped, so startDate changes only on user input.
                    if(!isClick){
                        return;
                    }
                    // Month and day are zero-padded to two digits before joining, so day 7 of
                    // month 3 gives "07/03/" followed by the year. Months at 10 or above and days
                    // at 10 or above are used as they are.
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
                    startDate =   dayStr + "/" +monthStr+"/"+year;
                }
            });
        }else{
            calendarView.setSelectRangeMode();
            calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
                @Override
                public boolean onCalendarIntercept(Calendar calendar) {
                    // In range mode any day that carries a scheme is intercepted, so it can be
                    // neither a start nor an end.
                    return calendar.hasScheme();
                }

                @Override
                public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

                }
            });
            calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
                @Override
                public void onCalendarSelectOutOfRange(Calendar calendar) {

                }

                @Override
                public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

                }

                @Override
                public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
                    int year = calendar.getYear();
                    int month = calendar.getMonth();
                    int day = calendar.getDay();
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
                    // The first tap of a range (isEnd false) sets the start and clears any old
                    // end. The second tap sets the end. If Confirm follows a single tap, the
                    // listener gets a start and an empty end.
                    if(!isEnd){
                        startDate = dayStr + "/" +monthStr+"/"+year;
                        endDate = "";
                    }else{
                        endDate = dayStr + "/" +monthStr+"/"+year;
                    }
                }
            });
        }
        // Rebuilds the header text on every page change as the month number, a space, then the
        // year. Only the month digits are drawn at 20dp, so month 5 gives "5 " plus the year with
        // just the "5" enlarged. Unlike selected dates, the month here is not zero-padded.
        calendarView.setOnMonthChangeListener((year, month)->{
            String monthStr = String.valueOf(month);
            String timeText = monthStr + " " + String.valueOf(year);
            Spannable WordtoSpan = new SpannableString(timeText);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(20, true), 0, monthStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvSelectedDate.setText(WordtoSpan);
        });
        // Limits the calendar to days from today up to the fixed end date given in the call, so
        // earlier days cannot be picked.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(), 2050, 1, 1);
        // Selects a one-day range on today and then clears it at once, so the calendar opens on
        // the current month with nothing selected.
        calendarView.setSelectCalendarRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(), calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        calendarView.clearSelectRange();
        calendarView.scrollToCurrent();

        ImageView btnPreDate = view.findViewById(R.id.btn_pre_date);
        ImageView btnNextDate = view.findViewById(R.id.btn_next_date);
        btnPreDate.setOnClickListener((view1)->{calendarView.scrollToPre();});
        btnNextDate.setOnClickListener((view1)->{calendarView.scrollToNext();});

        // Clears only the calendar's visible range. Any startDate or endDate already stored stays
        // set for the next Confirm on this popup.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            calendarView.clearSelectRange();

            dismiss();
        });

        // Passes whatever the callbacks last stored, which may be empty strings, and then
        // dismisses even when no listener is set.
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if(listener!=null){
                listener.onSelectCalendar(startDate,endDate);
            }
            dismiss();
        });
    }

    public void show(View anchorView) {
        // Sets bottom gravity and then shows the popup against anchorView.
        setPopupGravity(Gravity.BOTTOM);
        showPopupWindow(anchorView);
    }

    /**
     * Receives dates as day/month/year strings, each part zero-padded to two digits except the
     * year. endDate is empty in single mode or when only a start was tapped.
     */
    public interface OnSelectCalendarListener{
       void onSelectCalendar(String startDate, String endDate);
    }
}
