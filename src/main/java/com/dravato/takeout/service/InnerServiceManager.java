package com.dravato.takeout.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.dravato.takeout.LaunchActivity;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.SystemUtil;

import java.util.List;

/**
 * Runs the keep-alive service (SaveService) that keeps the app's order polling going in the
 * background: starts it, builds its ongoing notification, and turns an implicit service intent
 * into an explicit one.
 */
public class InnerServiceManager {
    /** Channel of the keep-alive service's ongoing notification. */
    private static final String KEEP_ALIVE_CHANNEL = "keep_alive";

    /**
     * Starts SaveService once the calling thread's message queue is idle (on the main thread:
     * once the screen has been laid out), so starting it does not slow the first frame. Off a
     * looper thread it is started at once.
     */
    public static void startKeepAliveWithIdle(final Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == null) {
            startSaveService(appContext);
            return;
        }
        Looper.myQueue().addIdleHandler(() -> {
            startSaveService(appContext);
            return false;
        });
    }

    private static void startSaveService(Context context) {
        try {
            SaveService.startSaveService(context);
        } catch (RuntimeException e) {
            // e.g. a start refused while the app is in the background.
            LogUtils.d("InnerServiceManager", "SaveService not started: " + e.getMessage());
        }
    }

    /**
     * The ongoing notification the keep-alive service shows while it runs in the foreground;
     * tapping it opens the app. Creates its (quiet) channel on Android 8 and later.
     */
    public static Notification buildNotification(Context context) {
        String appName = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(KEEP_ALIVE_CHANNEL) == null) {
                NotificationChannel channel = new NotificationChannel(KEEP_ALIVE_CHANNEL, appName,
                        NotificationManager.IMPORTANCE_LOW);
                channel.setShowBadge(false);
                manager.createNotificationChannel(channel);
            }
        }
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                SystemUtil.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        return new NotificationCompat.Builder(context, KEEP_ALIVE_CHANNEL)
                .setSmallIcon(R.drawable.ic_launcher_notification)
                .setContentTitle(appName)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }

    /**
     * implicitIntent made explicit: pointed at the one service of this app that answers it, as
     * services must be bound explicitly. Returns null when no such service is found (or several).
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        Intent search = new Intent(implicitIntent);
        search.setPackage(context.getPackageName());
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(search, 0);
        if (resolveInfos == null || resolveInfos.size() != 1) {
            return null;
        }
        ResolveInfo info = resolveInfos.get(0);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        return explicitIntent;
    }

    /**
     * Closes the keep-alive service when it receives a broadcast (e.g. when the app asks for
     * the service to go away).
     */
    public static class CloseServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            context.stopService(new Intent(context, SaveService.class));
        }
    }
}
