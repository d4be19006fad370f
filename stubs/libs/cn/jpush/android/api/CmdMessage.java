/*
 * Stand-in for the JPush client (the Android client is not served in the Maven registry here): the
 * result of a command the push service ran.
 */
package cn.jpush.android.api;

import java.io.Serializable;

/** A command result: which command, its error code (0: none) and message. */
public class CmdMessage implements Serializable {

    public int cmd;
    public int errorCode;
    public String msg;

    public CmdMessage() {
    }

    public CmdMessage(int cmd, int errorCode, String msg) {
        this.cmd = cmd;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
