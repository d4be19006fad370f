/*
 * Stand-in for the crash-reporting service's client (not served in the Maven registry here): keeps
 * the exceptions the app reports, in order, instead of sending them to a crash server.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One shared reporter. {@link #recordException} keeps each reported (non-fatal) exception;
 * {@link #getRecordedExceptions()} hands them on to whoever inspects a run.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recorded = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Keeps a non-fatal exception; null is ignored. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        synchronized (recorded) {
            recorded.add(throwable);
        }
    }

    /** The exceptions reported so far, oldest first. */
    public List<Throwable> getRecordedExceptions() {
        synchronized (recorded) {
            return Collections.unmodifiableList(new ArrayList<>(recorded));
        }
    }

    /** Forgets the reported exceptions. */
    public void clearRecordedExceptions() {
        synchronized (recorded) {
            recorded.clear();
        }
    }
}
