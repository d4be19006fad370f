package com.chaos.rpc.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * A notification with a progress bar for a download running in the background: create() shows
 * it at 0%, updatePro(progress) moves the bar, cancel() removes it. Tapping it starts the given
 * intent.
 */
public class NotificationDownloadHelper {

    private static final String CHANNEL_ID = "app_download";
    private static final int NOTIFICATION_ID = 0x0D0A;

    private final NotificationManager mManager;
    private final NotificationCompat.Builder mBuilder;

    /**
     * @param smallIcon drawable shown in the status bar
     * @param title     string resource of the notification's title
     */
    public NotificationDownloadHelper(Context context, Intent intent, int smallIcon, int title) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String titleText = appContext.getString(title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, titleText, NotificationManager.IMPORTANCE_LOW));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, flags);
        mBuilder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(titleText)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    public void create() {
        updatePro(0);
    }

    /**
     * @param progress percentage, 0..100
     */
    public void updatePro(int progress) {
        mBuilder.setProgress(100, progress, false).setContentText(progress + "%");
        mManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    public void cancel() {
        mManager.cancel(NOTIFICATION_ID);
    }
}
