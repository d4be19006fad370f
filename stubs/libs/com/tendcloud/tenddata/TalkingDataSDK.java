/*
 * Stand-in for the analytics client (not served in the Maven registry here; no analytics host to
 * send to): records the setup, the page visits and the events the app reports, in order.
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The analytics entry points, all static. */
public final class TalkingDataSDK {

    /** One reported event: its id and a copy of its parameters. */
    public static final class Event {
        public final String eventId;
        public final Map<String, Object> params;

        Event(String eventId, Map<String, Object> params) {
            this.eventId = eventId;
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            return eventId + params;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();
    /** "begin:NAME" and "end:NAME" entries in order. */
    private static final List<String> PAGES = new ArrayList<>();
    private static String sAppId;
    private static String sChannelId;

    private TalkingDataSDK() {
    }

    public static synchronized void init(Context context, String appId, String channelId, String custom) {
        sAppId = appId;
        sChannelId = channelId;
    }

    public static synchronized void onPageBegin(Context context, String pageName) {
        PAGES.add("begin:" + pageName);
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        PAGES.add("end:" + pageName);
    }

    public static synchronized void onEvent(Context context, String eventId, Map<String, Object> params) {
        Map<String, Object> copy = new LinkedHashMap<>();
        if (params != null) {
            copy.putAll(params);
        }
        EVENTS.add(new Event(eventId, copy));
    }

    // ---- what a run reported ----

    public static synchronized boolean isInitialized() {
        return sAppId != null;
    }

    public static synchronized String getChannelId() {
        return sChannelId;
    }

    public static synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(EVENTS));
    }

    public static synchronized List<String> getPages() {
        return Collections.unmodifiableList(new ArrayList<>(PAGES));
    }

    public static synchronized void clear() {
        EVENTS.clear();
        PAGES.clear();
    }
}
