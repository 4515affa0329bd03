// Stand-in for the location library's locator contract.
package com.meituan.android.common.locate;

public interface Locator extends LocationLoaderFactory {
}
