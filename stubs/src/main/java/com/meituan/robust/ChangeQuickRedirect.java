// Stand-in for the hot-patch library's patch hook (Robust): nothing here implements it, no patch is installed.
package com.meituan.robust;

/**
 * Robust's interface declares isSupport and accessDispatch, but this stub declares no methods, so
 * nothing can implement a patch.
 */
public interface ChangeQuickRedirect {
}
