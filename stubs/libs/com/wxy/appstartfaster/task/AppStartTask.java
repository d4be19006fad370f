/*
 * Stand-in for the app-start task library (not served in the Maven registry here): the base of a
 * start-up task.
 */
package com.wxy.appstartfaster.task;

/** A piece of start-up work: what it does, and whether it must run on the main thread. */
public abstract class AppStartTask implements Runnable {

    @Override
    public abstract void run();

    /** True: run on the main thread; false: on a worker thread. */
    public abstract boolean isRunOnMainThread();
}
