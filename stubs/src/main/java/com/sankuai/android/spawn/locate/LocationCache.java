// Stand-in for the app's last-known-location cache (spawn library). There is no device here: the
// location is the Java system property search.location, "latitude,longitude" (for example
// -Dsearch.location=39.9,116.4); without it the location is unknown (null).
package com.sankuai.android.spawn.locate;

import android.location.Location;

public class LocationCache implements LocationSource {
    static final String LOCATION = "search.location";

    public Location getCachedLocation() {
        String value = System.getProperty(LOCATION);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        try {
            Location location = new Location("settings");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public Location getLocation() {
        return getCachedLocation();
    }
}
