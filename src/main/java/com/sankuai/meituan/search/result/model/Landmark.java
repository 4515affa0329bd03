/*
 * Holds a status, name and id in private fields with no accessors, so only reflection, such as
 * Gson field binding, can read or set them.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;

@NoProguard
public class Landmark {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int status;
    private String name;
    private long id;

    public Landmark() {
        // The constructor does nothing beyond the PatchProxy dispatch.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f24625671e9e271eb8de14ce3e23526", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f24625671e9e271eb8de14ce3e23526", new Class[0], void.class);
        }
    }
}
