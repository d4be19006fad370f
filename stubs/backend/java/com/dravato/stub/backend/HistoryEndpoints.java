/*
 * Backend stand-in: the store's order history, read from its stored orders ("orders", see
 * OrderEndpoints). An order is history once it is done with (completed, delivered, cancelled ...:
 * the list OrderEndpoints.typeOf puts it in). The history is filtered by state (bizState; empty:
 * every history order) and by the time the order was placed (orderTimeStart / orderTimeEnd, ms;
 * empty: open). Exports of the history asked for by e-mail are kept under "historyOrderExports"
 * with the numbers of the orders they cover.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

final class HistoryEndpoints {
    /** The longest range of order times a history export may cover (the app's limit). */
    private static final long EXPORT_MAX_MS = 90L * 24 * 60 * 60 * 1000;
    /** The e-mail addresses the app accepts (its export dialog's pattern). */
    private static final Pattern EMAIL = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,50}");

    private HistoryEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        b.route("takeaway-order/app/merchant/order/history-new", r -> page(store, r));
        b.route("takeaway-order/app/merchant/order/export-history-order", r -> export(store, r));
    }

    /** One page of the store's history orders matching the filters, newest first. */
    private static JsonElement page(Store store, Backend.Request r) throws Backend.Failure {
        return listedPage(matching(store, r), r);
    }

    /** The page of these orders the call asks for (pageNum, pageSize), as the app's lists read it. */
    static JsonObject listedPage(List<JsonObject> matching, Backend.Request r) {
        int pageNum = Math.max(1, r.num("pageNum", 1));
        int pageSize = Math.max(1, r.num("pageSize", 10));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(matching.size(), pageNum * pageSize); i++) {
            page.add(OrderEndpoints.listed(matching.get(i)));
        }
        int pages = (matching.size() + pageSize - 1) / pageSize;
        JsonObject out = new JsonObject();
        out.add("list", page);
        out.addProperty("total", matching.size());
        out.addProperty("pages", pages);
        out.addProperty("pageNum", pageNum);
        out.addProperty("hasNextPage", pageNum < pages);
        return out;
    }

    /** Takes an export of the filtered history (at most 90 days of it) to be sent by e-mail. */
    private static JsonElement export(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        String email = r.str("email") == null ? "" : r.str("email").trim();
        if (!EMAIL.matcher(email).matches()) {
            throw new Backend.Failure("P0003", "Please enter a valid e-mail address");
        }
        long from = time(r, "orderTimeStart", Long.MIN_VALUE);
        long to = time(r, "orderTimeEnd", Long.MAX_VALUE);
        if (from != Long.MIN_VALUE && to != Long.MAX_VALUE && to - from > EXPORT_MAX_MS) {
            throw new Backend.Failure("P0003", "Orders can be exported for 90 days at most");
        }
        List<JsonObject> orders = matching(store, r);
        if (orders.isEmpty()) {
            throw new Backend.Failure("P0004", "There are no orders to export");
        }
        JsonArray orderNos = new JsonArray();
        for (JsonObject o : orders) {
            orderNos.add(OrderEndpoints.str(o, "orderNo"));
        }
        JsonObject export = new JsonObject();
        export.addProperty("exportNo", store.newId("EX"));
        export.addProperty("storeNo", r.str("storeNo"));
        export.addProperty("operatorNo", OrderEndpoints.str(op, "operatorNo"));
        export.addProperty("email", email);
        export.addProperty("bizState", r.str("bizState") == null ? "" : r.str("bizState"));
        export.addProperty("orderTimeStart", from == Long.MIN_VALUE ? "" : String.valueOf(from));
        export.addProperty("orderTimeEnd", to == Long.MAX_VALUE ? "" : String.valueOf(to));
        export.addProperty("requestTime", String.valueOf(System.currentTimeMillis()));
        export.add("orderNos", orderNos);
        store.list("historyOrderExports").add(export);
        return null;
    }

    /** The history orders of the store the call names that pass its state and time filters. */
    private static List<JsonObject> matching(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject s = MainEndpoints.ownStore(store, r);
        String state = r.str("bizState") == null ? "" : r.str("bizState").trim();
        long from = time(r, "orderTimeStart", Long.MIN_VALUE);
        long to = time(r, "orderTimeEnd", Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : OrderEndpoints.ordersOf(store, s.get("storeNo").getAsString())) {
            long placed = OrderEndpoints.num(o, "orderTime");
            if (!OrderEndpoints.TYPE_HISTORY.equals(OrderEndpoints.typeOf(o))
                    || (!state.isEmpty() && !state.equals(OrderEndpoints.str(o, "bizState")))
                    || placed < from || placed > to) {
                continue;
            }
            out.add(o);
        }
        out.sort((x, y) -> Long.compare(OrderEndpoints.num(y, "orderTime"), OrderEndpoints.num(x, "orderTime")));
        return out;
    }

    /** A time filter of the call (ms), or the default when it is not given. */
    private static long time(Backend.Request r, String key, long def) throws Backend.Failure {
        String v = r.str(key);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Failure("P0002", key + " is not a time");
        }
    }
}
