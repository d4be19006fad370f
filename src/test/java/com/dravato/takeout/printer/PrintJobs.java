package com.dravato.takeout.printer;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's job scheduler, as far as the app's print queue needs it. Robolectric's keeps the
 * jobs scheduled but drops the work enqueued for them, so a JobIntentService never runs; this one
 * also keeps the work, and {@link #runAll()} runs it as the system would: each item goes to a new
 * instance of its service (created, handed the work, destroyed).
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class PrintJobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<ComponentName> SERVICES = new ArrayList<>();
    private static final List<Intent> WORK = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (WORK) {
            SERVICES.add(job.getService());
            WORK.add(work.getIntent());
        }
        return super.enqueue(job, work);
    }

    /** Work enqueued and not run yet. */
    static int pending() {
        synchronized (WORK) {
            return WORK.size();
        }
    }

    /** Forgets work left by an earlier test. */
    static void clear() {
        synchronized (WORK) {
            SERVICES.clear();
            WORK.clear();
        }
    }

    /** Runs the work enqueued so far, oldest first, and returns how many items ran. */
    @SuppressWarnings("unchecked")
    static int runAll() {
        List<ComponentName> services;
        List<Intent> work;
        synchronized (WORK) {
            services = new ArrayList<>(SERVICES);
            work = new ArrayList<>(WORK);
            SERVICES.clear();
            WORK.clear();
        }
        for (int i = 0; i < work.size(); i++) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(services.get(i).getClassName());
                ServiceController<? extends Service> controller = Robolectric.buildService(cls).create();
                ReflectionHelpers.callInstanceMethod(controller.get(), "onHandleWork",
                        ClassParameter.from(Intent.class, work.get(i)));
                controller.destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return work.size();
    }
}
