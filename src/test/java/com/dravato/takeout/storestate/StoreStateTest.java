package com.dravato.takeout.storestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.module.store.activity.BusinessStatusActivity;
import com.dravato.takeout.module.store.activity.HolidayPlanActivity;
import com.dravato.takeout.module.store.activity.SuspensionPlanActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The store is opened and rested, suspended for a planned period and opened again, answers a
 * holiday plan, switches auto accept, and shows the platform's emergency notice.
 */
@RunWith(AppTestRunner.class)
public class StoreStateTest {
    /**
     * One day in milliseconds, 86,400,000; the 24L keeps the product a long, and DAY / 24 is one
     * hour.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    @Before
    public void setUp() {
        // Detaches screens from earlier tests so they stop taking this test's events and leave the
        // activity stack.
        StoreStateHost.closeScreens();
    }

    /** The app's plain dialog asking this (it shows once the answer that asks for it is in). */
    private static Dialog dialogAsking(int textId) {
        // Finds the dialog by the text in its message_2_tv view, resolved from the given string
        // resource.
        return AppHost.shownDialog(R.id.message_2_tv, RuntimeEnvironment.getApplication().getString(textId));
    }

    @Test
    public void theStoreTabRestsAndOpensTheStore() {
        Activity main = StoreStateHost.storeTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_open).getVisibility());

        // Tapping the open badge shows a popup whose second row, re_ll_01, rests the store.
        AppHost.click(main.findViewById(R.id.ll_open));
        AppHost.click(StoreStateHost.popup().findViewById(R.id.re_ll_01));
        AppHost.waitUntil(() -> main.findViewById(R.id.ll_resting).getVisibility() == View.VISIBLE);
        assertEquals("M002", StoreStateHost.code("storeStatus"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_open).getVisibility());

        AppHost.click(main.findViewById(R.id.ll_resting));
        AppHost.click(StoreStateHost.popup().findViewById(R.id.re_ll_00));
        AppHost.waitUntil(() -> main.findViewById(R.id.ll_open).getVisibility() == View.VISIBLE);
        assertEquals("M001", StoreStateHost.code("storeStatus"));
    }

    @Test
    public void aStoreWithOverdueDuesCannotBeOpened() {
        // The record is shaped before login so the Store tab first loads a resting store that the
        // platform will not let open.
        StoreStateHost.set("canOpen", new JsonPrimitive(false));
        StoreStateHost.set("storeStatus", JsonParser.parseString("{\"code\": \"M002\", \"message\": \"Resting\"}"));
        Activity main = StoreStateHost.storeTab();

        AppHost.click(main.findViewById(R.id.ll_resting));
        AppHost.click(StoreStateHost.popup().findViewById(R.id.re_ll_00));
        // Opening is refused with the overdue-dues dialog, and the record stays M002.
        dialogAsking(R.string.overdue_duty_msg);
        assertEquals("M002", StoreStateHost.code("storeStatus"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_resting).getVisibility());
    }

    @Test
    public void aSuspensionIsPlannedAndDeletedInTheBusinessSettings() {
        Activity hours = StoreStateHost.businessSettings(StoreStateHost.storeTab());
        assertEquals(View.VISIBLE, hours.findViewById(R.id.cl_add_period).getVisibility());

        AppHost.click(hours.findViewById(R.id.cl_add_period));
        Activity plan = AppHost.next();
        ((EditText) plan.findViewById(R.id.input_number)).setText("3");
        // The plan starts at tomorrow's midnight; with 3 days entered the end is start + 3 * DAY,
        // so a start on day D ends on day D + 3 at midnight.
        long start = new DateTime().withTimeAtStartOfDay().plusDays(1).getMillis();
        assertEquals(new DateTime(start).toString("yyyy-MM-dd"), ((TextView) plan.findViewById(R.id.btn_start_date)).getText().toString());
        assertEquals(new DateTime(start + 3 * DAY).toString("yyyy-MM-dd"), ((TextView) plan.findViewById(R.id.btn_end_date)).getText().toString());
        // Saving from the title bar finishes the plan screen and returns to the business settings.
        AppHost.click(plan.findViewById(R.id.navigation_right_txt));
        assertTrue(plan.isFinishing());
        AppHost.waitUntil(() -> hours.findViewById(R.id.cl_data_new).getVisibility() == View.VISIBLE);
        assertEquals(start, StoreStateHost.time("closeStartTime"));
        assertEquals(start + 3 * DAY, StoreStateHost.time("closeEndTime"));
        // The start is shown to the minute, here with time 00:00.
        assertTrue(AppHost.visibleTexts(hours).contains(new DateTime(start).toString("yyyy-MM-dd HH:mm")));

        AppHost.click(hours.findViewById(R.id.cl_data_new));
        Activity edit = AppHost.next();
        assertEquals(SuspensionPlanActivity.class, edit.getClass());
        assertEquals(edit.getString(R.string.delete), ((TextView) edit.findViewById(R.id.btn_reset_delete)).getText().toString());
        AppHost.click(edit.findViewById(R.id.btn_reset_delete));
        // The delete asks for confirmation; right_btn of the newest dialog confirms it.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        AppHost.waitUntil(() -> hours.findViewById(R.id.cl_add_period).getVisibility() == View.VISIBLE);
        // time() reads a missing or empty field as 0, so cleared fields compare equal to 0.
        assertEquals(0, StoreStateHost.time("closeStartTime"));
        assertEquals(0, StoreStateHost.time("closeEndTime"));
    }

    @Test
    public void aSuspensionLongerThanSixtyDaysIsRefused() {
        Activity hours = StoreStateHost.businessSettings(StoreStateHost.storeTab());
        AppHost.click(hours.findViewById(R.id.cl_add_period));
        Activity plan = AppHost.next();
        // Kept to show that a refused count leaves the end date unchanged.
        String defaultEnd = ((TextView) plan.findViewById(R.id.btn_end_date)).getText().toString();

        ((EditText) plan.findViewById(R.id.input_number)).setText("61");
        assertEquals(plan.getString(R.string.maximum_time_interval), ShadowToast.getTextOfLatestToast());
        assertEquals(defaultEnd, ((TextView) plan.findViewById(R.id.btn_end_date)).getText().toString());

        AppHost.click(plan.findViewById(R.id.tv_day_week_month));
        // With weeks as the unit the same limit applies in days: 8 weeks is 56 days and passes, 9
        // weeks is 63 and is refused.
        AppHost.click(StoreStateHost.popup().findViewById(R.id.tv_week));
        assertEquals(plan.getString(R.string.suspension_week), ((TextView) plan.findViewById(R.id.tv_day_week_month)).getText().toString());
        // Clears the earlier refusal so the null check below sees only what the 8-week count
        // caused.
        ShadowToast.reset();
        ((EditText) plan.findViewById(R.id.input_number)).setText("8");
        assertNull(ShadowToast.getTextOfLatestToast());
        ((EditText) plan.findViewById(R.id.input_number)).setText("9");
        assertEquals(plan.getString(R.string.maximum_time_interval), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingASuspendedStoreDeletesTheSuspension() {
        long now = System.currentTimeMillis();
        StoreStateHost.set("storeStatus", JsonParser.parseString("{\"code\": \"M002\", \"message\": \"Resting\"}"));
        // The suspension began an hour ago and ends two days and one hour from now, so the
        // remaining time the screen shows is "2" days.
        StoreStateHost.set("closeStartTime", new JsonPrimitive(now - DAY / 24));
        StoreStateHost.set("closeEndTime", new JsonPrimitive(now + 2 * DAY + DAY / 24));
        Activity main = AppHost.loginToMain();
        BusinessStatusActivity.startActivity(main);
        Activity status = AppHost.next();
        AppHost.waitForNetwork();
        assertTrue(status.findViewById(R.id.btn_rest).isSelected());
        assertTrue(AppHost.visibleTexts(status).contains(status.getString(R.string.temporarily_closed)));
        assertTrue(AppHost.visibleTexts(status).contains(String.format(status.getString(R.string.will_end_in_x_days), "2")));

        AppHost.click(status.findViewById(R.id.cl_operate_open));
        // Opening a suspended store first asks for confirmation in the toggle_operate_tip dialog.
        AppHost.click(dialogAsking(R.string.toggle_operate_tip).findViewById(R.id.right_btn));
        AppHost.waitUntil(() -> status.findViewById(R.id.btn_operate).isSelected());
        assertEquals(status.getString(R.string.open_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("M001", StoreStateHost.code("storeStatus"));
        // Opening clears the suspension's start, so the add-period entry is offered again.
        assertEquals(0, StoreStateHost.time("closeStartTime"));
        assertEquals(View.VISIBLE, status.findViewById(R.id.cl_add_period).getVisibility());
    }

    @Test
    public void aHolidayPlanAnswerIsKept() {
        Activity main = AppHost.loginToMain();
        // "ML1" is the holiday message being answered; it comes back as messageNo in the stored
        // answer.
        HolidayPlanActivity.startActivity(main, "ML1");
        Activity plan = AppHost.next();
        // Commit stays disabled until one of the answers is picked.
        assertFalse(plan.findViewById(R.id.tv_commit).isEnabled());

        AppHost.click(plan.findViewById(R.id.radio_button_2));
        assertTrue(plan.findViewById(R.id.tv_commit).isEnabled());
        AppHost.click(plan.findViewById(R.id.tv_commit));
        AppHost.waitUntil(plan::isFinishing);
        assertEquals(plan.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // The stored answer carries a time that differs on each run, so the regular expression
        // removes it before the compare; the second radio button stores "10".
        assertEquals("[{\"messageNo\":\"ML1\",\"autoAcceptOrderState\":\"10\"}]",
                StoreStateHost.text("holidayAcceptOrders").replaceAll(",\"time\":\\d+", ""));
    }

    @Test
    public void autoAcceptIsSwitchedOnInTheOrdersTab() {
        Activity main = AppHost.loginToMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_manual_accept).getVisibility());

        AppHost.click(main.findViewById(R.id.ll_manual_accept));
        AppHost.click(StoreStateHost.popup().findViewById(R.id.re_ll_00));
        AppHost.waitUntil(() -> "10".equals(StoreStateHost.text("autoAcceptOrderState")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_auto_accept).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_manual_accept).getVisibility());
    }

    @Test
    public void thePlatformsEmergencyNoticeShowsOnce() {
        // The notice carries announcements in three languages; the English one is the one the
        // screen is expected to show.
        StoreStateHost.set("emergency", JsonParser.parseString("{\"isEmergency\": true, \"lastOpenEmergencyTime\": \"1734400000000\","
                + " \"deliveryRangeAnnouncement\": {\"en-US\": \"Heavy rain: the delivery range is reduced\", \"zh-CN\": \"暴雨\", \"km-KH\": \"ភ្លៀង\"}}"));
        Activity main = AppHost.loginToMain();
        View notice = AppHost.fragmentView(main, "StoreEmergencyDialog");
        assertNotNull(notice);
        // The screen appends ",Check urgency area" to the announcement text.
        assertEquals("Heavy rain: the delivery range is reduced,Check urgency area",
                ((TextView) notice.findViewById(R.id.message_tv)).getText().toString());
        AppHost.click(notice.findViewById(R.id.right_btn));
        assertNull(AppHost.fragmentView(main, "StoreEmergencyDialog"));

        // Starting the app again with a new login screen must not bring the dismissed notice back.
        Activity again = AppHost.start(null);
        AppHost.waitForNetwork();
        assertNull(AppHost.fragmentView(again, "StoreEmergencyDialog"));
    }
}
