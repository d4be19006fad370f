package com.dravato.takeout.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.MainActivity;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.login.activity.ForgetCodeActivity;
import com.dravato.takeout.module.login.activity.ForgetPhoneActivity;
import com.dravato.takeout.module.login.activity.ForgetWordActiviry;
import com.dravato.takeout.module.login.activity.LoginAndRegisterActivity;
import com.dravato.takeout.module.mine.activity.MineBaseInfoActivity;
import com.dravato.takeout.module.mine.activity.MineForgetWordActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Resetting a forgotten password by SMS code, and changing it from Me. */
@RunWith(AppTestRunner.class)
public class PasswordTest {
    /** The stand-in's staff account (the one AppHost logs in with), typed as "12345678". */
    private static final String STAFF = "855012345678";

    /**
     * The staff password as found before the test: the known current password for the change
     * tests, and the value written back after each test.
     */
    private String seeded;

    @Before
    public void rememberPassword() {
        // Read before the test can change it, so the value written back afterwards is the one
        // other tests expect.
        seeded = password(STAFF);
        // The app's activity stack is static: drop the screens earlier tests left open.
        AppManager.getActivityStack().clear();
    }

    @After
    public void restorePassword() {
        // Synchronizes on the store, as the other store helpers do, so this write doesn't
        // interleave with their changes.
        synchronized (store()) {
            // Runs after every test, passed or failed, so a test that stops after changing the
            // password still leaves the seeded one in place.
            store().find("operators", "loginName", STAFF).addProperty("password", seeded);
        }
    }

