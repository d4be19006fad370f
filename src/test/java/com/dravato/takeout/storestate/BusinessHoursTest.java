/*
 * Drives the business hours screen through StoreStateHost, which opens the business settings from
 * the Store tab and reads saved fields back as text. Rows of the time list (cy_time) and of the
 * weekday list (cy_week) are looked up by position again after each change, and row first idles
 * the main looper for 100 ms. Times are picked by setting the hour and minute wheel positions in
 * TimeDialog and tapping done or cancel. A refused save is checked three ways: by its toast, by
 * the screen staying open, and by the stored fields staying as they were.
 */
package com.dravato.takeout.storestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.module.store.activity.BusicessTimeActivity;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The weekly business hours are shown, changed and saved in the business settings; empty,
 * equal and overlapping times are refused. The date range picker returns the range chosen.
 */
@RunWith(AppTestRunner.class)
public class BusinessHoursTest {
    @Before
    public void setUp() {
        // Closes screens left by earlier tests.
        StoreStateHost.closeScreens();
    }

    private static View row(Activity hours, int list, int position) {
        // Advances looper time by 100 ms so the RecyclerView has laid out its children; getChildAt
        // sees only the rows that are attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) hours.findViewById(list)).getChildAt(position);
    }

    /** Picks a time in the time dialog the tapped field opens. */
    private static void pickTime(Activity hours, View field, int hour, int minute) {
        pickTime(hours, field, hour, minute, R.id.txt_done);
    }

