/*
 * Backend stand-in: the store's information and its delivery, kept on the store record of
 * "stores" (the store's info itself is answered by MainEndpoints' info/v2). info/edit changes the
 * contact number, announcement (three languages, with its end in epoch ms, "" or "0" for none),
 * packing fee, preparation time, payment method (P0001 online and cash, P0002 online, P0003 cash)
 * and VAT rate; update changes the delivery mode (D001 platform, D002 the merchant's own, which
 * needs a delivery range in km), the minimum order (requiredPrice, also kept as minOrderAmount)
 * and the preparation time. The delivery areas are "deliveryTypes" (code and name) and each
 * store's "deliveryRanges" (its area of each type as {lon, lat} points; deliveryRangeTypeCode is
 * the one in use); "deliveryStation" is the station that delivers for the store. The merchant's
 * details come from "merchants". The pictures a store's "photoFiles" names (signboard photo,
 * licence) are made at start as files the stand-in serves, and their addresses kept on the store.
 * Each store's "tgRobotUrl" is the link of its Telegram robot; tg-bind keeps the Telegram id and
 * robot the robot sent back ("tgId", "tgRobotId") and sets the store's "bindTg", tg-unbind clears
 * them.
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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

final class StoreInfoEndpoints {
    static final String PLATFORM_DELIVERY = "D001";
    static final String MERCHANT_DELIVERY = "D002";
    private static final String[] PAYMENT_METHODS = {"P0001", "P0002", "P0003"};
    private static final String[] LANGUAGES = {"en-US", "zh-CN", "km-KH"};
    private static final double MAX_RANGE_KM = 20;
    private static final double MAX_REQUIRED_PRICE = 1000;
    private static final int MAX_REQUIRED_TIME = 600;
    private static final int MAX_ANNOUNCEMENT = 500;

    private StoreInfoEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        String p = "takeaway-merchant/app/merchant-app/";
        b.route(p + "info/edit", r -> edit(MainEndpoints.ownStore(store, r), r));
        b.route(p + "update", r -> updateDelivery(MainEndpoints.ownStore(store, r), r));
        b.route(p + "find-all-delivery-type", r -> {
            LoginEndpoints.operator(store, r);
            return store.list("deliveryTypes").deepCopy();
        });
        b.route(p + "find-delivery-by-code", r -> deliveryRange(store, MainEndpoints.ownStore(store, r), r.need("code")));
        b.route(p + "delivery-info", r -> deliveryInfo(MainEndpoints.ownStore(store, r)));
        b.route("superapp/mer/app/merchant/detail.do", r -> merchant(store, r));
        b.route(p + "get-robot-url", r -> {
            JsonObject out = new JsonObject();
            out.add("url", MainEndpoints.ownStore(store, r).get("tgRobotUrl"));
            return out;
        });
        b.route(p + "tg-bind", r -> {
            JsonObject s = MainEndpoints.ownStore(store, r);
            s.addProperty("tgId", r.need("storeTgId"));
            s.addProperty("tgRobotId", r.str("robotId"));
            s.addProperty("bindTg", true);
            return null;
        });
        b.route(p + "tg-unbind", r -> {
            JsonObject s = MainEndpoints.ownStore(store, r);
            s.remove("tgId");
            s.remove("tgRobotId");
            s.addProperty("bindTg", false);
            return null;
        });
        seedPhotos(b, store);
    }

    /** Saves the settings of the store information screen. */
    private static JsonElement edit(JsonObject s, Backend.Request r) throws Backend.Failure {
        String contact = r.need("contactNumber").trim();
        if (!contact.matches("\\+?[0-9]{6,15}")) {
            throw new Backend.Failure("S3001", "The contact number is not valid");
        }
        String payment = r.need("paymentMethod");
        if (!Arrays.asList(PAYMENT_METHODS).contains(payment)) {
            throw new Backend.Failure("S3002", "Unknown payment method: " + payment);
        }
        int requiredTime = whole(r.str("requiredTime"), "preparation time");
        if (requiredTime < 0 || requiredTime > MAX_REQUIRED_TIME) {
            throw new Backend.Failure("S3003", "The preparation time must be between 0 and " + MAX_REQUIRED_TIME + " minutes");
        }
        String vat = r.str("vatRate") == null || r.str("vatRate").trim().isEmpty() ? "0" : r.str("vatRate").trim();
        int vatRate = whole(vat, "VAT rate");
        if (vatRate < 0 || vatRate > 100) {
            throw new Backend.Failure("S3004", "The VAT rate must be between 0 and 100");
        }
        BigDecimal packingFee = amount(r.str("packingFee") == null ? "0" : r.str("packingFee"), "packing fee");
        if (packingFee.signum() < 0) {
            throw new Backend.Failure("S3005", "The packing fee can't be negative");
        }
        JsonObject announcement = new JsonObject();
        JsonObject sent = r.body.has("announcement") && r.body.get("announcement").isJsonObject()
                ? r.body.getAsJsonObject("announcement") : new JsonObject();
        boolean any = false;
        for (String language : LANGUAGES) {
            String text = sent.has(language) && !sent.get(language).isJsonNull() ? sent.get(language).getAsString() : "";
            if (text.length() > MAX_ANNOUNCEMENT) {
                throw new Backend.Failure("S3006", "The announcement is longer than " + MAX_ANNOUNCEMENT + " characters");
            }
            any |= !text.isEmpty();
            announcement.addProperty(language, text);
        }
        String end = r.str("announcementEndTime");
        long endTime;
        try {
            endTime = end == null || end.isEmpty() ? 0 : Long.parseLong(end.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Failure("P0003", "The announcement end time is not a time");
        }
        s.add("announcement", announcement);
        s.addProperty("announcementEndTime", any && endTime > 0 ? String.valueOf(endTime) : "");
        s.addProperty("contactNumber", contact);
        s.addProperty("paymentMethod", payment);
        s.addProperty("requiredTime", String.valueOf(requiredTime));
        s.addProperty("vatRate", String.valueOf(vatRate));
        s.addProperty("packingFee", packingFee.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return null;
    }

    /** Saves the delivery mode, range (merchant delivery only), minimum order and preparation time. */
    private static JsonElement updateDelivery(JsonObject s, Backend.Request r) throws Backend.Failure {
        String mode = r.need("deliveryMode");
        if (!PLATFORM_DELIVERY.equals(mode) && !MERCHANT_DELIVERY.equals(mode)) {
            throw new Backend.Failure("S3101", "Unknown delivery mode: " + mode);
        }
        BigDecimal price = amount(r.need("requiredPrice"), "minimum order");
        if (price.signum() < 0 || price.compareTo(BigDecimal.valueOf(MAX_REQUIRED_PRICE)) > 0) {
            throw new Backend.Failure("S3102", "The minimum order must be between 0 and 1000");
        }
        int time = whole(r.need("requiredTime"), "preparation time");
        if (time < 0 || time > MAX_REQUIRED_TIME) {
            throw new Backend.Failure("S3003", "The preparation time must be between 0 and " + MAX_REQUIRED_TIME + " minutes");
        }
        if (MERCHANT_DELIVERY.equals(mode)) {
            BigDecimal range = amount(r.need("deliveryRange"), "delivery range");
            if (range.signum() <= 0 || range.compareTo(BigDecimal.valueOf(MAX_RANGE_KM)) > 0) {
                throw new Backend.Failure("S3103", "The delivery range must be more than 0 and at most 20 km");
            }
            s.addProperty("deliveryRange", range.stripTrailingZeros().toPlainString());
        }
        JsonObject deliveryMode = new JsonObject();
        deliveryMode.addProperty("code", mode);
        deliveryMode.addProperty("message", PLATFORM_DELIVERY.equals(mode) ? "Platform delivery" : "Merchant delivery");
        s.add("deliveryMode", deliveryMode);
        String minimum = price.setScale(2, RoundingMode.HALF_UP).toPlainString();
        s.addProperty("requiredPrice", minimum);
        JsonObject money = new JsonObject();
        money.addProperty("amount", minimum);
        money.addProperty("cent", price.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
        money.addProperty("currency", "USD");
        money.addProperty("centFactor", "100");
        s.add("minOrderAmount", money);
        s.addProperty("requiredTime", String.valueOf(time));
        return null;
    }

    /** The store's delivery area of one type: its name, its points, and whether it is the one in use. */
    private static JsonElement deliveryRange(Store store, JsonObject s, String code) throws Backend.Failure {
        JsonObject type = store.find("deliveryTypes", "code", code);
        if (type == null) {
            throw new Backend.Failure("S3201", "Unknown delivery area type: " + code);
        }
        JsonObject ranges = s.has("deliveryRanges") && s.get("deliveryRanges").isJsonObject()
                ? s.getAsJsonObject("deliveryRanges") : new JsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.add("name", type.get("name").deepCopy());
        out.add("deliveryRanges", ranges.has(code) ? ranges.get(code).deepCopy() : new JsonArray());
        out.addProperty("isUse", s.has("deliveryRangeTypeCode") && code.equals(s.get("deliveryRangeTypeCode").getAsString()));
        return out;
    }

    /** Who delivers for the store: its delivery mode and the station, manager and phone. */
    private static JsonElement deliveryInfo(JsonObject s) {
        JsonObject station = s.has("deliveryStation") && s.get("deliveryStation").isJsonObject()
                ? s.getAsJsonObject("deliveryStation") : new JsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("deliveryMode", s.has("deliveryMode") ? s.getAsJsonObject("deliveryMode").get("code").getAsString() : null);
        for (String key : new String[]{"deliveryStationName", "stationManager", "phone"}) {
            out.add(key, station.has(key) ? station.get(key) : null);
        }
        return out;
    }

    /** The merchant's details, for an operator of that merchant. */
    private static JsonElement merchant(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        String merchantNo = r.need("merchantNo");
        JsonObject m = store.find("merchants", "merchantNo", merchantNo);
        if (m == null) {
            throw new Backend.Failure("M1001", "The merchant does not exist");
        }
        if (!merchantNo.equals(op.get("merchantNo").getAsString())) {
            throw new Backend.Failure("M1002", "You have no access to this merchant");
        }
        JsonObject name = m.has("merchantName") ? m.getAsJsonObject("merchantName") : new JsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("merchantNo", merchantNo);
        out.add("merchantNameEn", name.get("en-US"));
        out.add("merchantNameZh", name.get("zh-CN"));
        out.add("merchantNameCb", name.get("km-KH"));
        out.add("contractName", m.get("contractNme"));
        for (String key : new String[]{"contractNumber", "merStatus", "address", "merchantLogo", "businessLicenseImage"}) {
            out.add(key, m.get(key));
        }
        out.add("businessScopeInfoBasicDTO", m.has("businessScopes") ? m.get("businessScopes").deepCopy() : new JsonArray());
        return out;
    }

    /**
     * Makes the pictures a store's "photoFiles" names (field of the store to file name) files the
     * stand-in serves, and keeps their addresses in those fields.
     */
    private static void seedPhotos(Backend b, Store store) {
        for (JsonElement e : store.list("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.has("photoFiles")) {
                continue;
            }
            for (Map.Entry<String, JsonElement> photo : s.getAsJsonObject("photoFiles").entrySet()) {
                String name = store.saveFile(photo.getValue().getAsString(), picture());
                s.addProperty(photo.getKey(), b.url() + "files/" + name);
            }
        }
    }

    /** A small plain PNG picture. */
    private static byte[] picture() {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(245, 124, 0));
        g.fillRect(0, 0, 64, 48);
        g.setColor(Color.WHITE);
        g.fillRect(8, 8, 48, 16);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return png.toByteArray();
    }

    private static int whole(String text, String what) throws Backend.Failure {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Failure("P0003", "The " + what + " is not a whole number");
        }
    }

    private static BigDecimal amount(String text, String what) throws Backend.Failure {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Failure("P0003", "The " + what + " is not a number");
        }
    }
}
