package com.dravato.takeout.Util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Hand-over from this app to the user app (WOWNOW / SuperApp).
 */
public class AppUtil {

    /**
     * Opens route, a deep link of the user app such as "SuperApp://PayNow/wallet?...", in that
     * app. An empty route does nothing; when no installed app handles the link it is only
     * logged.
     */
    public static void toWownowApp(Context context, String route) {
        if (context == null || TextUtils.isEmpty(route)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("AppUtil", "no app opens " + route, e);
        }
    }
}
