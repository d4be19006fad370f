/*
 * Stand-in for the hello push client (not served in the Maven registry here): receives the client's
 * log lines.
 */
package com.lk.push.callback;

/** Receives each log line the push client writes. */
public interface WNLogCallBack {

    void log(String line);
}
