/*
 * Wraps a Toast so it can be shown through the normal queue, or through reflection on the internal
 * TN object it holds, and cancelled after a chosen delay. A boolean flag records whether a show or
 * cancel call ran last.
 */
package android.serialport.api;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CustomToast extends Toast {
    /**
     * Changes only in show, showAlways and cancel, so it stays true if the toast goes away without
     * cancel being called.
     */
    private boolean isShowing = false;

    public CustomToast(Context context) {
        super(context);
    }

    public CustomToast(Context context, View view) {
        this(context);
        setView(view);
    }

    /**
     * 通过反射调用内部TN对象的show方法显示Toast
     */
    public void showAlways() {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(this);
            try {
                // Copies this toast's view into TN so its show call has a view to display; if the
                // field is absent, the show call below is still tried.
                Field nextViewField = tn.getClass().getDeclaredField("mNextView");
                nextViewField.setAccessible(true);
                nextViewField.set(tn, getView());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            Method show = tn.getClass().getDeclaredMethod("show");
            show.setAccessible(true);
            show.invoke(tn);
            // Not reached if any reflective step throws, so a failed show leaves the flag as it
            // was.
            isShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        isShowing = true;
    }

    /**
     * Needs a Looper on the calling thread for the Handler. The duration is in milliseconds, so
     * 3000 cancels the toast about three seconds after showAlways.
     */
    public void show(long duration) {
        showAlways();

        //设置Toast显示时间
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        }, duration);
    }

    @Override
    public void cancel() {
        super.cancel();
        isShowing = false;
    }

    public boolean isShowing() {
        return isShowing;
    }
}
