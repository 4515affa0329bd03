// Stand-in for the analytics SDK's event kinds; the code uses only the model event.
package com.meituan.android.common.statistics.entity;

public enum EventName {
    MGE
}
