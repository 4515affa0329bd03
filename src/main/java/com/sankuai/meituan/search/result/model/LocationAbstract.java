/*
 * Holds a location row's icon, title, position link, navigation icon, text and link, plus an
 * opaque trace object. isNavigationValid tells whether the row has what navigation needs.
 */
package com.sankuai.meituan.search.result.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class LocationAbstract {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String icon;
    public String title;
    public String positionUrl;
    public String navigationIcon;
    public String navigationText;
    public String navigationUrl;
    public Object trace;

    public LocationAbstract() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb7fd0d196ec4f2e8bcc61072d0e632f", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb7fd0d196ec4f2e8bcc61072d0e632f", new Class[0], void.class);
        }
    }

    public static boolean isNavigationValid(LocationAbstract locationAbstract) {
        if (PatchProxy.isSupport(new Object[]{locationAbstract}, null, changeQuickRedirect, true, "6d116185270a4f08c318b823a208f490", 4611686018427387904L, new Class[]{LocationAbstract.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{locationAbstract}, null, changeQuickRedirect, true, "6d116185270a4f08c318b823a208f490", new Class[]{LocationAbstract.class}, Boolean.TYPE);
        }
        // Returns false for null before reading any field. title, navigationText, navigationUrl
        // and positionUrl must all be non-empty, while icon, navigationIcon and trace are not
        // checked. Example: every field set but an empty positionUrl returns false.
        return locationAbstract != null && !TextUtils.isEmpty(locationAbstract.title) && !TextUtils.isEmpty(locationAbstract.navigationText) && !TextUtils.isEmpty(locationAbstract.navigationUrl) && !TextUtils.isEmpty(locationAbstract.positionUrl);
    }
}
