// Stand-in for the hot-fix runtime's call redirector: each method calls the platform method it
// is named after. collectInflater registers an inflater for patched layouts; with no patches it
// has nothing to do.
package com.meituan.hydra.runtime;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;

public class Transformer {
    public static void activity_overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static int resources_getIdentifier(Resources resources, String name, String defType, String defPackage,
            String callerPackage, ClassLoader callerLoader) {
        return resources.getIdentifier(name, defType, defPackage);
    }

    public static void collectInflater(String owner, LayoutInflater inflater) {
    }
}
