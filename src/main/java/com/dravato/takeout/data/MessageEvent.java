package com.dravato.takeout.data;

import org.greenrobot.eventbus.EventBus;

/**
 * An app event sent over EventBus: a name saying what happened and an optional value that goes
 * with it (a count, a flag, a changed bean...). Subscribers take MessageEvent and switch on
 * getEventName().
 */
public class MessageEvent {
    private final String eventName;
    private final Object params;

    public MessageEvent(String eventName, Object params) {
        this.eventName = eventName;
        this.params = params;
    }

    public String getEventName() {
        return eventName;
    }

    public Object getParams() {
        return params;
    }

    /** Posts the event to the current subscribers. */
    public static void post(String eventName, Object params) {
        EventBus.getDefault().post(new MessageEvent(eventName, params));
    }

    /**
     * Posts the event and keeps it as the last sticky MessageEvent, so a subscriber registering
     * later with sticky = true still receives it.
     */
    public static void postSticky(String eventName, Object params) {
        EventBus.getDefault().postSticky(new MessageEvent(eventName, params));
    }
}
