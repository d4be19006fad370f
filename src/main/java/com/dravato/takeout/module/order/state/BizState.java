/*
 * Maps order state codes 10 to 20 to display strings and sorts codes into groups. getStateName and
 * getCancelStateName look the code up in a static map filled once at class load, and any code not
 * in the map yields "-". getCancelStateName also picks a text by who cancelled for the two cancel
 * codes. The boolean checks compare against the constants directly, so a null state throws when it
 * is unboxed.
 */
package com.dravato.takeout.module.order.state;

import android.content.Context;

import com.dravato.takeout.R;

import java.util.HashMap;
import java.util.Map;

public class BizState {

    public static final int TYPE_ORDER_WAITING = 10;
    public static final int TYPE_ACCEPTED = 11;          // 已接单
    public static final int TYPE_CANCEL_APPLYING = 12;   // 取消中
    public static final int TYPE_CANCELED = 13;          // 已取消
    public static final int TYPE_MEAL_FINISHED = 14;     // 已备餐
    public static final int TYPE_BEING_DELIVERY = 15;    // 配送中
    public static final int TYPE_DELIVERED = 16;         // 已送达
    public static final int TYPE_RECEIVED = 17;
    public static final int TYPE_EVALUATED = 18;         // 已评价
    public static final int TYPE_REFUND_APPLYING = 19;   // 退款中
    public static final int TYPE_COMPLTED = 20;

    /**
     * Only the static block fills this map, and each of the eleven codes maps to one string
     * resource id.
     */
    private static Map<Integer, Integer> STATE_MAP = new HashMap<>();

    static {
        STATE_MAP.put(TYPE_ORDER_WAITING, R.string.order_waiting);
        STATE_MAP.put(TYPE_ACCEPTED, R.string.accepted);
        STATE_MAP.put(TYPE_CANCEL_APPLYING, R.string.requesting_cancel);
        STATE_MAP.put(TYPE_CANCELED, R.string.canceled);
        STATE_MAP.put(TYPE_MEAL_FINISHED, R.string.meal_finished);
        STATE_MAP.put(TYPE_BEING_DELIVERY, R.string.being_delivery);
        STATE_MAP.put(TYPE_DELIVERED, R.string.delivered);
        STATE_MAP.put(TYPE_RECEIVED, R.string.received);
        STATE_MAP.put(TYPE_EVALUATED, R.string.evaluated);
        STATE_MAP.put(TYPE_REFUND_APPLYING, R.string.requesting_refund);
        STATE_MAP.put(TYPE_COMPLTED, R.string.complted);
    }

    public static String getStateName(Context context, Integer state) {
        // A null or unknown state makes the lookup return null, so the method falls through to
        // "-".
        Integer stateId = STATE_MAP.get(state);
        if (stateId != null) {
            return context.getResources().getString(stateId);
        }

        return "-";
    }

    public static String getCancelStateName(Context context, Integer state, String canceledBy) {
        Integer stateId = STATE_MAP.get(state);
        if (stateId != null) {
            // Comparing with the int constants unboxes state, which is non-null here because the
            // map holds no null key.
            if (state != TYPE_CANCELED && state != TYPE_CANCEL_APPLYING)
                return context.getResources().getString(stateId);

            // A null canceledBy becomes "" because a switch on a null String throws. Values that
            // match no case, including "", use the system text. For example, state 13 with
            // "Service" gives service_canceled, and state 13 with null gives system_canceled.
            switch (canceledBy != null ? canceledBy : "") {
                case "Customer":
                    return context.getResources().getString(R.string.customer_canceled);

                case "ShopManager":
                    return context.getResources().getString(R.string.shopmanager_canceled);

                case "Service":
                    return context.getResources().getString(R.string.service_canceled);

                default:
                    return context.getResources().getString(R.string.system_canceled);
            }
        }

        return "-";
    }

    /**
     * Returns true for 12, 13 and 19, so 16 or 20 give false.
     */
    public static Boolean isOrderFinalState(Integer state) {
        return (state == BizState.TYPE_CANCELED || state == BizState.TYPE_CANCEL_APPLYING || state == BizState.TYPE_REFUND_APPLYING);
    }

    public static Boolean isOrderCancelState(Integer state) {
        return (state == BizState.TYPE_CANCELED);
    }

    /**
     * For example, 12 and 19 give true, while 13 (already cancelled) gives false.
     */
    public static Boolean isOrderApplyingState(Integer state) {
        return (state == BizState.TYPE_CANCEL_APPLYING || state == BizState.TYPE_REFUND_APPLYING);
    }
}
