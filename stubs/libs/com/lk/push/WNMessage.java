/*
 * Stand-in for the hello push client (not served in the Maven registry here): one pushed message.
 */
package com.lk.push;

/** A pushed message: the event it came on and its content (the app's pushes carry JSON). */
public class WNMessage {

    private final String event;
    private final String content;

    public WNMessage(String event, String content) {
        this.event = event;
        this.content = content;
    }

    public String getEvent() {
        return event;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "WNMessage{event='" + event + "', content='" + content + "'}";
    }
}
