package com.dravato.takeout.alert;

import android.content.Intent;

import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.order.StandInOrders;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lk.push.WNHelloClient;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * The platform's side of new-order alerts: its push about an order event sent through each push
 * service (FCM, the hello push, JPush), the station letter it writes, and what the stand-in kept of
 * the app's push registrations and reports.
 */
final class Platform {
    static final String OPERATOR = "1001";
    private static int pushes;

    private Platform() {
    }

    /** The platform's push about an order event (templateNo, e.g. PMO001: a new order) for a store. */
    static Map<String, String> orderPush(String templateNo, String orderNo, String storeNo) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("templateNo", templateNo);
        data.put("orderNo", orderNo);
        data.put("storeNo", storeNo);
        data.put("msgTitle", "New order");
        data.put("msgBody", "Order " + orderNo + " is waiting for you");
        data.put("bizId", "push-" + orderNo + "-" + (++pushes));
        return data;
    }

    /** FCM hands the push to the app's messaging service as a data message. */
    static void fcmData(Map<String, String> data) {
        Intent intent = fcmIntent(data);
        Robolectric.buildService(FcmServiceUtil.class, intent).create().get().handleIntent(intent);
    }

    /**
     * FCM hands the push over as a notification message, to be shown on the given channel; while
     * the app is in the background the messaging library shows it itself.
     */
    static void fcmNotification(Map<String, String> data, String channelId) {
        Intent intent = fcmIntent(data);
        intent.putExtra("gcm.n.e", "1");
        intent.putExtra("gcm.n.title", data.get("msgTitle"));
        intent.putExtra("gcm.n.body", data.get("msgBody"));
        intent.putExtra("gcm.n.android_channel_id", channelId);
        Robolectric.buildService(FcmServiceUtil.class, intent).create().get().handleIntent(intent);
    }

    private static Intent fcmIntent(Map<String, String> data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("google.message_id", data.get("bizId"));
        data.forEach(intent::putExtra);
        return intent;
    }

    /** The hello push server pushes it on the "notification" event; returns how many listeners got it. */
    static int hello(Map<String, String> data) {
        JSONObject content = new JSONObject();
        try {
            content.put("bizId", data.get("bizId"));
            content.put("customProperty", new JSONObject(data));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return WNHelloClient.deliverMessage("notification", content.toString());
    }

    /** The notification JPush shows for it (its extras are the push's data). */
    static NotificationMessage jpush(Map<String, String> data) {
        return new NotificationMessage(data.get("bizId"), data.get("msgTitle"), data.get("msgBody"),
                new JSONObject(data).toString());
    }

    static void jpushArrived(NotificationMessage message) {
        JPushInterface.deliverNotificationArrived(RuntimeEnvironment.getApplication(), message);
    }

    static void jpushOpened(NotificationMessage message) {
        JPushInterface.deliverNotificationOpened(RuntimeEnvironment.getApplication(), message);
    }

    /** The station letter the platform writes the operator about an order event, sent at a time. */
    static void letter(String templateNo, String orderNo, long sentAt) {
        JsonObject letter = new JsonObject();
        letter.addProperty("messageNo", templateNo);
        letter.addProperty("sendSerialNumber", "SL-" + orderNo);
        letter.addProperty("operatorNo", OPERATOR);
        letter.addProperty("messageType", "WOW_20");
        letter.addProperty("messageName", "New order");
        letter.addProperty("messageContent", "Order " + orderNo + " is waiting for you");
        letter.addProperty("sendTime", String.valueOf(sentAt));
        letter.addProperty("readStatus", "10");
        letter.addProperty("bizNo", orderNo);
        synchronized (StandInOrders.store()) {
            StandInOrders.store().list("stationLetters").add(letter);
        }
    }

    /** What the app reported of a push: "received" and "clicked", in order. */
    static List<String> reports(Map<String, String> push) {
        List<String> out = new ArrayList<>();
        synchronized (StandInOrders.store()) {
            for (JsonElement e : StandInOrders.store().list("pushCallbacks")) {
                JsonObject report = e.getAsJsonObject();
                if (push.get("bizId").equals(report.get("bizId").getAsString())) {
                    out.add(report.get("click").getAsBoolean() ? "clicked" : "received");
                }
            }
        }
        return out;
    }

    /** The device token the operator's device registered for a push channel, or null. */
    static String deviceToken(String channel, String storeNo) {
        synchronized (StandInOrders.store()) {
            for (JsonElement e : StandInOrders.store().list("pushDevices")) {
                JsonObject device = e.getAsJsonObject();
                if (OPERATOR.equals(device.get("operatorNo").getAsString()) && channel.equals(device.get("channel").getAsString())
                        && storeNo.equals(device.get("storeNo").getAsString())) {
                    return device.get("deviceToken").getAsString();
                }
            }
        }
        return null;
    }
}
