/*
 * Checks where LaunchActivity routes a start. With no saved login it goes to the login screen
 * flagged "login". With the isLogin preference set it goes to MainActivity, which gets the
 * notification extras (templateNo, orderNo, bizId) only when a login name is also set.
 */
package com.dravato.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.chaos.rpc.utils.GlobalVarUtils;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.module.login.activity.LoginAndRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start routes to the login screen or, logged in, to the main screen. */
@RunWith(AppTestRunner.class)
public class LaunchActivityTest {

    private static Intent notification() {
        Intent extras = new Intent();
        extras.putExtra("templateNo", "NEW_ORDER");
        extras.putExtra("orderNo", "O100");
        extras.putExtra("bizId", "B7");
        return extras;
    }

    /**
     * Builds LaunchActivity directly rather than through AppHost.start, so the screen it routes to
     * is not opened; the result is the intent it started, or null when it started none.
     */
    private static Intent launch(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class).putExtras(extras);
        Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        return AppHost.nextStarted();
    }

    @Test
    public void freshStartOpensTheLoginScreen() {
        Activity screen = AppHost.start(null);
        assertTrue(screen instanceof LoginAndRegisterActivity);
        assertEquals("login", screen.getIntent().getStringExtra("flag"));
        assertTrue(screen.isTaskRoot() || !screen.isFinishing());
    }

    @Test
    public void loggedInStartHandsTheNotificationToTheMainScreen() {
        // A session here is the isLogin preference plus a non-empty login name; the next test
        // keeps the flag but empties the name.
        SharedPreferencesUtil.putData("isLogin", true);
        GlobalVarUtils.INSTANCE.setLoginName("85512345678");
        Intent next = launch(notification());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NEW_ORDER", next.getStringExtra("templateNo"));
        assertEquals("O100", next.getStringExtra("orderNo"));
        assertEquals("B7", next.getStringExtra("bizId"));
    }

    @Test
    public void notificationIsDroppedWithoutASession() {
        SharedPreferencesUtil.putData("isLogin", true);
        // With an empty login name the start still routes to MainActivity, but without the
        // notification's extras, so orderNo reads as null.
        GlobalVarUtils.INSTANCE.setLoginName("");
        Intent next = launch(notification());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("orderNo"));
    }
}