    @Test
    public void forgottenPasswordIsResetBySmsCodeAndLoginThenWorks() {
        // Opens the app at the login screen; the same activity is used at the end to log in with
        // the new password.
        Activity login = AppHost.start(null);
        AppHost.click(login.findViewById(R.id.tv_can_not_log_in));
        // The "can't log in" choices are in a dialog fragment, found by its tag rather than in the
        // activity's own views.
        AppHost.click(AppHost.fragmentView(login, "CanNotLoginDialog").findViewById(R.id.tv_forget_password));
        Activity phoneScreen = AppHost.next();
        assertTrue(phoneScreen instanceof ForgetPhoneActivity);
        // The number is typed without the leading digits of STAFF, in the same form the login
        // field takes it.
        type(phoneScreen, R.id.phone_edit, "12345678");
        AppHost.click(phoneScreen.findViewById(R.id.comit_btn));

        // The code screen opens only once the send-code request has been answered, so this waits
        // for the start instead of taking it at once.
        Activity codeScreen = nextWhenStarted();
        assertTrue(codeScreen instanceof ForgetCodeActivity);
        type(codeScreen, R.id.code_edit, smsCode(STAFF));
        AppHost.click(codeScreen.findViewById(R.id.comit_btn));

        Activity wordScreen = nextWhenStarted();
        assertTrue(wordScreen instanceof ForgetWordActiviry);
        type(wordScreen, R.id.password_edit, "fresh2024");
        type(wordScreen, R.id.password_again_edit, "fresh2024");
        AppHost.click(wordScreen.findViewById(R.id.comit_btn));
        // The new password goes out over the network; the screen finishes only after the reply.
        AppHost.waitUntil(wordScreen::isFinishing);
        assertEquals(login.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // A successful reset closes the whole chain of reset screens, leaving login on top.
        assertTrue(codeScreen.isFinishing());
        assertTrue(phoneScreen.isFinishing());
        assertEquals("fresh2024", password(STAFF));

        type(login, R.id.login_usename_edit, "12345678");
        type(login, R.id.login_password_edit, "fresh2024");
        AppHost.click(login.findViewById(R.id.comit_btn));
        AppHost.waitUntil(login::isFinishing);
        // A successful login finishes the login screen and starts the main screen.
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefusedAndResendSendsANewCode() {
        Activity codeScreen = openCodeScreen();
        TextView resend = codeScreen.findViewById(R.id.timebutton);
        type(codeScreen, R.id.code_edit, "123");
        // A code this short keeps submit disabled, so no request is made.
        assertFalse(codeScreen.findViewById(R.id.comit_btn).isEnabled());

        String code = smsCode(STAFF);
        // Builds a wrong code of the same length by raising the first digit by one, wrapping 9 to
        // 0: "4821" becomes "5821" and "9310" becomes "0310".
        type(codeScreen, R.id.code_edit, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        AppHost.click(codeScreen.findViewById(R.id.comit_btn));
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect verification code", ShadowToast.getTextOfLatestToast());
        AppHost.waitForNetwork();
        // A refused code starts no next screen.
        assertNull(AppHost.nextStarted());

        // The resend button stays unclickable while its countdown, started when the code was sent,
        // runs.
        assertFalse(resend.isClickable());
        // Moves the main looper's clock 61 seconds forward, past the countdown, so the button
        // shows its resend text again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(codeScreen.getString(R.string.resend), resend.getText().toString());
        JsonElement before = store().object("smsCodes").get(STAFF);
        AppHost.click(resend);
        AppHost.waitUntil(() -> store().object("smsCodes").get(STAFF) != before);
        AppHost.waitForNetwork();
        // Resending starts the countdown again.
        assertFalse(resend.isClickable());
    }

    @Test
    public void newPasswordsThatDifferOrAreShortAreRefused() {
        Activity codeScreen = openCodeScreen();
        type(codeScreen, R.id.code_edit, smsCode(STAFF));
        AppHost.click(codeScreen.findViewById(R.id.comit_btn));
        Activity wordScreen = nextWhenStarted();

        type(wordScreen, R.id.password_edit, "abc123");
        type(wordScreen, R.id.password_again_edit, "abc12");
        // The two entries differ in length (6 and 5 characters), so submit stays disabled.
        assertFalse(wordScreen.findViewById(R.id.comit_btn).isEnabled());

        type(wordScreen, R.id.password_again_edit, "abc124");
        // The entries now have the same length but differ, so submit is enabled and the phone
        // refuses them with a toast before any request.
        AppHost.click(wordScreen.findViewById(R.id.comit_btn));
        assertEquals(wordScreen.getString(R.string.password_same), ShadowToast.getTextOfLatestToast());
        // Lets any request run out so the checks below show nothing was sent and the password
        // stands.
        AppHost.waitForNetwork();
        assertFalse(wordScreen.isFinishing());
        assertEquals(seeded, password(STAFF));
    }

    @Test
    public void passwordIsChangedFromMe() {
        Activity change = openChangeScreen();
        // The seeded password is the account's current one, so the change is accepted.
        type(change, R.id.password_edit, seeded);
        type(change, R.id.password_new_edit, "better2024");
        type(change, R.id.password_again_new_edit, "better2024");
        AppHost.click(change.findViewById(R.id.comit_btn));
        AppHost.waitUntil(change::isFinishing);
        assertEquals(change.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // After a change the app sends the user back to the login screen to sign in again.
        assertEquals(LoginAndRegisterActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals("better2024", password(STAFF));
    }

    @Test
    public void changeIsRefusedForAWrongCurrentOrWeakNewPassword() {
        Activity change = openChangeScreen();
        type(change, R.id.password_edit, seeded);
        type(change, R.id.password_new_edit, "better2024");
        type(change, R.id.password_again_new_edit, "better2025");
        assertFalse(change.findViewById(R.id.comit_btn).isEnabled());

        // A new password of digits only is refused on the phone with a toast, with no request.
        type(change, R.id.password_new_edit, "12345678");
        type(change, R.id.password_again_new_edit, "12345678");
        AppHost.click(change.findViewById(R.id.comit_btn));
        assertEquals(change.getString(R.string.password_must), ShadowToast.getTextOfLatestToast());

        type(change, R.id.password_edit, "notmine99");
        type(change, R.id.password_new_edit, "better2024");
        type(change, R.id.password_again_new_edit, "better2024");
        AppHost.click(change.findViewById(R.id.comit_btn));
        AppHost.waitUntil(() -> "The current password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals(seeded, password(STAFF));
    }

    /** From the login screen's "can't log in" dialog to the code screen, with a code sent to STAFF. */
    private static Activity openCodeScreen() {
        // Walks the same path as the reset test; returns once the code screen has started, with a
        // code already sent to STAFF.
        Activity login = AppHost.start(null);
        AppHost.click(login.findViewById(R.id.tv_can_not_log_in));
        AppHost.click(AppHost.fragmentView(login, "CanNotLoginDialog").findViewById(R.id.tv_forget_password));
        Activity phoneScreen = AppHost.next();
        type(phoneScreen, R.id.phone_edit, "12345678");
        AppHost.click(phoneScreen.findViewById(R.id.comit_btn));
        return nextWhenStarted();
    }

    /** Logs in as STAFF and opens Me, the account screen, then its change-password row. */
    private static Activity openChangeScreen() {
        // Logs in as STAFF and lands on the main screen; mine is the Me tab.
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.mine));
        AppHost.click(main.findViewById(R.id.ll_account));
        Activity info = AppHost.next();
        assertTrue(info instanceof MineBaseInfoActivity);
        // The row that opens the change-password screen.
        AppHost.click(info.findViewById(R.id.mine_bnt04_layout));
        Activity change = AppHost.next();
        assertTrue(change instanceof MineForgetWordActivity);
        return change;
    }

    private static Activity nextWhenStarted() {
        // Polls until some activity start is recorded, since these screens move on only after a
        // network reply; AppHost.next then takes that start.
        AppHost.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppHost.next();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // Idles after setting the text so the screen's reaction, such as enabling submit, has
        // happened before the test asserts on it.
        AppHost.idle();
    }

    private static Store store() {
        return Backend.start().store();
    }

    private static String password(String loginName) {
        return store().find("operators", "loginName", loginName).get("password").getAsString();
    }

    private static String smsCode(String loginName) {
        // "smsCodes" holds one entry per login name, each with its current code.
        return store().object("smsCodes").getAsJsonObject(loginName).get("code").getAsString();
    }
}
