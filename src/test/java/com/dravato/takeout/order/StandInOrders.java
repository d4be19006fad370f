package com.dravato.takeout.order;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders in the backend stand-in, as a customer placing one (or another device handling them)
 * would leave them. Tests share one stand-in, so each test places the orders it works on.
 */
public final class StandInOrders {
    public static final String STORE = "S3001";
    /** A seed order of the store whose goods, customer and amounts new orders copy. */
    private static final String TEMPLATE = "1722000000001";

    private StandInOrders() {
    }

    public static Store store() {
        return Backend.start().store();
    }

    /** Places a new order at the store, just now, and returns its number. */
    public static String placeNew() {
        Store store = store();
        synchronized (store) {
            JsonObject order = store.find("orders", "orderNo", TEMPLATE).deepCopy();
            for (String handled : new String[]{"merchantAcceptTime", "estimatePrepareTime", "orderCancelReason",
                    "canceledBy", "cancellationReason", "finishTime", "refundAmount"}) {
                order.remove(handled);
            }
            long now = System.currentTimeMillis();
            String orderNo = String.valueOf(now) + store.newId("");
            order.addProperty("orderNo", orderNo);
            order.addProperty("bizState", OrderBean.BIZSTATE_NEW);
            order.addProperty("prepareMealState", OrderBean.UNPREPARED);
            order.addProperty("orderTime", String.valueOf(now));
            order.addProperty("eta", String.valueOf(now + 45 * 60_000L));
            order.addProperty("storeAcceptTimeOut", now + 10 * 60_000L);
            store.list("orders").add(order);
            return orderNo;
        }
    }

    /** Places an order the store accepted some minutes ago and is preparing. */
    public static String placeAccepted(int acceptedMinutesAgo) {
        String orderNo = placeNew();
        long accepted = System.currentTimeMillis() - acceptedMinutesAgo * 60_000L;
        change(orderNo, o -> {
            o.addProperty("orderTime", String.valueOf(accepted - 60_000L));
            o.addProperty("bizState", OrderBean.BIZSTATE_PREPARING);
            o.addProperty("prepareMealState", OrderBean.PREPARING);
            o.addProperty("merchantAcceptTime", accepted);
            o.addProperty("estimatePrepareTime", String.valueOf(accepted + 15 * 60_000L));
        });
        return orderNo;
    }

    /** Places a new order booked for delivery some minutes from now. */
    public static String placeBooked(int dueInMinutes) {
        String orderNo = placeNew();
        change(orderNo, o -> {
            o.addProperty("deliveryTimelinessType", OrderBean.DELIVERYTIMELINESSTYPE_BOOK);
            o.addProperty("eta", String.valueOf(System.currentTimeMillis() + dueInMinutes * 60_000L));
        });
        return orderNo;
    }

    /** The customer asks to cancel the order (state "12") or for a refund ("19"), giving a reason. */
    public static void customerAsks(String orderNo, String request, String reason) {
        change(orderNo, o -> {
            o.add("applyFromState", o.get("bizState"));
            o.addProperty("bizState", request);
            o.addProperty("applyReason", reason);
            if (OrderBean.BIZSTATE_REFUND_APPLYING.equals(request)) {
                JsonObject asOrder = new JsonObject();
                asOrder.addProperty("refundReason", reason);
                asOrder.add("pictures", new com.google.gson.JsonArray());
                o.add("asOrder", asOrder);
            }
        });
    }

    /** The customer takes the request back. */
    public static void customerWithdraws(String orderNo) {
        change(orderNo, o -> o.addProperty("bizState", o.remove("applyFromState").getAsString()));
    }

    /** The platform's rider took the prepared meal and delivered it: the order is completed. */
    public static void platformDelivers(String orderNo) {
        change(orderNo, o -> {
            long now = System.currentTimeMillis();
            o.addProperty("bizState", OrderBean.BIZSTATE_COMPLETED);
            o.addProperty("deliveryStatus", "60");
            o.addProperty("riderArrivedStoreTime", String.valueOf(now - 20 * 60_000L));
            o.addProperty("ata", String.valueOf(now));
            o.addProperty("finishTime", String.valueOf(now));
        });
    }

    /** Changes an order as another device or the platform would. */
    public static void change(String orderNo, java.util.function.Consumer<JsonObject> change) {
        Store store = store();
        synchronized (store) {
            change.accept(store.find("orders", "orderNo", orderNo));
        }
    }

    /** Whether the store must show photos of each meal it marks ready. */
    public static void requireMealPhotos(boolean required) {
        Store store = store();
        synchronized (store) {
            store.find("stores", "storeNo", STORE).addProperty("mealPreparationPicState", required ? "10" : "20");
        }
    }

    public static JsonObject order(String orderNo) {
        Store store = store();
        synchronized (store) {
            return store.find("orders", "orderNo", orderNo).deepCopy();
        }
    }

    public static String bizState(String orderNo) {
        return order(orderNo).get("bizState").getAsString();
    }

    /** The store's orders that are still new. */
    public static List<String> newOrders() {
        List<String> out = new ArrayList<>();
        Store store = store();
        synchronized (store) {
            for (JsonElement e : store.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (STORE.equals(o.get("storeNo").getAsString()) && OrderBean.BIZSTATE_NEW.equals(o.get("bizState").getAsString())) {
                    out.add(o.get("orderNo").getAsString());
                }
            }
        }
        return out;
    }

    /** The store takes its orders by hand (another test may have left it accepting them itself). */
    public static void acceptByHand() {
        Store store = store();
        synchronized (store) {
            store.find("stores", "storeNo", STORE).addProperty("autoAcceptOrderState", "20");
        }
    }

    /** Another device accepts every new order of the store. */
    public static void acceptAllElsewhere() {
        Store store = store();
        synchronized (store) {
            for (JsonElement e : store.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (STORE.equals(o.get("storeNo").getAsString()) && OrderBean.BIZSTATE_NEW.equals(o.get("bizState").getAsString())) {
                    o.addProperty("bizState", OrderBean.BIZSTATE_PREPARING);
                    o.addProperty("prepareMealState", OrderBean.PREPARING);
                    o.addProperty("merchantAcceptTime", System.currentTimeMillis());
                }
            }
        }
    }
}
