package com.dravato.takeout.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.MsgPollingUtil;

/**
 * Registered at run time by MsgPollingUtil for SaveService's periodic POLL_NEW_ORDER broadcast:
 * each broadcast (re)starts the polling for new order messages, so the polling keeps going while
 * the keep-alive service runs. Polling does nothing while logged out.
 */
public class InnerOrderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SaveService.POLL_NEW_ORDER.equals(intent.getAction())) {
            return;
        }
        LogUtils.d("InnerOrderReceiver", "poll new order");
        MsgPollingUtil.getInstance().startGetMsgList();
    }
}
