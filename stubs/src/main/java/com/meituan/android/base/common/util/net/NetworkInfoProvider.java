// Stand-in for the app's network information: the kind of network the device is on.
package com.meituan.android.base.common.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.android.singleton.ContextSingleton;

public class NetworkInfoProvider {
    /** The active network's type name, such as "WIFI" or "MOBILE", or "none" when offline. */
    @SuppressWarnings("deprecation")
    public String getInfo() {
        Context context = ContextSingleton.getInstance();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getTypeName() != null ? info.getTypeName() : String.valueOf(info.getType());
    }
}
