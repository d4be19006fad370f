/*
 * Wraps the com.hjq.toast ToastUtils library, whose init must run once with the Application before
 * any show call. Each show method does nothing while AppUpdateUtil reports the update dialog
 * showing or when the message is empty, then sets gravity and shows.
 */
package com.dravato.takeout.Util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

public class ToastUtils {


    public static void init(Application app) {
        com.hjq.toast.ToastUtils.init(app);
    }

    public static void showCenterToast(Context context,String msg) {
        if (AppUpdateUtil.getmShowUpdateDialog()){
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Gravity is global in the library, so it is set again on every call; otherwise a toast
        // would take the position from the previous call.
        com.hjq.toast.ToastUtils.setGravity(Gravity.CENTER);
        com.hjq.toast.ToastUtils.show(msg);
    }

    public static void showCenterToast(String msg) {
        if (AppUpdateUtil.getmShowUpdateDialog()){
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        com.hjq.toast.ToastUtils.setGravity(Gravity.CENTER);
        com.hjq.toast.ToastUtils.show(msg);
    }

    public static void showBottomToast(Context context,String msg) {
        if (AppUpdateUtil.getmShowUpdateDialog()){
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        com.hjq.toast.ToastUtils.setGravity(Gravity.BOTTOM);
        com.hjq.toast.ToastUtils.show(msg);
    }
}
