/*
 * Stand-in for the JPush client (the Android client is not served in the Maven registry here): the
 * service the app declares for the push connection. With no push connection to keep, it only
 * runs and stays started.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push service; apps extend it and declare the subclass in their manifest. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
