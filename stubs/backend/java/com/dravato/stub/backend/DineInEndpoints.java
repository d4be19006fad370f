/*
 * Backend stand-in: dine-in (scan to order at the table). Orders customers placed from a table's
 * code are kept under "dineInOrders": the customer's lines (names, specification and properties as
 * the app's JSON texts, unit price, quantity), the table, pick-up number, payment method, state
 * and times in ms (placedAt, paidAt, cancelledAt; seed orders give "placedMinutesAgo" instead).
 * The order beans' amounts, counts, table number and time texts are worked out from them at each
 * read. States: 1 new, 4 to be paid (a cash order accepted), 3 completed, 2 refused. The store's
 * tables are under "tables", its digital-menu products under "dineInProducts" (status 1 on sale,
 * 2 off; menuIds name the store's menus) and its dine-in settings under "dineInSettings".
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class DineInEndpoints {
    private static final String ORDER = "digitalMenu/api/order/";
    private static final String MERCHANT = "digitalMenu/api/merchant/";
    // Order states (the app's bizState of dine-in orders).
    static final int NEW = 1;
    static final int REFUSED = 2;
    static final int COMPLETED = 3;
    static final int TO_BE_PAID = 4;
    /** paymentMethod of an order the customer paid online when ordering; others pay cash. */
    static final int ONLINE = 11;
    // Product states; the app asks for them as productShelfStatus 10 (on sale) and 11 (off sale).
    static final int ON_SALE = 1;
    static final int OFF_SALE = 2;

    private DineInEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        placeSeedOrders(store);
        // orders
        b.route(ORDER + "get-order-list", r -> orderList(store, r));
        b.route(ORDER + "get-order-detail", r -> orderDetail(store, r));
        b.route(ORDER + "getUnReadCount", r -> unread(store, r));
        b.route(ORDER + "accept-order", r -> accept(store, r));
        b.route(ORDER + "reject-order", r -> reject(store, r));
        b.route(ORDER + "confirmationPayment", r -> confirmPayment(store, r));
        // tables (the code on a table names the store and the table)
        b.route(MERCHANT + "scan-query-tableNo", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("tableNo", str(scannedTable(store, r), "tableNo"));
            return out;
        });
        b.route(MERCHANT + "scan-daily-order", r -> tableOrders(store, r));
        b.route(MERCHANT + "search-daily-data", r -> dailyData(store, r));
        // products
        b.route(MERCHANT + "get-menu-list", r -> menus(store, r));
        b.route(MERCHANT + "get-product-list", r -> products(store, r));
        b.route(MERCHANT + "update-sale-status", r -> saleStatus(store, r));
        b.route(MERCHANT + "batch-product-sort", r -> sortProducts(store, r));
        // settings
        b.route(MERCHANT + "sets/query", r -> settings(store, own(store, r)).deepCopy());
        b.route(MERCHANT + "sets/update", r -> saveSettings(store, r));
    }

    // ---------------------------------------------------------------- orders

    /** One page of the store's orders in a state, newest first. */
    private static JsonElement orderList(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = own(store, r);
        int state = r.num("bizState", 0);
        if (state < NEW || state > TO_BE_PAID) {
            throw new Backend.Failure("P0001", "bizState is required");
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject o : ordersOf(store, storeNo)) {
            if (num(o, "bizState") == state) {
                matching.add(o);
            }
        }
        int pageNum = Math.max(1, r.num("pageNum", 1));
        int pageSize = Math.max(1, r.num("pageSize", 10));
        int pages = (matching.size() + pageSize - 1) / pageSize;
        JsonObject out = new JsonObject();
        out.add("list", page(store, matching, pageNum, pageSize));
        out.addProperty("total", matching.size());
        out.addProperty("pages", pages);
        out.addProperty("pageNum", pageNum);
        out.addProperty("hasNextPage", pageNum < pages);
        return out;
    }

    /** An order by its id or number; opening a new order's detail marks it read. */
    private static JsonElement orderDetail(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject o = ownOrder(store, r);
        o.addProperty("read", true);
        JsonObject out = shown(store, o);
        JsonObject s = store.find("stores", "storeNo", str(o, "storeNo"));
        if (s != null && s.has("storeName") && s.get("storeName").isJsonObject()) {
            out.add("storeName", s.getAsJsonObject("storeName").get("en-US"));
        }
        return out;
    }

    /** How many of the store's new orders nobody has opened yet. */
    private static JsonElement unread(Store store, Backend.Request r) throws Backend.Failure {
        int count = 0;
        for (JsonObject o : ordersOf(store, own(store, r))) {
            if (num(o, "bizState") == NEW && !(o.has("read") && o.get("read").getAsBoolean())) {
                count++;
            }
        }
        return new JsonPrimitive(count);
    }

    /** Accepts a new order: paid online it is completed, paid in cash it waits for the money. */
    private static JsonElement accept(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject o = ownOrder(store, r);
        requireState(o, NEW);
        o.addProperty("acceptedAt", System.currentTimeMillis());
        o.addProperty("bizState", num(o, "paymentMethod") == ONLINE ? COMPLETED : TO_BE_PAID);
        return null;
    }

    /** Refuses a new order. */
    private static JsonElement reject(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject o = ownOrder(store, r);
        requireState(o, NEW);
        o.addProperty("bizState", REFUSED);
        o.addProperty("cancelledAt", System.currentTimeMillis());
        return null;
    }

    /** The store has the cash of an accepted order: it is completed, paid now. */
    private static JsonElement confirmPayment(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject o = ownOrder(store, r);
        requireState(o, TO_BE_PAID);
        o.addProperty("bizState", COMPLETED);
        o.addProperty("paidAt", System.currentTimeMillis());
        o.addProperty("paymentConfirmedBy", LoginEndpoints.operator(store, r).get("operatorNo").getAsString());
        return null;
    }

    /** Refuses an order no longer in the state the app saw (another device handled it). */
    private static void requireState(JsonObject o, int expected) throws Backend.Failure {
        if (num(o, "bizState") != expected) {
            throw new Backend.Failure("T0402", "The order has already been handled");
        }
    }

    // ---------------------------------------------------------------- tables

    /** The table a scanned code names, when the code is of the caller's store. */
    private static JsonObject scannedTable(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = own(store, r);
        if (!storeNo.equals(r.need("searchStoreNo"))) {
            throw new Backend.Failure("D0301", "This code belongs to another store's table");
        }
        String tableId = r.need("searchTableId");
        for (JsonElement e : store.list("tables")) {
            JsonObject t = e.getAsJsonObject();
            if (storeNo.equals(str(t, "storeNo")) && tableId.equals(str(t, "tableId"))) {
                return t;
            }
        }
        throw new Backend.Failure("D0302", "The store has no such table");
    }

    /** One page of the orders placed at a table today, newest first. */
    private static JsonElement tableOrders(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject table = scannedTable(store, r);
        long today = startOfToday();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject o : ordersOf(store, str(table, "storeNo"))) {
            if (str(table, "tableId").equals(str(o, "tableId")) && num(o, "placedAt") >= today) {
                matching.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", page(store, matching, Math.max(1, r.num("pageNum", 1)), Math.max(1, r.num("pageSize", 10))));
        out.addProperty("total", matching.size());
        return out;
    }

    /**
     * The store's dine-in takings in a time range (ms; both empty: today): the orders it took
     * (completed or waiting for cash), their count and payable total.
     */
    private static JsonElement dailyData(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = own(store, r);
        long from = parse(r.str("startDate"), startOfToday());
        long to = parse(r.str("endDate"), Long.MAX_VALUE);
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject o : ordersOf(store, storeNo)) {
            long placed = num(o, "placedAt");
            int state = (int) num(o, "bizState");
            if (placed >= from && placed <= to && (state == COMPLETED || state == TO_BE_PAID)) {
                count++;
                total = total.add(amountOf(shown(store, o).get("payableAmount")));
            }
        }
        JsonObject out = new JsonObject();
        out.add("ordersAmount", money(total));
        out.addProperty("orderCount", String.valueOf(count));
        return out;
    }

    // ---------------------------------------------------------------- products

    /** The store's menus, in their order. */
    private static JsonElement menus(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = own(store, r);
        List<JsonObject> menus = new ArrayList<>();
        for (JsonElement e : store.list("menus")) {
            if (storeNo.equals(str(e.getAsJsonObject(), "storeNo"))) {
                menus.add(e.getAsJsonObject());
            }
        }
        menus.sort((x, y) -> Long.compare(num(x, "sort"), num(y, "sort")));
        JsonArray out = new JsonArray();
        for (JsonObject m : menus) {
            JsonObject copy = m.deepCopy();
            copy.remove("storeNo");
            out.add(copy);
        }
        return out;
    }

    /**
     * One page of the store's products in their order: of a menu (menuId), on or off sale
     * (productShelfStatus 10 / 11), or whose name in any language holds productName.
     */
    private static JsonElement products(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = own(store, r);
        String menuId = r.str("menuId");
        String shelf = r.str("productShelfStatus");
        String name = r.str("productName");
        Integer status = shelf == null || shelf.isEmpty() ? null : saleState(shelf);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : store.list("dineInProducts")) {
            JsonObject p = e.getAsJsonObject();
            if (!storeNo.equals(str(p, "storeNo"))
                    || (menuId != null && !menuId.isEmpty() && !inMenu(p, menuId))
                    || (status != null && num(p, "status") != status)
                    || (name != null && !name.trim().isEmpty() && !named(p, name.trim()))) {
                continue;
            }
            matching.add(p);
        }
        matching.sort((x, y) -> Long.compare(num(x, "sort"), num(y, "sort")));
        int pageNum = Math.max(1, r.num("pageNum", 1));
        int pageSize = Math.max(1, r.num("pageSize", 100));
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(matching.size(), pageNum * pageSize); i++) {
            JsonObject copy = matching.get(i).deepCopy();
            copy.remove("storeNo");
            copy.remove("menuIds");
            out.add(copy);
        }
        return out;
    }

    /** Puts a product on sale (productShelfStatus 10) or takes it off (11). */
    private static JsonElement saleStatus(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject p = ownProduct(store, own(store, r), r.need("productId"));
        p.addProperty("status", saleState(r.need("productShelfStatus")));
        return null;
    }

    /** Gives the products named their place in the store's list; one not of the store: nothing. */
    private static JsonElement sortProducts(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = own(store, r);
        JsonElement sent = r.body.get("productBatchSortList");
        if (sent == null || !sent.isJsonArray()) {
            throw new Backend.Failure("P0001", "productBatchSortList is required");
        }
        List<JsonObject> products = new ArrayList<>();
        List<Integer> places = new ArrayList<>();
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            products.add(ownProduct(store, storeNo, str(item, "id")));
            places.add((int) num(item, "sort"));
        }
        for (int i = 0; i < products.size(); i++) {
            products.get(i).addProperty("sort", places.get(i));
        }
        return null;
    }

    private static int saleState(String shelfStatus) throws Backend.Failure {
        switch (shelfStatus) {
            case "10":
                return ON_SALE;
            case "11":
                return OFF_SALE;
            default:
                throw new Backend.Failure("P0001", "productShelfStatus must be 10 or 11");
        }
    }

    private static JsonObject ownProduct(Store store, String storeNo, String id) throws Backend.Failure {
        JsonObject p = store.find("dineInProducts", "id", id);
        if (p == null || !storeNo.equals(str(p, "storeNo"))) {
            throw new Backend.Failure("D0501", "The product does not exist");
        }
        return p;
    }

    private static boolean inMenu(JsonObject p, String menuId) {
        if (p.has("menuIds") && p.get("menuIds").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("menuIds")) {
                if (menuId.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean named(JsonObject p, String query) {
        String q = query.toLowerCase(Locale.ROOT);
        for (String key : new String[]{"name", "nameZh", "nameKm"}) {
            if (str(p, key).toLowerCase(Locale.ROOT).contains(q)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- settings

    /** The store's dine-in settings; a store that never saved any gets the defaults (none set). */
    private static JsonObject settings(Store store, String storeNo) {
        JsonObject s = store.find("dineInSettings", "storeNo", storeNo);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("storeNo", storeNo);
            s.addProperty("version", "0");
            s.addProperty("noRepeatForTable", false);
            s.addProperty("noRepeatForBrowser", false);
            s.addProperty("radiusOfRange", "0");
            store.list("dineInSettings").add(s);
        }
        return s;
    }

    /**
     * Saves the two repeat rules and the ordering range: a whole number of metres around the store
     * (0: no limit). Anything else is refused and nothing changes.
     */
    private static JsonElement saveSettings(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject s = settings(store, own(store, r));
        String radius = r.need("radiusOfRange").trim();
        if (!radius.matches("\\d{1,6}")) {
            throw new Backend.Failure("D0601", "The ordering range must be a whole number of metres");
        }
        s.addProperty("noRepeatForTable", "true".equals(r.str("noRepeatForTable")));
        s.addProperty("noRepeatForBrowser", "true".equals(r.str("noRepeatForBrowser")));
        s.addProperty("radiusOfRange", String.valueOf(Integer.parseInt(radius)));
        s.addProperty("version", String.valueOf(num(s, "version") + 1));
        return null;
    }

    // ---------------------------------------------------------------- the store's orders

    /** The store the call names, when it is the calling operator's merchant's. */
    private static String own(Store store, Backend.Request r) throws Backend.Failure {
        return MainEndpoints.ownStore(store, r).get("storeNo").getAsString();
    }

    /** The order the call names (id, else orderNo), when it is of the operator's merchant. */
    private static JsonObject ownOrder(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        String id = r.str("id");
        JsonObject o = id != null && !id.isEmpty() ? store.find("dineInOrders", "id", id)
                : store.find("dineInOrders", "orderNo", r.need("orderNo"));
        JsonObject s = o == null ? null : store.find("stores", "storeNo", str(o, "storeNo"));
        if (s == null || !str(s, "merchantNo").equals(str(op, "merchantNo"))) {
            throw new Backend.Failure("D0001", "The order does not exist");
        }
        return o;
    }

    /** The store's orders, newest first. */
    private static List<JsonObject> ordersOf(Store store, String storeNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("dineInOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (storeNo.equals(str(o, "storeNo"))) {
                out.add(o);
            }
        }
        out.sort((x, y) -> Long.compare(num(y, "placedAt"), num(x, "placedAt")));
        return out;
    }

    private static JsonArray page(Store store, List<JsonObject> orders, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(orders.size(), pageNum * pageSize); i++) {
            out.add(shown(store, orders.get(i)));
        }
        return out;
    }

    /**
     * An order in the app's bean shape: the table's number, time texts, each line's totals, the
     * item count, subtotal, VAT at the order's rate, and what the customer pays.
     */
    static JsonObject shown(Store store, JsonObject o) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "orderNo", "bizState", "pickNo", "tableId", "paymentMethod",
                "customerLoginName", "customerPhone", "userRemark"}) {
            if (o.has(key)) {
                out.add(key, o.get(key).deepCopy());
            }
        }
        JsonObject table = null;
        for (JsonElement e : store.list("tables")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "tableId").equals(str(o, "tableId")) && str(t, "storeNo").equals(str(o, "storeNo"))) {
                table = t;
            }
        }
        out.addProperty("tableNo", table == null ? "" : str(table, "tableNo"));
        out.addProperty("orderTime", time(num(o, "placedAt")));
        if (num(o, "cancelledAt") > 0) {
            out.addProperty("cancelTime", time(num(o, "cancelledAt")));
        }
        out.addProperty("paymentTime", num(o, "paidAt"));
        out.addProperty("currency", "USD");

        BigDecimal subtotal = BigDecimal.ZERO;
        int pieces = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("commodityVOList")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            int quantity = (int) num(line, "quantity");
            BigDecimal unit = amountOf(line.get("unitPrice"));
            BigDecimal lineTotal = unit.multiply(BigDecimal.valueOf(quantity));
            line.add("unitPrice", money(unit));
            line.add("afterDiscountUnitPrice", money(unit));
            line.add("totalPrice", money(lineTotal));
            line.add("afterDiscountTotalPrice", money(lineTotal));
            line.addProperty("orderNo", str(o, "orderNo"));
            lines.add(line);
            subtotal = subtotal.add(lineTotal);
            pieces += quantity;
        }
        BigDecimal rate = new BigDecimal(o.has("vatRate") ? str(o, "vatRate") : "0");
        BigDecimal vat = subtotal.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal payable = subtotal.add(vat);
        out.add("commodityVOList", lines);
        out.addProperty("commodityCount", pieces);
        out.add("totalCommodityAmount", money(subtotal));
        out.add("totalDiscountAmount", money(BigDecimal.ZERO));
        out.addProperty("vatRate", rate.doubleValue());
        out.addProperty("vatValue", vat.doubleValue());
        out.add("payableAmount", money(payable));
        out.add("actualAmount", money(payable));
        return out;
    }

    /** Gives each seed order its time (from placedMinutesAgo); online orders were paid then. */
    private static void placeSeedOrders(Store store) {
        long now = System.currentTimeMillis();
        for (JsonElement e : store.list("dineInOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("placedMinutesAgo")) {
                continue;
            }
            long placed = now - o.remove("placedMinutesAgo").getAsLong() * 60_000L;
            o.addProperty("placedAt", placed);
            if (num(o, "paymentMethod") == ONLINE && num(o, "bizState") != REFUSED) {
                o.addProperty("paidAt", placed);
            } else if (num(o, "bizState") == COMPLETED) {
                o.addProperty("paidAt", placed + 30 * 60_000L);
            }
            if (num(o, "bizState") == REFUSED) {
                o.addProperty("cancelledAt", placed + 60_000L);
            }
        }
    }

    // ---------------------------------------------------------------- values

    private static String time(long ms) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT).format(new Date(ms));
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static JsonObject money(BigDecimal amount) {
        BigDecimal a = amount.setScale(2, RoundingMode.HALF_UP);
        JsonObject m = new JsonObject();
        m.addProperty("amount", a.toPlainString());
        m.addProperty("cent", a.movePointRight(2).toBigInteger().toString());
        m.addProperty("currency", "USD");
        m.addProperty("centFactor", "100");
        return m;
    }

    private static BigDecimal amountOf(JsonElement money) {
        if (money == null || !money.isJsonObject() || !money.getAsJsonObject().has("amount")) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(money.getAsJsonObject().get("amount").getAsString());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        return parse(str(o, key), 0);
    }

    private static long parse(String s, long def) {
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
