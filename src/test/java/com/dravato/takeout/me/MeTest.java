/*
 * Tests the Me tab and the screens and dialogs reached from it: account details, consultant and
 * customer-service calls, logout, language choice, permission settings and version updates. Each
 * test clicks through AppHost and checks views, started intents and the backend Store that
 * Backend.start() returns. setUp saves the default Locale and closes leftover screens. tearDown
 * restores that locale and resets RpcService to EN_US, so a test that switches language does not
 * leak into later ones. Many checks read AppHost.nextStarted(), a queue that every search helper
 * consumes, so the order of lookups matters.
 */
package com.dravato.takeout.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chaos.rpc.RpcService;
import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.LaunchActivity;
import com.dravato.takeout.MainActivity;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.login.activity.LoginAndRegisterActivity;
import com.dravato.takeout.module.mine.activity.AuthorizationSettingActivity;
import com.dravato.takeout.module.mine.activity.MienAgreementActivity;
import com.dravato.takeout.module.mine.activity.MineBaseInfoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lk.push.WNHelloClient;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** The Me tab, its screens and dialogs, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class MeTest {
    /**
     * Saved before each test so tearDown can undo a language switch.
     */
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        closeScreens();
    }

    /** Closes screens left open by an earlier test (taken for this run's main screen). */
    static void closeScreens() {
        AppManager.getInstance().finishAllActivity();
    }

    /** The next screen the app started with this action, skipping others (e.g. permission requests). */
    static Intent startedWith(String action) {
        // The one-element array lets the lambda hand out its match. waitUntil keeps calling the
        // lambda, and intents with other actions are drained and dropped on each pass.
        Intent[] found = new Intent[1];
        AppHost.waitUntil(() -> {
            for (Intent i = AppHost.nextStarted(); i != null; i = AppHost.nextStarted()) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        // The Locale alone is not enough, because RpcService keeps its own language setting that
        // the Chinese test checks.
        RpcService.getInstance().changeLang(RpcService.Lang.EN_US);
    }

    /** Opens the Me tab of the main screen and returns its fragment. */
    static Fragment openMe(Activity main) {
        AppHost.click(main.findViewById(R.id.mine));
        AppHost.waitForNetwork();
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2");
    }

    /** The window of a dialog the Me tab shows under this tag. */
    static View dialog(Fragment me, String tag) {
        // Idling first lets the dialog fragment's pending transaction commit before the lookup.
        AppHost.idle();
        DialogFragment d = (DialogFragment) me.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is not shown", d);
        // A dialog's views live in its own window, not in the fragment's view tree, so they are
        // searched from the decor view.
        return d.getDialog().getWindow().getDecorView();
    }

    private static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Anything not VISIBLE, whether INVISIBLE or GONE, is skipped together with its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The started screen of this class among those the app started (the others are dropped). */
    static Intent started(Class<?> cls) {
        for (Intent i = AppHost.nextStarted(); i != null; i = AppHost.nextStarted()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        // Returns null when no match is queued, unlike startedIntent in MainScreenTest, which
        // throws; callers assert non-null.
        return null;
    }

    @Test
    public void meShowsTheAccountAndTheStandInsContactsAndLogsOut() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before login; the customer-service call below expects an ACTION_CALL intent to
        // be the next one started.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity main = AppHost.loginToMain();
        Fragment me = openMe(main);
        assertTrue(texts(me.getView()).contains("Lotus Kitchen"));

        AppHost.click(me.getView().findViewById(R.id.ll_account));
        Activity account = AppHost.next();
        assertEquals(MineBaseInfoActivity.class, account.getClass());
        AppHost.waitForNetwork();
        List<String> shown = AppHost.visibleTexts(account);
        assertTrue(shown.toString(), shown.containsAll(List.of("855012345678", "Store", "Sokha")));
        assertEquals(View.GONE, account.findViewById(R.id.info_back_01).getVisibility());

        AppHost.click(me.getView().findViewById(R.id.rl_my_business_consultant));
        View consultant = dialog(me, "MyBusinessConsultantDialog");
        assertTrue(texts(consultant).containsAll(List.of("Vanna", "85599999999")));
        AppHost.click(consultant.findViewById(R.id.callPhoneAction));
        // The dialled URI is not the number shown in the dialog, and the test pins both forms.
        assertEquals("tel:099999999", AppHost.nextStarted().getDataString());

        AppHost.click(me.getView().findViewById(R.id.rl_customer_service));
        AppHost.click(dialog(me, "channel").findViewById(R.id.cl_customer_server));
        AppHost.click(dialog(me, "customer").findViewById(R.id.tv_cellcard));
        Intent call = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:012000001", call.getDataString());

        AppHost.click(me.getView().findViewById(R.id.tv_sign_out));
        // Logout finishes the main activity, opens the login screen, clears the isLogin preference
        // and blanks the accessToken stored for the operator.
        AppHost.waitUntil(main::isFinishing);
        assertNotNull(started(LoginAndRegisterActivity.class));
        assertEquals(false, SharedPreferencesUtil.getData("isLogin", false));
        JsonObject op = Backend.start().store().find("operators", "loginName", "855012345678");
        assertEquals("", op.get("accessToken").getAsString());
    }

    @Test
    public void logOutDropsThePushDeviceWithNoErrorReported() {
        List<Throwable> errors = new java.util.ArrayList<>();
        // RxJava errors that no subscriber handles go to this handler and are collected so the
        // test can require none; the finally block removes the handler again.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            Activity main = AppHost.loginToMain();
            // the hello push signs the operator in: the device is registered for alerts
            AppHost.waitUntil(() -> WNHelloClient.getPendingSignIn() != null);
            WNHelloClient.completeSignIn("hello-token-1");
            AppHost.waitUntil(() -> pushDevices() > 0);
            AppHost.click(openMe(main).getView().findViewById(R.id.tv_sign_out));
            // The wait covers both the screen closing and the Store dropping the device
            // registration.
            AppHost.waitUntil(() -> main.isFinishing() && pushDevices() == 0);
            AppHost.waitForNetwork();
            assertEquals(List.of(), errors);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** The push registrations of the logged-in operator's device the stand-in keeps. */
    private static int pushDevices() {
        Store store = Backend.start().store();
        synchronized (store) {
            int n = 0;
            for (JsonElement e : store.list("pushDevices")) {
                // Only registrations for operator "1001" are counted.
                n += "1001".equals(e.getAsJsonObject().get("operatorNo").getAsString()) ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void aRefusedLogoutKeepsTheUserLoggedIn() {
        Activity main = AppHost.loginToMain();
        Fragment me = openMe(main);
        // The account logged in again elsewhere: this session is no longer the current one.
        JsonObject op = Backend.start().store().find("operators", "loginName", "855012345678");
        // Replacing the stored token makes the session the app holds no longer match the Store.
        op.addProperty("accessToken", "AT-elsewhere");

        AppHost.click(me.getView().findViewById(R.id.tv_sign_out));
        AppHost.waitUntil(() -> ShadowToast.showedToast("This session has ended, please log in again"));
        // After the refused logout, the screen stays open and isLogin stays true.
        assertFalse(main.isFinishing());
        assertEquals(true, SharedPreferencesUtil.getData("isLogin", false));
    }

    @Test
    public void choosingChineseShowsTheAppInChinese() {
        Activity main = AppHost.loginToMain();
        Fragment me = openMe(main);
        AppHost.click(me.getView().findViewById(R.id.rl_choose_language));
        View languages = dialog(me, "LanguageDialog");
        // btn_00 is expected to be selected before any choice is made, and re_ll_01 is the option
        // clicked to switch.
        assertTrue(languages.findViewById(R.id.btn_00).isSelected());
        AppHost.click(languages.findViewById(R.id.re_ll_01));

        // Choosing a language finishes the main screen and starts LaunchActivity;
        // AppHost.start(null) then plays that relaunch, which is expected to land on MainActivity.
        assertTrue(main.isFinishing());
        assertNotNull(started(LaunchActivity.class));
        Activity again = AppHost.start(null);
        assertEquals(MainActivity.class, again.getClass());
        // the takeaway/dine-in switch shows once the store's dine-in state has come
        AppHost.waitUntil(() -> AppHost.visibleTexts(again).containsAll(List.of("订单", "门店", "我的", "外卖", "新订单")));
        List<String> shown = texts(openMe(again).getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("莲花厨房", "语言", "退出登录")));
        // The RPC layer must follow the language choice too, not only the UI texts.
        assertEquals("zh-CN", RpcService.getInstance().getCurrentLang());
    }

    @Test
    public void permissionSettingsShowTheStateAndOpenTheSystemPages() {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppHost.loginToMain();
        AppHost.click(openMe(main).getView().findViewById(R.id.ll_notification));
        Activity settings = AppHost.next();
        assertEquals(AuthorizationSettingActivity.class, settings.getClass());
        TextView notify = settings.findViewById(R.id.btn_open_notify);
        TextView power = settings.findViewById(R.id.btn_open_power);
        // Notifications start enabled, so their button reads On and is not clickable, while the
        // battery exemption does not.
        assertEquals("On", notify.getText().toString());
        assertFalse(notify.isClickable());
        assertEquals("Turn on", power.getText().toString());
        // The missing battery exemption is asked for at once, in the system's own dialog.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, AppHost.nextStarted().getAction());

        // Back from the system: the exemption granted, notifications turned off meanwhile.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Pausing and resuming the screen makes it read both permission states again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings);
        AppHost.idle();
        assertEquals("On", power.getText().toString());
        assertEquals("Turn on", notify.getText().toString());
        AppHost.click(notify);
        Intent open = AppHost.nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, open.getAction());
        assertEquals(app.getPackageName(), open.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void versionCheckOffersTheStandInsReleaseAndInstallsItsPackage() throws Exception {
        JsonObject release = new JsonObject();
        release.addProperty("versionId", "V910");
        release.addProperty("publicVersion", "9.1.0");
        release.addProperty("adaptiveVersion", "1.0.0");
        release.addProperty("versionInfo", "Faster order printing");
        release.addProperty("updateModel", "1");
        // Added before login, because the release is found by the version check that runs at
        // startup.
        Backend.start().store().root().add("appRelease", release);
        Activity main = AppHost.loginToMain();
        // shownDialog polls until a showing dialog carries this exact title.
        android.app.Dialog offer = shownDialog("New version:9.1.0");
        assertEquals("Faster order printing", ((TextView) offer.findViewById(R.id.message_2_tv)).getText().toString());

        AppHost.click(offer.findViewById(R.id.right_btn));
        Intent install = startedWith(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // Exactly one .apk must be in the app's external downloads directory, and the install URI
        // must end with its name.
        java.io.File[] apks = main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS)
                .listFiles((dir, name) -> name.endsWith(".apk"));
        assertEquals(1, apks.length);
        assertTrue(install.getData().getPath().endsWith(apks[0].getName()));
        // The test never sets packageFile; it is read back from the same JsonObject after the run,
        // and the downloaded bytes must equal the file the Store serves under it.
        byte[] served = Backend.start().store().file(release.get("packageFile").getAsString());
        assertTrue(java.util.Arrays.equals(served, java.nio.file.Files.readAllBytes(apks[0].toPath())));
    }

    @Test
    public void anAppOlderThanTheOldestServedVersionMustUpdate() {
        JsonObject release = new JsonObject();
        release.addProperty("versionId", "V920");
        release.addProperty("publicVersion", "9.2.0");
        release.addProperty("adaptiveVersion", "9.0.0");
        release.addProperty("versionInfo", "New order screen");
        // With updateModel "2" and adaptiveVersion 9.0.0, the startup check must show the
        // unsupported-version title below instead of the ordinary offer.
        release.addProperty("updateModel", "2");
        Backend.start().store().root().add("appRelease", release);
        AppHost.loginToMain();
        android.app.Dialog forced = shownDialog("This version is no longer supported, please update to 9.2.0");
        assertEquals("Cancel", ((TextView) forced.findViewById(R.id.left_btn)).getText().toString());
        AppHost.click(forced.findViewById(R.id.right_btn));
        Intent install = startedWith(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The shown dialog of DialogUtil whose title is this text. */
    private static android.app.Dialog shownDialog(String title) {
        AppHost.waitUntil(() -> findDialog(title) != null);
        // Looked up again after the wait, which only signals that a match exists.
        return findDialog(title);
    }

    private static android.app.Dialog findDialog(String title) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            TextView view = d.findViewById(R.id.message_tv);
            // isShowing is checked because dialogs shown earlier and since dismissed may still be
            // in the shown-dialog list.
            if (d.isShowing() && view != null && view.getText().toString().equals(title)) {
                return d;
            }
        }
        return null;
    }
}