    /** Turns the wheels of the time dialog the tapped field opens, then taps this button. */
    private static void pickTime(Activity hours, View field, int hour, int minute, int button) {
        AppHost.click(field);
        // The wheel positions are set without animation, and each position equals the hour or
        // minute, as a pick of 2 and 30 showing 02:30 bears out.
        View dialog = AppHost.fragmentView(hours, "TimeDialog");
        ((WheelPicker) dialog.findViewById(R.id.main_wheel_hour)).setSelectedItemPosition(hour, false);
        ((WheelPicker) dialog.findViewById(R.id.main_wheel_min)).setSelectedItemPosition(minute, false);
        // Tapping done applies the time; tapping txt_cancel leaves the field as it was.
        AppHost.click(dialog.findViewById(button));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theWeeklyHoursAreChangedAndSaved() {
        Activity hours = StoreStateHost.businessSettings(StoreStateHost.storeTab());
        // The first range runs from 09:00 to 21:00; Saturday (position 5) starts selected and
        // Sunday (position 6) does not.
        assertEquals("09:00", text(row(hours, R.id.cy_time, 0), R.id.txt_start_time));
        assertEquals("21:00", text(row(hours, R.id.cy_time, 0), R.id.txt_end_time));
        assertEquals(View.VISIBLE, row(hours, R.id.cy_week, 5).findViewById(R.id.igv_select).getVisibility());
        assertEquals(View.GONE, row(hours, R.id.cy_week, 6).findViewById(R.id.igv_select).getVisibility());
        // Cancel leaves the time as it was
        pickTime(hours, row(hours, R.id.cy_time, 0).findViewById(R.id.txt_start_time), 7, 30, R.id.txt_cancel);
        assertEquals("09:00", text(row(hours, R.id.cy_time, 0), R.id.txt_start_time));

        // Tapping Sunday's name selects it, so all seven days are chosen.
        AppHost.click(row(hours, R.id.cy_week, 6).findViewById(R.id.name));
        AppHost.click(hours.findViewById(R.id.txt_add_time));
        // A second range runs from 22:00 to 02:30: an end earlier than the start is shown as the
        // next day and is not refused.
        pickTime(hours, row(hours, R.id.cy_time, 1).findViewById(R.id.txt_start_time), 22, 0);
        pickTime(hours, row(hours, R.id.cy_time, 1).findViewById(R.id.txt_end_time), 2, 30);
        assertEquals(String.format(hours.getString(R.string.the_next_day), "02:30"), text(row(hours, R.id.cy_time, 1), R.id.txt_end_time));
        AppHost.click(hours.findViewById(R.id.cl_book_time));
        // The fifth option of the range dialog sets the booking time to 5.
        AppHost.click(AppHost.fragmentView(hours, "TimeRangeDialog").findViewById(R.id.re_ll_05));
        assertEquals(String.format(hours.getString(R.string.store_worktime_book_time), 5),
                ((TextView) hours.findViewById(R.id.txt_book_time)).getText().toString());

        AppHost.click(hours.findViewById(R.id.save_btn));
        AppHost.waitUntil(hours::isFinishing);
        // Days are saved as names from Monday to Sunday, and hours as start and end pairs, with
        // 02:30 stored as it was picked.
        assertEquals("[\"MONDAY\",\"TUESDAY\",\"WEDNESDAY\",\"THURSDAY\",\"FRIDAY\",\"SATURDAY\",\"SUNDAY\"]", StoreStateHost.text("businessDays"));
        assertEquals("[[\"09:00\",\"21:00\"],[\"22:00\",\"02:30\"]]", StoreStateHost.text("businessHours"));
        assertEquals("5", StoreStateHost.text("reserveTimeRange"));
    }

    @Test
    public void overlappingTimesAreRefused() {
        Activity hours = StoreStateHost.businessSettings(StoreStateHost.storeTab());
        AppHost.click(hours.findViewById(R.id.txt_add_time));
        // The range 20:00 to 23:00 overlaps 09:00 to 21:00 between 20:00 and 21:00, so the save is
        // refused with both ranges in the message.
        pickTime(hours, row(hours, R.id.cy_time, 1).findViewById(R.id.txt_start_time), 20, 0);
        pickTime(hours, row(hours, R.id.cy_time, 1).findViewById(R.id.txt_end_time), 23, 0);

        AppHost.click(hours.findViewById(R.id.save_btn));
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Business time ranges overlap: 09:00-21:00 and 20:00-23:00", ShadowToast.getTextOfLatestToast());
        assertFalse(hours.isFinishing());
        // The stored hours keep only the first range.
        assertEquals("[[\"09:00\",\"21:00\"]]", StoreStateHost.text("businessHours"));
    }

    @Test
    public void emptyOrEqualTimesAndNoDaysAreRefused() {
        Activity hours = StoreStateHost.businessSettings(StoreStateHost.storeTab());
        AppHost.click(hours.findViewById(R.id.txt_add_time));
        // A row with no times is refused for its missing start first; once a start is picked it is
        // refused for its missing end.
        AppHost.click(hours.findViewById(R.id.save_btn));
        assertEquals(hours.getString(R.string.activity_management_store_store_add_empty_start_time), ShadowToast.getTextOfLatestToast());
        pickTime(hours, row(hours, R.id.cy_time, 1).findViewById(R.id.txt_start_time), 22, 0);
        AppHost.click(hours.findViewById(R.id.save_btn));
        assertEquals(hours.getString(R.string.activity_management_store_store_add_empty_end_time), ShadowToast.getTextOfLatestToast());
        // Deletes the unfinished second row.
        AppHost.click(row(hours, R.id.cy_time, 1).findViewById(R.id.txt_del));

        // An end of 09:00 equals the start; toasts are cleared so the next check sees only what
        // this save shows.
        pickTime(hours, row(hours, R.id.cy_time, 0).findViewById(R.id.txt_end_time), 9, 0);
        ShadowToast.reset();
        AppHost.click(hours.findViewById(R.id.save_btn));
        AppHost.waitForNetwork();
        // The save with equal times leaves the screen open.
        assertFalse(hours.isFinishing());

        // Monday to Saturday start selected, so tapping the first six rows deselects them and
        // leaves no day chosen.
        for (int day = 0; day < 6; day++) {
            AppHost.click(row(hours, R.id.cy_week, day).findViewById(R.id.name));
        }
        AppHost.click(hours.findViewById(R.id.save_btn));
        // The refusal toast joins two strings with a space.
        assertEquals(hours.getString(R.string.store_worktime_book_time_hine) + " " + hours.getString(R.string.store_worktime),
                ShadowToast.getTextOfLatestToast());
        AppHost.waitForNetwork();
        assertFalse(hours.isFinishing());
        // Neither the equal times nor the empty week reached the record.
        assertEquals("[[\"09:00\",\"21:00\"]]", StoreStateHost.text("businessHours"));
        assertEquals("[\"MONDAY\",\"TUESDAY\",\"WEDNESDAY\",\"THURSDAY\",\"FRIDAY\",\"SATURDAY\"]", StoreStateHost.text("businessDays"));
    }

    @Test
    public void theDateRangePickerReturnsTheLastSevenDays() {
        Activity main = AppHost.loginToMain();
        // The picker is started for a result with request code 1000, so its result is recorded on
        // the picker activity.
        main.startActivityForResult(new Intent(main, BusicessTimeActivity.class), 1000);
        Activity picker = AppHost.next();
        // Taps the seven-day option, then confirms with the right title.
        AppHost.click(AppHost.shownWithText(picker.getWindow().getDecorView(), picker.getString(R.string.day_7)));
        AppHost.click(picker.findViewById(R.id.right_title));
        assertTrue(picker.isFinishing());
        // The picker finishes with result code 1001.
        assertEquals(1001, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // Seven days inclusive: the start is today minus six days and the end is today, both
        // formatted yyyy-MM-dd by Joda's DateTime.
        assertEquals(new DateTime().minusDays(6).toString("yyyy-MM-dd"), result.getStringExtra("startTime"));
        assertEquals(new DateTime().toString("yyyy-MM-dd"), result.getStringExtra("endTime"));
    }
}
