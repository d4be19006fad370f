/*
 * Receives JPush callbacks and turns push payloads into app actions. Custom messages and arrived
 * notifications are parsed from their JSON extras and handed to PushUtil.processCustomMessage with
 * showNoti false, so the payload drives events and voice prompts but no second notification is
 * posted from here. Arrival and tap each report a bizId to the server when the extras hold one,
 * and arrival also records the orderNo through OrderMessageUtil. Tapping a notification opens
 * MainActivity with a templateNo and orderNo taken from the extras, unless the extras name a store
 * other than the current one. The remaining callbacks only log or defer to the base class.
 */
package com.dravato.takeout.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dravato.takeout.MainActivity;
import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.OrderMessageUtil;
import com.dravato.takeout.module.store.bean.StoreInfoModel;

import java.util.Objects;

import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.e(TAG, "[onMessage] " + customMessage);
        // The extra string is the JSON payload; false means processCustomMessage posts events and
        // speech without a system notification, and a null bizId is passed along.
        PushUtil.processCustomMessage(context, customMessage.extra, false, null);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtils.e(TAG, "[onNotifyMessageOpened] " + message);
        try {
            // The substring test on the raw JSON text only gates parsing; any failure is swallowed
            // so the click report can never block the navigation below.
            if (message.notificationExtras.contains("bizId")) {
                JSONObject extras = new JSONObject(message.notificationExtras);
                String bizId = extras.optString("bizId");
                PushUtil.statistics_click(bizId);
            }
        } catch (Exception e) {

        }

        // Parsed again in a separate try so that a failure in the click report above does not stop
        // the page from opening.
        try {
            JSONObject extras = new JSONObject(message.notificationExtras);
            String storeNo = extras.optString("storeNo");
            // An empty storeNo counts as meant for any store; a non-empty one that differs from
            // the current store's number drops the tap without opening anything.
            if (!TextUtils.isEmpty(storeNo) && !Objects.equals(storeNo, StoreInfoModel.getmInstance().getStoreNo())) {
                return;
            }
            String templateNo = extras.optString("templateNo");
            String linkAddress = extras.optString("linkAddress");
            String orderNo = extras.optString("orderNo");
            // The orderNo extra is replaced by a type-specific id: marketing templates use
            // activityNo and withdraw-complete templates use withdrawNo. For suspension or holiday
            // plan links the values shift, e.g. templateNo "A" with a matching linkAddress "L"
            // opens with templateNo "L" and orderNo "A", mirroring handleNotification.
            if (!TextUtils.isEmpty(templateNo) && FcmServiceUtil.MESSAGE_EXTRA_MARKETING.contains(templateNo)) {
                orderNo = extras.optString("activityNo");
            } else if (!TextUtils.isEmpty(templateNo) && FcmServiceUtil.MESSAGE_EXTRA_WITHDRAW_COMPLETE.contains(templateNo)) {
                orderNo = extras.optString("withdrawNo");
            } else if (!TextUtils.isEmpty(linkAddress) && (FcmServiceUtil.MESSAGE_EXTRA_SUSPENSION_PLAN.contains(linkAddress) ||
                FcmServiceUtil.MESSAGE_EXTRA_HOLIDAY_PLAN.contains(linkAddress))) {
                orderNo = templateNo;
                templateNo = linkAddress;
            }
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("templateNo", templateNo);
            intent.putExtra("orderNo", orderNo);
            // NEW_TASK is required because the activity is started from a receiver context rather
            // than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // Reads the extra the SDK attaches to the tapped action button; each known value is only
        // logged.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        // 开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        switch (nActionExtra){
            case "my_extra1":
                LogUtils.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
                break;
            case "my_extra2":
                LogUtils.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
                break;
            case "my_extra3":
                LogUtils.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
                break;
            default:
                LogUtils.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
                break;
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        LogUtils.e(TAG, "[onNotifyMessageArrived] " + message);
        try {
            // Each check parses the extras again; the catch swallows malformed JSON so the
            // dispatch after it still runs.
            if (message.notificationExtras.contains("bizId")) {
                JSONObject extras = new JSONObject(message.notificationExtras);
                String bizId = extras.optString("bizId");
                PushUtil.statistics_receive(bizId);
            }
            if (message.notificationExtras.contains("orderNo")) {
                JSONObject extras = new JSONObject(message.notificationExtras);
                // Adds the order number to the list kept under OrderMessageUtil.ORDERNO_LIST.
                OrderMessageUtil.updateMessage(OrderMessageUtil.ORDERNO_LIST, extras.optString("orderNo"));
            }
        } catch (Exception e) {

        }
        // Sits outside the try, so it runs even when the statistics or order-list step failed.
        PushUtil.processCustomMessage(context, message.notificationExtras, false, null);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtils.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtils.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtils.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtils.e(TAG, "[onNotificationSettingsCheck] isOn:"+isOn+",source:"+source);
    }
}
