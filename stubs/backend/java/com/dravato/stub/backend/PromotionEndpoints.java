/*
 * Backend stand-in: promotions. The store's own activities and the platform's are kept under
 * "activities" in the shape of the app's activity bean: activityNo, activitySponsor ("11" the
 * store's, "10" the platform's), marketingType (store: "20" first-order discount, "21" full
 * reduction, "23" product promotion; platform: "18" full reduction, "11" discount), activityState
 * ("10" not started, "11" in progress, "12" paused, "13" ended, "14" in review), effectiveDate and
 * expireDate as dd/MM/yyyy, the rules of its kind, and createTime and logs. A store activity has
 * its storeNo; a platform activity the storeNos of the stores taking part. A product promotion
 * also keeps its products (productId, discountSetting) and shows on those goods' "promotions".
 * How many unfinished activities of a kind a store may hold is under "activityLimits".
 * States follow the dates: a started or waiting activity is ended once its last day has passed.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PromotionEndpoints {
    private static final String OLD = "app/activity/marketing/takeaway/merchant/";
    private static final String NEW = "takeaway-merchant/app/merchant-app/";
    private static final String PRODUCT = "takeaway-product/app/merchant/";

    static final String NOT_STARTED = "10";
    static final String IN_PROGRESS = "11";
    static final String PAUSED = "12";
    static final String ENDED = "13";
    static final String IN_REVIEW = "14";

    static final String FIRST_ORDER = "20";
    static final String FULL_REDUCTION = "21";
    static final String PRODUCT_PROMOTION = "23";
    static final String PLATFORM_FULL_REDUCTION = "18";
    static final String PLATFORM_DISCOUNT = "11";

    static final String SPONSOR_STORE = "11";
    static final String SPONSOR_PLATFORM = "10";

    /** Discount modes of a product promotion: a percentage off, or an amount off. */
    static final String MODE_PERCENT = "10";
    static final String MODE_AMOUNT = "20";

    /** The most steps a full reduction may have (the app offers no more). */
    static final int MAX_STEPS = 5;

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private PromotionEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        // the platform's activities and the store's, as the older activity screens ask for them
        b.route(OLD + "queryActivityList.do", r -> platformCounts(store, r));
        b.route(OLD + "queryActivityInfo.do", r -> platformList(store, r));
        b.route(OLD + "queryStoreActivities.do", r -> storeCurrent(store, r));
        b.route(OLD + "queryStoreActivityHistory.do", r -> history(store, r));
        b.route(OLD + "queryProcessingStoreActivities.do", r -> processing(store, r));
        b.route(OLD + "detail.do", r -> out(store, own(store, r, r.need("activityNo"))));
        b.route(OLD + "enable.do", r -> change(store, r, own(store, r, r.need("activityNo")), 1));
        b.route(OLD + "disable.do", r -> change(store, r, own(store, r, r.need("activityNo")), 2));
        b.route(OLD + "stop.do", r -> change(store, r, own(store, r, r.need("activityNo")), 3));
        b.route(OLD + "edit.do", r -> edit(store, r));
        // the promotion screens of the Store tab
        b.route(NEW + "is-create-activity", r -> limits(store, r));
        b.route(NEW + "activity-page", r -> page(store, r));
        b.route(NEW + "activity-detail", r -> detail(store, r));
        b.route(NEW + "change-activity-status", r -> change(store, r, own(store, r, r.need("activityNo")),
                r.num("status", 0)));
        b.route(NEW + "create-activity", r -> create(store, r));
        b.route(PRODUCT + "activity/createPromotion", r -> createPromotion(store, r));
        b.route(PRODUCT + "item-discounts/items", r -> items(store, r));
    }

    // ---------------------------------------------------------------- reading the data

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** A day the app sends: epoch milliseconds, or dd/MM/yyyy; null when blank, 0 or no date. */
    static LocalDate day(String sent) {
        if (blank(sent)) {
            return null;
        }
        try {
            if (sent.matches("-?\\d+")) {
                long millis = Long.parseLong(sent);
                return millis <= 0 ? null
                        : java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
            }
            return LocalDate.parse(sent, DAY);
        } catch (NumberFormatException | DateTimeParseException e) {
            return null;
        }
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    private static long startMillis(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The last second of a day, as the goods' promotions keep their end. */
    private static long endMillis(LocalDate d) {
        return startMillis(d.plusDays(1)) - 1000;
    }

    /** An amount the app sends, or null when blank or not a number. */
    private static BigDecimal amount(String sent) {
        if (blank(sent)) {
            return null;
        }
        try {
            return new BigDecimal(sent.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal amountOf(JsonElement money) {
        JsonObject m = obj(money);
        return m == null ? null : amount(text(m, "amount"));
    }

    /** A money object in the app's shape (US dollars, cents). */
    static JsonObject money(BigDecimal value) {
        BigDecimal v = value.setScale(2, RoundingMode.HALF_UP);
        JsonObject m = new JsonObject();
        m.addProperty("amount", v.toPlainString());
        m.addProperty("cent", v.movePointRight(2).toBigInteger().toString());
        m.addProperty("currency", "USD");
        m.addProperty("centFactor", "100");
        return m;
    }

    private static String plain(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- activities and their state

    private static boolean isStore(JsonObject a) {
        return SPONSOR_STORE.equals(text(a, "activitySponsor"));
    }

    private static boolean unfinished(JsonObject a) {
        return !ENDED.equals(text(a, "activityState"));
    }

    /**
     * Brings an activity's state in line with today: one not started or in progress starts on its
     * first day and ends after its last; an ended product promotion leaves its goods.
     */
    private static void refresh(Store store, JsonObject a) {
        String state = text(a, "activityState");
        if (!NOT_STARTED.equals(state) && !IN_PROGRESS.equals(state)) {
            return;
        }
        String now = byDates(a);
        if (!now.equals(state)) {
            a.addProperty("activityState", now);
            if (isStore(a)) {
                syncGoods(store, a);
            }
        }
    }

    /** The state the dates give: not started, in progress or ended. */
    private static String byDates(JsonObject a) {
        LocalDate start = day(text(a, "effectiveDate"));
        LocalDate end = day(text(a, "expireDate"));
        LocalDate today = today();
        if (end != null && today.isAfter(end)) {
            return ENDED;
        }
        return start != null && today.isBefore(start) ? NOT_STARTED : IN_PROGRESS;
    }

    /** The store's own activities, newest first, their states brought up to date. */
    private static List<JsonObject> storeActivities(Store store, String storeNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (isStore(a) && storeNo.equals(text(a, "storeNo"))) {
                refresh(store, a);
                out.add(a);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject a) -> a.has("createTime") ? a.get("createTime").getAsLong() : 0)
                .reversed());
        return out;
    }

    /** The platform's activities the store takes part in. */
    private static List<JsonObject> platformActivities(Store store, String storeNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (SPONSOR_PLATFORM.equals(text(a, "activitySponsor"))
                    && array(a, "storeNos").contains(new JsonPrimitive(storeNo))) {
                refresh(store, a);
                out.add(a);
            }
        }
        return out;
    }

    /** One of the caller's store's activities. */
    private static JsonObject own(Store store, Backend.Request r, String activityNo) throws Backend.Failure {
        JsonObject a = store.find("activities", "activityNo", activityNo);
        if (a == null || !isStore(a) || !GoodsEndpoints.ours(store, r, a)) {
            throw new Backend.Failure("A001", "The promotion does not exist");
        }
        refresh(store, a);
        return a;
    }

    /** An activity as the app's activity bean reads it. */
    private static JsonObject out(Store store, JsonObject a) {
        JsonObject out = a.deepCopy();
        out.remove("logs");
        out.remove("products");
        out.remove("storeNos");
        String type = text(a, "marketingType");
        JsonObject rule = obj(a.get("storeAllocationRuleDTO"));
        out.addProperty("merchantAllocation", rule == null ? "100" : text(rule, "storeAllocationRatio"));
        out.addProperty("platformAllocation", rule == null ? "0" : text(rule, "platformAllocationRatio"));
        if (!a.has("createActivityLadderFullReductionList")) {
            out.add("createActivityLadderFullReductionList", new JsonArray());
        }
        if (a.get("discountAmt") == null || a.get("discountAmt").isJsonNull()) {
            out.add("discountAmt", money(BigDecimal.ZERO));
        }
        for (String cost : new String[]{"storeActivityCost", "platformActivityCost", "storeSubsidyAmount"}) {
            if (a.get(cost) == null || a.get(cost).isJsonNull()) {
                out.add(cost, money(BigDecimal.ZERO));
            }
        }
        if (!a.has("orderNum")) {
            out.addProperty("orderNum", "0");
        }
        if (PRODUCT_PROMOTION.equals(type)) {
            out.addProperty("productNum", String.valueOf(array(a, "products").size()));
            if (!a.has("activityTimes")) {
                out.add("activityTimes", new JsonArray());
            }
            // the item discount bean's names for the same things
            JsonObject title = obj(a.get("title"));
            out.addProperty("activityTitleEn", text(title, "en-US"));
            out.addProperty("activityTitleZh", text(title, "zh-CN"));
            out.addProperty("activityTitleCb", text(title, "km-KH"));
            JsonObject date = new JsonObject();
            date.add("weekDays", array(a, "weekdays").deepCopy());
            date.add("createActivityTimeList", array(a, "activityTimes").deepCopy());
            out.add("createActivityDate", date);
        }
        return out;
    }

    private static void log(Store store, Backend.Request r, JsonObject a, String content) throws Backend.Failure {
        JsonObject entry = new JsonObject();
        entry.addProperty("loginName", text(LoginEndpoints.operator(store, r), "loginName"));
        entry.addProperty("content", content);
        entry.addProperty("remark", stateName(text(a, "activityState")));
        entry.addProperty("createTime", System.currentTimeMillis());
        if (!a.has("logs") || !a.get("logs").isJsonArray()) {
            a.add("logs", new JsonArray());
        }
        a.getAsJsonArray("logs").add(entry);
    }

    private static String stateName(String state) {
        switch (state) {
            case NOT_STARTED:
                return "Not started";
            case IN_PROGRESS:
                return "In progress";
            case PAUSED:
                return "Paused";
            case ENDED:
                return "Ended";
            default:
                return "In review";
        }
    }

    private static String kindName(String type) {
        switch (type) {
            case FIRST_ORDER:
                return "first-order discount";
            case FULL_REDUCTION:
                return "full reduction";
            default:
                return "product promotion";
        }
    }

    // ---------------------------------------------------------------- lists

    /** A page of a list in the list envelope the app reads (list, total, pages, hasNextPage). */
    private static JsonObject pageOf(Store store, List<JsonObject> all, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int num = Math.max(1, pageNum);
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            list.add(out(store, all.get(i)));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        page.addProperty("pageNum", num);
        page.addProperty("pages", (all.size() + size - 1) / size);
        page.addProperty("hasNextPage", num * size < all.size());
        return page;
    }

    /** How many of each platform activity kind the store takes part in now. */
    private static JsonElement platformCounts(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = GoodsEndpoints.storeNo(store, r);
        JsonArray out = new JsonArray();
        for (String type : new String[]{PLATFORM_FULL_REDUCTION, PLATFORM_DISCOUNT}) {
            int n = 0;
            for (JsonObject a : platformActivities(store, storeNo)) {
                if (type.equals(text(a, "marketingType")) && unfinished(a)) {
                    n++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("marketingType", type);
            o.addProperty("num", String.valueOf(n));
            out.add(o);
        }
        return out;
    }

    /** The platform activities of one kind the store takes part in, ended ones left out. */
    private static JsonElement platformList(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = GoodsEndpoints.storeNo(store, r);
        String type = r.need("marketingType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : platformActivities(store, storeNo)) {
            if (type.equals(text(a, "marketingType")) && unfinished(a)) {
                found.add(a);
            }
        }
        return pageOf(store, found, r.num("pageNum", 1), r.num("pageSize", 100));
    }

    /** The store's unfinished activities, one row per activity. */
    private static JsonElement storeCurrent(Store store, Backend.Request r) throws Backend.Failure {
        JsonArray out = new JsonArray();
        for (JsonObject a : storeActivities(store, GoodsEndpoints.storeNo(store, r))) {
            if (unfinished(a)) {
                out.add(out(store, a));
            }
        }
        return out;
    }

    /** The store's ended activities of one kind, newest first. */
    private static JsonElement history(Store store, Backend.Request r) throws Backend.Failure {
        String type = r.need("marketingType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : storeActivities(store, GoodsEndpoints.storeNo(store, r))) {
            if (type.equals(text(a, "marketingType")) && !unfinished(a)) {
                found.add(a);
            }
        }
        return pageOf(store, found, r.num("pageNum", 1), r.num("pageSize", 20));
    }

    /** The store's unfinished activities of one kind (the product promotions the app asks for). */
    private static JsonElement processing(Store store, Backend.Request r) throws Backend.Failure {
        String type = r.need("marketingType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : storeActivities(store, GoodsEndpoints.storeNo(store, r))) {
            if (type.equals(text(a, "marketingType")) && unfinished(a)) {
                found.add(a);
            }
        }
        return pageOf(store, found, r.num("pageNum", 1), r.num("pageSize", 20));
    }

    /**
     * The store's activities by the tab the app shows: in progress ("11"), waiting ("10": not
     * started, paused or in review) or ended ("13").
     */
    private static JsonElement page(Store store, Backend.Request r) throws Backend.Failure {
        String tab = r.need("activityState");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : storeActivities(store, GoodsEndpoints.storeNo(store, r))) {
            String state = text(a, "activityState");
            boolean waiting = NOT_STARTED.equals(state) || PAUSED.equals(state) || IN_REVIEW.equals(state);
            if (NOT_STARTED.equals(tab) ? waiting : tab.equals(state)) {
                found.add(a);
            }
        }
        JsonObject page = pageOf(store, found, r.num("pageNum", 1), r.num("pageSize", 20));
        JsonObject out = new JsonObject();
        out.add("list", page.get("list"));
        out.add("total", page.get("total"));
        return out;
    }

    /** An activity with its products (goods with their promotion price) and its log. */
    private static JsonElement detail(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject a = own(store, r, r.need("code"));
        JsonObject out = new JsonObject();
        out.add("activityDetail", out(store, a));
        JsonArray products = new JsonArray();
        for (JsonElement e : array(a, "products")) {
            JsonObject good = store.find("goods", "id", text(e.getAsJsonObject(), "productId"));
            if (good != null) {
                products.add(promotedGood(good, a));
            }
        }
        out.add("products", products);
        out.add("logs", array(a, "logs").deepCopy());
        return out;
    }

    /** A good in the goods bean's shape, each size with the price the promotion gives it. */
    private static JsonObject promotedGood(JsonObject good, JsonObject a) {
        JsonObject out = good.deepCopy();
        out.remove("storeNo");
        out.addProperty("productId", text(good, "id"));
        for (JsonElement e : array(out, "productSpecRespDTOList")) {
            JsonObject spec = e.getAsJsonObject();
            BigDecimal price = amountOf(spec.get("salePrice"));
            if (price != null) {
                spec.add("discountPrice", money(promotionPrice(a, price)));
            }
        }
        return out;
    }

    /** A price after a product promotion's discount, never below nothing. */
    private static BigDecimal promotionPrice(JsonObject a, BigDecimal price) {
        BigDecimal value = amount(text(a, "discountValue"));
        if (value == null) {
            return price;
        }
        BigDecimal off = MODE_PERCENT.equals(text(a, "discountMode"))
                ? price.multiply(value).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP) : value;
        return price.subtract(off).max(BigDecimal.ZERO);
    }

    /** A product promotion's goods as its item list shows them. */
    private static JsonElement items(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject a = own(store, r, r.need("activityNo"));
        String lang = r.headers.getOrDefault("accept-language", "");
        String nameKey = lang.startsWith("zh") ? "nameZh" : lang.startsWith("km") ? "nameKm" : "name";
        JsonArray out = new JsonArray();
        for (JsonElement e : array(a, "products")) {
            JsonObject product = e.getAsJsonObject();
            JsonObject good = store.find("goods", "id", text(product, "productId"));
            if (good == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            JsonArray images = array(good, "imagePaths");
            item.addProperty("imagePath", images.size() > 0 ? images.get(0).getAsString() : "");
            item.addProperty("name", blank(text(good, nameKey)) ? text(good, "name") : text(good, nameKey));
            JsonObject sold = obj(good.get("productSoldStatistic"));
            item.addProperty("sale", sold == null ? "0" : text(sold, "soldSum"));
            BigDecimal lowest = lowestPrice(good);
            item.add("price", money(lowest == null ? BigDecimal.ZERO : lowest));
            item.addProperty("discountMode", text(a, "discountMode"));
            item.addProperty("discountSetting", amount(text(product, "discountSetting")));
            out.add(item);
        }
        return out;
    }

    private static BigDecimal lowestPrice(JsonObject good) {
        BigDecimal lowest = null;
        for (JsonElement e : array(good, "productSpecRespDTOList")) {
            BigDecimal price = amountOf(e.getAsJsonObject().get("salePrice"));
            if (price != null && (lowest == null || price.compareTo(lowest) < 0)) {
                lowest = price;
            }
        }
        return lowest;
    }

    // ---------------------------------------------------------------- creating and changing

    private static int limit(Store store, String type) {
        JsonObject limits = store.object("activityLimits");
        return limits.has(type) ? limits.get(type).getAsInt() : Integer.MAX_VALUE;
    }

    /** Whether the store holds fewer unfinished activities of a kind than it may. */
    private static boolean mayCreate(Store store, String storeNo, String type) {
        int n = 0;
        for (JsonObject a : storeActivities(store, storeNo)) {
            if (type.equals(text(a, "marketingType")) && unfinished(a)) {
                n++;
            }
        }
        return n < limit(store, type);
    }

    private static JsonElement limits(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = GoodsEndpoints.storeNo(store, r);
        JsonObject out = new JsonObject();
        out.addProperty("ladderFullActivity", mayCreate(store, storeNo, FULL_REDUCTION));
        out.addProperty("firstOrderActivity", mayCreate(store, storeNo, FIRST_ORDER));
        return out;
    }

    /** The dates of a new or changed activity: both given, the start not past, the end not before it. */
    private static LocalDate[] dates(String start, String end, boolean mayHaveStarted) throws Backend.Failure {
        LocalDate s = day(start);
        if (s == null) {
            throw new Backend.Failure("A101", "Please choose the start date");
        }
        LocalDate e = day(end);
        if (e == null) {
            throw new Backend.Failure("A102", "Please choose the end date");
        }
        if (!mayHaveStarted && s.isBefore(today())) {
            throw new Backend.Failure("A103", "The start date can't be in the past");
        }
        if (e.isBefore(s)) {
            throw new Backend.Failure("A104", "The end date can't be before the start date");
        }
        return new LocalDate[]{s, e};
    }

    /** The first-order discount or the full-reduction steps the app sends, checked. */
    private static void rules(JsonObject a, String type, Backend.Request r) throws Backend.Failure {
        if (FIRST_ORDER.equals(type)) {
            BigDecimal off = amount(r.str("discountAmt"));
            if (off == null || off.signum() <= 0) {
                throw new Backend.Failure("A201", "Please enter the discount");
            }
            a.add("discountAmt", money(off));
            a.add("createActivityLadderFullReductionList", new JsonArray());
            return;
        }
        JsonElement sent = r.body.get("createActivityLadderFullReductionList");
        JsonArray steps = sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray();
        if (steps.size() == 0) {
            throw new Backend.Failure("A202", "Please enter the full reduction");
        }
        if (steps.size() > MAX_STEPS) {
            throw new Backend.Failure("A203", "A full reduction has at most " + MAX_STEPS + " steps");
        }
        JsonArray kept = new JsonArray();
        BigDecimal lastThreshold = null;
        for (JsonElement e : steps) {
            JsonObject step = e.getAsJsonObject();
            BigDecimal threshold = amount(text(step, "thresholdAmt"));
            BigDecimal off = amount(text(step, "discountAmt"));
            if (threshold == null || off == null || threshold.signum() <= 0 || off.signum() <= 0) {
                throw new Backend.Failure("A202", "Please enter the full reduction");
            }
            if (off.compareTo(threshold) >= 0) {
                throw new Backend.Failure("A204", "The reduction must be less than the order amount it needs");
            }
            if (lastThreshold != null && threshold.compareTo(lastThreshold) <= 0) {
                throw new Backend.Failure("A205", "Each step must need a larger order amount than the one before");
            }
            lastThreshold = threshold;
            JsonObject out = new JsonObject();
            String ruleNo = text(step, "laderRuleNo");
            out.addProperty("laderRuleNo", blank(ruleNo) ? "L" + System.nanoTime() + kept.size() : ruleNo);
            out.addProperty("currency", "USD");
            out.add("thresholdAmt", money(threshold));
            out.add("discountAmt", money(off));
            kept.add(out);
        }
        a.add("createActivityLadderFullReductionList", kept);
        a.add("discountAmt", JsonNull.INSTANCE);
    }

    /** The cost split the app sends: two whole percentages that make a hundred. */
    private static void allocation(JsonObject a, Backend.Request r) throws Backend.Failure {
        JsonObject rule = obj(r.body.get("storeAllocationRuleDTO"));
        if (rule == null) {
            return;
        }
        BigDecimal storePart = amount(text(rule, "storeAllocationRatio"));
        BigDecimal platformPart = amount(text(rule, "platformAllocationRatio"));
        if (storePart == null || platformPart == null || storePart.signum() < 0 || platformPart.signum() < 0
                || storePart.add(platformPart).compareTo(new BigDecimal(100)) != 0) {
            throw new Backend.Failure("A301", "The store's and the platform's shares must make 100%");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("storeAllocationRatio", storePart.stripTrailingZeros().toPlainString());
        kept.addProperty("platformAllocationRatio", platformPart.stripTrailingZeros().toPlainString());
        a.add("storeAllocationRuleDTO", kept);
    }

    /** A new first-order discount or full reduction of the store. */
    private static JsonElement create(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = GoodsEndpoints.storeNo(store, r);
        String type = r.need("marketingType");
        if (!FIRST_ORDER.equals(type) && !FULL_REDUCTION.equals(type)) {
            throw new Backend.Failure("A002", "This kind of promotion can't be made here");
        }
        if (!mayCreate(store, storeNo, type)) {
            throw new Backend.Failure("A003", "The store already has as many of this promotion as it may");
        }
        LocalDate[] dates = dates(r.str("effectiveDate"), r.str("expireDate"), false);
        JsonObject a = new JsonObject();
        a.addProperty("activityNo", store.newId("A"));
        a.addProperty("storeNo", storeNo);
        a.addProperty("activitySponsor", SPONSOR_STORE);
        a.addProperty("marketingType", type);
        a.addProperty("effectiveDate", DAY.format(dates[0]));
        a.addProperty("expireDate", DAY.format(dates[1]));
        rules(a, type, r);
        JsonObject split = new JsonObject();
        split.addProperty("storeAllocationRatio", "100");
        split.addProperty("platformAllocationRatio", "0");
        a.add("storeAllocationRuleDTO", split);
        allocation(a, r);
        a.addProperty("activityState", byDates(a));
        a.addProperty("orderNum", "0");
        a.addProperty("createTime", System.currentTimeMillis());
        log(store, r, a, "Created the " + kindName(type));
        store.list("activities").add(a);
        return new JsonPrimitive(a.get("activityNo").getAsString());
    }

    /** Changes the dates, rules and cost split of an activity that has not started (or is in review). */
    private static JsonElement edit(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject a = own(store, r, r.need("activityNo"));
        String state = text(a, "activityState");
        if (!NOT_STARTED.equals(state) && !IN_REVIEW.equals(state)) {
            throw new Backend.Failure("A004", "Only a promotion that has not started can be changed");
        }
        String type = text(a, "marketingType");
        LocalDate[] dates = dates(r.str("effectiveDate"), r.str("expireDate"), false);
        JsonObject changed = a.deepCopy();
        changed.addProperty("effectiveDate", DAY.format(dates[0]));
        changed.addProperty("expireDate", DAY.format(dates[1]));
        rules(changed, type, r);
        allocation(changed, r);
        changed.addProperty("activityState", IN_REVIEW.equals(state) ? IN_REVIEW : byDates(changed));
        for (String key : changed.keySet()) {
            a.add(key, changed.get(key));
        }
        log(store, r, a, "Changed the " + kindName(type));
        return null;
    }

    /** Starts (1) a paused activity again, pauses (2) a running one, or ends (3) an unfinished one. */
    private static JsonElement change(Store store, Backend.Request r, JsonObject a, int action) throws Backend.Failure {
        String state = text(a, "activityState");
        String content;
        switch (action) {
            case 1:
                if (!PAUSED.equals(state)) {
                    throw new Backend.Failure("A005", "Only a paused promotion can be started again");
                }
                a.addProperty("activityState", byDates(a));
                content = "Started the promotion again";
                break;
            case 2:
                if (!IN_PROGRESS.equals(state)) {
                    throw new Backend.Failure("A006", "Only a running promotion can be paused");
                }
                a.addProperty("activityState", PAUSED);
                content = "Paused the promotion";
                break;
            case 3:
                if (ENDED.equals(state)) {
                    throw new Backend.Failure("A007", "The promotion has already ended");
                }
                a.addProperty("activityState", ENDED);
                content = "Ended the promotion";
                break;
            default:
                throw new Backend.Failure("P0001", "status is required");
        }
        log(store, r, a, content);
        syncGoods(store, a);
        return null;
    }

    // ---------------------------------------------------------------- product promotions

    /**
     * A new product promotion: titles, dates, weekdays, a starting order amount, a discount and the
     * store's goods it covers. A discount that leaves a good at no price, or a good already in
     * another promotion on any of these days, is refused.
     */
    private static JsonElement createPromotion(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = GoodsEndpoints.storeNo(store, r);
        String en = r.str("activityTitle");
        String zh = r.str("activityTitleZh");
        String km = r.str("activityTitleKm");
        if (blank(en) || blank(zh) || blank(km)) {
            throw new Backend.Failure("A401", "Please enter the promotion title in every language");
        }
        LocalDate[] dates = dates(r.str("activityStartTime"), r.str("activityEndTime"), false);
        JsonArray weekdays = r.body.has("weekdays") && r.body.get("weekdays").isJsonArray()
                ? r.body.getAsJsonArray("weekdays") : new JsonArray();
        if (weekdays.size() == 0) {
            throw new Backend.Failure("A402", "Please choose the days of the week");
        }
        for (JsonElement w : weekdays) {
            if (!w.getAsString().matches("[1-7]")) {
                throw new Backend.Failure("A403", "A day of the week is not a day");
            }
        }
        BigDecimal minOrder = amount(r.str("minOrderAmount"));
        if (minOrder == null || minOrder.signum() <= 0) {
            throw new Backend.Failure("A404", "Please enter the order amount the promotion starts at");
        }
        String mode = r.str("discountMode");
        BigDecimal value = amount(r.str("discountValue"));
        if (!MODE_PERCENT.equals(mode) && !MODE_AMOUNT.equals(mode)) {
            throw new Backend.Failure("A405", "Please choose how the goods are discounted");
        }
        if (value == null || value.signum() <= 0) {
            throw new Backend.Failure("A406", "Please enter the discount");
        }
        if (MODE_PERCENT.equals(mode) && value.compareTo(new BigDecimal(100)) >= 0) {
            throw new Backend.Failure("A407", "A discount must be less than 100%");
        }
        JsonElement sent = r.body.get("products");
        JsonArray products = sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray();
        if (products.size() == 0) {
            throw new Backend.Failure("A408", "Please choose the goods of the promotion");
        }
        List<JsonObject> goods = new ArrayList<>();
        JsonArray kept = new JsonArray();
        for (JsonElement e : products) {
            String id = text(e.getAsJsonObject(), "productId");
            JsonObject good = store.find("goods", "id", id);
            if (good == null || !storeNo.equals(text(good, "storeNo"))) {
                throw new Backend.Failure("G001", "The item does not exist");
            }
            BigDecimal lowest = lowestPrice(good);
            if (MODE_AMOUNT.equals(mode) && lowest != null && value.compareTo(lowest) >= 0) {
                throw new Backend.Failure("A409", "The discount is more than the price of " + text(good, "name"));
            }
            for (JsonElement p : array(good, "promotions")) {
                JsonObject other = p.getAsJsonObject();
                if (ENDED.equals(text(other, "activityState"))) {
                    continue;
                }
                long otherStart = other.get("effectDate").getAsLong();
                long otherEnd = other.get("expiredDate").getAsLong();
                if (startMillis(dates[0]) <= otherEnd && otherStart <= endMillis(dates[1])) {
                    throw new Backend.Failure("A410", text(good, "name") + " is already in another promotion on these days");
                }
            }
            JsonObject product = new JsonObject();
            product.addProperty("productId", id);
            product.addProperty("discountSetting", plain(value));
            product.addProperty("estimatedSales", text(e.getAsJsonObject(), "estimatedSales"));
            kept.add(product);
            goods.add(good);
        }
        JsonObject a = new JsonObject();
        a.addProperty("activityNo", store.newId("A"));
        a.addProperty("storeNo", storeNo);
        a.addProperty("activitySponsor", SPONSOR_STORE);
        a.addProperty("marketingType", PRODUCT_PROMOTION);
        a.add("title", names(en, zh, km));
        String menuName = r.str("menuName");
        a.add("menu", "1".equals(r.str("menuType")) && !blank(menuName)
                ? names(menuName, r.str("menuNameZh"), r.str("menuNameKm")) : JsonNull.INSTANCE);
        a.addProperty("effectiveDate", DAY.format(dates[0]));
        a.addProperty("expireDate", DAY.format(dates[1]));
        a.add("weekdays", weekdays.deepCopy());
        JsonElement times = r.body.get("activityTimes");
        a.add("activityTimes", times != null && times.isJsonArray() ? times.deepCopy() : new JsonArray());
        a.addProperty("minOrderAmount", plain(minOrder));
        a.addProperty("discountMode", mode);
        a.addProperty("discountValue", plain(value));
        String limitType = r.str("limitType");
        a.addProperty("limitType", blank(limitType) ? "10" : limitType);
        a.addProperty("limitValue", blank(r.str("limitValue")) ? "0" : r.str("limitValue"));
        a.addProperty("usePlatformVoucherCoupon", "true".equals(r.str("useVoucherCoupon")));
        for (String flag : new String[]{"useStoreVoucherCoupon", "useShippingCoupon", "usePromoCode",
                "useDeliveryFeeReduce"}) {
            a.addProperty(flag, "true".equals(r.str(flag)));
        }
        a.add("products", kept);
        JsonObject split = new JsonObject();
        split.addProperty("storeAllocationRatio", "100");
        split.addProperty("platformAllocationRatio", "0");
        a.add("storeAllocationRuleDTO", split);
        a.addProperty("activityState", byDates(a));
        a.addProperty("orderNum", "0");
        a.addProperty("createTime", System.currentTimeMillis());
        log(store, r, a, "Created the " + kindName(PRODUCT_PROMOTION));
        store.list("activities").add(a);
        syncGoods(store, a);
        return new JsonPrimitive(a.get("activityNo").getAsString());
    }

    private static JsonObject names(String en, String zh, String km) {
        JsonObject o = new JsonObject();
        o.addProperty("en-US", en);
        o.addProperty("zh-CN", zh);
        o.addProperty("km-KH", km);
        return o;
    }

    /**
     * Shows a product promotion on its goods as it stands: added while unfinished (with its state),
     * taken off once it has ended.
     */
    private static void syncGoods(Store store, JsonObject a) {
        if (!PRODUCT_PROMOTION.equals(text(a, "marketingType"))) {
            return;
        }
        String activityNo = text(a, "activityNo");
        for (JsonElement e : array(a, "products")) {
            JsonObject good = store.find("goods", "id", text(e.getAsJsonObject(), "productId"));
            if (good == null) {
                continue;
            }
            if (!good.has("promotions") || !good.get("promotions").isJsonArray()) {
                good.add("promotions", new JsonArray());
            }
            JsonArray promotions = good.getAsJsonArray("promotions");
            JsonObject shown = null;
            for (JsonElement p : promotions) {
                if (activityNo.equals(text(p.getAsJsonObject(), "activityNo"))) {
                    shown = p.getAsJsonObject();
                }
            }
            if (!unfinished(a)) {
                if (shown != null) {
                    promotions.remove(shown);
                }
                continue;
            }
            if (shown == null) {
                shown = new JsonObject();
                promotions.add(shown);
            }
            JsonObject title = obj(a.get("title"));
            shown.addProperty("activityNo", activityNo);
            shown.addProperty("title", text(title, "en-US"));
            shown.addProperty("titleZh", text(title, "zh-CN"));
            shown.addProperty("titleKm", text(title, "km-KH"));
            shown.addProperty("activityState", text(a, "activityState"));
            shown.addProperty("limitType", text(a, "limitType"));
            shown.addProperty("discountMode", text(a, "discountMode"));
            shown.addProperty("value", text(a, "discountValue"));
            shown.addProperty("stock", text(a, "limitValue"));
            shown.addProperty("effectDate", startMillis(day(text(a, "effectiveDate"))));
            shown.addProperty("expiredDate", endMillis(day(text(a, "expireDate"))));
        }
    }
}
