/*
 * Stand-in for the receipt-printer SDK's helpers (not served in the Maven registry here): a short
 * toast from any thread.
 */
package com.nyear.lib.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Small UI helpers. */
public final class Common {

    private Common() {
    }

    /** Shows a short toast, on the main thread. */
    public static void showToast(final Context context, final String text) {
        if (context == null) {
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
