package com.chaos.rpc.utils;

import android.util.Log;

/**
 * Notes the HTTP DNS set-up (RpcService.initDNS). The service itself is created and held by
 * RpcService; this only records which account it was set up for, in the log.
 */
public final class AliyunDNSUtils {

    private AliyunDNSUtils() {
    }

    public static void initDNS(String accountId) {
        Log.d("AliyunDNSUtils", "HTTP DNS set up for account " + accountId);
    }
}
