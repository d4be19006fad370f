/*
 * Stand-in for the JPush client (the Android client is not served in the Maven registry here): a
 * custom (in-app, not shown) message.
 */
package cn.jpush.android.api;

import java.io.Serializable;

/** A custom message: the app reads {@link #extra}, a JSON string. */
public class CustomMessage implements Serializable {

    public String messageId;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    public CustomMessage() {
    }

    public CustomMessage(String messageId, String message, String extra) {
        this.messageId = messageId;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
