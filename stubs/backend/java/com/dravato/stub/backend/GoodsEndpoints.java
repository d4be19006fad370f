/*
 * Backend stand-in: the store's goods, its menus (the categories goods are listed under) and the
 * platform's goods categories. Goods are stored under "goods" in the shape of the app's detail
 * bean (three-language names, money objects for prices and fees); the list and search answers are
 * rendered from them in the list bean's shape (one name in the caller's language, plain price
 * texts). Menus are stored under "menus", the platform categories under "goodsCategories".
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class GoodsEndpoints {
    private static final String PRODUCT_APP = "takeaway-product/app/";
    /** Menu types: an ordinary menu the merchant keeps; others are made by the platform. */
    private static final String MENU_NORMAL = "0";

    private GoodsEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        // menus
        b.route(PRODUCT_APP + "merchant-app/menu/list.do", r -> menuList(store, r));
        b.route(PRODUCT_APP + "menu/get.do", r -> menuOut(store, menu(store, r, r.need("id"))));
        b.route(PRODUCT_APP + "menu/create.do", r -> menuCreate(store, r));
        b.route(PRODUCT_APP + "menu/update.do", r -> menuUpdate(store, r));
        b.route(PRODUCT_APP + "menu/delete.do", r -> menuDelete(store, r));
        b.route(PRODUCT_APP + "menu/batch/sort.do", r -> menuSort(store, r));
        // goods
        b.route(PRODUCT_APP + "merchant/product/page/list-v2.do", r -> goodsPage(store, r));
        b.route(PRODUCT_APP + "merchant/product/search-v2", r -> goodsSearch(store, r));
        b.route(PRODUCT_APP + "product/get.do", r -> detail(good(store, r, r.need("id"))));
        b.route(PRODUCT_APP + "multiple/version/gather/create.do", r -> goodsSave(store, r, true));
        b.route(PRODUCT_APP + "multiple/version/gather/update.do", r -> goodsSave(store, r, false));
        b.route(PRODUCT_APP + "product/update.do", r -> shelf(store, r));
        b.route(PRODUCT_APP + "product/delete.do", r -> {
            store.list("goods").remove(good(store, r, r.need("id")));
            return null;
        });
        b.route(PRODUCT_APP + "product/batch/operating.do", r -> batch(store, r));
        b.route(PRODUCT_APP + "product/batch/sort.do", r -> goodsSort(store, r));
        // platform goods categories
        b.route(PRODUCT_APP + "merchant/product-category/get-first-category", r -> categories(store, null));
        b.route(PRODUCT_APP + "merchant/product-category/get-sub-category", r -> categories(store, r.need("categoryNo")));
        b.route(PRODUCT_APP + "merchant/product-category/search-sub-category", r -> categorySearch(store, r));
    }

    // ---------------------------------------------------------------- store and language

    /**
     * The store the call names, which must be one of the operator's merchant's stores; the
     * operator's own store when the call names none.
     */
    static String storeNo(Store store, Backend.Request r) throws Backend.Failure {
        String named = r.str("storeNo");
        if (named != null && !named.isEmpty()) {
            return MainEndpoints.ownStore(store, r).get("storeNo").getAsString();
        }
        return LoginEndpoints.operator(store, r).get("storeNo").getAsString();
    }

    /**
     * Whether a good, menu or promotion the call names by its id is the caller's: of the store the
     * call names, or, when it names none, of any store of the operator's merchant.
     */
    static boolean ours(Store store, Backend.Request r, JsonObject record) throws Backend.Failure {
        String named = r.str("storeNo");
        if (named != null && !named.isEmpty()) {
            return storeNo(store, r).equals(text(record, "storeNo"));
        }
        JsonObject s = store.find("stores", "storeNo", text(record, "storeNo"));
        return s != null && text(s, "merchantNo").equals(text(LoginEndpoints.operator(store, r), "merchantNo"));
    }

    /** "zh", "km" or "en", from the Accept-Language header the app sends. */
    private static String lang(Backend.Request r) {
        String h = r.headers.getOrDefault("accept-language", "");
        if (h.startsWith("zh")) {
            return "zh";
        }
        if (h.startsWith("km")) {
            return "km";
        }
        return "en";
    }

    /** The text of a three-language object in the caller's language, falling back to English. */
    private static String local(JsonObject o, String base, String lang) {
        String key = "zh".equals(lang) ? base + "Zh" : "km".equals(lang) ? base + "Km" : base;
        String v = text(o, key);
        if (v == null || v.isEmpty()) {
            v = text(o, base);
        }
        if (v == null || v.isEmpty()) {
            v = text(o, base + "Zh");
        }
        if (v == null || v.isEmpty()) {
            v = text(o, base + "Km");
        }
        return v;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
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

    // ---------------------------------------------------------------- menus

    private static List<JsonObject> menusOf(Store store, String storeNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("menus")) {
            JsonObject m = e.getAsJsonObject();
            if (storeNo.equals(text(m, "storeNo"))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparingInt(m -> m.has("sort") ? m.get("sort").getAsInt() : 0));
        return out;
    }

    private static JsonObject menu(Store store, Backend.Request r, String id) throws Backend.Failure {
        JsonObject m = store.find("menus", "id", id);
        if (m == null || !ours(store, r, m)) {
            throw new Backend.Failure("M001", "The menu does not exist");
        }
        return m;
    }

    private static JsonElement menuList(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = storeNo(store, r);
        JsonArray out = new JsonArray();
        for (JsonObject m : menusOf(store, storeNo)) {
            out.add(menuOut(store, m));
        }
        return out;
    }

    /** A menu as the app reads it, with the number of goods listed under it. */
    private static JsonObject menuOut(Store store, JsonObject m) {
        JsonObject out = m.deepCopy();
        out.remove("storeNo");
        int count = 0;
        for (JsonElement e : store.list("goods")) {
            if (array(e.getAsJsonObject(), "menuIdJsonArray").contains(m.get("id"))) {
                count++;
            }
        }
        out.addProperty("count", String.valueOf(count));
        return out;
    }

    private static JsonElement menuCreate(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = storeNo(store, r);
        JsonObject m = new JsonObject();
        m.addProperty("id", store.newId(""));
        m.addProperty("code", store.newId("MC"));
        m.addProperty("storeNo", storeNo);
        m.addProperty("menuType", r.str("menuType") == null ? MENU_NORMAL : r.str("menuType"));
        // new menus go first, as their sort "0" says
        for (JsonObject other : menusOf(store, storeNo)) {
            other.addProperty("sort", (other.has("sort") ? other.get("sort").getAsInt() : 0) + 1);
        }
        m.addProperty("sort", 0);
        applyMenu(m, r);
        store.list("menus").add(m);
        return new JsonPrimitive(m.get("id").getAsString());
    }

    private static JsonElement menuUpdate(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject m = menu(store, r, r.need("id"));
        if (!MENU_NORMAL.equals(text(m, "menuType")) && !"3".equals(text(m, "menuType"))) {
            throw new Backend.Failure("M002", "This menu is made by the platform and can't be changed");
        }
        JsonObject changed = m.deepCopy();
        applyMenu(changed, r);
        for (String key : changed.keySet()) {
            m.add(key, changed.get(key));
        }
        return null;
    }

    /** Checks the names and display times the app sends and writes them into the menu. */
    private static void applyMenu(JsonObject m, Backend.Request r) throws Backend.Failure {
        String name = r.str("name");
        String nameZh = r.str("nameZh");
        String nameKm = r.str("nameKm");
        if (blank(name) && blank(nameZh) && blank(nameKm)) {
            throw new Backend.Failure("M003", "Please enter the menu name");
        }
        String status = r.str("exhibitionStatus");
        if (status == null) {
            status = "10";
        }
        JsonElement times = r.body.get("exhibitionTime");
        JsonArray weekday = r.body.has("weekday") && r.body.get("weekday").isJsonArray()
                ? r.body.getAsJsonArray("weekday") : new JsonArray();
        if ("12".equals(status)) {
            // every day ("11") or the named days ("10")
            if (!"11".equals(r.str("circularWay")) && weekday.size() == 0) {
                throw new Backend.Failure("M004", "The weekdays can't be empty");
            }
        } else if ("13".equals(status)) {
            String start = r.str("startDate");
            String end = r.str("endDate");
            if (blank(start)) {
                throw new Backend.Failure("M005", "The start date can't be empty");
            }
            if (blank(end)) {
                throw new Backend.Failure("M006", "The end date can't be empty");
            }
            Date s = date(start);
            if (s == null) {
                throw new Backend.Failure("M007", "The start date is not a date");
            }
            Date e = date(end);
            if (e == null) {
                throw new Backend.Failure("M008", "The end date is not a date");
            }
            if (s.after(e)) {
                throw new Backend.Failure("M009", "The start date is after the end date");
            }
        }
        m.addProperty("name", name);
        m.addProperty("nameZh", nameZh);
        m.addProperty("nameKm", nameKm);
        m.addProperty("exhibitionStatus", status);
        m.add("exhibitionTime", "12".equals(status) || "13".equals(status) ? copy(times) : JsonNull.INSTANCE);
        m.add("weekday", "12".equals(status) ? weekday : JsonNull.INSTANCE);
        m.addProperty("circularWay", "12".equals(status) ? r.str("circularWay") : null);
        m.addProperty("showTimeType", "12".equals(status) || "13".equals(status) ? r.str("showTimeType") : null);
        m.addProperty("startDate", "13".equals(status) ? r.str("startDate") : null);
        m.addProperty("endDate", "13".equals(status) ? r.str("endDate") : null);
    }

    private static JsonElement copy(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** A dd/MM/yyyy date as the app shows and sends it, or null. */
    private static Date date(String text) {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static JsonElement menuDelete(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject m = menu(store, r, r.need("id"));
        if (!MENU_NORMAL.equals(text(m, "menuType"))) {
            throw new Backend.Failure("M002", "This menu is made by the platform and can't be deleted");
        }
        store.list("menus").remove(m);
        for (JsonElement e : store.list("goods")) {
            array(e.getAsJsonObject(), "menuIdJsonArray").remove(m.get("id"));
        }
        return null;
    }

    private static JsonElement menuSort(Store store, Backend.Request r) throws Backend.Failure {
        storeNo(store, r);
        JsonElement list = r.body.get("menuBatchSortList");
        if (list == null || !list.isJsonArray()) {
            throw new Backend.Failure("P0001", "menuBatchSortList is required");
        }
        List<JsonObject[]> changes = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            changes.add(new JsonObject[]{menu(store, r, text(row, "id")), row});
        }
        for (JsonObject[] c : changes) {
            c[0].addProperty("sort", Integer.parseInt(text(c[1], "sort")));
        }
        return null;
    }

    // ---------------------------------------------------------------- goods

    private static List<JsonObject> goodsOf(Store store, String storeNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (storeNo.equals(text(g, "storeNo"))) {
                out.add(g);
            }
        }
        out.sort(Comparator.comparingInt(g -> g.has("sort") ? g.get("sort").getAsInt() : 0));
        return out;
    }

    private static JsonObject good(Store store, Backend.Request r, String id) throws Backend.Failure {
        JsonObject g = store.find("goods", "id", id);
        if (g == null || !ours(store, r, g)) {
            throw new Backend.Failure("G001", "The item does not exist");
        }
        return g;
    }

    private static boolean onShelf(JsonObject g) {
        return "10".equals(text(g, "shelfStatus"));
    }

    private static int available(JsonObject g) {
        String s = text(g, "availableStock");
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean inPromotion(JsonObject g) {
        return array(g, "promotions").size() > 0;
    }

    /** The status codes the app reads: shelf 10/11, new item 12/13, home page 14/15, promotion 16. */
    private static JsonArray statusEnums(JsonObject g) {
        JsonArray out = new JsonArray();
        out.add(onShelf(g) ? "10" : "11");
        out.add("10".equals(text(g, "newItemStatus")) ? "12" : "13");
        out.add("10".equals(text(g, "homepageRecommendationStatus")) ? "14" : "15");
        if (inPromotion(g)) {
            out.add("16");
        }
        return out;
    }

    /** A good in the detail bean's shape. */
    private static JsonObject detail(JsonObject g) {
        JsonObject out = g.deepCopy();
        out.remove("storeNo");
        out.addProperty("productId", text(g, "id"));
        JsonArray menus = array(g, "menuIdJsonArray");
        out.add("menuId", menus.size() > 0 ? menus.get(0) : JsonNull.INSTANCE);
        out.add("statusEnums", statusEnums(g));
        for (JsonElement p : array(out, "productProDetailRespDTOList")) {
            JsonObject prop = p.getAsJsonObject();
            prop.add("productProSelecRespDTOList", array(prop, "productPropertySelections").deepCopy());
        }
        return out;
    }

    private static String amount(JsonElement money) {
        JsonObject m = obj(money);
        return m == null ? null : text(m, "amount");
    }

    /** A good in the list bean's shape: names in the caller's language, prices as plain texts. */
    private static JsonObject listItem(JsonObject g, String lang) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "code", "imagePaths", "shelfStatus", "newItemStatus",
                "newItemInvalidTime", "homepageRecommendationStatus", "isSignature", "barCode", "initStock",
                "availableStock", "initStockStrategy", "sort", "menuIdJsonArray", "tagIdJsonArray", "packageShare",
                "productSoldStatistic", "promotions"}) {
            out.add(key, copy(g.get(key)));
        }
        out.addProperty("productId", text(g, "id"));
        JsonArray menus = array(g, "menuIdJsonArray");
        out.add("menuId", menus.size() > 0 ? menus.get(0) : JsonNull.INSTANCE);
        out.addProperty("name", local(g, "name", lang));
        out.addProperty("description", local(g, "description", lang));
        out.addProperty("packageFee", amount(g.get("packageFee")));
        out.add("statusEnums", statusEnums(g));
        JsonArray specs = new JsonArray();
        for (JsonElement e : array(g, "productSpecRespDTOList")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", s.get("id"));
            o.addProperty("productId", text(g, "id"));
            o.addProperty("name", local(s, "name", lang));
            o.addProperty("salePrice", amount(s.get("salePrice")));
            o.addProperty("packageFee", amount(s.get("packageFee")));
            specs.add(o);
        }
        out.add("productSpecRespDTOList", specs);
        JsonArray props = new JsonArray();
        for (JsonElement e : array(g, "productProDetailRespDTOList")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.addProperty("productId", text(g, "id"));
            o.addProperty("name", local(p, "name", lang));
            o.add("required", p.get("required"));
            o.add("requiredSelection", p.get("requiredSelection"));
            o.add("maxSelection", p.get("maxSelection"));
            JsonArray sels = new JsonArray();
            for (JsonElement se : array(p, "productPropertySelections")) {
                JsonObject s = se.getAsJsonObject();
                JsonObject so = new JsonObject();
                so.add("id", s.get("id"));
                so.add("productPropertyId", p.get("id"));
                so.addProperty("name", local(s, "name", lang));
                so.addProperty("additionalPrice", amount(s.get("additionalPrice")));
                sels.add(so);
            }
            o.add("productProSelecRespDTOList", sels);
            o.add("productPropertySelections", sels.deepCopy());
            props.add(o);
        }
        out.add("productProDetailRespDTOList", props);
        return out;
    }

    /** Whether a good passes the list filters the app sends (an absent filter passes all). */
    private static boolean matches(JsonObject g, Backend.Request r) {
        String menuId = r.str("menuId");
        if (!blank(menuId) && !array(g, "menuIdJsonArray").contains(new JsonPrimitive(menuId))) {
            return false;
        }
        String stock = r.str("stockStatus");
        if ("10".equals(stock) && available(g) <= 0 || "11".equals(stock) && available(g) > 0) {
            return false;
        }
        String shelf = r.str("shelfStatus");
        if (!blank(shelf) && !shelf.equals(text(g, "shelfStatus"))) {
            return false;
        }
        String newItem = r.str("newItemStatus");
        if (!blank(newItem) && !newItem.equals("10".equals(text(g, "newItemStatus")) ? "10" : "11")) {
            return false;
        }
        String activity = r.str("hasActivity");
        if (!blank(activity) && Boolean.parseBoolean(activity) != inPromotion(g)) {
            return false;
        }
        String signature = r.str("isSignature");
        return blank(signature) || Boolean.parseBoolean(signature) == (g.has("isSignature") && g.get("isSignature").getAsBoolean());
    }

    private static JsonElement goodsPage(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = storeNo(store, r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goodsOf(store, storeNo)) {
            if (matches(g, r)) {
                found.add(g);
            }
        }
        int pageNum = Math.max(1, r.num("pageNum", 1));
        int pageSize = Math.max(1, r.num("pageSize", 20));
        JsonArray list = new JsonArray();
        String lang = lang(r);
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            list.add(listItem(found.get(i), lang));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("pageNum", pageNum);
        out.addProperty("lastPage", pageNum * pageSize >= found.size());
        out.addProperty("menuId", r.str("menuId"));
        return out;
    }

    private static JsonElement goodsSearch(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = storeNo(store, r);
        String keyword = r.need("keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goodsOf(store, storeNo)) {
            for (String key : new String[]{"name", "nameZh", "nameKm"}) {
                String name = text(g, key);
                if (name != null && name.toLowerCase(Locale.ROOT).contains(keyword)) {
                    found.add(g);
                    break;
                }
            }
        }
        int pageNum = Math.max(1, r.num("pageNum", 1));
        int pageSize = Math.max(1, r.num("pageSize", 10));
        JsonArray list = new JsonArray();
        String lang = lang(r);
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            JsonObject g = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("productId", text(g, "id"));
            JsonArray menus = array(g, "menuIdJsonArray");
            row.add("menuId", menus.size() > 0 ? menus.get(0) : JsonNull.INSTANCE);
            row.add("productDetailRespDTO", listItem(g, lang));
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("lastPage", pageNum * pageSize >= found.size());
        return out;
    }

    /** A money object for an amount the app sent (or null when it sent none). */
    private static JsonElement money(JsonElement sent) throws Backend.Failure {
        JsonObject m = obj(sent);
        if (m == null || blank(text(m, "amount"))) {
            return JsonNull.INSTANCE;
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(m, "amount")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Backend.Failure("G003", "The amount is not a number");
        }
        JsonObject out = new JsonObject();
        out.addProperty("amount", amount.toPlainString());
        out.addProperty("cent", amount.movePointRight(2).toBigInteger().toString());
        out.addProperty("currency", "USD");
        out.addProperty("centFactor", "100");
        return out;
    }

    /** Adds a good, or writes an edit into the stored one, from the product, specs and properties sent. */
    private static JsonElement goodsSave(Store store, Backend.Request r, boolean create) throws Backend.Failure {
        String storeNo = storeNo(store, r);
        JsonObject p = obj(r.body.get("product"));
        if (p == null) {
            throw new Backend.Failure("P0001", "product is required");
        }
        JsonObject g;
        if (create) {
            g = new JsonObject();
            g.addProperty("id", store.newId(""));
            g.addProperty("code", store.newId("PC"));
            g.addProperty("storeNo", storeNo);
            JsonObject sold = new JsonObject();
            sold.addProperty("soldSum", "0");
            g.add("productSoldStatistic", sold);
            g.add("promotions", new JsonArray());
        } else {
            g = good(store, r, text(p, "id"));
        }
        if (blank(text(p, "name")) && blank(text(p, "nameZh")) && blank(text(p, "nameKm"))) {
            throw new Backend.Failure("G002", "Please enter the item name");
        }
        JsonElement specsSent = r.body.get("productSpecifications");
        if (specsSent == null || !specsSent.isJsonArray() || specsSent.getAsJsonArray().size() == 0) {
            throw new Backend.Failure("G004", "Please add at least one specification");
        }
        int initStock = stock(text(p, "initStock"), 9999);
        int availableStock = stock(text(p, "availableStock"), initStock);
        if (availableStock > initStock) {
            throw new Backend.Failure("G005", "The stock can't be more than the maximum stock");
        }
        String gid = text(g, "id");
        JsonArray specs = new JsonArray();
        for (JsonElement e : specsSent.getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", blank(text(s, "id")) ? store.newId("") : text(s, "id"));
            o.addProperty("productId", gid);
            names(o, s);
            o.add("salePrice", money(s.get("salePrice")));
            if (o.get("salePrice").isJsonNull()) {
                throw new Backend.Failure("G003", "Please enter the selling price");
            }
            BigDecimal price = new BigDecimal(amount(o.get("salePrice")));
            if (price.compareTo(new BigDecimal("0.01")) < 0 || price.compareTo(new BigDecimal("9999.99")) > 0) {
                throw new Backend.Failure("G003", "The selling price must be between 0.01 and 9999.99");
            }
            specs.add(o);
        }
        JsonArray props = new JsonArray();
        for (JsonElement e : array(r.body, "productPropertys")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            String pid = blank(text(s, "id")) ? store.newId("") : text(s, "id");
            o.addProperty("id", pid);
            o.addProperty("productId", gid);
            names(o, s);
            o.addProperty("required", text(s, "required"));
            o.addProperty("requiredSelection", text(s, "requiredSelection"));
            o.addProperty("maxSelection", text(s, "maxSelection"));
            JsonArray sels = new JsonArray();
            for (JsonElement se : array(s, "productPropertySelections")) {
                JsonObject so = se.getAsJsonObject();
                JsonObject sel = new JsonObject();
                sel.addProperty("id", blank(text(so, "id")) ? store.newId("") : text(so, "id"));
                sel.addProperty("productPropertyId", pid);
                names(sel, so);
                sel.add("additionalPrice", money(so.get("additionalPrice")));
                sels.add(sel);
            }
            o.add("productPropertySelections", sels);
            props.add(o);
        }
        names(g, p);
        for (String key : new String[]{"description", "descriptionZh", "descriptionKm",
                "shelfStatus", "homepageRecommendationStatus", "initStockStrategy", "packageShare", "barCode",
                "newItemStatus", "newItemInvalidTime"}) {
            g.addProperty(key, text(p, key));
        }
        g.add("imagePaths", array(p, "imagePaths").deepCopy());
        g.addProperty("initStock", String.valueOf(initStock));
        g.addProperty("availableStock", String.valueOf(availableStock));
        g.addProperty("isSignature", p.has("isSignature") && p.get("isSignature").getAsBoolean());
        g.add("packageFee", money(p.get("packageFee")));
        if (!g.has("sort")) {
            g.addProperty("sort", 0);
        }
        JsonArray menus = new JsonArray();
        for (JsonElement id : array(p, "menuIdJsonArray")) {
            menu(store, r, id.getAsString());
            menus.add(id.getAsString());
        }
        g.add("menuIdJsonArray", menus);
        g.add("tagIdJsonArray", array(p, "tagIdJsonArray").deepCopy());
        String categoryNo = text(p, "categoryNo");
        g.add("category", blank(categoryNo) ? JsonNull.INSTANCE : category(store, categoryNo));
        g.add("productSpecRespDTOList", specs);
        g.add("productProDetailRespDTOList", props);
        if (create) {
            store.list("goods").add(g);
        }
        return new JsonPrimitive(gid);
    }

    /** The three names sent for a good, a specification, a property or a choice; "" for one not given. */
    private static void names(JsonObject to, JsonObject sent) {
        for (String key : new String[]{"name", "nameZh", "nameKm"}) {
            String name = text(sent, key);
            to.addProperty(key, name == null ? "" : name);
        }
    }

    /** A stock count sent as text: empty gives the default, anything else must be 0..9999. */
    private static int stock(String sent, int def) throws Backend.Failure {
        if (blank(sent)) {
            return def;
        }
        try {
            int n = Integer.parseInt(sent.trim());
            if (n >= 0 && n <= 9999) {
                return n;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Backend.Failure("G005", "The stock must be between 0 and 9999");
    }

    /** Puts one good on or off the shelf. */
    private static JsonElement shelf(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject g = good(store, r, r.need("id"));
        String status = r.need("shelfStatus");
        if (!"10".equals(status) && !"11".equals(status)) {
            throw new Backend.Failure("P0001", "shelfStatus must be 10 or 11");
        }
        g.addProperty("shelfStatus", status);
        return null;
    }

    /** One operation on several goods: 10 on the shelf, 11 off it, 12 delete, 13 clear the stock. */
    private static JsonElement batch(Store store, Backend.Request r) throws Backend.Failure {
        String code = r.need("batchOperatingCode");
        JsonElement ids = r.body.get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new Backend.Failure("P0001", "ids is required");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            goods.add(good(store, r, id.getAsString()));
        }
        for (JsonObject g : goods) {
            switch (code) {
                case "10":
                case "11":
                    g.addProperty("shelfStatus", code);
                    break;
                case "12":
                    store.list("goods").remove(g);
                    break;
                case "13":
                    g.addProperty("availableStock", "0");
                    break;
                default:
                    throw new Backend.Failure("P0001", "Unknown batchOperatingCode " + code);
            }
        }
        return null;
    }

    private static JsonElement goodsSort(Store store, Backend.Request r) throws Backend.Failure {
        JsonElement list = r.body.get("productBatchSortList");
        if (list == null || !list.isJsonArray()) {
            throw new Backend.Failure("P0001", "productBatchSortList is required");
        }
        List<JsonObject[]> changes = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            changes.add(new JsonObject[]{good(store, r, text(row, "id")), row});
        }
        for (JsonObject[] c : changes) {
            c[0].addProperty("sort", Integer.parseInt(text(c[1], "sort")));
        }
        return null;
    }

    // ---------------------------------------------------------------- platform categories

    private static JsonObject category(Store store, String categoryNo) throws Backend.Failure {
        JsonObject c = store.find("goodsCategories", "categoryNo", categoryNo);
        if (c == null) {
            throw new Backend.Failure("C001", "The category does not exist");
        }
        return c.deepCopy();
    }

    /** The first-level categories (parent null) or the sub-categories of one. */
    private static JsonElement categories(Store store, String parentNo) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("goodsCategories")) {
            JsonObject c = e.getAsJsonObject();
            String parent = text(c, "parentCategoryNo");
            if (parentNo == null ? blank(parent) : parentNo.equals(parent)) {
                out.add(c.deepCopy());
            }
        }
        return out;
    }

    /** Sub-categories whose name holds the key, a page at a time, each with its parent. */
    private static JsonElement categorySearch(Store store, Backend.Request r) throws Backend.Failure {
        String key = r.need("key").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("goodsCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (blank(text(c, "parentCategoryNo"))) {
                continue;
            }
            for (String k : new String[]{"name", "nameZh", "nameKm"}) {
                String name = text(c, k);
                if (name != null && name.toLowerCase(Locale.ROOT).contains(key)) {
                    JsonObject row = c.deepCopy();
                    row.add("parentProductCategory", category(store, text(c, "parentCategoryNo")));
                    found.add(row);
                    break;
                }
            }
        }
        int pageNum = Math.max(1, r.num("pageNum", 1));
        int pageSize = Math.max(1, r.num("pageSize", 50));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            list.add(found.get(i));
        }
        int pages = (found.size() + pageSize - 1) / pageSize;
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", found.size());
        out.addProperty("pages", pages);
        out.addProperty("pageNum", pageNum);
        out.addProperty("hasNextPage", pageNum < pages);
        return out;
    }
}
