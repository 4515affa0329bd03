// Stand-in for the dynamic-layout renderer's data provider, known here by its short name b; the
// controller takes it as its event handler.
package com.meituan.android.dynamiclayout.controller;

public class b extends EventHandler {
}
