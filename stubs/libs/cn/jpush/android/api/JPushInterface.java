/*
 * Stand-in for the JPush client (the Android client is not served in the Maven registry here; no
 * push service to reach): keeps the registration id and the stopped/resumed state. The push
 * service's side is played by plain static deliver*() methods, which hand a message to the app's
 * receivers declared in its manifest (see JPushMessageReceiver) on the calling thread.
 */
package cn.jpush.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.io.Serializable;
import java.util.List;

/** The push client's entry points. */
public final class JPushInterface {

    /** Action of the intent-filter the app's JPushMessageReceiver subclass is declared with. */
    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    /** Extra of a notification-button intent: the extra of the button pressed. */
    public static final String EXTRA_NOTIFICATION_ACTION_EXTRA = "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA";

    static final String PREFIX = "cn.jpush.android.";
    public static final String EXTRA_KIND = PREFIX + "KIND";
    public static final String EXTRA_PAYLOAD = PREFIX + "PAYLOAD";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String KIND_MULTI_ACTION = "multi_action";
    public static final String KIND_REGISTER = "register";
    public static final String KIND_CONNECTED = "connected";
    public static final String KIND_COMMAND = "command";

    private static String sRegistrationId = "";
    private static boolean sStopped;

    private JPushInterface() {
    }

    /** The id the push service registered this device under; "" until it has registered. */
    public static synchronized String getRegistrationID(Context context) {
        return sRegistrationId;
    }

    public static synchronized void stopPush(Context context) {
        sStopped = true;
    }

    public static synchronized void resumePush(Context context) {
        sStopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return sStopped;
    }

    // ---- the push service's side ----

    /** Registers the device under an id, as the push service would, and tells the receivers. */
    public static int deliverRegistration(Context context, String registrationId) {
        synchronized (JPushInterface.class) {
            sRegistrationId = registrationId == null ? "" : registrationId;
        }
        Intent intent = new Intent().putExtra(EXTRA_KIND, KIND_REGISTER).putExtra(EXTRA_PAYLOAD, registrationId);
        return deliver(context, intent);
    }

    /** Hands a custom message to the receivers' onMessage. */
    public static int deliverCustomMessage(Context context, CustomMessage message) {
        return deliver(context, payload(KIND_MESSAGE, message));
    }

    /** Hands a notification to the receivers' onNotifyMessageArrived. */
    public static int deliverNotificationArrived(Context context, NotificationMessage message) {
        return deliver(context, payload(KIND_NOTIFICATION_ARRIVED, message));
    }

    /** Tells the receivers that the user opened a notification (onNotifyMessageOpened). */
    public static int deliverNotificationOpened(Context context, NotificationMessage message) {
        return deliver(context, payload(KIND_NOTIFICATION_OPENED, message));
    }

    /** Tells the receivers that the user dismissed a notification. */
    public static int deliverNotificationDismissed(Context context, NotificationMessage message) {
        return deliver(context, payload(KIND_NOTIFICATION_DISMISSED, message));
    }

    /** Tells the receivers that a notification button with the given extra was pressed. */
    public static int deliverMultiActionClicked(Context context, String actionExtra) {
        Intent intent = new Intent().putExtra(EXTRA_KIND, KIND_MULTI_ACTION)
                .putExtra(EXTRA_NOTIFICATION_ACTION_EXTRA, actionExtra);
        return deliver(context, intent);
    }

    /** Tells the receivers whether the push connection is up. */
    public static int deliverConnected(Context context, boolean connected) {
        Intent intent = new Intent().putExtra(EXTRA_KIND, KIND_CONNECTED).putExtra(EXTRA_PAYLOAD, connected);
        return deliver(context, intent);
    }

    /** Hands a command result to the receivers' onCommandResult. */
    public static int deliverCommandResult(Context context, CmdMessage message) {
        return deliver(context, payload(KIND_COMMAND, message));
    }

    private static Intent payload(String kind, Serializable payload) {
        return new Intent().putExtra(EXTRA_KIND, kind).putExtra(EXTRA_PAYLOAD, payload);
    }

    /**
     * Runs onReceive of each receiver the app's manifest declares for ACTION_RECEIVER_MESSAGE, on
     * the calling thread, as the platform would create and call it.
     *
     * @return how many receivers got it
     */
    private static int deliver(Context context, Intent intent) {
        intent.setAction(ACTION_RECEIVER_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        int count = 0;
        for (ResolveInfo info : receivers) {
            if (info.activityInfo == null) {
                continue;
            }
            BroadcastReceiver receiver;
            try {
                receiver = (BroadcastReceiver) Class.forName(info.activityInfo.name, true,
                        context.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("cannot create receiver " + info.activityInfo.name, e);
            }
            receiver.onReceive(context, new Intent(intent));
            count++;
        }
        return count;
    }
}
