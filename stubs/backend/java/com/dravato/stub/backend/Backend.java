/*
 * Stand-in for the platform's backend (the merchant gateway), which can't be had here: a small
 * HTTP server on 127.0.0.1 that keeps the merchant's data in memory, seeded from data.json, and
 * answers the endpoints the app calls in the app's envelope {rspCd, rspInf, data}. Every answer
 * is computed from the stored data; what the app changes, later reads show.
 */
package com.dravato.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {
    /** Answers one endpoint: takes the request, returns the data part of the reply. */
    public interface Handler {
        JsonElement handle(Request request) throws Failure;
    }

    /** A refused request: its code and message go back in the envelope. */
    public static final class Failure extends Exception {
        final String code;
        final JsonElement data;

        public Failure(String code, String message) {
            this(code, message, null);
        }

        /** A refusal that also sends data (e.g. the version to update to). */
        public Failure(String code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** One call: its path, its JSON body (or form fields of a multipart body), its headers. */
    public static final class Request {
        public final String path;
        public final JsonObject body;
        public final Map<String, String> headers;
        public final byte[] raw;

        Request(String path, JsonObject body, Map<String, String> headers, byte[] raw) {
            this.path = path;
            this.body = body;
            this.headers = headers;
            this.raw = raw;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String need(String key) throws Failure {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                throw new Failure("P0001", key + " is required");
            }
            return v;
        }

        public int num(String key, int def) {
            String v = str(key);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** The gateway's path, under which the app's APIs name their paths. */
    private static final String GATEWAY = "gateway_web/";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static Backend instance;

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;

    private Backend(Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        Endpoints.registerAll(this);
        server.start();
    }

    /** Starts the server once (on a port picked now) and returns it. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend(Store.seeded());
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return instance;
    }

    /** The address the app is pointed at, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + GATEWAY;
    }

    public Store store() {
        return store;
    }

    /** Serves a path (its last segments after the gateway prefix, as the app's APIs name it). */
    public void route(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("served twice: " + path);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith(GATEWAY)) {
            path = path.substring(GATEWAY.length());
        }
        byte[] raw = readAll(exchange.getRequestBody());
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        JsonObject reply = new JsonObject();
        int status = 200;
        Handler handler = routes.get(path);
        if (path.startsWith("files/") && store.file(path.substring(6)) != null) {
            byte[] file = store.file(path.substring(6));
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        if (handler == null) {
            System.out.println("[backend] no endpoint for " + path);
            status = 404;
            reply.addProperty("rspCd", "404");
            reply.addProperty("rspInf", "no such endpoint: " + path);
        } else {
            try {
                JsonObject body = parseBody(raw, headers.getOrDefault("content-type", ""));
                JsonElement data;
                synchronized (store) {
                    data = handler.handle(new Request(path, body, headers, raw));
                }
                reply.addProperty("rspCd", "00000");
                reply.addProperty("rspInf", "success");
                reply.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (Failure f) {
                reply.addProperty("rspCd", f.code);
                reply.addProperty("rspInf", f.getMessage());
                reply.add("data", f.data == null ? JsonNull.INSTANCE : f.data);
            } catch (RuntimeException e) {
                status = 500;
                reply.addProperty("rspCd", "500");
                reply.addProperty("rspInf", String.valueOf(e));
            }
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject parseBody(byte[] raw, String contentType) {
        if (contentType.startsWith("multipart/")) {
            return Multipart.fields(raw, contentType);
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Reads the seed data file shipped beside these classes. */
    static JsonObject readSeed() {
        InputStream in = Backend.class.getResourceAsStream("/backend/data.json");
        if (in == null) {
            throw new IllegalStateException("backend/data.json is missing");
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
