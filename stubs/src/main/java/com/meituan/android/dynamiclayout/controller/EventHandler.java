// Stand-in for the dynamic-layout renderer's handler of template events; the plain views rendered
// here raise none.
package com.meituan.android.dynamiclayout.controller;

public class EventHandler {
}
