/*
 * Backend stand-in: the operator's own data and the Me area. The merchant's stores (to switch
 * between), the contact phones of the merchant's stores, changes of the operator's profile, and
 * the app version check: the stand-in offers the release it stores under "appRelease" when it is
 * newer than the version the app sends in its appVersion header, with the release's package kept
 * among the stand-in's files.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MeEndpoints {
    /** Profile fields the app may change, by the name the app sends them under. */
    private static final String[][] PROFILE = {
            {"nickname", "nickName"}, {"gender", "gender"}, {"birthday", "birthday"},
            {"headURL", "headURL"}, {"mobile", "mobile"}, {"email", "email"}};

    private MeEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        b.route("takeaway-merchant/app/merchant-app/list-store", r -> stores(store, r));
        b.route("takeaway-merchant/app/merchant-app/list-phones.do", r -> storePhones(store, r));
        b.route("operator/info/modify.do", r -> modify(store, r));
        b.route("app/config/get.do", r -> versionCheck(b, store, r));
    }

    /** The stores of a merchant, for an operator of that merchant. */
    private static JsonElement stores(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        String merchantNo = r.need("merchantNo");
        if (!merchantNo.equals(op.get("merchantNo").getAsString())) {
            throw new Backend.Failure("S1002", "You have no access to this merchant's stores");
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : storesOf(store, merchantNo)) {
            JsonObject row = new JsonObject();
            row.add("storeId", s.get("storeId"));
            row.add("storeNo", s.get("storeNo"));
            row.add("storeName", s.get("storeName"));
            row.add("phone", s.get("contactNumber"));
            out.add(row);
        }
        return out;
    }

    /** The contact phones of the stores of the merchant that owns this store, one per store. */
    private static JsonElement storePhones(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        JsonObject own = LoginEndpoints.storeOf(store, r.need("storeNo"));
        String merchantNo = own.get("merchantNo").getAsString();
        if (!merchantNo.equals(op.get("merchantNo").getAsString())) {
            throw new Backend.Failure("S1002", "You have no access to this store");
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : storesOf(store, merchantNo)) {
            JsonObject row = new JsonObject();
            row.add("name", s.get("storeName"));
            row.add("phone", s.get("contactNumber"));
            out.add(row);
        }
        return out;
    }

    private static List<JsonObject> storesOf(Store store, String merchantNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (s.has("merchantNo") && merchantNo.equals(s.get("merchantNo").getAsString())) {
                out.add(s);
            }
        }
        return out;
    }

    /** Stores the profile fields the app sent; operator/info/get.do shows them afterwards. */
    private static JsonElement modify(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        for (String[] field : PROFILE) {
            String value = r.str(field[0]);
            if (value != null) {
                op.addProperty(field[1], value);
            }
        }
        return null;
    }

    /**
     * The stored release when it is newer than the app's version (header appVersion; an app that
     * sends none counts as the oldest), else nothing. An app older than the release's
     * adaptiveVersion (the oldest one still served) is refused with G1098 and the version and
     * link to update to. The release's package is made once and kept among the stand-in's files;
     * packageLink is its address.
     */
    private static JsonElement versionCheck(Backend b, Store store, Backend.Request r) throws Backend.Failure {
        JsonElement stored = store.root().get("appRelease");
        if (stored == null || !stored.isJsonObject()) {
            return null;
        }
        JsonObject release = stored.getAsJsonObject();
        String version = release.get("publicVersion").getAsString();
        String appVersion = r.headers.getOrDefault("appversion", "");
        if (compareVersions(version, appVersion) <= 0) {
            return null;
        }
        if (!release.has("packageFile") || store.file(release.get("packageFile").getAsString()) == null) {
            release.addProperty("packageFile", store.saveFile("merchant-" + version + ".apk", packageOf(version)));
        }
        String link = b.url() + "files/" + release.get("packageFile").getAsString();
        if (release.has("adaptiveVersion")
                && compareVersions(appVersion, release.get("adaptiveVersion").getAsString()) < 0) {
            JsonObject update = new JsonObject();
            update.addProperty("version", version);
            update.addProperty("link", link);
            throw new Backend.Failure("G1098", "This version is no longer supported, please update to {version}", update);
        }
        JsonObject out = new JsonObject();
        for (String key : new String[]{"versionId", "publicVersion", "adaptiveVersion", "versionInfo", "updateModel"}) {
            out.add(key, release.get(key));
        }
        out.addProperty("packageLink", link);
        return out;
    }

    /** Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[i].replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The stand-in's package of a release: a zip that names the version it stands for. */
    private static byte[] packageOf(String version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write(("merchant app " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
