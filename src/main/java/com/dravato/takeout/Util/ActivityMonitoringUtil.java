/*
 * Detects merchant inactivity while the store is open. When the app goes to the background, it
 * arms a one-shot countdown of defaultTime at once. When the app comes to the foreground or the
 * user interacts, it arms the same countdown after five seconds. When the countdown fires, it
 * posts a REPORT_MERCHANT_NOT_ACTIVITY event and re-arms. On API 23 and later the countdown is an
 * exact AlarmManager alarm delivered to MonitoringReceiver; below that it is a delayed main-looper
 * message. Every arming first clears pending handler messages, and stop() cancels both kinds, so a
 * new arming replaces the previous countdown.
 */
package com.dravato.takeout.Util;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dravato.takeout.MyApplication;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.module.store.bean.StoreInfoModel;

public class ActivityMonitoringUtil implements DefaultLifecycleObserver {
    private final static String TAG = "AC_Monitoring";
    /**
     * Bound to the main looper, so the countdown message and the five-second restart message are
     * handled on the UI thread.
     */
    private final MonitoringHandler mHandler = new MonitoringHandler(Looper.getMainLooper());
    /**
     * Set only after an alarm was scheduled on API 23+; stop() checks it to decide whether there
     * is an alarm to cancel.
     */
    private boolean monitoring = false;
    /**
     * Countdown length in milliseconds: 60 * 60 * 1000 = 3,600,000, one hour, until setRecordTime
     * replaces it.
     */
    private int defaultTime = 60 * 60 * 1000;

    private ActivityMonitoringUtil() {
    }

    public static ActivityMonitoringUtil getInstance() {
        return InstanceHolder.mInstance;
    }

    /**
     * Holder idiom: the JVM creates mInstance on the first getInstance call, and class
     * initialisation locking guards that creation.
     */
    private static final class InstanceHolder {
        final static ActivityMonitoringUtil mInstance = new ActivityMonitoringUtil();
    }


    /**
     * Must run once for lifecycle-driven monitoring to begin; after that, process-level onStart
     * and onStop drive the countdown.
     */
    public void init() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Cancels whatever is pending, then waits 5000 ms before message 2 calls start(), so repeated
     * interaction within five seconds keeps pushing the restart back.
     */
    public void onUserInteraction() {
        getInstance().stop();
        mHandler.sendEmptyMessageDelayed(2, 5000);
    }

    /**
     * Takes minutes as text: "30" becomes 30 * 60 * 1000 = 1,800,000 ms. Zero, negative or
     * unparsable input leaves the previous value, and the int product only fits for values up to
     * 35791.
     */
    public void setRecordTime(String time) {
        try {
            int t = Integer.parseInt(time);
            if (t > 0) {
                defaultTime = (t * 60 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Fires when the process as a whole becomes visible; it is treated like an interaction, so
        // counting resumes five seconds later.
        DefaultLifecycleObserver.super.onStart(owner);
        LogUtils.d(TAG, "app进入前台");
        onUserInteraction();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Background entry arms the countdown immediately, without the five-second wait.
        DefaultLifecycleObserver.super.onStop(owner);
        LogUtils.d(TAG, "app进入后台");
        start();
    }

    private void start() {
        // Handler messages are cleared before the guards, so a missing status or any code other
        // than "M001" ends monitoring until the next trigger.
        mHandler.removeCallbacksAndMessages(null);
        StoreInfoModel mInstance = StoreInfoModel.getmInstance();
        if (mInstance == null || mInstance.getStoreStatus() == null) {
            LogUtils.d(TAG, "门店营业信息为空，终止检测");
            return;
        }
        if (!"M001".equals(mInstance.getStoreStatus().getCode())) {
            //门店未营业，不计时
            LogUtils.d(TAG, "门店未营业，终止检测");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= 31) {
                // On API 31+, exact alarms need the user-granted permission; without it monitoring
                // stops rather than falling back to the handler.
                if (!((AlarmManager) MyApplication.getContext().getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms()) {
                    LogUtils.d(TAG, "无ALARM权限，终止检测");
                    return;
                }
            }
            monitoring = true;
            AlarmManager alarmManager = (AlarmManager) MyApplication.getContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(MonitoringReceiver.ACTION_MONITOR);
            intent.putExtra("msg", "1");
            // The action plus request code 0 identify this PendingIntent; stop() rebuilds the same
            // pair so AlarmManager can match and cancel it, and extras play no part in that match.
            PendingIntent pi = PendingIntent.getBroadcast(MyApplication.getContext(), 0, intent, SystemUtil.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            // RTC_WAKEUP with allow-while-idle lets the alarm fire during sleep or doze, at
            // wall-clock now plus defaultTime.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + defaultTime, pi);
        } else {
            // On pre-23 devices this uses message 1 instead, which only fires while the process
            // and its main looper are alive.
            mHandler.sendEmptyMessageDelayed(1, defaultTime);
        }
    }

    private void stop() {
        mHandler.removeCallbacksAndMessages(null);
        // Handler messages are always cleared, but the alarm is cancelled only when monitoring
        // shows one was set.
        if (monitoring && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AlarmManager alarmManager = (AlarmManager) MyApplication.getContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(MonitoringReceiver.ACTION_MONITOR);
            intent.putExtra("msg", "1");
            PendingIntent mBroadcastAction = PendingIntent.getBroadcast(MyApplication.getContext(), 0, intent, SystemUtil.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            alarmManager.cancel(mBroadcastAction);
            monitoring = false;
        }
    }

    private void report() {
        // The payload is empty; receivers rely on the event name alone.
        MessageEvent.post("REPORT_MERCHANT_NOT_ACTIVITY", "");
    }


    private static class MonitoringHandler extends Handler {

        public MonitoringHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 means the countdown expired: report, then re-arm, so reports repeat every
            // defaultTime until an interaction calls stop(). Message 2 is the delayed restart
            // queued by onUserInteraction.
            if (msg.what == 1) {
                LogUtils.d(TAG, "商家不活跃");
                getInstance().report();
                getInstance().start();
            } else if (msg.what == 2) {
                LogUtils.d(TAG, "app无操作，开始检测");
                getInstance().start();
            }
        }
    }

    /**
     * Handles the alarm broadcast the same way as message 1, reaching the singleton through
     * getInstance.
     */
    public static class MonitoringReceiver extends BroadcastReceiver {
        public static String ACTION_MONITOR = "AC_MONITOR";

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "商家不活跃");
            getInstance().report();
            getInstance().start();
        }
    }

}
