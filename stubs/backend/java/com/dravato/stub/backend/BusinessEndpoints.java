/*
 * Backend stand-in: the store's business data, worked out each time from its stored orders
 * ("orders", see OrderEndpoints) and from the visits of its page the platform counted per day
 * ("storeVisitors": storeNo, count and, in the seed, daysAgo, made a date at start). An order counts
 * once the store has it and it is not cancelled. Figures without dates are today's; their history
 * (the charts, the trend) is the last seven days, today included, and the goods ranking and sales
 * board cover those seven days too. Exports asked for by e-mail are kept under "businessExports".
 * The range statistics themselves are served with the orders (OrderEndpoints), which take the
 * visitors from here.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class BusinessEndpoints {
    /** Days of a history (the charts and the trend), today included. */
    static final int HISTORY_DAYS = 7;
    /** The longest range an export may cover: 90 days after the first one. */
    private static final long EXPORT_MAX_MS = 91L * 24 * 60 * 60 * 1000;
    /** The e-mail addresses the app accepts (its export dialogs' pattern). */
    private static final Pattern EMAIL = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,50}");
    /** The goods ranking's sort (descending) and kind (by amount). */
    private static final String SORT_DESC = "20";
    private static final String TYPE_BY_AMOUNT = "10";
    private static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("dd/MM");

    private BusinessEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        placeSeedVisitors(store);
        b.route("takeaway-merchant/app/merchant-app/operating-data/overview", r -> overview(store, r));
        b.route("takeaway-merchant/app/merchant-app/operating-data/business", r -> business(store, r));
        b.route("takeaway-product/app/merchant/operating-data/product", r -> products(store, r));
        b.route("takeaway-order/app/merchant/business-trends", r -> trends(store, r));
        b.route("takeaway-order/app/merchant/sales-board", r -> salesBoard(store, r));
        b.route("takeaway-order/app/merchant/export-business-statistics", r -> export(store, r));
    }

    // ---- the figures ----

    /** Totals of a set of counted orders. */
    static final class Figures {
        BigDecimal revenue = BigDecimal.ZERO;
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal allowance = BigDecimal.ZERO;
        int orders;
        final Set<String> customers = new HashSet<>();

        void add(JsonObject o) {
            orders++;
            revenue = revenue.add(OrderEndpoints.amount(o.get("actualAmount")));
            income = income.add(OrderEndpoints.amount(o.get("estimatedIncome")));
            allowance = allowance.add(OrderEndpoints.amount(o.get("platformAllowanceAmount")));
            JsonElement receiver = o.get("receiver");
            String phone = receiver != null && receiver.isJsonObject()
                    ? OrderEndpoints.str(receiver.getAsJsonObject(), "receiverPhone") : "";
            customers.add(phone.isEmpty() ? OrderEndpoints.str(o, "orderNo") : phone);
        }

        /** What the customers paid: the takings less what the platform paid for them. */
        BigDecimal paid() {
            return revenue.subtract(allowance);
        }

        BigDecimal average() {
            return orders == 0 ? BigDecimal.ZERO : revenue.divide(BigDecimal.valueOf(orders), 2, RoundingMode.HALF_UP);
        }
    }

    /** Whether an order counts in the figures: the store has it and it is not cancelled. */
    static boolean counted(JsonObject o) {
        String state = OrderEndpoints.str(o, "bizState");
        return !OrderEndpoints.BIZ_NEW.equals(state) && !OrderEndpoints.BIZ_CANCELED.equals(state);
    }

    /** The counted orders of the store placed from..to (ms, both included). */
    static List<JsonObject> ordersIn(Store store, String storeNo, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : OrderEndpoints.ordersOf(store, storeNo)) {
            long time = OrderEndpoints.num(o, "orderTime");
            if (counted(o) && time >= from && time <= to) {
                out.add(o);
            }
        }
        return out;
    }

    static Figures figures(Store store, String storeNo, long from, long to) {
        Figures f = new Figures();
        for (JsonObject o : ordersIn(store, storeNo, from, to)) {
            f.add(o);
        }
        return f;
    }

    /** Visits of the store's page on the days from..to touches. */
    static int visitors(Store store, String storeNo, long from, long to) {
        int count = 0;
        for (JsonElement e : store.list("storeVisitors")) {
            JsonObject v = e.getAsJsonObject();
            if (!storeNo.equals(OrderEndpoints.str(v, "storeNo")) || !v.has("date")) {
                continue;
            }
            LocalDate day = LocalDate.parse(v.get("date").getAsString());
            if (start(day) <= to && end(day) >= from) {
                count += v.get("count").getAsInt();
            }
        }
        return count;
    }

    /**
     * Adds the range's visitors, its customers (closing: the people who ordered) and the share of
     * visitors who ordered (inversionRate, a percentage) to a range's statistics.
     */
    static void addVisitors(Store store, String storeNo, long from, long to, JsonObject out) {
        int visitors = visitors(store, storeNo, from, to);
        int customers = figures(store, storeNo, from, to).customers.size();
        out.addProperty("visitor", String.valueOf(visitors));
        out.addProperty("closing", String.valueOf(customers));
        out.addProperty("inversionRate", visitors == 0 ? "0"
                : BigDecimal.valueOf(customers * 100L).divide(BigDecimal.valueOf(visitors), 1, RoundingMode.HALF_UP).toPlainString());
    }

    // ---- overview and business pages ----

    /** Today's takings, income, orders, visitors and customers, with their last seven days. */
    private static JsonElement overview(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = storeNo(store, r);
        LocalDate today = LocalDate.now();
        Figures now = figures(store, storeNo, start(today), end(today));
        int visitors = visitors(store, storeNo, start(today), end(today));
        JsonObject out = new JsonObject();
        out.add("estimatedRevenue", OrderEndpoints.money(now.income));
        out.add("revenue", OrderEndpoints.money(now.revenue));
        out.addProperty("validOrder", String.valueOf(now.orders));
        out.addProperty("viewerCount", String.valueOf(visitors));
        out.addProperty("bookOrderPerson", String.valueOf(now.customers.size()));
        out.addProperty("conversionRate", rate(now.customers.size(), visitors));
        JsonArray income = new JsonArray(), revenue = new JsonArray(), orders = new JsonArray();
        JsonArray viewers = new JsonArray(), persons = new JsonArray(), rates = new JsonArray();
        for (LocalDate day : history(today)) {
            Figures f = figures(store, storeNo, start(day), end(day));
            int v = visitors(store, storeNo, start(day), end(day));
            income.add(point(day, OrderEndpoints.money(f.income)));
            revenue.add(point(day, OrderEndpoints.money(f.revenue)));
            orders.add(point(day, String.valueOf(f.orders)));
            viewers.add(point(day, String.valueOf(v)));
            persons.add(point(day, String.valueOf(f.customers.size())));
            rates.add(point(day, rate(f.customers.size(), v)));
        }
        out.add("estimatedRevenueHistory", income);
        out.add("revenueHistory", revenue);
        out.add("validOrderHistory", orders);
        out.add("viewerCountHistory", viewers);
        out.add("bookOrderPersonHistory", persons);
        out.add("conversionRateHistory", rates);
        return out;
    }

    /**
     * Today's takings, income, platform allowance, what customers paid, orders and average order,
     * with their last seven days, and today's and yesterday's orders by time of day and by amount.
     */
    private static JsonElement business(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = storeNo(store, r);
        LocalDate today = LocalDate.now();
        Figures now = figures(store, storeNo, start(today), end(today));
        JsonObject out = new JsonObject();
        out.add("estimatedRevenue", OrderEndpoints.money(now.income));
        out.add("revenue", OrderEndpoints.money(now.revenue));
        out.add("platformAllowanceAmount", OrderEndpoints.money(now.allowance));
        out.add("actualAmount", OrderEndpoints.money(now.paid()));
        out.addProperty("validOrder", String.valueOf(now.orders));
        out.add("avgOrderPrice", OrderEndpoints.money(now.average()));
        JsonArray income = new JsonArray(), revenue = new JsonArray(), allowance = new JsonArray();
        JsonArray paid = new JsonArray(), orders = new JsonArray(), average = new JsonArray();
        for (LocalDate day : history(today)) {
            Figures f = figures(store, storeNo, start(day), end(day));
            income.add(point(day, OrderEndpoints.money(f.income)));
            revenue.add(point(day, OrderEndpoints.money(f.revenue)));
            allowance.add(point(day, OrderEndpoints.money(f.allowance)));
            paid.add(point(day, OrderEndpoints.money(f.paid())));
            orders.add(point(day, String.valueOf(f.orders)));
            average.add(point(day, OrderEndpoints.money(f.average())));
        }
        out.add("estimatedRevenueHistory", income);
        out.add("revenueHistory", revenue);
        out.add("platformAllowanceAmountHistory", allowance);
        out.add("actualAmountHistory", paid);
        out.add("validOrderHistory", orders);
        out.add("avgOrderPriceHistory", average);
        List<JsonObject> todays = ordersIn(store, storeNo, start(today), end(today));
        List<JsonObject> yesterdays = ordersIn(store, storeNo, start(today.minusDays(1)), end(today.minusDays(1)));
        out.add("toDayOrderTimeData", byTimeOfDay(todays));
        out.add("yesterdayOrderTimeData", byTimeOfDay(yesterdays));
        out.add("toDayOrderPriceData", byAmount(todays));
        out.add("yesterdayOrderPriceData", byAmount(yesterdays));
        return out;
    }

    /** Orders by the time of day they were placed: 5-10, 10-14, 14-16, 16-21 and 21-5 o'clock. */
    private static JsonObject byTimeOfDay(List<JsonObject> orders) {
        int[] slots = new int[5];
        for (JsonObject o : orders) {
            int hour = LocalDateTime.ofInstant(Instant.ofEpochMilli(OrderEndpoints.num(o, "orderTime")), ZoneId.systemDefault()).getHour();
            slots[hour >= 5 && hour < 10 ? 0 : hour >= 10 && hour < 14 ? 1 : hour >= 14 && hour < 16 ? 2 : hour >= 16 && hour < 21 ? 3 : 4]++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("fiveToTen", slots[0]);
        out.addProperty("tenToFourteen", slots[1]);
        out.addProperty("fourteenToSixteen", slots[2]);
        out.addProperty("sixteenToTwentyOne", slots[3]);
        out.addProperty("twentyOneToFive", slots[4]);
        return out;
    }

    /** Orders by what they came to: under $5, $5-10, $10-15, $15-20 and $20 or more. */
    private static JsonObject byAmount(List<JsonObject> orders) {
        int[] bands = new int[5];
        for (JsonObject o : orders) {
            int band = OrderEndpoints.amount(o.get("actualAmount")).divide(BigDecimal.valueOf(5), 0, RoundingMode.FLOOR).intValue();
            bands[Math.min(4, Math.max(0, band))]++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("zeroToFive", bands[0]);
        out.addProperty("fiveToTen", bands[1]);
        out.addProperty("tenToFifteen", bands[2]);
        out.addProperty("fifteenToTwenty", bands[3]);
        out.addProperty("twenty", bands[4]);
        return out;
    }

    // ---- goods ----

    /** One good's sales over the last seven days. */
    private static final class Sold {
        final String name;
        final JsonObject goods;
        int volume;
        BigDecimal amount = BigDecimal.ZERO;

        Sold(String name, JsonObject goods) {
            this.name = name;
            this.goods = goods;
        }

        String in(String key) {
            return goods == null ? (key.equals("name") ? name : "") : OrderEndpoints.str(goods, key);
        }
    }

    /** The goods sold in the last seven days with their pieces and amounts, by the name ordered. */
    private static List<Sold> sold(Store store, String storeNo) {
        LocalDate today = LocalDate.now();
        Map<String, Sold> byName = new LinkedHashMap<>();
        for (JsonObject o : ordersIn(store, storeNo, start(today.minusDays(HISTORY_DAYS - 1)), end(today))) {
            JsonObject item = o.getAsJsonObject("item");
            if (item == null || !item.has("commodityList")) {
                continue;
            }
            for (JsonElement e : item.getAsJsonArray("commodityList")) {
                JsonObject line = e.getAsJsonObject();
                String name = OrderEndpoints.str(line, "commodityName");
                Sold s = byName.computeIfAbsent(name, n -> new Sold(n, goodsNamed(store, storeNo, n)));
                s.volume += (int) OrderEndpoints.num(line, "quantity");
                s.amount = s.amount.add(OrderEndpoints.amount(line.get("afterDiscountTotalPrice")));
            }
        }
        return new ArrayList<>(byName.values());
    }

    /** The store's goods of that name (in any language), or null. */
    private static JsonObject goodsNamed(Store store, String storeNo, String name) {
        for (JsonElement e : store.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (storeNo.equals(OrderEndpoints.str(g, "storeNo")) && (name.equals(OrderEndpoints.str(g, "name"))
                    || name.equals(OrderEndpoints.str(g, "nameZh")) || name.equals(OrderEndpoints.str(g, "nameKm")))) {
                return g;
            }
        }
        return null;
    }

    /** The goods ranked by amount (type 10) or pieces (20), highest first (sort 20) or last (10). */
    private static JsonElement products(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = storeNo(store, r);
        boolean byAmount = TYPE_BY_AMOUNT.equals(r.str("type"));
        boolean desc = r.str("sort") == null || SORT_DESC.equals(r.str("sort"));
        List<Sold> ranked = sold(store, storeNo);
        ranked.sort((x, y) -> {
            int c = byAmount ? x.amount.compareTo(y.amount) : Integer.compare(x.volume, y.volume);
            return (desc ? -c : c) != 0 ? (desc ? -c : c) : x.name.compareTo(y.name);
        });
        JsonArray list = new JsonArray();
        for (Sold s : ranked) {
            JsonObject p = new JsonObject();
            p.addProperty("name", s.in("name"));
            p.addProperty("nameZh", s.in("nameZh"));
            p.addProperty("nameKm", s.in("nameKm"));
            p.addProperty("saleVolume", String.valueOf(s.volume));
            p.add("saleAmount", OrderEndpoints.money(s.amount));
            JsonElement images = s.goods == null ? null : s.goods.get("imagePaths");
            boolean hasImage = images != null && images.isJsonArray() && images.getAsJsonArray().size() > 0;
            p.addProperty("imagePath", hasImage ? images.getAsJsonArray().get(0).getAsString() : null);
            list.add(p);
        }
        JsonObject out = new JsonObject();
        out.add("products", list);
        return out;
    }

    /** The goods sold most (in pieces) in the last seven days, most first. */
    private static JsonElement salesBoard(Store store, Backend.Request r) throws Backend.Failure {
        List<Sold> ranked = sold(store, storeNo(store, r));
        ranked.sort((x, y) -> x.volume != y.volume ? Integer.compare(y.volume, x.volume) : x.name.compareTo(y.name));
        JsonArray items = new JsonArray();
        for (Sold s : ranked) {
            JsonObject name = new JsonObject();
            name.addProperty("en-US", s.in("name"));
            name.addProperty("zh-CN", s.in("nameZh"));
            name.addProperty("km-KH", s.in("nameKm"));
            JsonObject item = new JsonObject();
            item.add("name", name);
            item.addProperty("count", String.valueOf(s.volume));
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return out;
    }

    /** The store's income of each of the last seven days. */
    private static JsonElement trends(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = storeNo(store, r);
        JsonArray trends = new JsonArray();
        for (LocalDate day : history(LocalDate.now())) {
            JsonObject t = new JsonObject();
            t.addProperty("date", day.toString());
            t.add("settlementAmount", OrderEndpoints.money(figures(store, storeNo, start(day), end(day)).income));
            trends.add(t);
        }
        JsonObject out = new JsonObject();
        out.add("trends", trends);
        return out;
    }

    // ---- export ----

    /** Takes an export of a range's statistics (at most 91 days) to be sent to an e-mail address. */
    private static JsonElement export(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        String storeNo = storeNo(store, r);
        String email = r.str("email") == null ? "" : r.str("email").trim();
        if (!EMAIL.matcher(email).matches()) {
            throw new Backend.Failure("P0003", "Please enter a valid e-mail address");
        }
        long from = time(r.str("startDate")), to = time(r.str("endDate"));
        if (from < 0 || to < 0 || to < from) {
            throw new Backend.Failure("P0003", "Please choose the dates to export");
        }
        if (to - from >= EXPORT_MAX_MS) {
            throw new Backend.Failure("P0003", "Data can be exported for 90 days at most");
        }
        Figures f = figures(store, storeNo, from, to);
        JsonObject export = new JsonObject();
        export.addProperty("exportNo", store.newId("EX"));
        export.addProperty("storeNo", storeNo);
        export.addProperty("operatorNo", OrderEndpoints.str(op, "operatorNo"));
        export.addProperty("email", email);
        export.addProperty("startDate", String.valueOf(from));
        export.addProperty("endDate", String.valueOf(to));
        export.addProperty("requestTime", String.valueOf(System.currentTimeMillis()));
        export.add("turnOver", OrderEndpoints.money(f.revenue));
        export.addProperty("orderCount", String.valueOf(f.orders));
        export.addProperty("visitor", String.valueOf(visitors(store, storeNo, from, to)));
        store.list("businessExports").add(export);
        return null;
    }

    // ---- helpers ----

    /** The store the call names, when it is the calling operator's merchant's. */
    private static String storeNo(Store store, Backend.Request r) throws Backend.Failure {
        return MainEndpoints.ownStore(store, r).get("storeNo").getAsString();
    }

    /** The seven days up to today, oldest first. */
    private static List<LocalDate> history(LocalDate today) {
        List<LocalDate> days = new ArrayList<>();
        for (int i = HISTORY_DAYS - 1; i >= 0; i--) {
            days.add(today.minusDays(i));
        }
        return days;
    }

    private static JsonObject point(LocalDate day, String value) {
        JsonObject p = new JsonObject();
        p.addProperty("date", day.format(LABEL));
        p.addProperty("value", value);
        return p;
    }

    private static JsonObject point(LocalDate day, JsonObject money) {
        JsonObject p = new JsonObject();
        p.addProperty("date", day.format(LABEL));
        p.add("value", money);
        return p;
    }

    /** part / whole as a fraction with four places ("0" when whole is 0). */
    private static String rate(int part, int whole) {
        return whole == 0 ? "0" : BigDecimal.valueOf(part).divide(BigDecimal.valueOf(whole), 4, RoundingMode.HALF_UP).toPlainString();
    }

    static long start(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long end(LocalDate day) {
        return start(day.plusDays(1)) - 1;
    }

    private static long time(String ms) {
        try {
            return ms == null ? -1 : Long.parseLong(ms.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Gives each seed day of visits its date (from daysAgo). */
    private static void placeSeedVisitors(Store store) {
        LocalDate today = LocalDate.now();
        for (JsonElement e : store.list("storeVisitors")) {
            JsonObject v = e.getAsJsonObject();
            if (v.has("daysAgo")) {
                v.addProperty("date", today.minusDays(v.remove("daysAgo").getAsLong()).toString());
            }
        }
    }
}
