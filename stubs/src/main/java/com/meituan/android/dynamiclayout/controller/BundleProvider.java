// Stand-in for the dynamic-layout renderer's source of the extras a template's links carry.
package com.meituan.android.dynamiclayout.controller;

import android.os.Bundle;

public interface BundleProvider {
    Bundle getBundle();
}
