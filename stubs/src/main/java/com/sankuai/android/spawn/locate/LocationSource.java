// Stand-in for the app's location source contract (spawn library).
package com.sankuai.android.spawn.locate;

import android.location.Location;

public interface LocationSource {
    /** The device's location, or null when it is unknown. */
    Location getLocation();
}
