/*
 * Stand-in for the JPush client (the Android client is not served in the Maven registry here): the
 * result of a tag, alias or mobile-number operation.
 */
package cn.jpush.android.api;

import java.io.Serializable;

/** An operation result: its sequence number, error code (0: none) and the alias it concerned. */
public class JPushMessage implements Serializable {

    public int sequence;
    public int errorCode;
    public String alias;

    public JPushMessage() {
    }

    public JPushMessage(int sequence, int errorCode, String alias) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias='" + alias + "'}";
    }
}
