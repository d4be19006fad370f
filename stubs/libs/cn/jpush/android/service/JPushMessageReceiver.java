/*
 * Stand-in for the JPush client (the Android client is not served in the Maven registry here): the
 * receiver base class the app extends. onReceive() turns the push service's intents (see
 * JPushInterface) into the callbacks below; each callback does nothing unless overridden.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives what the push service hands on. Declare the subclass in the manifest with an
 * intent-filter for {@link JPushInterface#ACTION_RECEIVER_MESSAGE}.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String kind = intent.getStringExtra(JPushInterface.EXTRA_KIND);
        if (kind == null) {
            return;
        }
        switch (kind) {
            case JPushInterface.KIND_MESSAGE:
                onMessage(context, (CustomMessage) intent.getSerializableExtra(JPushInterface.EXTRA_PAYLOAD));
                break;
            case JPushInterface.KIND_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, (NotificationMessage) intent.getSerializableExtra(JPushInterface.EXTRA_PAYLOAD));
                break;
            case JPushInterface.KIND_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, (NotificationMessage) intent.getSerializableExtra(JPushInterface.EXTRA_PAYLOAD));
                break;
            case JPushInterface.KIND_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, (NotificationMessage) intent.getSerializableExtra(JPushInterface.EXTRA_PAYLOAD));
                break;
            case JPushInterface.KIND_MULTI_ACTION:
                onMultiActionClicked(context, intent);
                break;
            case JPushInterface.KIND_REGISTER:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_PAYLOAD));
                break;
            case JPushInterface.KIND_CONNECTED:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_PAYLOAD, false));
                break;
            case JPushInterface.KIND_COMMAND:
                onCommandResult(context, (CmdMessage) intent.getSerializableExtra(JPushInterface.EXTRA_PAYLOAD));
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /** A button of a notification was pressed; the intent carries the button's extra. */
    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
