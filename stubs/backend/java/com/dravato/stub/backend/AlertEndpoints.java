/*
 * Backend stand-in: what the app's new-order alerts call. The push registrations of the
 * operator's devices, kept under "pushDevices" (one per operator and channel: the channel's device
 * token, the store it alerts for, the notification flag), dropped when the operator logs out; the
 * push receipts and taps the app reports, kept under "pushCallbacks" (operator, bizId of the push,
 * click or receipt); and the store's orders of one state, newest first, for the spoken reminders.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class AlertEndpoints {

    private AlertEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        b.route("notification/saveOrUpdateMultiplyDevice.do", r -> saveDevices(store, r));
        b.route("notification/deviceLogout.do", r -> dropDevices(store, r));
        b.route("notification/callback.do", r -> callback(store, r));
        b.route("notification/callback/v2.do", r -> callback(store, r));
        b.route("takeaway-order/app/merchant/order-overview/list", r -> ordersInState(store, r));
    }

    /** Keeps each channel's token for the operator, replacing the channel's earlier one. */
    private static JsonElement saveDevices(Store store, Backend.Request r) throws Backend.Failure {
        String operatorNo = LoginEndpoints.operator(store, r).get("operatorNo").getAsString();
        String storeNo = MainEndpoints.ownStore(store, r).get("storeNo").getAsString();
        JsonElement given = r.body.get("deviceTokenAndChannelReqDTOList");
        if (given == null || !given.isJsonArray() || given.getAsJsonArray().size() == 0) {
            throw new Backend.Failure("P0001", "deviceTokenAndChannelReqDTOList is required");
        }
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject dt = e.getAsJsonObject();
            String channel = text(dt, "channel");
            String token = text(dt, "deviceToken");
            if (channel == null || channel.isEmpty() || token == null || token.isEmpty()) {
                throw new Backend.Failure("P0001", "channel and deviceToken are required");
            }
            JsonObject device = null;
            for (JsonElement d : store.list("pushDevices")) {
                JsonObject o = d.getAsJsonObject();
                if (operatorNo.equals(text(o, "operatorNo")) && channel.equals(text(o, "channel"))) {
                    device = o;
                }
            }
            if (device == null) {
                device = new JsonObject();
                device.addProperty("operatorNo", operatorNo);
                device.addProperty("channel", channel);
                store.list("pushDevices").add(device);
            }
            device.addProperty("deviceToken", token);
            device.addProperty("storeNo", storeNo);
            device.addProperty("notification", text(dt, "notification"));
        }
        return null;
    }

    /** Drops the operator's device (each channel's token): a logged-out device gets no more alerts. */
    private static JsonElement dropDevices(Store store, Backend.Request r) throws Backend.Failure {
        String operatorNo = LoginEndpoints.operator(store, r).get("operatorNo").getAsString();
        for (Iterator<JsonElement> it = store.list("pushDevices").iterator(); it.hasNext(); ) {
            if (operatorNo.equals(text(it.next().getAsJsonObject(), "operatorNo"))) {
                it.remove();
            }
        }
        return null;
    }

    /** Records that a push (bizId) reached the operator's device, or was tapped (click "1"). */
    private static JsonElement callback(Store store, Backend.Request r) throws Backend.Failure {
        String operatorNo = LoginEndpoints.operator(store, r).get("operatorNo").getAsString();
        JsonObject message;
        try {
            message = JsonParser.parseString(r.need("message")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Backend.Failure("P0001", "message is not a JSON object");
        }
        String bizId = text(message, "bizId");
        if (bizId == null || bizId.isEmpty()) {
            throw new Backend.Failure("P0001", "bizId is required");
        }
        JsonObject record = new JsonObject();
        record.addProperty("operatorNo", operatorNo);
        record.addProperty("bizId", bizId);
        record.addProperty("click", "1".equals(text(message, "click")));
        record.addProperty("time", System.currentTimeMillis());
        store.list("pushCallbacks").add(record);
        return null;
    }

    /** One page of the store's orders in a state (bizState), newest first. */
    private static JsonElement ordersInState(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject s = MainEndpoints.ownStore(store, r);
        String state = r.need("bizState");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject o : OrderEndpoints.ordersOf(store, s.get("storeNo").getAsString())) {
            if (state.equals(text(o, "bizState"))) {
                matching.add(o);
            }
        }
        matching.sort((x, y) -> Long.compare(OrderEndpoints.num(y, "orderTime"), OrderEndpoints.num(x, "orderTime")));
        return HistoryEndpoints.listedPage(matching, r);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
