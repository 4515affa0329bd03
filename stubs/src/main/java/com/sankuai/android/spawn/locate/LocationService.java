// Stand-in for the app's location service (spawn library): the same settings-driven location as
// LocationCache.
package com.sankuai.android.spawn.locate;

public class LocationService extends LocationCache {
}
