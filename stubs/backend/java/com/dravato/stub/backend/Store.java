/*
 * The backend stand-in's data: one JSON tree in memory, seeded from data.json, changed by the
 * endpoints. Uploaded files are kept here too and served back by their address.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    private final JsonObject data;
    private final Map<String, byte[]> files = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store seeded() {
        return new Store(Backend.readSeed());
    }

    public JsonObject root() {
        return data;
    }

    /** A top-level list of the data, made empty where the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A top-level object of the data, made empty where the seed has none. */
    public JsonObject object(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The first element of a list whose field has the given value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A new unique number, as a string, with the given prefix. */
    public String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** Keeps an uploaded file and returns its name under files/. */
    public String saveFile(String fileName, byte[] content) {
        String name = newId("F") + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, content);
        return name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }
}
