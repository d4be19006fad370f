/*
 * Prints orders on the IntentService worker thread. startIntentService puts the order into the
 * intent as a serializable extra and starts the service. onHandleIntent stops early if the intent,
 * its extras, the order or its order number is missing. It prints only when a printer is connected
 * or the embedded printer is enabled. orderDetail fetches order details over the network and
 * prints them only if the "newOrderSwitch" preference is true.
 */
package com.dravato.takeout.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravato.takeout.MyApplication;
import com.dravato.takeout.Util.PrintUtil;
import com.dravato.takeout.Util.PrinterManager;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.activity.OrderDetailArrivedActivity;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.store.bean.OrderDetailBean;
import com.chaos.net_utils.net.BaseResponse;

/**
 * 打印服务
 *
 */
public class EscPrintService extends IntentService {
    private static final String TAG = EscPrintService.class.getSimpleName();
    /**
     * Extra key; the whole OrderBean is stored under it, not just the number.
     */
    private static final String ORDER_NO = "ORDER_NO";

    public static void startIntentService(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, EscPrintService.class);
        intent.putExtra(ORDER_NO, orderBean);
        context.startService(intent);
    }

    public EscPrintService() {
        super("EscPrintService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) return;
        OrderBean orderBean = (OrderBean) intent.getSerializableExtra(ORDER_NO);
        if(orderBean==null) return;
        if(TextUtils.isEmpty(orderBean.getOrderNo()))return;
        // Uses the application context when there is one; otherwise it falls back to the service
        // itself.
        if (PrintUtil.isPrinterConnected()||PrinterManager.isEmbeddedPrinterEnable)
            PrintUtil.printData(MyApplication.getContext() != null ? MyApplication.getContext() : this,orderBean,false);

    }

    private void orderDetail( String orderNo,Context context) {//异步打印
        DataLoader.getInstance().orderDetail(orderNo)
                .subscribe(new CustomSubscriber<OrderDetailBean>(new CustomSubscriber.Listener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderDetailBean> response) {
                        // Responses without data print nothing.
                        if ( response.getData()==null)
                            return;
                        // The preference defaults to false, so this path prints only once the
                        // switch is turned on.
                        if(!(Boolean) SharedPreferencesUtil.getData("newOrderSwitch", false)) return;
                        if (PrintUtil.isPrinterConnected()||PrinterManager.isEmbeddedPrinterEnable)
                            PrintUtil.printData(context,OrderDetailArrivedActivity.startPrint(response.getData()),false);
                    }
                }));
    }

}
