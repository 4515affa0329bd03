// Stand-in for the analytics SDK's event record, with the fields the code fills in.
package com.meituan.android.common.statistics.entity;

import java.util.Map;

public class EventInfo {
    public EventName nm;
    public String event_type;
    public String val_bid;
    public String val_cid;
    public Map<String, Object> val_lab;
}
