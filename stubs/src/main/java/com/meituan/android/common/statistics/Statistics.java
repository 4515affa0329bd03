// Stand-in for the analytics SDK's entry point. There is no analytics service here: the channel
// it hands out accepts every event and sends nothing.
package com.meituan.android.common.statistics;

import com.meituan.android.common.statistics.channel.Channel;

public class Statistics {
    private static final Channel CHANNEL = new Channel();

    public static Channel getChannel() {
        return CHANNEL;
    }
}
