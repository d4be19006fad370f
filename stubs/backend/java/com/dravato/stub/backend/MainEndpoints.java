/*
 * Backend stand-in: what the main screen asks for at start. The store's info (answered from the
 * stored store, which the app keeps as its store model), its dine-in service state, the merchant
 * and system settings the app reads by key ("merchantConfigs", "systemConfigs"), the remote
 * settings of the Apollo namespace ("apollo"), the reports of an inactive merchant app (kept in
 * "merchantActiveRecords") and the count of the operator's unread station letters
 * ("stationLetters", readStatus "11" is read).
 */
package com.dravato.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MainEndpoints {
    /** readStatus of a letter the operator has read. */
    static final String LETTER_READ = "11";

    private MainEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        b.route("takeaway-merchant/app/merchant-app/info/v2", r -> ShareEndpoints.withShare(b, store, ownStore(store, r).deepCopy(), r));
        b.route("digitalMenu/api/store/get-store-info", r -> dineInState(ownStore(store, r)));
        b.route("takeaway-merchant/app/merchant-app/config/get", r -> byKeys(store.object("merchantConfigs"), r.need("key")));
        b.route("takeaway-merchant/app/super-app/findSystemConfigs", r -> byKeys(store.object("systemConfigs"), r.need("key")));
        b.route("app/mobile-app-composition/app/select-apollo", r -> {
            LoginEndpoints.operator(store, r);
            JsonObject out = new JsonObject();
            out.add("apollo", store.object("apollo").deepCopy());
            return out;
        });
        b.route("takeaway-merchant/app/merchant-app/active-record/save", r -> activeRecord(store, r));
        b.route("notification/app/stationLetter/count.do", r -> letterCount(store, r));
    }

    /** The store the call names, when the calling operator belongs to its merchant. */
    static JsonObject ownStore(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        JsonObject s = LoginEndpoints.storeOf(store, r.need("storeNo"));
        if (!s.get("merchantNo").getAsString().equals(op.get("merchantNo").getAsString())) {
            throw new Backend.Failure("S1002", "You have no access to this store");
        }
        return s;
    }

    /** Whether the store's dine-in (scan to order) service is approved and switched on. */
    private static JsonElement dineInState(JsonObject s) {
        JsonObject dineIn = s.has("dineIn") && s.get("dineIn").isJsonObject() ? s.getAsJsonObject("dineIn") : new JsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("storeNo", s.get("storeNo").getAsString());
        out.addProperty("examineStatus", dineIn.has("examineStatus") ? dineIn.get("examineStatus").getAsInt() : 0);
        out.addProperty("serviceStatus", dineIn.has("serviceStatus") ? dineIn.get("serviceStatus").getAsInt() : 0);
        return out;
    }

    /**
     * The settings asked for (keys separated by commas), each as {key, value} under its key; keys
     * that are not set are left out.
     */
    private static JsonElement byKeys(JsonObject settings, String keys) {
        JsonObject out = new JsonObject();
        for (String key : keys.split(",")) {
            key = key.trim();
            if (settings.has(key) && !settings.get(key).isJsonNull()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("key", key);
                JsonElement value = settings.get(key);
                entry.addProperty("value", value.isJsonPrimitive() ? value.getAsString() : value.toString());
                out.add(key, entry);
            }
        }
        return out;
    }

    /** Keeps one report that the app of a store has seen no use for the set time. */
    private static JsonElement activeRecord(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        JsonObject s = ownStore(store, r);
        JsonObject record = new JsonObject();
        record.addProperty("recordNo", store.newId("AR"));
        record.addProperty("storeNo", s.get("storeNo").getAsString());
        record.addProperty("operatorNo", op.get("operatorNo").getAsString());
        record.addProperty("snCode", r.str("snCode"));
        record.addProperty("bluetoothConnectFlag", r.num("bluetoothConnectFlag", 20));
        record.addProperty("bluetoothMac", r.str("bluetoothMac"));
        record.addProperty("recordTime", System.currentTimeMillis());
        store.list("merchantActiveRecords").add(record);
        return null;
    }

    /** How many of the operator's station letters are unread. */
    private static JsonElement letterCount(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        String operatorNo = op.get("operatorNo").getAsString();
        int unread = 0;
        for (JsonElement e : store.list("stationLetters")) {
            JsonObject letter = e.getAsJsonObject();
            boolean mine = letter.has("operatorNo") && operatorNo.equals(letter.get("operatorNo").getAsString());
            boolean read = letter.has("readStatus") && LETTER_READ.equals(letter.get("readStatus").getAsString());
            if (mine && !read) {
                unread++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("unRendNumber", String.valueOf(unread));
        return out;
    }
}
