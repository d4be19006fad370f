/*
 * Stand-in for the hello push client (not served in the Maven registry here): a listener for pushed
 * messages of one event.
 */
package com.lk.push.callback;

import com.lk.push.WNMessage;

/** Receives each message pushed on the event it was added for. */
public interface WNMessageCallBack {

    void onMessage(WNMessage message);
}
