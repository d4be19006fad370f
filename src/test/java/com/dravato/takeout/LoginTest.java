package com.dravato.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.chaos.rpc.utils.GlobalVarUtils;
import com.chaos.rpc.RpcService;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.module.login.activity.ForgetPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Logging in from the login screen against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class LoginTest {
    /**
     * The default locale at the start of each test, put back in tearDown because choosing a
     * language in a test changes it.
     */
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
    }

    /** A language chosen here stays with the process (its locale, the requests' language): later tests get English back. */
    @After
    public void tearDown() {
        Locale.setDefault(locale);
        RpcService.getInstance().changeLang(RpcService.Lang.EN_US);
    }

    /**
     * Starts a fresh app on the login screen and taps submit without waiting: the login call
     * completes on other threads, so callers wait for its outcome themselves. Both fields must be
     * non-empty, or AppHost.click fails on the disabled button.
     */
    private static Activity typeAndSubmit(String phone, String password) {
        Activity login = AppHost.start(null);
        ((EditText) login.findViewById(R.id.login_usename_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
        AppHost.click(login.findViewById(R.id.comit_btn));
        return login;
    }

    @Test
    public void rightPasswordOpensTheMainScreen() {
        Activity login = typeAndSubmit("12345678", "pass1234");
        AppHost.waitUntil(login::isFinishing);
        Intent next = AppHost.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, SharedPreferencesUtil.getData("isLogin", false));
        // The stored login name is longer than the typed number "12345678", so the app saves the
        // name in a form of its own rather than as typed.
        assertEquals("855012345678", GlobalVarUtils.INSTANCE.getLoginName());
        assertFalse(GlobalVarUtils.INSTANCE.getAccessToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity login = typeAndSubmit("12345678", "wrong999");
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals(false, SharedPreferencesUtil.getData("isLogin", false));
    }

    @Test
    public void emptyFieldsAreRefused() {
        Activity login = AppHost.start(null);
        EditText phone = login.findViewById(R.id.login_usename_edit);
        EditText password = login.findViewById(R.id.login_password_edit);
        password.setText("pass1234");
        // Enablement is read directly rather than by tapping, since AppHost.click throws on a
        // disabled view; setText alone is enough to change it.
        assertFalse("no phone number", login.findViewById(R.id.comit_btn).isEnabled());
        phone.setText("12345678");
        assertTrue(login.findViewById(R.id.comit_btn).isEnabled());
        password.setText("");
        assertFalse("no password", login.findViewById(R.id.comit_btn).isEnabled());
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void loginScreenDialogsDoWhatTheyOffer() {
        Activity login = AppHost.start(null);
        AppHost.click(login.findViewById(R.id.tv_prefix_num));
        // fragmentView finds each dialog by its tag; tapping the prefix dialog's first row sets
        // the shown prefix to +86.
        AppHost.click(AppHost.fragmentView(login, "PrefixNumDialog").findViewById(R.id.re_ll_01));
        assertEquals("+86", ((TextView) login.findViewById(R.id.tv_prefix_num)).getText().toString());

        AppHost.click(login.findViewById(R.id.tv_can_not_log_in));
        AppHost.click(AppHost.fragmentView(login, "CanNotLoginDialog").findViewById(R.id.tv_forget_password));
        assertEquals(ForgetPhoneActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        AppHost.click(login.findViewById(R.id.tv_language));
        AppHost.click(AppHost.fragmentView(login, "LanguageDialog").findViewById(R.id.btn_01));
        assertEquals("zh", LanguageUtils.getUserLanguage());
        assertEquals("zh-CN", RpcService.getInstance().getCurrentLang());
        // Choosing a language finishes the login screen, besides switching the saved language and
        // the requests' language.
        assertTrue(login.isFinishing());
    }
}
