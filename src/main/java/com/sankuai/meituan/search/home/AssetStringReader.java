/*
 * Lists the cookie names an AssetManager holds by calling its non-public methods through
 * reflection. readCookieNames reads the string block count, then asks for one name per block. Any
 * failure is printed and swallowed, so callers get the names collected before it, possibly none.
 */
package com.sankuai.meituan.search.home;

import android.content.res.AssetManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class AssetStringReader {
    public static ChangeQuickRedirect patchRedirect;

    public AssetStringReader() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "325ce6a19e9713650b2f1107d299dc68", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "325ce6a19e9713650b2f1107d299dc68", new Class[0], Void.TYPE);
        }
    }

    public static ArrayList<String> readCookieNames(AssetManager assetManager) {
        // When PatchProxy reports a Robust patch for this method, the patch's result is returned
        // and the reflection below never runs.
        if (PatchProxy.isSupport(new Object[]{assetManager}, null, patchRedirect, true, "431d01c0b0963f20ccbcb032b0f9b549", 4611686018427387904L, new Class[]{AssetManager.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{assetManager}, null, patchRedirect, true, "431d01c0b0963f20ccbcb032b0f9b549", new Class[]{AssetManager.class}, ArrayList.class);
        }
        ArrayList<String> cookieNames = new ArrayList<>();
        try {
            Method declaredMethod = assetManager.getClass().getDeclaredMethod("getStringBlockCount", new Class[0]);
            declaredMethod.setAccessible(true);
            int blockCount = ((Integer) declaredMethod.invoke(assetManager, new Object[0])).intValue();
            for (int i = 0; i < blockCount; i++) {
                // Cookie indices start at 1, so a block count of 3 yields the names for cookies 1,
                // 2 and 3.
                cookieNames.add((String) assetManager.getClass().getMethod("getCookieName", Integer.TYPE).invoke(assetManager, Integer.valueOf(i + 1)));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return cookieNames;
    }
}
