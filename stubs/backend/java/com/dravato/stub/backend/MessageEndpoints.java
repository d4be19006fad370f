/*
 * Backend stand-in: the operator's station letters (in-app messages), kept under "stationLetters"
 * (one per letter, for one operator by operatorNo; readStatus "11" is read, "10" unread; sendTime
 * is epoch milliseconds as text; messageType WOW_10 system, WOW_20 order, OTHER). Lists them by
 * page and type, groups them by type with their unread count and latest letter, shows one, and
 * marks one (or, with no serial number, all) read. Their unread count is served with the main
 * screen's calls (MainEndpoints).
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageEndpoints {
    /** The letter fields the app reads (com.chaos.rpc.bean.MessageBean). */
    private static final String[] FIELDS = {"sendSerialNumber", "messageNo", "messageName", "messageContent",
            "bizNo", "sendTime", "readStatus", "linkAddress", "expand", "messageType"};

    private MessageEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        b.route("notification/app/stationLetter/list.do", r -> page(store, r));
        b.route("notification/app/stationLetter/detail.do", r -> letterOut(letter(store, r, r.need("sendSerialNumber"))));
        b.route("notification/app/stationLetter/updateReadStatus.do", r -> markRead(store, r));
        b.route("notification/app/stationLetter/listGroupByMessageType.do", r -> groups(store, r));
    }

    /** The calling operator's letters, newest first. */
    private static List<JsonObject> letters(Store store, Backend.Request r) throws Backend.Failure {
        String operatorNo = LoginEndpoints.operator(store, r).get("operatorNo").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("stationLetters")) {
            JsonObject letter = e.getAsJsonObject();
            if (operatorNo.equals(text(letter, "operatorNo"))) {
                out.add(letter);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject l) -> Long.parseLong(text(l, "sendTime"))).reversed());
        return out;
    }

    private static JsonObject letter(Store store, Backend.Request r, String serial) throws Backend.Failure {
        for (JsonObject letter : letters(store, r)) {
            if (serial.equals(text(letter, "sendSerialNumber"))) {
                return letter;
            }
        }
        throw new Backend.Failure("N1001", "The message does not exist");
    }

    /** One page of letters, of the asked types (messageTypes) or all. */
    private static JsonElement page(Store store, Backend.Request r) throws Backend.Failure {
        List<String> types = new ArrayList<>();
        JsonElement asked = r.body.get("messageTypes");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement t : asked.getAsJsonArray()) {
                types.add(t.getAsString());
            }
        }
        String bizType = r.str("businessMessageType");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject letter : letters(store, r)) {
            boolean typeOk = types.isEmpty() || types.contains(text(letter, "messageType"));
            boolean bizOk = bizType == null || bizType.isEmpty() || bizType.equals(text(letter, "businessMessageType"));
            if (typeOk && bizOk) {
                chosen.add(letter);
            }
        }
        int size = Math.max(1, r.num("pageSize", 15));
        int num = Math.max(1, r.num("pageNum", 1));
        int from = Math.min(chosen.size(), (num - 1) * size);
        int to = Math.min(chosen.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonObject letter : chosen.subList(from, to)) {
            list.add(letterOut(letter));
        }
        int pages = (chosen.size() + size - 1) / size;
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", chosen.size());
        out.addProperty("pages", pages);
        out.addProperty("pageNum", num);
        out.addProperty("hasNextPage", num < pages);
        return out;
    }

    /** Marks the letter read; an empty serial number marks all the operator's letters read. */
    private static JsonElement markRead(Store store, Backend.Request r) throws Backend.Failure {
        String serial = r.str("sendSerialNumber");
        if (serial == null || serial.isEmpty()) {
            for (JsonObject letter : letters(store, r)) {
                letter.addProperty("readStatus", MainEndpoints.LETTER_READ);
            }
            return null;
        }
        JsonObject letter = letter(store, r, serial);
        letter.addProperty("readStatus", MainEndpoints.LETTER_READ);
        return letterOut(letter);
    }

    /** One entry per message type: its unread count and its latest letter's text and time. */
    private static JsonElement groups(Store store, Backend.Request r) throws Backend.Failure {
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        for (JsonObject letter : letters(store, r)) {
            String type = text(letter, "messageType");
            JsonObject group = byType.get(type);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("messageType", type);
                group.addProperty("unReadNumber", 0);
                group.addProperty("messageContent", text(letter, "messageContent"));
                group.addProperty("sendTime", text(letter, "sendTime"));
                byType.put(type, group);
            }
            if (!MainEndpoints.LETTER_READ.equals(text(letter, "readStatus"))) {
                group.addProperty("unReadNumber", group.get("unReadNumber").getAsInt() + 1);
            }
        }
        JsonArray out = new JsonArray();
        byType.values().forEach(out::add);
        return out;
    }

    private static JsonObject letterOut(JsonObject letter) {
        JsonObject out = new JsonObject();
        for (String key : FIELDS) {
            if (letter.has(key)) {
                out.add(key, letter.get(key));
            }
        }
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
