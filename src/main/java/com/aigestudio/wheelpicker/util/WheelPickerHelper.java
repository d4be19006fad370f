/*
 * Links three WheelPicker widgets into a year, month and day selector. Year labels come from
 * DateUtil, the month list depends on the chosen year, and the day list depends on the chosen year
 * and month. Each selection listener rebuilds the wheels below it and reports the year, month and
 * day labels through OnSelectItem. initWheelPcikerDate must run before getSelectItemDesc,
 * resetTime or resetNowTime, because these read the stored wheels. mEnableOnItemSelected is shared
 * with the listeners so they can be muted while resetTime moves the wheels itself.
 */
package com.aigestudio.wheelpicker.util;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.List;

public class WheelPickerHelper {

    private WheelPicker mWheelYear;

    private WheelPicker mWheelMonth;

    private WheelPicker mWheelDay;

    private OnSelectItem mOnSelectItem;

    /**
     * Cleared by resetTime while it positions the wheels, so each listener returns at once instead
     * of rebuilding lists.
     */
    private boolean mEnableOnItemSelected = true;

    /**
     * Kept so resetTime can rebuild the day list with the same suffix used at initialisation.
     */
    private String mDayStr;

    public void initWheelPcikerDate(int yearSpanIndex, String yearStr, String monthStr, String dayStr, WheelPicker wheelYear, WheelPicker wheelMonth, WheelPicker wheelDay, OnSelectItem onSelectItem) {
        // A firstYear of 0 makes the year range end at the current year.
        initWheelPcikerDate(0, yearSpanIndex, yearStr, monthStr, dayStr, wheelYear, wheelMonth, wheelDay, onSelectItem);
    }

