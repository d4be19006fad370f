/*
 * Stand-in for the hello push client (not served in the Maven registry here): holds the log
 * callback and passes the client's log lines to it.
 */
package com.lk.push;

import com.lk.push.callback.WNLogCallBack;

/** The client's log output. */
public final class WNHelloAppImpl {

    private static volatile WNLogCallBack sLogCallBack;

    private WNHelloAppImpl() {
    }

    /** Where the client's log lines go; null stops them. */
    public static void setLogCallBack(WNLogCallBack callBack) {
        sLogCallBack = callBack;
    }

    /** Passes one log line to the callback, if any. */
    static void log(String line) {
        WNLogCallBack callBack = sLogCallBack;
        if (callBack != null) {
            callBack.log(line);
        }
    }
}
