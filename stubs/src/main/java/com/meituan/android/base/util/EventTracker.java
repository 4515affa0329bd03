// Stand-in for the app's analytics event builder. Every factory name the code uses makes an event
// for a bid and its values; the event takes the page or view and cid it belongs to, and send()
// drops it, since there is no analytics service here.
package com.meituan.android.base.util;

import java.util.Map;

public class EventTracker {
    private final String bid;
    private final Map<String, ?> values;
    private Object owner;
    private String cid;

    private EventTracker(String bid, Map<String, ?> values) {
        this.bid = bid;
        this.values = values;
    }

    public static EventTracker click(String bid, Map<String, ?> values) {
        return new EventTracker(bid, values);
    }

    public static EventTracker clickEvent(String bid, Map<String, ?> values) {
        return click(bid, values);
    }

    public static EventTracker tapEvent(String bid, Map<String, ?> values) {
        return click(bid, values);
    }

    public static EventTracker view(String bid, Map<String, ?> values) {
        return new EventTracker(bid, values);
    }

    public static EventTracker viewEvent(String bid, Map<String, ?> values) {
        return view(bid, values);
    }

    public static EventTracker exposure(String bid, Map<String, ?> values) {
        return view(bid, values);
    }

    public static EventTracker exposureEvent(String bid, Map<String, ?> values) {
        return view(bid, values);
    }

    public static EventTracker create(String bid, Map<String, ?> values) {
        return new EventTracker(bid, values);
    }

    public static EventTracker createEvent(String bid, Map<String, ?> values) {
        return create(bid, values);
    }

    public static EventTracker newEvent(String bid, Map<String, ?> values) {
        return create(bid, values);
    }

    public EventTracker attach(Object owner, String cid) {
        this.owner = owner;
        return setCid(cid);
    }

    public EventTracker bind(Object owner, String cid) {
        return attach(owner, cid);
    }

    public EventTracker forPage(Object owner, String cid) {
        return attach(owner, cid);
    }

    public EventTracker forView(Object owner, String cid) {
        return attach(owner, cid);
    }

    public EventTracker withView(Object owner, String cid) {
        return attach(owner, cid);
    }

    public EventTracker setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public void send() {
    }
}