    /*
       初始化wheel
    */
    public void initWheelPcikerDate(int firstYear, int yearSpanIndex, String yearStr, String monthStr, String dayStr, final WheelPicker wheelYear, final WheelPicker wheelMonth, final WheelPicker wheelDay, OnSelectItem onSelectItem) {
        mWheelYear = wheelYear;
        mWheelMonth = wheelMonth;
        mWheelDay = wheelDay;
        mDayStr = dayStr;

        if (null != onSelectItem) {
            setOnSelectItem(onSelectItem);
        }

        // Labels must start with a 4-digit year, months with 2 digits and days with their number,
        // because later code parses with substring(0, 4) and substring(0, 2).
        List<String> yearList = null;
        if (firstYear == 0) {
            yearList = DateUtil.getYearList(yearSpanIndex, yearStr);
        } else {
            yearList = DateUtil.getYearList(firstYear, yearSpanIndex, yearStr);
        }
        // The list is ascending, so the last index is the newest year and is used as the initial
        // default.
        int last = yearList.size() - 1;
        wheelYear.setData(yearList);

        //默认设置
        int defYear = Integer.parseInt(yearList.get(last).substring(0, 4));


        List<String> monthList = DateUtil.getMonthList(defYear, monthStr);
        // The month wheel loops only when it has at least 6 entries. For the current year in month
        // 4 it doesn't loop.
        wheelMonth.setCyclic(monthList.size() >= 6);
        wheelMonth.setData(monthList);
        // The last month entry is the current month for the current year and 12 otherwise; its day
        // list fills the day wheel.
        int month = Integer.parseInt(monthList.get(monthList.size() - 1).substring(0, 2));


        List<String> dayList = DateUtil.getDayList(defYear, month, dayStr);
        wheelDay.setData(dayList);


        //添加监听事件
        wheelDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (!mEnableOnItemSelected) {
                    return;
                }
                // Rebuilding the whole description and splitting on "-" works only while no suffix
                // contains a hyphen.
                String timeDesc = getSelectItemDesc();
                String[] time = timeDesc.split("-");
                setDateStr(time[0], time[1], time[2]);
            }
        });
        wheelMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (!mEnableOnItemSelected) {
                    return;
                }

                // The day text is read again after the day list is replaced, so the callback
                // reports the day the wheel now shows.
                String day = wheelDay.getData().get(wheelDay.getCurrentItemPosition()).toString();

                //获取当前选中的月份
                String currentMonth = wheelMonth.getData().get(wheelMonth.getCurrentItemPosition()).toString();

                //获取当前选中的年
                String curentYear = wheelYear.getData().get(wheelYear.getCurrentItemPosition()).toString();
                if (null == curentYear) {
                    return;
                }
                // The day list is regenerated because the new month may have a different number of
                // days, for example 31 versus 30.
                int defYear = Integer.parseInt(curentYear.substring(0, 4));

                if (null == currentMonth) {
                    return;
                }
                int defMonth = Integer.parseInt(currentMonth.substring(0, 2));

                List<String> dayList = DateUtil.getDayList(defYear, defMonth, dayStr);
                wheelDay.setData(dayList);
                day = wheelDay.getData().get(wheelDay.getCurrentItemPosition()).toString();
                setDateStr(curentYear, currentMonth, day);
            }
        });
        wheelYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {

            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (!mEnableOnItemSelected) {
                    return;
                }


                // A year change refills the month list, then the day list for the selected
                // month.
                String day = wheelDay.getData().get(wheelDay.getCurrentItemPosition()).toString();
                String month = wheelMonth.getData().get(wheelMonth.getCurrentItemPosition()).toString();

                //获取当前选中的年
                String currentYear = wheelYear.getData().get(wheelYear.getCurrentItemPosition()).toString();
                if (null == currentYear) {
                    return;
                }
                // Changing the year can shorten the month list when moving to the current year, so
                // the month is read again after setData.
                int defYear = Integer.parseInt(currentYear.substring(0, 4));
                List<String> monthList = DateUtil.getMonthList(defYear, monthStr);
                wheelMonth.setCyclic(monthList.size() >= 6);
                wheelMonth.setData(monthList);
                month = wheelMonth.getData().get(wheelMonth.getCurrentItemPosition()).toString();
                wheelDay.setData(DateUtil.getDayList(defYear, Integer.parseInt(month.substring(0, 2)), dayStr));
                day = wheelDay.getData().get(wheelDay.getCurrentItemPosition()).toString();
                setDateStr(currentYear, month, day);
            }
        });
    }


    /**
     * Without a listener set, selection changes are not reported.
     */
    private void setDateStr(String year, String month, String day) {
        if (null != mOnSelectItem) {
            mOnSelectItem.selectItem(year, month, day);
        }
    }

    /**
     * Called only with a non-null listener, so a later initialisation passing null keeps the
     * earlier one.
     */
    private void setOnSelectItem(OnSelectItem onSelectItem) {
        this.mOnSelectItem = onSelectItem;
    }

    public interface OnSelectItem {
        public void selectItem(String year, String month, String day);
    }

    /*
     获取当前选择的item信息
    */
    public String getSelectItemDesc() {
        // Returns labels joined by "-", including any suffixes, such as "Y-03-07" when all
        // suffixes are empty.
        String day = mWheelDay.getData().get(mWheelDay.getCurrentItemPosition()).toString();

        //获取当前选中的月份
        String currentMonth = mWheelMonth.getData().get(mWheelMonth.getCurrentItemPosition()).toString();

        //获取当前选中的年
        String currentYear = mWheelYear.getData().get(mWheelYear.getCurrentItemPosition()).toString();
        if (null == currentYear) {
            return null;
        }

        if (null == currentMonth) {
            return null;
        }

        return currentYear + "-" + currentMonth + "-" + day;
    }


    /*
    刷新为当前时间
    */
    public void resetNowTime() {
        // The date is formatted as yyyy-MM-dd, so the parts are zero-padded and match the wheel
        // labels by prefix.
        String now = DateUtil.getNowDate(DateUtil.DATE_FORMAT_YYYY_MM_DD_SPLITE);
        String[] time = now.split("-");
        resetTime(time[0], time[1], time[2]);
    }


    /*
     刷新为传入的时间
    */

    public void resetTime(String year, String month, String day) {

        // Each search takes the first label that starts with the given text and falls back to
        // index 0 when none does. A month of "3" matches no padded label and selects the first
        // month.
        int yearIndex = 0;
        for (int i = 0; i < mWheelYear.getData().size(); i++) {
            String yearDesc = mWheelYear.getData().get(i).toString();
            if (yearDesc.startsWith(year)) {
                yearIndex = i;
                break;
            }
        }

        int monthIndex = 0;
        for (int i = 0; i < mWheelMonth.getData().size(); i++) {
            String monthDesc = mWheelMonth.getData().get(i).toString();
            if (monthDesc.startsWith(month)) {
                monthIndex = i;
                break;
            }
        }

        // The day list was built for another month, so it is rebuilt for the selected one.
        int selectedYear = Integer.parseInt(mWheelYear.getData().get(yearIndex).toString().substring(0, 4));
        int selectedMonth = Integer.parseInt(mWheelMonth.getData().get(monthIndex).toString().substring(0, 2));
        mWheelDay.setData(DateUtil.getDayList(selectedYear, selectedMonth, mDayStr));

        // For days the first prefix match wins: "1" skips "01" and matches "10" at index 9.
        int dayIndex = 0;
        for (int i = 0; i < mWheelDay.getData().size(); i++) {
            String dayDesc = mWheelDay.getData().get(i).toString();
            if (dayDesc.startsWith(day)) {
                dayIndex = i;
                break;
            }
        }

        mEnableOnItemSelected = false;
        if (null == mWheelYear) {
            return;
        }
        // Positions are set while the listeners are muted, so no intermediate callbacks fire.
        mWheelYear.setSelectedItemPosition(yearIndex, false);
        mWheelMonth.setSelectedItemPosition(monthIndex, false);
        mWheelDay.setSelectedItemPosition(dayIndex, false);
        mEnableOnItemSelected = true;

        // A single callback then reports the final selection.
        String timeDesc = getSelectItemDesc();
        String[] time = timeDesc.split("-");
        setDateStr(time[0], time[1], time[2]);
    }

}
