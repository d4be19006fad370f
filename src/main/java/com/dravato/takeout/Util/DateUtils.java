/*
 * Converts between epoch milliseconds, date strings and patterns, builds a relative label for
 * message times, formats elapsed durations and tests start–end ranges for overlap. Every method is
 * static and creates its own SimpleDateFormat or Calendar per call, so nothing is shared between
 * calls.
 */
package com.dravato.takeout.Util;

import android.content.Context;

import com.dravato.takeout.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class DateUtils {
    /**
     * 几号/几月 几点几分
     */
    private static final String SHORT_FORMAT = "dd/MM HH:mm";

    /**
     * Reads the string as epoch millis through StringUtil.stringToInt and renders it with
     * Joda-Time in the default time zone.
     */
    public static String time2UniteDate(String time) {
        DateTime dt = new DateTime().withMillis(StringUtil.stringToInt(time));
        return dt.toString("dd/MM/yyyy HH:mm:ss");
    }

    /**
     * Shifts date by day days (a negative value goes back) and formats the result, defaulting to
     * yyyy-MM-dd when format is null or empty.
     */
    public static String getOldDateByDay(Date date, int day, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so the day rolls across month ends: 30 January plus 5
        // gives 4 February.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + day);
        Date tempDate = null;
        try {
            // Formatting and then parsing drops every field the pattern omits, such as the time of
            // day for yyyy-MM-dd.
            tempDate = sdf.parse(sdf.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdf.format(tempDate);
    }

    /**
     * Uses the default time zone; a null or empty format falls back to yyyy-MM-dd HH:mm:ss.
     */
    public static String timeStamp2Date(long millis, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(millis));
    }

    /**
     * Returns the parsed epoch millis as a decimal string, or an empty string when parsing fails,
     * including when format is null.
     */
    public static String date2TimeStamp(String dateStr, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(dateStr);
            long milSecond = date.getTime();
            return String.valueOf(milSecond);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Label rules, in order: "just now" under one minute, HH:mm on the same calendar day, a
     * weekday name when the week-of-year number matches today's, and dd/MM/yyyy otherwise.
     */
    public static String transferMessageTime(Context mContext, long time) {

        Date curDate = new Date();
        Date messageDate = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat formatterHourMin = new SimpleDateFormat("HH:mm");
        String showTime = "";

        long difference = curDate.getTime() - time;
        long oneMinuteMillis = 60 * 1000;
        // A time in the future gives a negative difference and also lands here.
        if (difference < oneMinuteMillis) {
            showTime = mContext.getString(R.string.just_now);
        } else if (formatter.format(curDate).equals(formatter.format(messageDate))) {
            showTime = formatterHourMin.format(new Date(time));
        } else {
            Calendar calendar = Calendar.getInstance();
            // Today's week number is read before the calendar is moved to the message time; week
            // boundaries follow the default locale.
            int week = calendar.get(Calendar.WEEK_OF_YEAR);
            calendar.setTime(new Date(time));
            int weekmessage = calendar.get(Calendar.WEEK_OF_YEAR);
            if (weekmessage == week) {
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.MONDAY:
                        showTime = mContext.getString(R.string.public_mon);
                        break;
                    case Calendar.TUESDAY:
                        showTime = mContext.getString(R.string.public_tue);
                        break;
                    case Calendar.WEDNESDAY:
                        showTime = mContext.getString(R.string.public_wed);
                        break;
                    case Calendar.THURSDAY:
                        showTime = mContext.getString(R.string.public_thu);
                        break;
                    case Calendar.FRIDAY:
                        showTime = mContext.getString(R.string.public_fri);
                        break;
                    case Calendar.SATURDAY:
                        showTime = mContext.getString(R.string.public_sat);
                        break;
                    case Calendar.SUNDAY:
                        showTime = mContext.getString(R.string.public_sun);
                        break;
                    default:
                        break;
                }
            } else {
                showTime = formatter.format(messageDate);
            }
        }
        return showTime;

    }

    /**
     * The pattern must yield only digits: "MM" for a March date gives "03", which is returned as
     * 3.
     */
    public static int getDate(String formatStr, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return Integer.parseInt(sdf.format(date));
    }

    /**
     * No zero padding and no 24-hour wrap: 3,725,000 ms is 3725 s, giving 1:2:5, and 90,000,000 ms
     * gives 25:0:0.
     */
    public static String getFormatDateNon24Hours(long totalMilliSeconds) {
        long totalSeconds = totalMilliSeconds / 1000;

        long seconds = totalSeconds % 60;

        long minutes = (totalSeconds / 60) % 60;

        long hours = totalSeconds / 3600;

        return hours + ":" + minutes + ":" + seconds;
    }

    /**
     * Each entry is a start and an end in epoch millis joined by one space. Every pair is compared
     * and the first overlap returns true; null or fewer than two entries give false.
     */
    public static boolean overlapping(List<String> dateList) {
        if (dateList != null && dateList.size() > 1) {
            for (int i = 0; i < dateList.size(); i++) {
                String[] weeks1 = dateList.get(i).split(" ");
                Date mStartTime1 = new Date(Long.parseLong(weeks1[0]));
                Date mEndTime1 = new Date(Long.parseLong(weeks1[1]));
                for (int j = i + 1; j < dateList.size(); j++) {
                    String[] weeks2 = dateList.get(j).split(" ");
                    Date mStartTime2 = new Date(Long.parseLong(weeks2[0]));
                    Date mEndTime2 = new Date(Long.parseLong(weeks2[1]));
                    // Shared endpoints count as overlap: for "100 200" and "200 300", 200 is
                    // neither before 100 nor after 200, so the result is true, while "201 300"
                    // would not overlap.
                    if (mStartTime2.before(mStartTime1)) {
                        if (mEndTime2.before(mStartTime1)) {
                        } else {
                            return true;
                        }
                    } else {
                        if (mStartTime2.after(mEndTime1)) {
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
