/*
 * Runs a foreground service that broadcasts the POLL_NEW_ORDER action from a background thread
 * every five minutes. onCreate goes foreground with the InnerServiceManager notification and
 * builds the HandlerThread and its handler; each onStartCommand clears pending messages and
 * schedules the first poll five minutes out, and each poll reschedules the next, so at most one
 * poll is pending. onDestroy clears the queue and stops the thread. Separate helpers bind to a
 * helper service by action and pass it the notification id, and undo that binding together with
 * the foreground state.
 */
package com.dravato.takeout.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.dravato.takeout.Util.LogUtils;
import com.kh_super.android.supermerchant.HelperServiceAIDL;
import com.kh_super.android.supermerchant.SaveServiceAIDL;

public class SaveService extends Service {
    /**
     * Id of the foreground notification; the same value is sent to the helper service in
     * onFinishBind.
     */
    private static final int NOTI_ID = 43543;
    /**
     * 60 * 5 * 1000 = 300000 ms, five minutes between polls.
     */
    private static final int DELAY_DEFAULT = 60 * 5 * 1000;
    private static final int WHAT_ORDER = 1;
    /**
     * Returned from onBind; its class declares no methods, so binding clients get no API from it.
     */
    private final Binder mBinder = new LocalBinder();

    public static String POLL_NEW_ORDER = "poll_new_order";
    private PollHandler pollHandler;
    private HandlerThread pollThread;

    private ServiceConnection mServiceConnection;
    private InnerServiceManager.CloseServiceReceiver mCloseReceiver;

    /**
     * From API 26 on, startForegroundService is needed for a start from the background, and the
     * service must then call startForeground soon, which onCreate does first.
     */
    public static void startSaveService(Context context){
        Intent intent = new Intent(context, SaveService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("onCreate");
        startForeground(NOTI_ID, InnerServiceManager.buildNotification(this));
        setHandle();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("onStartCommand " + mServiceConnection);
        // Every start restarts the countdown: pending polls are dropped and one is scheduled five
        // minutes ahead, so repeated starts push the first broadcast back.
        if (pollThread !=null && pollHandler != null) {
            if (pollThread.getLooper() != null) {
                pollHandler.removeCallbacksAndMessages(null);
                pollHandler.sendMessageDelayed(pollHandler.obtainMessage(WHAT_ORDER), DELAY_DEFAULT);
            } else {
                // getLooper returns null once the thread has ended, so only the queue is cleared
                // and no poll is scheduled.
                if (this.pollHandler != null) {
                    this.pollHandler.removeCallbacksAndMessages(null);
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again with a null intent, which reschedules the poll.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d("onBind");
        return mBinder;
    }

    @Override
    public void onDestroy() {
        LogUtils.d("onDestroy");
        super.onDestroy();
        if (this.pollHandler != null) {
            this.pollHandler.removeCallbacksAndMessages(null);
        }
        if (this.pollThread != null) {
            // quit discards any pending messages and ends the looper thread.
            this.pollThread.quit();
        }
    }

    private static class LocalBinder extends Binder {

    }

    private class SaveServiceBinder extends SaveServiceAIDL.Stub {
        @Override
        public void onFinishBind() {
            LogUtils.d("onFinishBind");
        }
    }

    /**
     * Runs on pollThread's looper, so sendPollBroadcast executes off the main thread.
     */
    private class PollHandler extends Handler {

        public PollHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_ORDER:
                    sendPollBroadcast();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Quits any previous thread and drops its handler before creating new ones, so a repeated call
     * leaves a single live poll thread.
     */
    private void setHandle() {
        if (pollThread != null) {
            pollThread.quit();
            pollThread = null;
        }
        pollThread = new HandlerThread("workOrder");
        pollThread.start();
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
            pollHandler = null;
        }
        // getLooper blocks until the started thread has prepared its looper, which is why start
        // must come first.
        pollHandler = new PollHandler(pollThread.getLooper());
    }

    private void sendPollBroadcast() {
        Intent pollIntent = new Intent(POLL_NEW_ORDER);
        sendBroadcast(pollIntent);
        // Clearing before rescheduling keeps a single pending poll even if onStartCommand queued
        // one in the meantime.
        pollHandler.removeCallbacksAndMessages(null);
        pollHandler.sendMessageDelayed(pollHandler.obtainMessage(WHAT_ORDER), DELAY_DEFAULT);
    }

    private void applyNotiKeepMech() {
        startBindHelperService();
    }

    /**
     * Reverses the keep-alive setup: unregisters the close receiver, leaves the foreground state
     * and removes its notification, then unbinds the helper. Fields are nulled so a second call
     * skips the unregister and unbind.
     */
    private void unApplyNotiKeepMech() {
        // 取消广播监听
        if (mCloseReceiver != null) {
            unregisterReceiver(mCloseReceiver);
            mCloseReceiver = null;
        }
        // 取消前台进程
        stopForeground(true);

        if (mServiceConnection != null) {
            unbindService(mServiceConnection);
            mServiceConnection = null;
        }
    }

    /**
     * Binds by action; the intent is made explicit through InnerServiceManager.getExplicitIntent,
     * since implicit service intents are rejected from API 21 on.
     */
    private void startBindHelperService() {
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                LogUtils.d("onServiceConnected");
                HelperServiceAIDL guardAidl = HelperServiceAIDL.Stub.asInterface(iBinder);
                try {
                    // Passes the foreground notification id to the helper; remote and runtime
                    // failures are only printed and the binding stays in place.
                    guardAidl.onFinishBind(NOTI_ID);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                LogUtils.d("onServiceDisconnected");
            }
        };
        try {
            Intent i = new Intent();
            i.setAction("com.dravato.takeout.service.HelperService");
            // BIND_AUTO_CREATE starts the helper if it is not running; a bind failure is caught
            // and printed, leaving mServiceConnection set.
            bindService(InnerServiceManager.getExplicitIntent(this, i), mServiceConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
