/*
 * Backend stand-in: the merchant's feedback, kept under "feedback". Its "reasons" are the
 * feedback reasons (by number, with the side they apply to and whether they are in use); its
 * "postSales" are the feedback on orders the merchant filed, each with its processing "logs"
 * (oldest first); its "suggestions" are the opinions sent from Me. The platform's customer
 * service takes a new order feedback in at once (it is then "processing"), which shows as its
 * reply in the feedback's history. Photos come through the file upload, which keeps the files and
 * answers their addresses, for a ticket the operator applied for (authcenter/apply/ticket.do).
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FeedbackEndpoints {
    /** Handle states: pending, processing, solved, rejected. */
    static final String PENDING = "HS001";
    static final String PROCESSING = "HS002";
    /** Solve state while not yet solved. */
    static final String UNSOLVED = "SS001";
    /** Log types: the merchant submitted it, the platform accepted it. */
    static final String LOG_SUBMITTED = "PSL001";
    static final String LOG_ACCEPTED = "PSL002";
    /** The account name the merchant's own log entries are recorded under. */
    static final String MERCHANT = "商家";
    static final String CUSTOMER_SERVICE = "Customer Service";

    private FeedbackEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        b.route("takeaway-order/app/merchant/feedbackReason/list", r -> reasons(store, r));
        b.route("takeaway-order/app/merchant/post-sale/create", r -> create(store, r));
        b.route("takeaway-order/app/merchant/post-sale/detail", r -> detail(store, r));
        b.route("takeaway-order/app/merchant/post-sale/log/list", r -> logs(store, r));
        b.route("app/config/suggestion/add", r -> suggestion(store, r));
        b.route("file-service/file/batch-upload.do", r -> upload(b, store, r));
    }

    private static JsonObject feedback(Store store) {
        return store.object("feedback");
    }

    private static JsonArray list(JsonObject parent, String name) {
        if (!parent.has(name) || !parent.get(name).isJsonArray()) {
            parent.add(name, new JsonArray());
        }
        return parent.getAsJsonArray(name);
    }

    /** The reasons in use (status) for the side asked for (apply). */
    private static JsonElement reasons(Store store, Backend.Request r) throws Backend.Failure {
        LoginEndpoints.operator(store, r);
        String apply = r.str("apply");
        String status = r.str("status");
        JsonArray out = new JsonArray();
        for (JsonElement e : list(feedback(store), "reasons")) {
            JsonObject reason = e.getAsJsonObject();
            boolean applyOk = apply == null || apply.equals(reason.get("apply").getAsString());
            boolean statusOk = status == null || status.equals(reason.get("status").getAsString());
            if (applyOk && statusOk) {
                out.add(reason.deepCopy());
            }
        }
        return out;
    }

    private static JsonObject reason(Store store, String no) throws Backend.Failure {
        for (JsonElement e : list(feedback(store), "reasons")) {
            JsonObject reason = e.getAsJsonObject();
            if (no.equals(reason.get("no").getAsString())) {
                return reason;
            }
        }
        throw new Backend.Failure("F1002", "The feedback reason does not exist");
    }

    /** Files a feedback on one of the store's orders; answers its number. */
    private static JsonElement create(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject order = OrderEndpoints.ownOrder(store, r);
        String orderNo = order.get("orderNo").getAsString();
        String description = r.need("description");
        String phone = r.need("feedBackPhone");
        JsonObject reason = reason(store, r.need("reasonCode"));
        if (!reason.get("status").getAsBoolean()) {
            throw new Backend.Failure("F1002", "The feedback reason does not exist");
        }
        JsonArray postSales = list(feedback(store), "postSales");
        for (JsonElement e : postSales) {
            if (orderNo.equals(e.getAsJsonObject().get("orderNo").getAsString())) {
                throw new Backend.Failure("F1003", "This order already has feedback");
            }
        }
        JsonArray images = new JsonArray();
        JsonElement paths = r.body.get("imagePaths");
        if (paths != null && paths.isJsonArray()) {
            images = paths.getAsJsonArray().deepCopy();
        }
        long now = System.currentTimeMillis();
        JsonObject ps = new JsonObject();
        ps.addProperty("postSaleNo", store.newId("PS"));
        ps.addProperty("orderNo", orderNo);
        ps.addProperty("storeNo", order.get("storeNo").getAsString());
        ps.addProperty("feedBackRole", r.str("feedBackRole"));
        ps.addProperty("feedBackPhone", phone);
        ps.addProperty("reasonCode", reason.get("no").getAsString());
        ps.addProperty("description", description);
        ps.add("imagePaths", images);
        ps.addProperty("createTime", now);
        ps.add("logs", new JsonArray());
        log(ps, MERCHANT, LOG_SUBMITTED, PENDING, UNSOLVED, description, now);
        // the platform's customer service takes it in
        ps.addProperty("handleTime", now);
        log(ps, CUSTOMER_SERVICE, LOG_ACCEPTED, PROCESSING, UNSOLVED,
                "Your feedback has been received and is being processed", now);
        postSales.add(ps);
        order.addProperty("postSaleId", ps.get("postSaleNo").getAsString());
        return ps.get("postSaleNo");
    }

    /** Adds a processing step and moves the feedback to its state. */
    static void log(JsonObject ps, String account, String type, String handle, String solve, String content, long time) {
        JsonObject log = new JsonObject();
        log.addProperty("accountName", account);
        log.addProperty("logType", type);
        log.addProperty("handleStatus", handle);
        log.addProperty("solveStatus", solve);
        log.addProperty("content", content);
        log.addProperty("remark", "");
        log.addProperty("createTime", time);
        ps.getAsJsonArray("logs").add(log);
        ps.addProperty("handleStatus", handle);
        ps.addProperty("solveStatus", solve);
    }

    /** A feedback on an order of a store of the calling operator's merchant, by its number. */
    private static JsonObject postSale(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        String id = r.need("id");
        for (JsonElement e : list(feedback(store), "postSales")) {
            JsonObject ps = e.getAsJsonObject();
            JsonObject s = store.find("stores", "storeNo", ps.get("storeNo").getAsString());
            if (id.equals(ps.get("postSaleNo").getAsString()) && s != null
                    && s.get("merchantNo").getAsString().equals(op.get("merchantNo").getAsString())) {
                return ps;
            }
        }
        throw new Backend.Failure("F1001", "The feedback does not exist");
    }

    private static JsonElement detail(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject ps = postSale(store, r);
        JsonObject reason = reason(store, ps.get("reasonCode").getAsString());
        String lang = r.headers.getOrDefault("accept-language", "en-US");
        String reasonText = lang.startsWith("zh") ? reason.get("reasonZh").getAsString()
                : lang.startsWith("km") ? reason.get("reasonKm").getAsString()
                : reason.get("reason").getAsString();
        JsonObject out = new JsonObject();
        for (String key : new String[]{"postSaleNo", "orderNo", "handleStatus", "createTime", "feedBackPhone",
                "description", "imagePaths"}) {
            out.add(key, ps.get(key));
        }
        out.addProperty("handleTime", ps.has("handleTime") ? ps.get("handleTime").getAsLong() : 0L);
        out.addProperty("reason", reasonText);
        return out;
    }

    /** The feedback's processing steps, newest first (the merchant's submission is last). */
    private static JsonElement logs(Store store, Backend.Request r) throws Backend.Failure {
        JsonArray logs = postSale(store, r).getAsJsonArray("logs");
        JsonArray out = new JsonArray();
        for (int i = logs.size() - 1; i >= 0; i--) {
            out.add(logs.get(i).deepCopy());
        }
        return out;
    }

    /** Keeps an opinion sent from Me; answers its number. */
    private static JsonElement suggestion(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        JsonObject s = new JsonObject();
        s.addProperty("suggestionNo", store.newId("SG"));
        s.addProperty("operatorNo", op.get("operatorNo").getAsString());
        s.addProperty("appid", r.str("appid"));
        s.addProperty("suggestContent", r.need("suggestContent"));
        JsonElement urls = r.body.get("imageUrls");
        s.add("imageUrls", urls != null && urls.isJsonArray() ? urls.deepCopy() : new JsonArray());
        s.addProperty("createTime", System.currentTimeMillis());
        list(feedback(store), "suggestions").add(s);
        return s.get("suggestionNo");
    }

    /** Keeps the uploaded files (for a ticket, used once) and answers their addresses in order. */
    private static JsonElement upload(Backend b, Store store, Backend.Request r) throws Backend.Failure {
        JsonObject tickets = store.object("uploadTickets");
        String ticket = r.need("uploadTicket");
        if (!tickets.has(ticket)) {
            throw new Backend.Failure("U1001", "The upload ticket is invalid");
        }
        tickets.remove(ticket);
        JsonArray files = r.body.getAsJsonArray("files");
        if (files == null || files.size() == 0) {
            throw new Backend.Failure("U1002", "No file was uploaded");
        }
        JsonArray results = new JsonArray();
        for (JsonElement name : files) {
            JsonObject one = new JsonObject();
            one.addProperty("url", b.url() + "files/" + name.getAsString());
            results.add(one);
        }
        JsonObject out = new JsonObject();
        out.add("uploadResultDTOList", results);
        return out;
    }
}
