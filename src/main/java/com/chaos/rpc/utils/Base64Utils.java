package com.chaos.rpc.utils;

import android.util.Base64;

/**
 * Base64 helpers for key material sent by the server.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    /**
     * Decodes standard Base64; line breaks and other white space in the text are ignored.
     */
    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
