// Stand-in for the dynamic-layout renderer's base adapter: it renders into a container view.
package com.meituan.android.dynamiclayout.adapters;

import android.content.Context;
import android.view.ViewGroup;

public class LayoutAdapter {
    protected final Context context;
    protected ViewGroup container;

    public LayoutAdapter(Context context) {
        this.context = context;
    }
}
