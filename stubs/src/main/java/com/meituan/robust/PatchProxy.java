// Stand-in for the hot-patch library's dispatcher (Robust): it answers that no patch is installed,
// so every guarded method runs its own body.
package com.meituan.robust;

public class PatchProxy {
    public static boolean isSupport(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
            String hash, long flags, Class[] paramTypes, Class returnType) {
        // This stub always returns false and ignores the redirect, while Robust asks a non-null
        // redirect.
        return false;
    }

    public static Object accessDispatch(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
            String hash, Class[] paramTypes, Class returnType) {
        throw new IllegalStateException("no patch is installed");
    }
}
