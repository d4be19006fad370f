/*
 * Schedules a check on the given view's message queue, run one second later. It fetches the
 * activity on top of the app's stack and reads its simple class name.
 */
package com.dravato.takeout.Util;

import android.view.View;

import androidx.core.app.ComponentActivity;

import com.dravato.takeout.base.AppManager;

public class PictureSelectorUtil {

    /**
     * 延迟检查栈顶是否为相册页面
     *
     * @param view
     */
    public static void fixPictureSelectorActivityNotClose(View view) {
        view.postDelayed(new Runnable() {
            public void run() {
                // The top activity must be a ComponentActivity, or this cast throws
                // ClassCastException; a null result is skipped below.
                ComponentActivity topActivity = (ComponentActivity) AppManager.getInstance().getTopActivity();
                if (null != topActivity) {
                    String className = topActivity.getClass().getSimpleName();

                    className.contains("PictureSelectorSupporter");
                }
            }
        }, 1000);
    }
}
