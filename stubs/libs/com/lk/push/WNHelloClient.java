/*
 * Stand-in for the hello push client (not served in the Maven registry here; no push server to
 * reach): keeps its setup, the sign-in state and the message listeners the app registers. The push
 * server's side is played by plain static methods: completeSignIn()/failSignIn() answer the pending
 * sign-in, deliverMessage() pushes a message to the listeners of an event.
 */
package com.lk.push;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lk.push.callback.WNMessageCallBack;
import com.lk.push.callback.WNSignCallBack;
import com.lk.push.util.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

/** The push client: one per process, all static. */
public final class WNHelloClient {

    private static final Object LOCK = new Object();

    private static Application sApplication;
    private static String sAppId;
    private static String sAppKey;
    private static String sAppSecret;
    private static Dns sDns;
    private static String sBaseUrl;

    private static boolean sConnected;
    private static WNSignInStatus sStatus = new WNSignInStatus(false, 0L, null);
    /** Operator of the sign-in waiting for the server's answer; null when none waits. */
    private static Long sPendingUserId;
    private static final List<WNSignCallBack> PENDING = new ArrayList<>();
    private static final Map<String, List<WNMessageCallBack>> LISTENERS = new HashMap<>();
    private static final Map<String, String> DEVICE_EXTRAS = new LinkedHashMap<>();

    private WNHelloClient() {
    }

    /**
     * Sets the client up for the app: its credentials and the resolver for the server's host. Set up
     * for another application object (a new run of the app), it first forgets the last run's
     * sign-in and listeners, as a new process would.
     */
    public static void init(Application application, String appId, String appKey, String appSecret, Dns dns) {
        synchronized (LOCK) {
            if (sApplication != null && sApplication != application) {
                reset();
            }
            sApplication = application;
            sAppId = appId;
            sAppKey = appKey;
            sAppSecret = appSecret;
            sDns = dns;
        }
        WNHelloAppImpl.log("init appId=" + appId);
    }

    /** The push server's address. */
    public static void setBaseUrl(String baseUrl) {
        synchronized (LOCK) {
            sBaseUrl = baseUrl;
        }
        WNHelloAppImpl.log("setBaseUrl " + baseUrl);
    }

    public static String getBaseUrl() {
        synchronized (LOCK) {
            return sBaseUrl;
        }
    }

    /** The application given to {@link #init}; null before. */
    public static Application getApplication() {
        synchronized (LOCK) {
            return sApplication;
        }
    }

    /** The resolver given to {@link #init}; null before. */
    public static Dns getDns() {
        synchronized (LOCK) {
            return sDns;
        }
    }

    /**
     * Signs the operator in. The callback is answered when the push server answers (see
     * {@link #completeSignIn} and {@link #failSignIn}).
     */
    public static void signIn(long userId, WNSignCallBack callBack) {
        synchronized (LOCK) {
            sPendingUserId = userId;
            if (callBack != null) {
                PENDING.add(callBack);
            }
        }
        WNHelloAppImpl.log("signIn " + userId);
    }

    /** Signs out and disconnects; a sign-in still waiting is dropped. */
    public static void signOut(long userId) {
        synchronized (LOCK) {
            sStatus = new WNSignInStatus(false, 0L, null);
            sConnected = false;
            sPendingUserId = null;
            PENDING.clear();
        }
        WNHelloAppImpl.log("signOut " + userId);
    }

    /**
     * Connects again with the current sign-in and answers with its device token; fails when not
     * signed in.
     */
    public static void reconnect(WNSignCallBack callBack) {
        WNSignInStatus status;
        synchronized (LOCK) {
            status = sStatus;
            if (status.isSignIn()) {
                sConnected = true;
            }
        }
        WNHelloAppImpl.log("reconnect signIn=" + status.isSignIn());
        if (callBack == null) {
            return;
        }
        if (status.isSignIn()) {
            callBack.success(status.getDt());
        } else {
            callBack.fail("not signed in");
        }
    }

    public static void disConnect() {
        synchronized (LOCK) {
            sConnected = false;
        }
        WNHelloAppImpl.log("disConnect");
    }

    public static boolean isConnected() {
        synchronized (LOCK) {
            return sConnected;
        }
    }

    /** The sign-in state; never null. */
    public static WNSignInStatus signInStatus() {
        synchronized (LOCK) {
            return sStatus;
        }
    }

