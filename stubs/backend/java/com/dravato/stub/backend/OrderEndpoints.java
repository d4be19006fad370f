/*
 * Backend stand-in: the store's takeaway orders, kept under "orders" in the shape of the app's
 * order bean (bizState, prepareMealState, receiver, item with its commodityList, amounts ...) plus
 * the storeNo they belong to. Which list an order shows in (its orderType) is worked out from its
 * state each time it is read; accepting, rejecting and cancelling change the stored order. The
 * seed orders carry "placedMinutesAgo" instead of times (the orders of the seed bills carry the
 * bills' times) and prices per line only: at start the stand-in places them (times from now, line
 * and order totals, fees and income worked out).
 *
 * An accepted order's meal goes from unprepared (a booked order) to being prepared to prepared
 * (prepareMealState), with the meal photos given (relatedPictureIds; a store whose
 * mealPreparationPicState is "10" requires them). A customer's request to cancel (bizState 12)
 * or for a refund (19) remembers the state it came from (applyFromState): the store's refusal
 * goes back to it, its agreement cancels the order and refunds the customer; the answer is kept
 * under "requestResult".
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class OrderEndpoints {
    // Order states (the app's OrderBean.BIZSTATE_* and BizState codes).
    static final String BIZ_NEW = "10";
    static final String BIZ_ACCEPTED = "11";
    static final String BIZ_CANCEL_APPLYING = "12";
    static final String BIZ_CANCELED = "13";
    static final String BIZ_MEAL_FINISHED = "14";
    static final String BIZ_REFUND_APPLYING = "19";
    // Lists (OrderBean.ORDERTYPE_*).
    static final String TYPE_NEW = "10";
    static final String TYPE_BOOK = "11";
    static final String TYPE_PREPARING = "12";
    static final String TYPE_PREPARED = "13";
    static final String TYPE_APPLYING = "14";
    static final String TYPE_HISTORY = "15";
    static final String TYPE_ALL = "16";
    // Meal states (OrderBean.UNPREPARED / PREPARING / PREPARED).
    static final int MEAL_UNPREPARED = 10;
    static final int MEAL_PREPARING = 11;
    static final int MEAL_PREPARED = 12;
    /** deliveryTimelinessType of an order booked for a later time. */
    static final String TIMELINESS_BOOK = "20";
    /** canceledBy of an order the store turned down or cancelled. */
    static final String CANCELED_BY_STORE = "ShopManager";
    /** canceledBy of an order the platform cancelled (not accepted in time). */
    static final String CANCELED_BY_PLATFORM = "Service";
    /** operatePlatform of the merchant app (the reasons it may give). */
    static final String PLATFORM_MERCHANT = "20";
    /** Minutes a store has to accept a new order; after that the platform cancels it. */
    static final int ACCEPT_MINUTES = 10;
    static final String BIZ_COMPLETED = "20";
    /** canceledBy of an order cancelled at the customer's request. */
    static final String CANCELED_BY_CUSTOMER = "Customer";
    /** mealPreparationPicState of a store that must show photos of each prepared meal. */
    static final String MEAL_PHOTO_REQUIRED = "10";
    static final String MEAL_PHOTO_OPTIONAL = "20";
    /** serviceType of an order the customer picks up at the store. */
    static final String SERVICE_PICKUP = "20";

    private OrderEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        placeSeedOrders(store);
        b.route("takeaway-order/app/merchant/order/count", r -> count(store, r));
        b.route("takeaway-order/app/merchant/order/list", r -> list(store, r, r.str("orderType")));
        b.route("takeaway-order/app/merchant/order/list/new", r -> list(store, r, TYPE_NEW));
        b.route("takeaway-order/app/merchant/order/detail", r -> detail(ownOrder(store, r)));
        b.route("takeaway-order/app/merchant/order/accept", r -> {
            accept(store, ownOrder(store, r));
            return null;
        });
        b.route("takeaway-order/app/merchant/order/new-batch/accept", r -> acceptMany(store, r));
        b.route("takeaway-order/app/merchant/order/batch/accept", r -> {
            JsonObject s = MainEndpoints.ownStore(store, r);
            for (JsonObject o : ordersOf(store, s.get("storeNo").getAsString())) {
                if (BIZ_NEW.equals(str(o, "bizState"))) {
                    accept(store, o);
                }
            }
            return null;
        });
        b.route("takeaway-order/app/merchant/order/cancel-reason/configuration/list", r -> reasons(store, r));
        b.route("takeaway-order/app/merchant/order/reject", r -> reject(store, r));
        b.route("takeaway-order/app/merchant/order/cancel", r -> cancel(store, r));
        b.route("takeaway-order/app/merchant/business-statistics", r -> statistics(store, r));
        b.route("takeaway-merchant/app/merchant-app/meal-preparation-pic-state/query", r -> mealPhotoState(store, r));
        b.route("takeaway-order/app/merchant/order/prepare-meal-state/change", r -> changeMealState(store, r));
        b.route("takeaway-order/app/merchant/order/finish", r -> pickedUp(store, r));
        b.route("takeaway-order/app/merchant/order/cancel/agree", r -> answer(store, r, BIZ_CANCEL_APPLYING, true));
        b.route("takeaway-order/app/merchant/order/cancel/reject", r -> answer(store, r, BIZ_CANCEL_APPLYING, false));
        b.route("takeaway-order/app/merchant/refund/agree", r -> answer(store, r, BIZ_REFUND_APPLYING, true));
        b.route("takeaway-order/app/merchant/refund/reject", r -> answer(store, r, BIZ_REFUND_APPLYING, false));
    }

    // ---- reading ----

    /** How many of the store's orders each list holds. */
    private static JsonElement count(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject s = MainEndpoints.ownStore(store, r);
        int newCount = 0, book = 0, preparing = 0, prepared = 0, applying = 0, all = 0;
        for (JsonObject o : ordersOf(store, s.get("storeNo").getAsString())) {
            String type = typeOf(o);
            all++;
            switch (type) {
                case TYPE_NEW: newCount++; break;
                case TYPE_BOOK: book++; break;
                case TYPE_PREPARING: preparing++; break;
                case TYPE_PREPARED: prepared++; break;
                case TYPE_APPLYING: applying++; break;
                default: break;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("newCount", newCount);
        out.addProperty("bookingCount", book);
        out.addProperty("processingCount", preparing);
        out.addProperty("preparedCount", prepared);
        out.addProperty("applyingCount", applying);
        out.addProperty("allCount", all);
        return out;
    }

    /**
     * One page of the store's orders in a list (type 16: all), newest first. With
     * distanceFromEtaMinutes only the booked orders due within that many minutes.
     */
    private static JsonElement list(Store store, Backend.Request r, String orderType) throws Backend.Failure {
        JsonObject s = MainEndpoints.ownStore(store, r);
        if (orderType == null || orderType.isEmpty()) {
            throw new Backend.Failure("P0001", "orderType is required");
        }
        long dueBy = r.str("distanceFromEtaMinutes") == null ? Long.MAX_VALUE
                : System.currentTimeMillis() + r.num("distanceFromEtaMinutes", 0) * 60_000L;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject o : ordersOf(store, s.get("storeNo").getAsString())) {
            boolean due = dueBy == Long.MAX_VALUE
                    || (TIMELINESS_BOOK.equals(str(o, "deliveryTimelinessType")) && num(o, "eta") <= dueBy);
            if ((TYPE_ALL.equals(orderType) || orderType.equals(typeOf(o))) && due) {
                matching.add(o);
            }
        }
        matching.sort((x, y) -> Long.compare(num(y, "orderTime"), num(x, "orderTime")));
        int pageNum = Math.max(1, r.num("pageNum", 1));
        int pageSize = Math.max(1, r.num("pageSize", 10));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(matching.size(), pageNum * pageSize); i++) {
            page.add(listed(matching.get(i)));
        }
        int pages = (matching.size() + pageSize - 1) / pageSize;
        JsonObject out = new JsonObject();
        out.add("list", page);
        out.addProperty("total", matching.size());
        out.addProperty("pages", pages);
        out.addProperty("pageNum", pageNum);
        out.addProperty("hasNextPage", pageNum < pages);
        return out;
    }

    /** An order as the lists show it: the stored order with its list and elapsed time filled in. */
    static JsonObject listed(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.remove("storeNo");
        out.addProperty("orderType", typeOf(o));
        out.addProperty("countDown", secondsSinceAccepted(o));
        return out;
    }

    /** The order in the detail shape: order info, delivery info and amounts. */
    static JsonElement detail(JsonObject o) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"seqNo", "orderNo", "bizState", "orderTime", "finishTime", "receiver",
                "paymentMethod", "speedDelivery", "deliveryTimelinessType", "remark", "applyReason", "storeRandom",
                "reminderState", "prepareMealState", "merchantAcceptTime", "storeAcceptTimeOut", "orderCancelReason",
                "canceledBy", "cancellationReason", "deliveryStatus", "estimatePrepareTime", "orderCount",
                "lagerOrder", "pickUpCode", "serviceType", "asOrder"}) {
            if (o.has(key)) {
                info.add(key, o.get(key).deepCopy());
            }
        }
        info.addProperty("orderType", typeOf(o));
        info.addProperty("countDown", secondsSinceAccepted(o));
        info.add("relatedPictureIds", o.has("relatedPictureIds") ? o.get("relatedPictureIds").deepCopy() : new JsonArray());

        JsonObject rider = new JsonObject();
        rider.add("riderName", o.get("riderName"));
        rider.add("riderPhone", o.get("riderPhone"));
        JsonObject delivery = new JsonObject();
        delivery.add("deliverType", o.get("deliverType"));
        delivery.add("rider", rider);
        delivery.add("eta", o.get("eta"));
        delivery.add("ata", o.get("ata"));
        delivery.add("riderArrivedStoreTime", o.get("riderArrivedStoreTime"));
        delivery.add("riderPickUpTime", o.get("itemReadyTime"));
        delivery.add("stationPhone", o.get("stationPhone"));
        delivery.addProperty("slowPayMark", o.has("slowPayMark") && o.get("slowPayMark").getAsBoolean());

        JsonObject item = o.getAsJsonObject("item");
        JsonObject amounts = new JsonObject();
        amounts.add("item", item.deepCopy());
        amounts.add("totalAmount", o.get("totalAmount"));
        amounts.add("actualAmount", o.get("actualAmount"));
        amounts.add("estimatedRevenue", o.get("estimatedIncome"));
        amounts.add("serviceFee", o.get("serviceFee"));
        amounts.add("serviceFeeRate", o.get("serviceFeeRate"));
        amounts.add("orderSettleStatus", o.get("orderSettleStatus"));
        amounts.add("orderSettleTime", o.get("orderSettleTime"));
        if (item.has("deliverFee")) {
            amounts.add("deliveryFeeOriginalPrice", item.get("deliverFee"));
            amounts.add("deliveryFeeActualAmount", item.get("deliverFee"));
        }

        JsonObject out = new JsonObject();
        out.add("orderInfo", info);
        out.add("deliveryInfo", delivery);
        out.add("orderAmountInfo", amounts);
        out.add("postSaleId", o.get("postSaleId"));
        return out;
    }

    /** The list an order belongs in, from its state. */
    static String typeOf(JsonObject o) {
        switch (str(o, "bizState")) {
            case BIZ_NEW:
                return TYPE_NEW;
            case BIZ_ACCEPTED:
            case BIZ_MEAL_FINISHED:
                int meal = o.has("prepareMealState") ? o.get("prepareMealState").getAsInt() : MEAL_PREPARING;
                if (meal == MEAL_UNPREPARED) {
                    return TYPE_BOOK;
                }
                return meal == MEAL_PREPARED || BIZ_MEAL_FINISHED.equals(str(o, "bizState")) ? TYPE_PREPARED : TYPE_PREPARING;
            case BIZ_CANCEL_APPLYING:
            case BIZ_REFUND_APPLYING:
                return TYPE_APPLYING;
            default:
                return TYPE_HISTORY;
        }
    }

    private static long secondsSinceAccepted(JsonObject o) {
        long accepted = num(o, "merchantAcceptTime");
        return accepted > 0 ? Math.max(0, (System.currentTimeMillis() - accepted) / 1000) : 0;
    }

    /**
     * Takings and order count of the store's orders placed in a time range (ms; empty: open), with
     * its visitors and customers (BusinessEndpoints).
     */
    private static JsonElement statistics(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject s = MainEndpoints.ownStore(store, r);
        long from = parseLong(r.str("startDate"), Long.MIN_VALUE);
        long to = parseLong(r.str("endDate"), Long.MAX_VALUE);
        BigDecimal turnover = BigDecimal.ZERO;
        BigDecimal refunded = BigDecimal.ZERO;
        int orders = 0, refunds = 0;
        for (JsonObject o : ordersOf(store, s.get("storeNo").getAsString())) {
            long time = num(o, "orderTime");
            if (time < from || time > to || BIZ_NEW.equals(str(o, "bizState"))) {
                continue;
            }
            if (BIZ_CANCELED.equals(str(o, "bizState"))) {
                if (o.has("refundAmount")) {
                    refunds++;
                    refunded = refunded.add(amount(o.get("refundAmount")));
                }
                continue;
            }
            orders++;
            turnover = turnover.add(amount(o.get("actualAmount")));
        }
        JsonObject out = new JsonObject();
        out.add("turnOver", money(turnover));
        out.addProperty("orderCount", String.valueOf(orders));
        out.add("avgOrderAmount", money(orders == 0 ? BigDecimal.ZERO
                : turnover.divide(BigDecimal.valueOf(orders), 2, RoundingMode.HALF_UP)));
        out.addProperty("refundCount", String.valueOf(refunds));
        out.add("totalRefundAmount", money(refunded));
        BusinessEndpoints.addVisitors(store, s.get("storeNo").getAsString(), from, to, out);
        return out;
    }

    // ---- changing ----

    /** Accepts a new order: it goes to preparation (a booked one waits), with its meal due time. */
    static void accept(Store store, JsonObject o) throws Backend.Failure {
        if (!BIZ_NEW.equals(str(o, "bizState"))) {
            throw new Backend.Failure("T0402", "The order has already been handled");
        }
        long now = System.currentTimeMillis();
        o.addProperty("bizState", BIZ_ACCEPTED);
        o.addProperty("merchantAcceptTime", now);
        boolean booked = TIMELINESS_BOOK.equals(str(o, "deliveryTimelinessType"));
        o.addProperty("prepareMealState", booked ? MEAL_UNPREPARED : MEAL_PREPARING);
        long start = booked ? Math.max(now, num(o, "eta") - preparationMinutes(store, o) * 60_000L) : now;
        o.addProperty("estimatePrepareTime", String.valueOf(start + preparationMinutes(store, o) * 60_000L));
    }

    /** Minutes the store needs to prepare a meal (its mealPreparationTime, else requiredTime). */
    private static long preparationMinutes(Store store, JsonObject o) {
        JsonObject s = store.find("stores", "storeNo", str(o, "storeNo"));
        for (String key : new String[]{"mealPreparationTime", "requiredTime"}) {
            if (s != null && s.has(key) && !s.get(key).isJsonNull()) {
                long minutes = parseLong(s.get(key).getAsString(), 0);
                if (minutes > 0) {
                    return minutes;
                }
            }
        }
        return 15;
    }

    /** Accepts the orders named; each that can't be (no longer new, not the store's) is reported. */
    private static JsonElement acceptMany(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject s = MainEndpoints.ownStore(store, r);
        JsonArray success = new JsonArray();
        JsonArray failure = new JsonArray();
        Set<String> seen = new HashSet<>();
        JsonElement codes = r.body.get("orderCodes");
        if (codes == null || !codes.isJsonArray()) {
            throw new Backend.Failure("P0001", "orderCodes is required");
        }
        for (JsonElement e : codes.getAsJsonArray()) {
            String orderNo = e.getAsString();
            if (!seen.add(orderNo)) {
                continue;
            }
            expireUnaccepted(store);
            JsonObject o = store.find("orders", "orderNo", orderNo);
            try {
                if (o == null || !s.get("storeNo").getAsString().equals(str(o, "storeNo"))) {
                    throw new Backend.Failure("T0001", "No such order");
                }
                accept(store, o);
                success.add(orderNo);
            } catch (Backend.Failure f) {
                failure.add(orderNo);
            }
        }
        JsonObject out = new JsonObject();
        out.add("successOrders", success);
        out.add("failureOrders", failure);
        return out;
    }

    /** The reasons a party (operatePlatform) may give for turning an order down. */
    private static JsonElement reasons(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject o = ownOrder(store, r);
        String platform = r.str("operatePlatform") == null ? PLATFORM_MERCHANT : r.str("operatePlatform");
        JsonArray out = new JsonArray();
        if (!BIZ_NEW.equals(str(o, "bizState"))) {
            throw new Backend.Failure("T0402", "The order has already been handled");
        }
        for (JsonElement e : store.list("cancelReasons")) {
            if (platform.equals(str(e.getAsJsonObject(), "operatePlatform"))) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    /** Turns a new order down with one of the merchant's reasons. */
    private static JsonElement reject(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject o = ownOrder(store, r);
        JsonElement given = r.body.get("cancelReasonReqDTO");
        JsonObject reason = null;
        if (given != null && given.isJsonObject() && given.getAsJsonObject().has("id")) {
            reason = store.find("cancelReasons", "id", given.getAsJsonObject().get("id").getAsString());
        }
        if (reason == null || !PLATFORM_MERCHANT.equals(str(reason, "operatePlatform"))) {
            throw new Backend.Failure("T0005", "Please choose a reason");
        }
        if (!BIZ_NEW.equals(str(o, "bizState"))) {
            throw new Backend.Failure("T0402", "The order has already been handled");
        }
        JsonObject kept = reason.deepCopy();
        kept.addProperty("operator", LoginEndpoints.operator(store, r).get("operatorNo").getAsString());
        o.add("orderCancelReason", kept);
        canceled(o);
        return null;
    }

    /** Cancels an order the store accepted but can't serve, with the reason typed. */
    private static JsonElement cancel(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject o = ownOrder(store, r);
        String reason = r.str("reason");
        if (reason == null || reason.trim().isEmpty()) {
            throw new Backend.Failure("T0005", "Please give a reason");
        }
        if (!BIZ_ACCEPTED.equals(str(o, "bizState"))) {
            throw new Backend.Failure("T0408", "This order can no longer be cancelled");
        }
        o.addProperty("cancellationReason", reason.trim());
        canceled(o);
        return null;
    }

    private static void canceled(JsonObject o) {
        o.addProperty("bizState", BIZ_CANCELED);
        o.addProperty("canceledBy", CANCELED_BY_STORE);
        o.addProperty("finishTime", String.valueOf(System.currentTimeMillis()));
        o.add("refundAmount", o.get("actualAmount"));
    }

    // ---- preparing the meal ----

    /** Whether the store must show photos of each meal it marks prepared. */
    private static JsonElement mealPhotoState(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject s = MainEndpoints.ownStore(store, r);
        JsonObject out = new JsonObject();
        out.addProperty("storeNo", str(s, "storeNo"));
        out.addProperty("mealPreparationPicState", mealPhotoState(s));
        return out;
    }

    private static String mealPhotoState(JsonObject s) {
        String state = s == null ? "" : str(s, "mealPreparationPicState");
        return state.isEmpty() ? MEAL_PHOTO_OPTIONAL : state;
    }

    /**
     * Moves an accepted order's meal on: "11" starts preparing a booked order (due after the
     * store's preparation time), "12" marks a meal being prepared as ready, with its photos.
     */
    private static JsonElement changeMealState(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject o = ownOrder(store, r);
        String to = r.need("prepareMealState");
        if (!BIZ_ACCEPTED.equals(str(o, "bizState"))) {
            throw new Backend.Failure("T0402", "The order is no longer being prepared");
        }
        int meal = o.has("prepareMealState") ? o.get("prepareMealState").getAsInt() : MEAL_PREPARING;
        long now = System.currentTimeMillis();
        if (String.valueOf(MEAL_PREPARING).equals(to)) {
            if (meal != MEAL_UNPREPARED) {
                throw new Backend.Failure("T0402", "The meal is already being prepared");
            }
            o.addProperty("prepareMealState", MEAL_PREPARING);
            o.addProperty("estimatePrepareTime", String.valueOf(now + preparationMinutes(store, o) * 60_000L));
        } else if (String.valueOf(MEAL_PREPARED).equals(to)) {
            if (meal != MEAL_PREPARING) {
                throw new Backend.Failure("T0402", meal == MEAL_PREPARED
                        ? "The meal has already been marked prepared" : "Start preparing the meal first");
            }
            JsonArray photos = new JsonArray();
            JsonElement given = r.body.get("relatedPictureIds");
            if (given != null && given.isJsonArray()) {
                for (JsonElement e : given.getAsJsonArray()) {
                    if (!e.isJsonNull() && !e.getAsString().trim().isEmpty()) {
                        photos.add(e.getAsString().trim());
                    }
                }
            }
            boolean uploadFailed = r.body.has("noNeedUploadPicture") && r.body.get("noNeedUploadPicture").getAsBoolean();
            JsonObject s = store.find("stores", "storeNo", str(o, "storeNo"));
            if (photos.size() == 0 && !uploadFailed && MEAL_PHOTO_REQUIRED.equals(mealPhotoState(s))) {
                throw new Backend.Failure("T0006", "Please upload photos of the meal");
            }
            o.addProperty("prepareMealState", MEAL_PREPARED);
            o.addProperty("itemReadyTime", String.valueOf(now));
            if (photos.size() > 0) {
                o.add("relatedPictureIds", photos);
            }
        } else {
            throw new Backend.Failure("P0001", "Unknown meal state " + to);
        }
        return null;
    }

    /** The customer has picked up a prepared order at the store: it is completed. */
    private static JsonElement pickedUp(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject o = ownOrder(store, r);
        if (!SERVICE_PICKUP.equals(str(o, "serviceType"))) {
            throw new Backend.Failure("T0402", "The order is not picked up at the store");
        }
        if (!TYPE_PREPARED.equals(typeOf(o))) {
            throw new Backend.Failure("T0402", "The meal is not ready to be picked up");
        }
        o.addProperty("bizState", BIZ_COMPLETED);
        o.addProperty("finishTime", String.valueOf(System.currentTimeMillis()));
        return null;
    }

    // ---- the customer's requests ----

    /**
     * The store's answer to a customer's request to cancel (applying: bizState 12) or for a
     * refund (19). Agreeing cancels the order and refunds what the customer paid; refusing (a
     * reason is required) puts the order back in the state it was in.
     */
    private static JsonElement answer(Store store, Backend.Request r, String applying, boolean agree) throws Backend.Failure {
        JsonObject o = ownOrder(store, r);
        String text = agree ? r.str("eventDesc") : r.str("reason") != null ? r.str("reason") : r.str("eventDesc");
        text = text == null ? "" : text.trim();
        if (!agree && text.isEmpty()) {
            throw new Backend.Failure("T0005", "Please give a reason");
        }
        if (!applying.equals(str(o, "bizState"))) {
            throw new Backend.Failure("T0409", "The customer's request has already been handled");
        }
        long now = System.currentTimeMillis();
        JsonObject result = new JsonObject();
        result.addProperty("request", BIZ_REFUND_APPLYING.equals(applying) ? "refund" : "cancel");
        result.addProperty("agreed", agree);
        result.addProperty("text", text);
        result.addProperty("operator", str(LoginEndpoints.operator(store, r), "operatorNo"));
        result.addProperty("time", now);
        o.add("requestResult", result);
        if (agree) {
            o.addProperty("bizState", BIZ_CANCELED);
            o.addProperty("canceledBy", CANCELED_BY_CUSTOMER);
            o.addProperty("cancellationReason", str(o, "applyReason"));
            o.addProperty("finishTime", String.valueOf(now));
            o.add("refundAmount", o.get("actualAmount"));
        } else {
            String before = str(o, "applyFromState");
            o.addProperty("bizState", before.isEmpty() ? BIZ_ACCEPTED : before);
            if (BIZ_REFUND_APPLYING.equals(applying) && o.has("asOrder") && o.get("asOrder").isJsonObject()) {
                o.getAsJsonObject("asOrder").addProperty("refundRejectedReason", text);
            }
        }
        o.remove("applyFromState");
        return null;
    }

    // ---- the store's orders ----

    /** The order the call names, when it is of a store of the calling operator's merchant. */
    static JsonObject ownOrder(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        expireUnaccepted(store);
        JsonObject o = store.find("orders", "orderNo", r.need("orderNo"));
        JsonObject s = o == null ? null : store.find("stores", "storeNo", str(o, "storeNo"));
        if (s == null || !str(s, "merchantNo").equals(str(op, "merchantNo"))) {
            throw new Backend.Failure("T0001", "The order does not exist");
        }
        return o;
    }

    static List<JsonObject> ordersOf(Store store, String storeNo) {
        expireUnaccepted(store);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (storeNo.equals(str(o, "storeNo"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** New orders whose time to be accepted has passed are cancelled by the platform. */
    static void expireUnaccepted(Store store) {
        long now = System.currentTimeMillis();
        for (JsonElement e : store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            long deadline = num(o, "storeAcceptTimeOut");
            if (BIZ_NEW.equals(str(o, "bizState")) && deadline > 0 && now > deadline) {
                o.addProperty("cancellationReason", "The store did not accept the order in time");
                canceled(o);
                o.addProperty("canceledBy", CANCELED_BY_PLATFORM);
            }
        }
    }

    // ---- placing the seed orders ----

    /**
     * Gives each seed order its times (from placedMinutesAgo; the orders of the seed bills carry
     * theirs) and works out its totals.
     */
    private static void placeSeedOrders(Store store) {
        long now = System.currentTimeMillis();
        for (JsonElement e : store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("placedMinutesAgo")) {
                price(o);
                continue;
            }
            long placed = now - o.remove("placedMinutesAgo").getAsLong() * 60_000L;
            o.addProperty("orderTime", String.valueOf(placed));
            if (!o.has("eta")) {
                o.addProperty("eta", String.valueOf(placed + 45 * 60_000L));
            }
            o.addProperty("storeAcceptTimeOut", placed + ACCEPT_MINUTES * 60_000L);
            if (!BIZ_NEW.equals(str(o, "bizState"))) {
                o.addProperty("merchantAcceptTime", placed + 60_000L);
                o.addProperty("estimatePrepareTime", String.valueOf(placed + 60_000L + preparationMinutes(store, o) * 60_000L));
            }
            price(o);
        }
    }

    /** Line totals, item counts, order amounts, the platform's fee and the store's income. */
    static void price(JsonObject o) {
        JsonObject item = o.getAsJsonObject("item");
        BigDecimal goods = BigDecimal.ZERO;
        int pieces = 0;
        JsonArray lines = item.getAsJsonArray("commodityList");
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            int quantity = Integer.parseInt(str(line, "quantity"));
            BigDecimal lineTotal = amount(line.get("originalPrice")).multiply(BigDecimal.valueOf(quantity));
            line.add("originalPrice", money(amount(line.get("originalPrice"))));
            line.add("totalPrice", money(lineTotal));
            line.add("afterDiscountTotalPrice", money(lineTotal));
            goods = goods.add(lineTotal);
            pieces += quantity;
        }
        BigDecimal packing = amount(item.get("packingFee"));
        BigDecimal deliver = amount(item.get("deliverFee"));
        BigDecimal vatRate = new BigDecimal(item.has("vatRate") ? str(item, "vatRate") : "0");
        BigDecimal vat = goods.multiply(vatRate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        item.addProperty("commodityCategoryQuantity", String.valueOf(lines.size()));
        item.addProperty("commodityTotalQuantity", String.valueOf(pieces));
        item.add("totalPrice", money(goods));
        item.add("afterDiscountTotalPrice", money(goods));
        item.add("packingFee", money(packing));
        item.add("totalPackageFee", money(packing));
        item.add("deliverFee", money(deliver));
        item.add("vat", money(vat));
        item.addProperty("vatRate", vatRate.toPlainString());
        BigDecimal actual = goods.add(packing).add(deliver).add(vat);
        BigDecimal feeRate = new BigDecimal(o.has("serviceFeeRate") ? str(o, "serviceFeeRate") : "0");
        BigDecimal fee = goods.multiply(feeRate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        o.addProperty("orderCount", String.valueOf(pieces));
        o.add("totalAmount", money(goods));
        o.add("actualAmount", money(actual));
        o.add("serviceFee", money(fee));
        o.addProperty("serviceFeeRate", feeRate.toPlainString());
        o.add("estimatedIncome", money(actual.subtract(deliver).subtract(fee)));
    }

    // ---- values ----

    /** A money value in the app's shape (amount, cent, currency, centFactor). */
    static JsonObject money(BigDecimal amount) {
        BigDecimal a = amount.setScale(2, RoundingMode.HALF_UP);
        JsonObject m = new JsonObject();
        m.addProperty("amount", a.toPlainString());
        m.addProperty("cent", a.movePointRight(2).toBigInteger().toString());
        m.addProperty("currency", "USD");
        m.addProperty("centFactor", "100");
        return m;
    }

    static BigDecimal amount(JsonElement money) {
        if (money == null || !money.isJsonObject() || !money.getAsJsonObject().has("amount")) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(money.getAsJsonObject().get("amount").getAsString());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        return parseLong(str(o, key), 0);
    }

    private static long parseLong(String s, long def) {
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
