package com.dravato.takeout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravato.takeout.base.AppManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as its host would: launches LaunchActivity, opens each screen the app starts,
 * lets the main looper and the network threads run, and reads what a screen shows.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Launches the app through its launcher activity and returns the screen that opens. */
    public static Activity start(Intent extras) {
        // a new run of the app: no screen of an earlier test is open
        AppManager.getActivityStack().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        return next();
    }

    /** Logs in on the login screen with the stand-in's staff account and opens the main screen. */
    public static Activity loginToMain() {
        logIn();
        Activity main = next();
        waitForNetwork();
        return main;
    }

    /** Logs in on the login screen with the stand-in's staff account; the main screen is asked for, not yet opened. */
    public static void logIn() {
        Activity login = start(null);
        ((android.widget.EditText) login.findViewById(R.id.login_usename_edit)).setText("12345678");
        ((android.widget.EditText) login.findViewById(R.id.login_password_edit)).setText("pass1234");
        click(login.findViewById(R.id.comit_btn));
        waitUntil(login::isFinishing);
    }

    /** Lets the app's pending network calls finish and their results reach the screen. */
    public static void waitForNetwork() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10_000;
        int seen = ShadowLog.getLogs().size();
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            int now = ShadowLog.getLogs().size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 400) {
                idle();
                return;
            }
        }
    }

    /** The next intent the app started, or null. */
    public static Intent nextStarted() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen the app started last (null when it started none). */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = nextStarted();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view as a user would, and lets the app handle it; a view that is not enabled fails the test. */
    public static void click(View view) {
        idle();
        if (!view.isEnabled()) {
            throw new AssertionError("tapped a view that is not enabled: " + describe(view));
        }
        view.performClick();
        idle();
    }

    /** A view's id name and, for a text view, its text. */
    private static String describe(View view) {
        String id = "id " + view.getId();
        try {
            id = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // no id, or one made at run time: keep the number
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + id + text;
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible view under root that shows exactly this text; null when none does. */
    public static View shownWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits for a shown dialog whose view of this id shows this text (among all shown: a loading
     * dialog may open after it) and returns it.
     */
    public static Dialog shownDialog(int viewId, String text) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View view = dialog.isShowing() ? dialog.findViewById(viewId) : null;
                if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Lets the app's network threads and main looper run until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                    System.out.println(item);
                }
                throw new AssertionError("timed out waiting (toasts shown: " + ShadowToast.shownToastCount()
                        + ", the latest: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The view of the dialog (or other fragment) a screen shows under this tag, or null. */
    public static View fragmentView(Activity activity, String tag) {
        idle();
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
            return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
        }
        return fragment == null ? null : fragment.getView();
    }

    /** The texts a screen shows: every visible TextView's text (an empty EditText's hint). */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if ((text == null || text.length() == 0) && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
