package com.chaos.rpc.utils;

import com.chaos.rpc.constant.SignType;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Signs request parameters for the gateway's "sign" header.
 *
 * The parameter string is every entry whose value is not null and not empty, except "sign",
 * written as key=value, sorted by key and joined with '&'. Values are written as text: strings
 * as they are, numbers without a trailing ".0" (12.0 gives "12"), booleans as true/false, lists
 * and maps as their JSON. For SignType.md5 the signature is the lower-case hex MD5 of the UTF-8
 * bytes of parameterString + "&key=" + key.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String getSignResult(SignType type, String key, Map<String, ?> params) {
        String text = getSortedParamStr(params) + "&key=" + key;
        switch (type) {
            case md5:
            default:
                return md5Hex(text);
        }
    }

    /**
     * The sorted key=value&... string described above.
     */
    public static String getSortedParamStr(Map<String, ?> params) {
        List<String> keys = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() == null || "sign".equals(entry.getKey())) {
                    continue;
                }
                String value = valueText(entry.getValue());
                if (value != null && !value.isEmpty()) {
                    keys.add(entry.getKey());
                }
            }
        }
        Collections.sort(keys);
        StringBuilder out = new StringBuilder();
        for (String k : keys) {
            if (out.length() > 0) {
                out.append('&');
            }
            out.append(k).append('=').append(valueText(params.get(k)));
        }
        return out.toString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String valueText(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return new Gson().toJson(value);
    }
}
