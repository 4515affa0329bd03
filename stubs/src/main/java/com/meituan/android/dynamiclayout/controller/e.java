// Stand-in for the dynamic-layout renderer's default drawable source, known here by its short
// name e: it supplies no drawables.
package com.meituan.android.dynamiclayout.controller;

public class e implements DrawableProvider {
}
