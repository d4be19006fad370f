/*
 * Helpers that turn date strings, epoch timestamps and Date values into one another with
 * SimpleDateFormat patterns, using the default time zone and locale, and that build the
 * zero-padded year, month and day label lists used by a wheel date picker. Each method makes its
 * own formatter or Calendar, so no state is shared between calls. The month list depends on the
 * current date, and the day list depends on the chosen year and month.
 */
package com.aigestudio.wheelpicker.util;

import android.content.Context;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {
    public static final String DATE_FORMAT_HH_MM_SS_SPLITE = "HH:mm:ss";
    public static final String DATE_FORMAT_YYYY_MM_DD_SPLITE = "yyyy-MM-dd";
    public static final String DATE_FORMAT_YYYY_MM_SPLITE = "yyyy-MM";
    public static final String DATE_FORMAT_YYYY_MM_DD_SPRIT = "yyyy/MM/dd";
    public static final String DATE_FORMAT_MM_YYYY_SPLITE = "MM-yyyy";
    public static final String DATE_FORMAT_MM_YYYY_SPRIT = "MM/yyyy";
    public static final String DATE_FORMAT_DD_MM_YYYY_SPRIT = "dd/MM/yyyy";
    public static final String DATE_FORMAT_DD_MM_HH_MM_SS_SPLITE = "dd-MM HH:mm:ss";
    public static final String DATE_FORMAT_DD_MM_HH_MM_SPLITE = "dd-MM HH:mm";
    public static final String DATE_FORMAT_DD_MM_YYYY_SPLITE = "dd-MM-yyyy";
    public static final String DATE_FORMAT_DD_MM_YYYY_HH_MM_SS_SPLITE = "dd-MM-yyyy HH:mm:ss";
    public static final String DATE_FORMAT_DD_MM_YYYY_HH_MM_SPLITE = "dd-MM-yyyy HH:mm";
    public static final String DATE_FORMAT_DD = "dd";

    /**
     * 获取两个日期之间的天数
     */
    public static int getDayCount(String before, String after, String format) {
        // Both strings must match the same pattern; a ParseException is rethrown unchecked as
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date beforeD = null, afterD = null;
        try {
            beforeD = sdf.parse(before);
            afterD = sdf.parse(after);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        // Both dates are truncated to local midnight so that only calendar days count. For
        // example, "2020-03-01 23:00" to "2020-03-02 01:00" gives 1, not 0. The result is negative
        // when after is earlier than before.
        Calendar beforeC = Calendar.getInstance();
        beforeC.setTime(beforeD);
        beforeC.set(Calendar.HOUR_OF_DAY, 0);
        beforeC.set(Calendar.MINUTE, 0);
        beforeC.set(Calendar.SECOND, 0);
        beforeC.set(Calendar.MILLISECOND, 0);

        Calendar afterC = Calendar.getInstance();
        afterC.setTime(afterD);
        afterC.set(Calendar.HOUR_OF_DAY, 0);
        afterC.set(Calendar.MINUTE, 0);
        afterC.set(Calendar.SECOND, 0);
        afterC.set(Calendar.MILLISECOND, 0);

        long diffMillis = afterC.getTime().getTime() - beforeC.getTime().getTime();
        // Midnights can be an hour off whole days across a daylight-saving change, so round.
        return (int) Math.round(diffMillis / (1000.0 * 60 * 60 * 24));
    }

    public static String dateToStamp(String s, String format) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // Returns milliseconds since the epoch as decimal text; a string that doesn't match the
        // pattern throws ParseException.
        return String.valueOf(simpleDateFormat.parse(s).getTime());
    }

    /*
     * 将时间戳转换为时间
     */
    public static String stampToDate(String s, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // The input is milliseconds since the epoch; non-numeric text throws
        // NumberFormatException.
        long lt = new Long(s);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    public static String getStrTime(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        long ltime = Long.valueOf(cc_time);
        // The input here is seconds, not milliseconds, so it is multiplied by 1000: "1" becomes
        // 1000 ms past the epoch, shown in the default time zone.
        return sdf.format(new Date(ltime * 1000));
    }

    public static String getStrTime2(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long ltime = Long.valueOf(cc_time);
        return sdf.format(new Date(ltime * 1000));
    }

    public static String getStrTime3(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD_SPLITE);
        long ltime = Long.valueOf(cc_time);
        return sdf.format(new Date(ltime * 1000));
    }

    public static String getStrTime4(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        long ltime = Long.valueOf(cc_time);
        return sdf.format(new Date(ltime * 1000));
    }

    public static long getTimeStamp(String strDate, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // On a parse failure the stack trace is printed and 0 is returned instead of throwing.
            return sdf.parse(strDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long getNtpTrustedTime(Context context) {
        try {
            // The time is read by reflection from a platform class that is not public API. The
            // call returns -1 when a forced NTP refresh reports false, and also when any lookup or
            // invocation throws, including a null refresh result.
            Class ntpClz = Class.forName("android.util.NtpTrustedTime");
            Object ntp = new Object();
            Method getInstanceMethod = ntpClz.getMethod("getInstance", Context.class);
            Object trustedTime = getInstanceMethod.invoke(ntp, context);
            Method forceRefreshMethod = ntpClz.getMethod("forceRefresh");
            Boolean refreshed = (Boolean) forceRefreshMethod.invoke(trustedTime);
            if (refreshed) {
                Method getTime = ntpClz.getMethod("getCachedNtpTime");
                // getCachedNtpTime is read only after a successful refresh, so the value comes
                // from that refresh.
                return (Long) getTime.invoke(trustedTime);
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    /*
    获取当前时间
   */
    public static String getNowDate(String format) {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        return dateToStr(date, format);
    }

    /*
    日期转字符串
     */
    public static String dateToStr(Date value, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(value);
    }

    /*
   日期转字符串-年
    */
    public static String dateToStrYear(Date value) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        return df.format(value);
    }

    /*
   日期转字符串-月
    */
    public static String dateToStrMonth(Date value) {
        SimpleDateFormat df = new SimpleDateFormat("MM");
        return df.format(value);
    }

    public static List<String> getYearList(int yearSpan) {
        return getYearList(yearSpan, "");
    }

    /*
    获取year
    yearSpan 间隔的年份 例如: 5 表示 当前年份往前5年到当前年份
     */
    public static List<String> getYearList(int yearSpan, String splitStr) {
        // The current year is formatted with "yyyy" and parsed back to an int.
        int year = Integer.valueOf(DateUtil.dateToStrYear(Calendar.getInstance().getTime()));
        return getYearList(year, yearSpan, splitStr);
    }

    /*
  获取year
  yearSpan 间隔的年份 例如: 5 表示 year往前5年到year
   */
    public static List<String> getYearList(int year, int yearSpan, String splitStr) {
        List<String> list = new ArrayList<String>();
        // Yields yearSpan + 1 entries in ascending order, from year - yearSpan up to year, each
        // followed by splitStr. For year Y and span 2 this gives Y-2, Y-1, Y. A negative span
        // gives an empty list.
        for (int i = yearSpan; i >= 0; i--) {
            String yearDesc = "" + (year - i);
            list.add(yearDesc + splitStr);
        }
        return list;
    }

    public static List<String> getMonthList(int year) {
        return getMonthList(year, "");
    }

    /*
    获取月份 如果year是当前年份 则获取到当前月 如果不是 则获取全部月份
     */
    public static List<String> getMonthList(int year, String splitStr) {

        Calendar calendar = Calendar.getInstance();
        int yearRealTime = Integer.valueOf(DateUtil.dateToStrYear(calendar.getTime()));

        int monthLast = 12;
        List<String> list = new ArrayList<String>();
        // For the current year the list stops at the current month, so future months can't be
        // picked. For example, in month 3 it holds "01", "02", "03"; any other year gets all
        // twelve.
        if (yearRealTime == year) {
            monthLast = Integer.valueOf(DateUtil.dateToStrMonth(calendar.getTime()));
        }
        for (int i = 1; i <= monthLast; i++) {
            String monthDesc = i + "";
            // Single digits are padded to two characters, so callers can read the number with
            // substring(0, 2) before the suffix.
            if (i < 10) {
                list.add("0" + monthDesc + splitStr);
            } else {
                list.add(monthDesc + splitStr);
            }
        }
        return list;
    }

    public static List<String> getDayList(int year, int month) {
        return getDayList(year, month, "");
    }

    public static String getNowDateAndMoveDay(int move, String formate) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year ends, and a negative move goes back in time.
        calendar.add(Calendar.DATE, move);
        Date dNow = calendar.getTime();
        return DateUtil.dateToStr(dNow, formate);
    }

    public static List<String> getDayList(int year, int month, String splitStr) {
        List<String> list = new ArrayList<String>();


        Calendar c = Calendar.getInstance();
        // month 从1开始：设为下个月1号再退一天，即得到该月最后一天
        c.set(year, month, 1);
        // Worked example: month 2 of a leap year sets day 1 of March, and stepping back gives 29
        // days. Month 12 sets month field 12, which the lenient Calendar rolls to January of the
        // next year, so stepping back gives 31.
        c.add(Calendar.DAY_OF_MONTH, -1);
        int dayMax = c.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= dayMax; i++) {
            String dayDesc = i + "";
            if (i < 10) {
                list.add("0" + dayDesc + splitStr);
            } else {
                list.add(dayDesc + splitStr);
            }
        }
        return list;
    }
}
