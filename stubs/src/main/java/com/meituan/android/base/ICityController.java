// Stand-in for the app's city service contract: the city being browsed and the device's city.
package com.meituan.android.base;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.sankuai.meituan.model.dao.City;

public interface ICityController {
    interface OnRequestLocationFinishCallback {
        void onRequestLocationSucceeded(Location location);

        void onRequestLocationFailed();
    }

    /** The city being browsed. */
    City getCity();

    /** The known city with this id, or null. */
    City getCity(long id);

    long getCityId();

    String getCityName();

    void setCityId(long cityId, Context context);

    /** The city the device is in, or -1 when unknown. */
    long getLocateCityId();

    /** Whether the city being browsed is the one the device is in. */
    boolean isLocalBrowse();

    /** Locates the device and tells the callback on the main thread. */
    void requestLocateCityId(Activity activity, OnRequestLocationFinishCallback callback);
}
