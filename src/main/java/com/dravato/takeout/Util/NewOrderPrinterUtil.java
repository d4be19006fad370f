/*
 * Automatically prints the receipt of a newly arrived order once. print() returns early unless
 * auto print and the "newOrderSwitch" preference are both on and the order ID is not already in a
 * JSON list kept in shared preferences. It then adds the ID to that list before fetching the order
 * detail, so repeat calls for the same order stop at the list check. When the fetch succeeds and a
 * printer is connected or the embedded printer is enabled, the detail is formatted by
 * OrderDetailArrivedActivity.startPrint and sent through PrintUtil. When the fetch fails, the ID
 * is removed from the list so a later call can try again.
 */
package com.dravato.takeout.Util;

import android.content.Context;

import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.activity.OrderDetailArrivedActivity;
import com.dravato.takeout.module.store.bean.OrderDetailBean;
import com.chaos.net_utils.net.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewOrderPrinterUtil {
    /**
     * Keeps the context from the latest print() call; the asynchronous callback uses it, so it may
     * belong to a later call than the order being printed.
     */
    private static Context mContext;

    public static void print(String orderId, Context context) {
        mContext = context;
        if (!PrintUtil.isAutoPrint()) {
            return;
        }
        boolean newOrderSwitch = (boolean) SharedPreferencesUtil.getData("newOrderSwitch", false);
        if (!newOrderSwitch){
            return;
        }
        if (getUpdateOrders().contains(orderId)) {
            return;
        }
        updateOrder(orderId);
        orderDetail(orderId);
    }

    /**
     * Ignores null or empty IDs and never stores an ID twice; the list is rewritten only when it
     * changes.
     */
    public static void updateOrder(String orderId) {
        if (orderId == null || "".equals(orderId)) {
            return;
        }
        String updateOrders = (String) SharedPreferencesUtil.getData(SP_LIST, "");

        Gson gson = new Gson();
        if (updateOrders == null || "".equals(updateOrders)) {
            List<String> orders = new ArrayList<>();
            orders.add(orderId);
            updateOrders = gson.toJson(orders);
            SharedPreferencesUtil.putData(SP_LIST, updateOrders);
        } else {
            List<String> orders = getUpdateOrders();
            if (!orders.contains(orderId)) {
                orders.add(orderId);
                SharedPreferencesUtil.putData(SP_LIST, gson.toJson(orders));
            }
        }
    }

    /**
     * Returns a new, modifiable empty list when nothing is stored; otherwise Gson decodes the
     * stored JSON array of strings.
     */
    public static List<String> getUpdateOrders() {
        List<String> orders = new ArrayList<>();
        String updateOrders = (String) SharedPreferencesUtil.getData(SP_LIST, "");
        if (updateOrders == null || "".equals(updateOrders)) {
            return orders;
        }
        Gson gson = new Gson();
        orders = gson.fromJson(updateOrders, new TypeToken<List<String>>() {
        }.getType());
        return orders;
    }

    private static final String SP_LIST = "newOrderListPrint";

    private static void orderDetail(String orderId) {
        DataLoader.getInstance().orderDetail(orderId)
                .subscribe(new Observer<BaseResponse<OrderDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<OrderDetailBean> orderDetailBeanBaseResponse) {

                        if(mContext == null){
                            return;
                        }
                        if (orderDetailBeanBaseResponse.getData() == null) {
                            return;
                        }

                        // The switch is checked again because it may have been turned off while
                        // the request was in flight.
                        boolean newOrderSwitch = (boolean) SharedPreferencesUtil.getData("newOrderSwitch", false);
                        if (!newOrderSwitch){
                            return;
                        }

                        // If neither printer is available, the order stays in the list and is not
                        // printed by later calls.
                        if(PrintUtil.isPrinterConnected()||EscPrinterUtil.isEmbeddedPrinterEnable){
                            PrintUtil.printData(mContext, OrderDetailArrivedActivity.startPrint(orderDetailBeanBaseResponse.getData()), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        List<String> orders = getUpdateOrders();
                        // Rewrites the list only if the ID was present.
                        if (orders.remove(orderId)) {
                            SharedPreferencesUtil.putData(SP_LIST, new Gson().toJson(orders));
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
