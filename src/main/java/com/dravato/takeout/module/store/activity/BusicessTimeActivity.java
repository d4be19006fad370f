/*
 * Lets the user pick a date range on a month calendar or through five preset tabs (today, last 7,
 * 30 and 90 days, all) and returns it to the caller as two yyyy-MM-dd strings. The shared state is
 * start_date and end_date. The preset tab handlers overwrite them directly. Taps on the calendar
 * arrive through onCalendarRangeSelect, which sets the start on the first tap and the end on the
 * second. initView uses the bound views, so it must run after ButterKnife.bind; it opens on the
 * last tab with no calendar range shown.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.joda.time.DateTime;

/**
 * Implements three calendar callbacks: interception decides which days can be tapped, range
 * selection records the picked ends, and month change redraws the month header.
 */
public class BusicessTimeActivity extends BaseActivity implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener,CalendarView.OnMonthChangeListener {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.time_magic_indicator)
    MagicIndicator time_magic_indicator;
    @BindView(R.id.date_text)
    TextView date_text;
    @BindView(R.id.mCalendarView)
    CalendarView mCalendarView;
    Boolean seletedDouble = false;
    /**
     * Tab captions in display order; the tab click handler maps positions 0 to 4 to today, 7, 30,
     * 90 days and all, so the order of the adds in initView must match.
     */
    List<String> date_titleList = new ArrayList<>();
    /**
     * The range that is returned, as yyyy-MM-dd strings. initView sets both before any user input,
     * so neither is null when the confirm button is tapped. end_date is "" after only the first
     * end of a calendar range has been tapped.
     */
    String start_date, end_date;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_busincess_activity);
        ButterKnife.bind(this);
        StoreInfoModel.getmInstance();
        navigation_tv_title.setText(getString(R.string.select_date));
        initView();
    }

    @OnClick({R.id.right_date_btn,R.id.right_title,R.id.navigation_back_btn,R.id.left_date_btn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.right_title:
                // A single calendar tap leaves end_date empty, so the range collapses to that one
                // day: a tap on the 7th alone returns the 7th as both start and end.
                if(TextUtils.isEmpty(end_date)){
                    end_date = start_date;
                }
                Intent intent = new Intent();
                intent.putExtra("startTime",start_date);
                intent.putExtra("endTime",end_date);
                // The caller reads the dates from the extras startTime and endTime.
                setResult(1001,intent);
                finish();
                break;
            case R.id.left_date_btn:
                // Month paging goes through the calendar, which then reports the new month to
                // onMonthChange so the header text follows.
                mCalendarView.scrollToPre();
                break;
            case R.id.right_date_btn:
                mCalendarView.scrollToNext();
                break;
        }
    }

    void initView(){
        date_titleList.add(getString(R.string.today));
        date_titleList.add(getString(R.string.day_7));
        date_titleList.add(getString(R.string.day_30));
        date_titleList.add(getString(R.string.day_90));
        date_titleList.add(getString(R.string.all));


        //范围选择、月份切换与日期拦截事件
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        this.mCalendarView.setOnCalendarInterceptListener(this);
        // Bounds the calendar from year 2019, month 11, day 1 up to today's date, so days after
        // today fall outside the selectable range.
        mCalendarView.setRange(2019, 11, 1,
                mCalendarView.getCurYear(),
                mCalendarView.getCurMonth(), mCalendarView.getCurDay());

        // Starts with today as a one-day range; the end of initView clears it again because the
        // opening tab is all.
        mCalendarView.setSelectCalendarRange(mCalendarView.getCurYear(),
                mCalendarView.getCurMonth(),
                mCalendarView.getCurDay(),
                mCalendarView.getCurYear(),
                mCalendarView.getCurMonth(), mCalendarView.getCurDay());



        final CommonNavigator commonNavigator = new CommonNavigator(this);
        //该方法是设置控件的排列方式是否充满屏幕的宽度，设置为true就是充满屏幕
        commonNavigator.setAdjustMode(true);
        // Tab strip built from date_titleList; each title view gets its own click handler that
        // captures its index.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check returns 0 tabs rather than throwing.
                return date_titleList == null ? 0 : date_titleList.size();
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_color_222));
                colorTransitionPagerTitleView.setText(date_titleList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Today 7 day 30 90 all
                        if(index == 0){
                            // Today: start and end are both today's date, and the calendar
                            // highlights today alone.
                            start_date = new DateTime().toString("yyyy-MM-dd");
                            end_date = new DateTime().toString("yyyy-MM-dd");
                            mCalendarView.setSelectCalendarRange(mCalendarView.getCurYear(),
                                    mCalendarView.getCurMonth(),
                                    mCalendarView.getCurDay(),
                                    mCalendarView.getCurYear(),
                                    mCalendarView.getCurMonth(), mCalendarView.getCurDay());
                        }else if(index == 1){
                            // minusDays(6) rather than 7 because today counts as one of the days:
                            // if today is the 10th, the range starts on the 4th, giving the seven
                            // days 4 to 10 inclusive. Joda handles month and year rollover.
                            DateTime dateTime = new DateTime().minusDays(6);
                            int day = dateTime.getDayOfMonth();
                            // Joda months run 1 to 12 and are passed to the calendar unchanged.
                            int month = dateTime.getMonthOfYear();
                            int year = dateTime.getYear();
                            mCalendarView.setSelectCalendarRange(year, month, day,
                                    mCalendarView.getCurYear(),
                                    mCalendarView.getCurMonth(), mCalendarView.getCurDay());

                            start_date = dateTime.toString("yyyy-MM-dd");
                            end_date = new DateTime().toString("yyyy-MM-dd");
                        }else if(index == 2){
                            // 29 days back plus today gives a 30-day inclusive range.
                            DateTime dateTime = new DateTime().minusDays(29);
                            int day = dateTime.getDayOfMonth();
                            int month = dateTime.getMonthOfYear();
                            int year = dateTime.getYear();
                            mCalendarView.setSelectCalendarRange(year, month, day,
                                    mCalendarView.getCurYear(),
                                    mCalendarView.getCurMonth(), mCalendarView.getCurDay());
                            start_date = dateTime.toString("yyyy-MM-dd");
                            end_date = new DateTime().toString("yyyy-MM-dd");
                        }else if(index == 3){
                            // 89 days back plus today gives a 90-day inclusive range.
                            DateTime dateTime = new DateTime().minusDays(89);
                            int day = dateTime.getDayOfMonth();
                            int month = dateTime.getMonthOfYear();
                            int year = dateTime.getYear();
                            mCalendarView.setSelectCalendarRange(year, month, day,
                                    mCalendarView.getCurYear(),
                                    mCalendarView.getCurMonth(), mCalendarView.getCurDay());
                            start_date = dateTime.toString("yyyy-MM-dd");
                            end_date = new DateTime().toString("yyyy-MM-dd");
                        }else if(index == 4){
                            // All: removes any highlight and shows the current month, then sets
                            // start to the fixed string 2020-01-01 and end to today.
                            mCalendarView.clearSelectRange();
                            mCalendarView.scrollToCurrent();
                            start_date = "2020-01-01";
                            end_date = new DateTime().toString("yyyy-MM-dd");
                        }

                        // The indicator is not tied to a ViewPager, so the selected tab and the
                        // underline are moved by hand; onPageScrolled with offset 0 snaps the line
                        // fully onto the tapped tab.
                        time_magic_indicator.onPageSelected(index);
                        time_magic_indicator.onPageScrolled(index,0f,0);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline as wide as the tab.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(getResources().getColor(R.color.blue_main));
                return indicator;
            }
        });
        time_magic_indicator.setNavigator(commonNavigator);

        // Opens on the last tab, all, and sets the same state its click handler would: no calendar
        // range, start 2020-01-01, end today.
        time_magic_indicator.onPageSelected(date_titleList.size() - 1);
        mCalendarView.clearSelectRange();
        mCalendarView.scrollToCurrent();
        start_date = "2020-01-01";
        end_date = new DateTime().toString("yyyy-MM-dd");

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Days that carry a scheme are intercepted and cannot be picked; this screen adds no
        // schemes itself, so with the code shown every day in range is selectable.
        return calendar.hasScheme();
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        // Pads month and day to two digits: month 3 becomes 03 and month 11 stays 11, so each
        // string matches the yyyy-MM-dd form the tabs produce.
        String month_new = String.valueOf(month < 10 ? "0" + month : month);
        String day_new = String.valueOf(day < 10 ? "0" + day : day);
        if(!isEnd){
            start_date = year + "-" + month_new + "-" + day_new;
            end_date = "";
        }else{
            end_date = year + "-" + month_new + "-" + day_new;
        }
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Header text is the month number, a space, then the year. The span covers only the month
        // digits: one character for months 1 to 9, two for 10 to 12.
        String monthText = String.valueOf(month) ;
        String monthYearText =   monthText + " " +String.valueOf(year);
        Spannable sp = new SpannableString(monthYearText);
        //月份数字设为20dp，年份保持默认大小
        sp.setSpan(new AbsoluteSizeSpan(20, true), 0,monthText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        date_text.setText(sp);
    }

}
