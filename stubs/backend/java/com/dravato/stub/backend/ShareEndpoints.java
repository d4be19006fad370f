/*
 * Backend stand-in: what the store share screen asks for, kept under "storeShare". The share
 * background is the platform's picture "appImage", made at start as a file the stand-in serves.
 * The store's running promotions ("promotions": storeNo, activityNo, type, effectiveDate and
 * expireDate as yyyy-MM-dd, and the fields of the type) are answered by type in the share card's
 * shape; promotions outside their dates are left out. The store's info (MainEndpoints' info/v2)
 * gains the share link (the platform's share page "sharePage" under the stand-in's address), the
 * store's share code (given on the first ask and kept in "shareCodes") and its business scopes
 * named in the caller's language.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class ShareEndpoints {
    /** Promotion type to the share card's list it goes in, and the fields it carries there. */
    private static final Map<String, String[]> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("deliveryFee", new String[]{"deliveryFeeItems", "deliveryFeeAfterDiscount"});
        TYPES.put("storeCoupon", new String[]{"storeCouponItems", "faceValue"});
        TYPES.put("fullReduction", new String[]{"fullReductionItems", "thresholdAmt", "discountAmt"});
        TYPES.put("productDiscount", new String[]{"productDiscountItems", "activityTitleZh", "activityTitleEn", "activityTitleCb"});
        TYPES.put("bestSale", new String[]{"bestSaleItems", "activityTitleZh", "activityTitleEn", "activityTitleCb"});
        TYPES.put("storeFirst", new String[]{"storeFirstItems", "discountAmt"});
    }

    private ShareEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        JsonObject share = store.object("storeShare");
        if (share.has("appImage")) {
            share.addProperty("appImagePath", b.url() + "files/" + store.saveFile(share.get("appImage").getAsString(), background()));
        }
        b.route("takeaway-merchant/app/super-app/getImagePath", r -> {
            LoginEndpoints.operator(store, r);
            JsonObject out = new JsonObject();
            out.add("appImagePath", store.object("storeShare").get("appImagePath"));
            return out;
        });
        b.route("takeaway-merchant/app/merchant-app/share-store-activity-list", r -> promotions(store, r));
    }

    /** The store's info with what its share needs (called by the info/v2 answer). */
    static JsonObject withShare(Backend b, Store store, JsonObject info, Backend.Request r) {
        JsonObject share = store.object("storeShare");
        String storeNo = info.get("storeNo").getAsString();
        if (!share.has("shareCodes") || !share.get("shareCodes").isJsonObject()) {
            share.add("shareCodes", new JsonObject());
        }
        JsonObject codes = share.getAsJsonObject("shareCodes");
        if (!codes.has(storeNo)) {
            codes.addProperty(storeNo, store.newId("SC"));
        }
        info.addProperty("shareCode", codes.get(storeNo).getAsString());
        if (share.has("sharePage")) {
            info.addProperty("shareLink", b.url() + share.get("sharePage").getAsString());
        }
        JsonArray scopes = new JsonArray();
        if (info.has("businessScopeVOS") && info.get("businessScopeVOS").isJsonArray()) {
            String lang = language(r);
            for (JsonElement e : info.getAsJsonArray("businessScopeVOS")) {
                JsonElement name = e.getAsJsonObject().get("classificationName");
                JsonObject scope = new JsonObject();
                scope.addProperty("classificationName", name == null || name.isJsonNull() ? ""
                        : name.isJsonObject() ? local(name.getAsJsonObject(), lang) : name.getAsString());
                scopes.add(scope);
            }
        }
        info.add("businessScopesV2", scopes);
        return info;
    }

    /** The store's promotions running today, by type, for a customer at the given place. */
    private static JsonElement promotions(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject s = MainEndpoints.ownStore(store, r);
        JsonElement geo = r.body.get("geo");
        if (geo == null || !geo.isJsonObject()) {
            throw new Backend.Failure("P0001", "geo is required");
        }
        coordinate(geo.getAsJsonObject(), "lat", 90);
        coordinate(geo.getAsJsonObject(), "lon", 180);
        String storeNo = s.get("storeNo").getAsString();
        LocalDate today = LocalDate.now();
        JsonObject out = new JsonObject();
        for (JsonElement e : store.object("storeShare").has("promotions")
                ? store.object("storeShare").getAsJsonArray("promotions") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            String[] fields = TYPES.get(text(p, "type"));
            if (fields == null || !storeNo.equals(text(p, "storeNo")) || !running(p, today)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("activityNo", text(p, "activityNo"));
            for (int i = 1; i < fields.length; i++) {
                if (p.has(fields[i])) {
                    item.add(fields[i], p.get(fields[i]).deepCopy());
                }
            }
            if (!out.has(fields[0])) {
                out.add(fields[0], new JsonArray());
            }
            out.getAsJsonArray(fields[0]).add(item);
        }
        return out;
    }

    private static void coordinate(JsonObject geo, String key, double max) throws Backend.Failure {
        String v = text(geo, key);
        try {
            if (v != null && Math.abs(Double.parseDouble(v)) <= max) {
                return;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Backend.Failure("P0003", "The location is not valid: " + key + " " + v);
    }

    /** Whether today is within the promotion's dates (a date left out is no bound). */
    private static boolean running(JsonObject p, LocalDate today) {
        try {
            String from = text(p, "effectiveDate");
            String to = text(p, "expireDate");
            return (from == null || !today.isBefore(LocalDate.parse(from)))
                    && (to == null || !today.isAfter(LocalDate.parse(to)));
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** "zh-CN", "km-KH" or "en-US", from the Accept-Language header the app sends. */
    private static String language(Backend.Request r) {
        String h = r.headers.getOrDefault("accept-language", "");
        return h.startsWith("zh") ? "zh-CN" : h.startsWith("km") ? "km-KH" : "en-US";
    }

    /** The text of a three-language object in the given language, falling back to English. */
    private static String local(JsonObject names, String lang) {
        String v = text(names, lang);
        return v == null || v.isEmpty() ? text(names, "en-US") : v;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The share background: a plain PNG picture. */
    private static byte[] background() {
        BufferedImage image = new BufferedImage(120, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(30, 111, 217));
        g.fillRect(0, 0, 120, 64);
        g.setColor(new Color(245, 124, 0));
        g.fillOval(40, 12, 40, 40);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return png.toByteArray();
    }
}
