/*
 * Backend stand-in: the store's state and its business hours, kept on the store record of
 * "stores". storeStatus M001 is open and M002 resting (status S001 is a store in business, S003
 * one being prepared); closeStartTime/closeEndTime (epoch ms, 0 for none) are a planned
 * suspension, during which the store rests; businessDays and businessHours (up to three [start,
 * end] "HH:mm" pairs, an end before its start runs past midnight) are the weekly hours, with
 * reserveTimeRange (days ahead an order may be booked, 0-5) and speedDelivery; nextStatusChangeTime
 * and isCloseTime tell the app when the state changes next (from the suspension plan, else from the
 * business hours). "emergency" is set by the platform (isEmergency, lastOpenEmergencyTime,
 * deliveryRangeAnnouncement); autoAcceptOrderState is "10" for automatic and "20" for manual
 * accepting; holidayAcceptOrders keeps the answers to holiday-plan messages.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class StoreStateEndpoints {
    static final String OPEN = "M001";
    static final String REST = "M002";
    static final String IN_BUSINESS = "S001";
    static final String PREPARING = "S003";
    static final String AUTO_ACCEPT = "10";
    static final String MANUAL_ACCEPT = "20";
    /** The longest suspension a merchant may plan. */
    static final long MAX_SUSPENSION = 60L * 24 * 60 * 60 * 1000;
    private static final int MAX_RANGES = 3;
    private static final int MAX_RESERVE_DAYS = 5;
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm", Locale.ROOT);

    private StoreStateEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        String p = "takeaway-merchant/app/merchant-app/";
        b.route(p + "status/update", r -> updateStatus(MainEndpoints.ownStore(store, r), r));
        b.route(p + "start-business", r -> startBusiness(MainEndpoints.ownStore(store, r)));
        b.route(p + "find-store-is-emergency", r -> emergency(MainEndpoints.ownStore(store, r)));
        b.route(p + "auto-accept-order-state/query", r -> autoAccept(MainEndpoints.ownStore(store, r)));
        b.route(p + "auto-accept-order-state/update", r -> {
            JsonObject s = MainEndpoints.ownStore(store, r);
            s.addProperty("autoAcceptOrderState", acceptState(r));
            return null;
        });
        b.route(p + "holiday-accept-order/action", r -> holidayAccept(MainEndpoints.ownStore(store, r), r));
        b.route(p + "time", r -> hours(MainEndpoints.ownStore(store, r)));
        b.route(p + "time/edit", r -> editHours(MainEndpoints.ownStore(store, r), r));
    }

    /**
     * Opens or rests the store and sets (or, with neither time, clears) its suspension plan. A new
     * plan must start from now on, end after its start and last 60 days at most; while a plan runs
     * the store rests, so it can only be opened by clearing the plan. A store that may not open
     * (canOpen false: dues overdue) is refused with ME089.
     */
    private static JsonElement updateStatus(JsonObject s, Backend.Request r) throws Backend.Failure {
        String status = r.need("storeStatus");
        if (!OPEN.equals(status) && !REST.equals(status)) {
            throw new Backend.Failure("S2001", "Unknown store status: " + status);
        }
        if (!IN_BUSINESS.equals(code(s, "status"))) {
            throw new Backend.Failure("S2002", "The store is not in business");
        }
        long start = time(r, "closeStartTime");
        long end = time(r, "closeEndTime");
        if ((start == 0) != (end == 0)) {
            throw new Backend.Failure("S2003", "A suspension needs both a start and an end time");
        }
        long now = System.currentTimeMillis();
        boolean changed = start != num(s, "closeStartTime") || end != num(s, "closeEndTime");
        if (start != 0 && end <= now) {
            if (changed) {
                throw new Backend.Failure("S2004", "The suspension has already ended");
            }
            start = 0;
            end = 0;
        }
        if (start != 0) {
            if (changed && start < now) {
                throw new Backend.Failure("S2004", "Start time cannot be earlier than the current time");
            }
            if (end <= start) {
                throw new Backend.Failure("S2004", "End time must be later than start time");
            }
            if (end - start > MAX_SUSPENSION) {
                throw new Backend.Failure("S2004", "A suspension may last 60 days at most");
            }
        }
        boolean suspended = start != 0 && start <= now;
        if (OPEN.equals(status) && suspended) {
            throw new Backend.Failure("S2005", "The store is suspended; delete the suspension to open it");
        }
        if (OPEN.equals(status) && s.has("canOpen") && !s.get("canOpen").getAsBoolean()) {
            throw new Backend.Failure("ME089", "The store has overdue dues; please contact your business manager");
        }
        s.add("storeStatus", codeObject(status, OPEN.equals(status) ? "Open" : "Resting"));
        s.addProperty("closeStartTime", start);
        s.addProperty("closeEndTime", end);
        refresh(s, now);
        return null;
    }

    /** A prepared, approved store starts its business: it is in business and open from now. */
    private static JsonElement startBusiness(JsonObject s) throws Backend.Failure {
        if (!PREPARING.equals(code(s, "status")) || !"A003".equals(code(s, "auditStatus"))) {
            throw new Backend.Failure("S2006", "The store can't start business in its present state");
        }
        s.add("status", codeObject(IN_BUSINESS, "Enable"));
        s.add("storeStatus", codeObject(OPEN, "Open"));
        refresh(s, System.currentTimeMillis());
        return null;
    }

    private static JsonElement emergency(JsonObject s) {
        JsonObject e = s.has("emergency") && s.get("emergency").isJsonObject() ? s.getAsJsonObject("emergency") : new JsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("isEmergency", e.has("isEmergency") && e.get("isEmergency").getAsBoolean());
        out.add("lastOpenEmergencyTime", e.get("lastOpenEmergencyTime"));
        out.add("deliveryRangeAnnouncement", e.get("deliveryRangeAnnouncement"));
        return out;
    }

    private static JsonElement autoAccept(JsonObject s) {
        JsonObject out = new JsonObject();
        out.addProperty("autoAcceptOrderState", s.has("autoAcceptOrderState") ? s.get("autoAcceptOrderState").getAsString() : MANUAL_ACCEPT);
        out.addProperty("storeNo", s.get("storeNo").getAsString());
        return out;
    }

    private static String acceptState(Backend.Request r) throws Backend.Failure {
        String state = r.need("autoAcceptOrderState");
        if (!AUTO_ACCEPT.equals(state) && !MANUAL_ACCEPT.equals(state)) {
            throw new Backend.Failure("S2007", "Unknown order accept state: " + state);
        }
        return state;
    }

    /** Keeps how orders are accepted over the holiday a message asked about (one answer a message). */
    private static JsonElement holidayAccept(JsonObject s, Backend.Request r) throws Backend.Failure {
        String messageNo = r.need("messageNo");
        String state = acceptState(r);
        if (!s.has("holidayAcceptOrders") || !s.get("holidayAcceptOrders").isJsonArray()) {
            s.add("holidayAcceptOrders", new JsonArray());
        }
        JsonArray answers = s.getAsJsonArray("holidayAcceptOrders");
        for (int i = answers.size() - 1; i >= 0; i--) {
            if (messageNo.equals(answers.get(i).getAsJsonObject().get("messageNo").getAsString())) {
                answers.remove(i);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("messageNo", messageNo);
        answer.addProperty("autoAcceptOrderState", state);
        answer.addProperty("time", System.currentTimeMillis());
        answers.add(answer);
        return null;
    }

    private static JsonElement hours(JsonObject s) {
        JsonObject out = new JsonObject();
        out.addProperty("storeNo", s.get("storeNo").getAsString());
        out.add("weekdays", s.has("businessDays") ? s.get("businessDays").deepCopy() : new JsonArray());
        out.add("timeRanges", s.has("businessHours") ? s.get("businessHours").deepCopy() : new JsonArray());
        out.addProperty("reserveTimeRange", s.has("reserveTimeRange") ? s.get("reserveTimeRange").getAsString() : "0");
        out.addProperty("speedDelivery", s.has("speedDelivery") && s.get("speedDelivery").getAsBoolean());
        return out;
    }

    /**
     * Sets the weekly hours: at least one weekday, one to three time ranges of valid "HH:mm"
     * times that are not empty (start equal to end), nor overlap one another (a range past midnight
     * counts into the next day), and booking 0-5 days ahead.
     */
    private static JsonElement editHours(JsonObject s, Backend.Request r) throws Backend.Failure {
        JsonArray days = array(r, "weekdays");
        if (days.size() == 0) {
            throw new Backend.Failure("S2010", "Choose at least one business day");
        }
        List<DayOfWeek> chosen = new ArrayList<>();
        for (JsonElement d : days) {
            try {
                DayOfWeek day = DayOfWeek.valueOf(d.getAsString());
                if (!chosen.contains(day)) {
                    chosen.add(day);
                }
            } catch (IllegalArgumentException | UnsupportedOperationException e) {
                throw new Backend.Failure("S2010", "Unknown business day: " + d);
            }
        }
        chosen.sort(null);
        JsonArray ranges = array(r, "timeRanges");
        if (ranges.size() == 0 || ranges.size() > MAX_RANGES) {
            throw new Backend.Failure("S2011", "Give one to three business time ranges");
        }
        List<int[]> minutes = new ArrayList<>();
        JsonArray kept = new JsonArray();
        for (JsonElement e : ranges) {
            if (!e.isJsonArray() || e.getAsJsonArray().size() != 2) {
                throw new Backend.Failure("S2011", "A time range needs a start and an end time");
            }
            int from = minuteOfDay(e.getAsJsonArray().get(0));
            int to = minuteOfDay(e.getAsJsonArray().get(1));
            if (from == to) {
                throw new Backend.Failure("S2012", "A time range can't start and end at the same time: " + hhmm(from));
            }
            int[] range = {from, to > from ? to : to + 24 * 60};
            for (int[] other : minutes) {
                if (overlap(range, other)) {
                    throw new Backend.Failure("S2013", "Business time ranges overlap: " + label(other) + " and " + label(range));
                }
            }
            minutes.add(range);
            JsonArray pair = new JsonArray();
            pair.add(hhmm(from));
            pair.add(hhmm(to));
            kept.add(pair);
        }
        int reserve = r.num("reserveTimeRange", -1);
        if (reserve < 0 || reserve > MAX_RESERVE_DAYS) {
            throw new Backend.Failure("S2014", "Orders may be booked 0 to " + MAX_RESERVE_DAYS + " days ahead");
        }
        JsonArray dayNames = new JsonArray();
        for (DayOfWeek day : chosen) {
            dayNames.add(day.name());
        }
        s.add("businessDays", dayNames);
        s.add("businessHours", kept);
        s.addProperty("reserveTimeRange", String.valueOf(reserve));
        refresh(s, System.currentTimeMillis());
        return null;
    }

    /** Whether two ranges (minutes from a day's start, the end past the start) share any minute. */
    private static boolean overlap(int[] a, int[] b) {
        for (int shift = -24 * 60; shift <= 24 * 60; shift += 24 * 60) {
            if (a[0] < b[1] + shift && b[0] + shift < a[1]) {
                return true;
            }
        }
        return false;
    }

    private static String label(int[] range) {
        return hhmm(range[0]) + "-" + hhmm(range[1] % (24 * 60));
    }

    private static int minuteOfDay(JsonElement e) throws Backend.Failure {
        String text = e == null || e.isJsonNull() ? "" : e.getAsString();
        try {
            LocalTime t = LocalTime.parse(text, HH_MM);
            return t.getHour() * 60 + t.getMinute();
        } catch (DateTimeParseException ex) {
            throw new Backend.Failure("S2011", text.isEmpty() ? "A business time is empty" : "Not a time: " + text);
        }
    }

    private static String hhmm(int minute) {
        return String.format(Locale.ROOT, "%02d:%02d", minute / 60, minute % 60);
    }

    /**
     * Works out when the store's state changes next: a planned suspension starts (the open store
     * will rest) or ends (the suspended store will open), isCloseTime true; else the end of the
     * business time range it is open in, or the next start of one for a resting store.
     */
    static void refresh(JsonObject s, long now) {
        long start = num(s, "closeStartTime");
        long end = num(s, "closeEndTime");
        boolean open = OPEN.equals(code(s, "storeStatus"));
        long next = 0;
        boolean closeTime = false;
        if (start != 0 && now < start && open) {
            next = start;
            closeTime = true;
        } else if (start != 0 && start <= now && now < end) {
            next = end;
            closeTime = true;
        } else {
            next = open ? rangeEnd(s, now) : nextRangeStart(s, now);
        }
        s.addProperty("nextStatusChangeTime", String.valueOf(next));
        s.addProperty("isCloseTime", closeTime);
    }

    /** The end of the business range the moment falls in (0 if none). */
    private static long rangeEnd(JsonObject s, long now) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime at = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(now), zone);
        for (int back = 1; back >= 0; back--) {
            LocalDate day = at.toLocalDate().minusDays(back);
            for (LocalDateTime[] range : ranges(s, day)) {
                if (!at.isBefore(range[0]) && at.isBefore(range[1])) {
                    return range[1].atZone(zone).toInstant().toEpochMilli();
                }
            }
        }
        return 0;
    }

    /** The next start of a business range within a week (0 if none). */
    private static long nextRangeStart(JsonObject s, long now) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime at = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(now), zone);
        for (int ahead = 0; ahead <= 7; ahead++) {
            LocalDateTime best = null;
            for (LocalDateTime[] range : ranges(s, at.toLocalDate().plusDays(ahead))) {
                if (range[0].isAfter(at) && (best == null || range[0].isBefore(best))) {
                    best = range[0];
                }
            }
            if (best != null) {
                return best.atZone(zone).toInstant().toEpochMilli();
            }
        }
        return 0;
    }

    /** The store's business ranges that start on a day (none if it isn't a business day). */
    private static List<LocalDateTime[]> ranges(JsonObject s, LocalDate day) {
        List<LocalDateTime[]> out = new ArrayList<>();
        JsonArray days = s.has("businessDays") ? s.getAsJsonArray("businessDays") : null;
        if (days == null || !days.contains(new com.google.gson.JsonPrimitive(day.getDayOfWeek().name()))) {
            return out;
        }
        if (!s.has("businessHours") || !s.get("businessHours").isJsonArray()) {
            return out;
        }
        for (JsonElement e : s.getAsJsonArray("businessHours")) {
            LocalTime from = LocalTime.parse(e.getAsJsonArray().get(0).getAsString(), HH_MM);
            LocalTime to = LocalTime.parse(e.getAsJsonArray().get(1).getAsString(), HH_MM);
            LocalDateTime begin = day.atTime(from);
            LocalDateTime finish = to.isAfter(from) ? day.atTime(to) : day.plusDays(1).atTime(to);
            out.add(new LocalDateTime[]{begin, finish});
        }
        return out;
    }

    private static JsonArray array(Backend.Request r, String key) throws Backend.Failure {
        JsonElement e = r.body.get(key);
        if (e != null && e.isJsonPrimitive()) {
            e = JsonParser.parseString(e.getAsString());
        }
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (!e.isJsonArray()) {
            throw new Backend.Failure("P0001", key + " must be a list");
        }
        return e.getAsJsonArray();
    }

    private static long time(Backend.Request r, String key) throws Backend.Failure {
        String v = r.str(key);
        try {
            return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Backend.Failure("P0001", key + " is not a time");
        }
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    private static String code(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() && e.getAsJsonObject().has("code") ? e.getAsJsonObject().get("code").getAsString() : "";
    }

    private static JsonObject codeObject(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
