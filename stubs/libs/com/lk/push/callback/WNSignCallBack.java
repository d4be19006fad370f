/*
 * Stand-in for the hello push client (not served in the Maven registry here): the answer to a
 * sign-in or reconnect.
 */
package com.lk.push.callback;

/** Told once whether a sign-in or reconnect worked. */
public interface WNSignCallBack {

    /** @param token the device token the push server gave this sign-in */
    void success(String token);

    void fail(String message);
}
