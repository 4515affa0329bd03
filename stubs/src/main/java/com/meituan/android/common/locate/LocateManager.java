// Stand-in for the location library's manager. There is no device here, so both strategies
// deliver the settings-driven location at once (null when none is set).
package com.meituan.android.common.locate;

import android.content.Context;
import android.location.Location;
import android.support.v4.content.Loader;

import com.meituan.android.singleton.LocationCacheSingleton;

public class LocateManager implements Locator {
    @Override
    public Loader<Location> createLoader(Context context, LoadStrategy strategy) {
        return new Loader<Location>(context) {
            @Override
            protected void onStartLoading() {
                deliverResult(LocationCacheSingleton.getInstance().getLocation());
            }

            @Override
            protected void onForceLoad() {
                onStartLoading();
            }
        };
    }
}