    /** Adds a listener for the messages pushed on an event, e.g. "notification". */
    public static void addListener(String event, WNMessageCallBack callBack) {
        if (callBack == null) {
            return;
        }
        synchronized (LOCK) {
            List<WNMessageCallBack> list = LISTENERS.get(event);
            if (list == null) {
                list = new ArrayList<>();
                LISTENERS.put(event, list);
            }
            list.add(callBack);
        }
    }

    /** The device, app and network facts the client reports, with the extras added so far. */
    public static WNDeviceInfo updateDeviceInfo() {
        Context context;
        Map<String, String> extras;
        synchronized (LOCK) {
            context = sApplication;
            extras = new LinkedHashMap<>(DEVICE_EXTRAS);
        }
        return new WNDeviceInfo(appVersion(context), Build.BRAND, Build.MODEL,
                networkBrandName(context), networkType(context), extras);
    }

    /** Adds facts to the device report, e.g. which push channels work. */
    public static void updateDeviceInfo(Map<String, String> info) {
        if (info == null) {
            return;
        }
        synchronized (LOCK) {
            DEVICE_EXTRAS.putAll(info);
        }
        WNHelloAppImpl.log("updateDeviceInfo " + info);
    }

    /** The device id the client reports. */
    public static String updateDeviceID() {
        Context context;
        synchronized (LOCK) {
            context = sApplication;
        }
        return DeviceInfoUtils.getDeviceId(context);
    }

    // ---- the push server's side ----

    /** The operator whose sign-in waits for an answer; null when none waits. */
    public static Long getPendingSignIn() {
        synchronized (LOCK) {
            return sPendingUserId;
        }
    }

    /**
     * Answers the waiting sign-in as the push server would: signed in and connected with the given
     * device token; each waiting callback gets success(token).
     */
    public static void completeSignIn(String token) {
        List<WNSignCallBack> callBacks;
        synchronized (LOCK) {
            long userId = sPendingUserId == null ? sStatus.getUserId() : sPendingUserId;
            sStatus = new WNSignInStatus(true, userId, token);
            sConnected = true;
            sPendingUserId = null;
            callBacks = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        WNHelloAppImpl.log("signIn success");
        for (WNSignCallBack callBack : callBacks) {
            callBack.success(token);
        }
    }

    /** Answers the waiting sign-in with a failure; each waiting callback gets fail(message). */
    public static void failSignIn(String message) {
        List<WNSignCallBack> callBacks;
        synchronized (LOCK) {
            sPendingUserId = null;
            callBacks = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        WNHelloAppImpl.log("signIn fail " + message);
        for (WNSignCallBack callBack : callBacks) {
            callBack.fail(message);
        }
    }

    /** How many listeners the app added for an event. */
    public static int listenerCount(String event) {
        synchronized (LOCK) {
            List<WNMessageCallBack> list = LISTENERS.get(event);
            return list == null ? 0 : list.size();
        }
    }

    /**
     * Pushes a message on an event to every listener added for it, on the calling thread.
     *
     * @return how many listeners got it
     */
    public static int deliverMessage(String event, String content) {
        List<WNMessageCallBack> callBacks;
        synchronized (LOCK) {
            List<WNMessageCallBack> list = LISTENERS.get(event);
            callBacks = list == null ? new ArrayList<WNMessageCallBack>() : new ArrayList<>(list);
        }
        WNHelloAppImpl.log("message " + event);
        WNMessage message = new WNMessage(event, content);
        for (WNMessageCallBack callBack : callBacks) {
            callBack.onMessage(message);
        }
        return callBacks.size();
    }

    /** Forgets setup, sign-in, listeners and device extras, as a new process would. */
    public static void reset() {
        synchronized (LOCK) {
            sApplication = null;
            sAppId = null;
            sAppKey = null;
            sAppSecret = null;
            sDns = null;
            sBaseUrl = null;
            sConnected = false;
            sStatus = new WNSignInStatus(false, 0L, null);
            sPendingUserId = null;
            PENDING.clear();
            LISTENERS.clear();
            DEVICE_EXTRAS.clear();
        }
    }

    private static String appVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private static String networkBrandName(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    @SuppressWarnings("deprecation")
    private static String networkType(Context context) {
        if (context == null) {
            return "NONE";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
