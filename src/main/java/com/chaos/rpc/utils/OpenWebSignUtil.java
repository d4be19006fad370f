package com.chaos.rpc.utils;

import java.util.Map;

/**
 * Builds the text that is signed for an open-web gateway call.
 */
public final class OpenWebSignUtil {

    private OpenWebSignUtil() {
    }

    /**
     * The parameters that have a non-empty value, except "sign", as key=value sorted by key and
     * joined with '&' (see SignUtils).
     */
    public static String getSignStr(Map<String, ?> params) {
        return SignUtils.getSortedParamStr(params);
    }
}
