// Stand-in for the interface a category module implements to add its own fragment to the search
// results. No module is installed here (ServiceLoader finds none). The query is the caller's
// datarequest.Query, typed Object here to keep that class out of this file.
package com.meituan.android.base.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface ModuleInterface {
    boolean isAvailable(Context context, Object query, String keyword, Bundle args);

    Fragment createFragment(Context context, Object query, String keyword, Bundle args);
}
