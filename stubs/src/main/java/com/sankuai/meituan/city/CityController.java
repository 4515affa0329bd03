// Stand-in for the app's city service. Its settings are Java system properties:
//   search.city.id       id of the city being browsed (default 1)
//   search.city.name     its name (default: its name in search.city.list, else 北京 for 1, else "")
//   search.city.foreign  true when that city is abroad (default: as in search.city.list, else false)
//   search.city.locate   id of the city the device is in (default: unknown, -1)
//   search.city.list     further known cities, "id:name" or "id:name:foreign", comma-separated
// Choosing a city (setCityId) writes the first three.
package com.sankuai.meituan.city;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.base.ICityController;
import com.meituan.android.singleton.LocationCacheSingleton;
import com.sankuai.meituan.model.dao.City;

public class CityController implements ICityController {
    static final String CITY_ID = "search.city.id";
    static final String CITY_NAME = "search.city.name";
    static final String CITY_FOREIGN = "search.city.foreign";
    static final String LOCATE_CITY_ID = "search.city.locate";
    static final String CITY_LIST = "search.city.list";

    @Override
    public City getCity() {
        long id = getCityId();
        City listed = findListed(id);
        String name = System.getProperty(CITY_NAME, listed != null ? listed.name : id == 1 ? "北京" : "");
        String foreign = System.getProperty(CITY_FOREIGN);
        return new City(id, name, foreign != null ? Boolean.valueOf(foreign) : listed != null ? listed.isForeign : Boolean.FALSE);
    }

    @Override
    public City getCity(long id) {
        return id == getCityId() ? getCity() : findListed(id);
    }

    @Override
    public long getCityId() {
        return parseId(System.getProperty(CITY_ID), 1);
    }

    @Override
    public String getCityName() {
        return getCity().name;
    }

    @Override
    public void setCityId(long cityId, Context context) {
        City city = getCity(cityId);
        System.setProperty(CITY_ID, String.valueOf(cityId));
        System.setProperty(CITY_NAME, city != null ? city.name : "");
        System.setProperty(CITY_FOREIGN, String.valueOf(city != null && Boolean.TRUE.equals(city.isForeign)));
    }

    @Override
    public long getLocateCityId() {
        return parseId(System.getProperty(LOCATE_CITY_ID), -1);
    }

    @Override
    public boolean isLocalBrowse() {
        long locateCityId = getLocateCityId();
        return locateCityId != -1 && locateCityId == getCityId();
    }

    @Override
    public void requestLocateCityId(Activity activity, final OnRequestLocationFinishCallback callback) {
        final Location location = LocationCacheSingleton.getInstance().getLocation();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (location != null) {
                    callback.onRequestLocationSucceeded(location);
                } else {
                    callback.onRequestLocationFailed();
                }
            }
        });
    }

    private static City findListed(long id) {
        String list = System.getProperty(CITY_LIST, "");
        for (String entry : list.split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts.length >= 2 && parseId(parts[0], Long.MIN_VALUE) == id) {
                return new City(id, parts[1], parts.length > 2 && Boolean.parseBoolean(parts[2]));
            }
        }
        return null;
    }

    private static long parseId(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
