// Stand-in for the analytics SDK's event channel: it accepts tags and events and sends nothing.
package com.meituan.android.common.statistics.channel;

import com.meituan.android.common.statistics.entity.EventInfo;

import java.util.Map;

public class Channel {
    public void updateTag(String tag, Map<String, ?> values) {
    }

    public void writeEvent(EventInfo eventInfo) {
    }

    public void writeModelClick(String bid, Map<String, Object> lab) {
    }

    public void writeModelView(String bid, Map<String, Object> lab) {
    }
}
