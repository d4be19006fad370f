package com.chaos.rpc.utils;

import java.util.Map;

/**
 * Signs requests to the wallet gateway for its "md5" header: the lower-case hex MD5 of
 * SignUtils' sorted parameter string followed by "&token=" and the wallet refresh token (empty
 * before the wallet session exists).
 */
public final class ViPaySignUtils {

    private ViPaySignUtils() {
    }

    public static String getSignMd5(Map<String, ?> params, String refreshToken) {
        return SignUtils.md5Hex(SignUtils.getSortedParamStr(params) + "&token=" + (refreshToken == null ? "" : refreshToken));
    }
}
