/*
 * Runs caller tasks after a delay on a handler, once when the queue is idle, on a CPU thread pool,
 * or on the main thread. startTask and stopTask share the static handler and runnable fields, so
 * one delayed task is pending at a time: starting a new one cancels the one before. runOnUiThread
 * uses its own main-looper handler.
 */
package com.dravato.takeout.Util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wxy.appstartfaster.executor.TaskExceutorManager;

public class ThreadUtil {

    private static Runnable runnable;
    private static Handler handler;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void startTask(IThreadTask iThreadTask, long delay) {
        stopTask();
        // new Handler() binds to the calling thread's Looper, so startTask must be called on a
        // thread that has one, and the task runs there.
        handler = new Handler();
        runnable = iThreadTask::doTask;
        handler.postDelayed(runnable, delay);
    }

    public static void stopTask() {
        // Cancels only when a task is pending; removeCallbacksAndMessages(null) also clears
        // anything else posted to that handler.
        if (handler!=null && runnable!=null) {
            try {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                handler = null;
                runnable = null;
            } catch (Exception e) {
                Log.e("ThreadUtil:","Error:"+e.toString());
            }
        }
    }

    public static void onCleard(){
        stopTask();
        runnable = null;
    }

    public static void startIdleHandler(IThreadTask iThreadTask) {
        if (iThreadTask == null) {
            return;
        }
        // Needs a Looper thread for Looper.myQueue(); returning false removes the idle handler
        // after its single run.
        Looper.myQueue().addIdleHandler(()-> {
            iThreadTask.doTask();
            return false;
        });
    }

    public static void startCPUThreadPoolExecutor(IThreadTask iThreadTask) {
        if (iThreadTask == null) {
            return;
        }
        // The task runs off the main thread, so it must not touch views.
        TaskExceutorManager.getInstance().getCPUThreadPoolExecutor().execute(iThreadTask::doTask);
    }

    public static void runOnUiThread(final Runnable runnable) {
        // On the main thread the runnable runs at once; elsewhere it is posted and this call
        // returns before it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public interface IThreadTask {
        void doTask();
    }

}
