/*
 * Keeps lists of distinct strings as JSON in SpUtil storage, one list per key. The polling code
 * uses SP_LIST for seen send serial numbers and ORDERNO_LIST for order numbers. The public methods
 * only forward to the private ones.
 */
package com.dravato.takeout.Util;

import com.dravato.takeout.data.repository.SpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageUtil {

    public static final String SP_LIST = "msgOrderList";
    public static final String ORDERNO_LIST = "orderNoList";

    public static void updateMessage(String mSpKey, String orderNo){
        updateOrder(mSpKey, orderNo);
    }

    public static List<String> getMessage(String mSpKey){
        return getUpdateOrders(mSpKey);
    }

    private static void updateOrder(String mSpKey,String orderNo) {

        // Null or empty values are never stored.
        if (orderNo == null || "".equals(orderNo)) {
            return;
        }

        String sawJson = SpUtil.getInstance().getString(mSpKey, "");
        // The first write for a key creates a one-element list. Later writes read the list, append
        // only if the value is absent, and rewrite the whole list.
        if (sawJson == null || "".equals(sawJson)) {
            List<String> singleOrders = new ArrayList<>();
            singleOrders.add(orderNo);
            SpUtil.getInstance().putString(mSpKey, GsonUtil.toJson(singleOrders));

        } else {
            List<String> updateOrders = getUpdateOrders(mSpKey);
            if (!updateOrders.contains(orderNo)) {
                updateOrders.add(orderNo);
                SpUtil.getInstance().putString(mSpKey, GsonUtil.toJson(updateOrders));
            }
        }
    }

    private static List<String> getUpdateOrders(String mSpKey) {
        List<String> updateOrders = new ArrayList<>();
        String sawJson = SpUtil.getInstance().getString(mSpKey, "");
        // Returns a fresh empty list when nothing is stored, so callers can call contains on it.
        // Otherwise it returns the list parsed by GsonUtil.
        if (sawJson == null || "".equals(sawJson)) {
            return updateOrders;

        }

        return GsonUtil.fromJson(sawJson, new TypeToken<List<String>>() {}.getType());
    }



}
