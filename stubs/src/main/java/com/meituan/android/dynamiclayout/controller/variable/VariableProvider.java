// Stand-in for the dynamic-layout renderer's source of template variables by name.
package com.meituan.android.dynamiclayout.controller.variable;

public interface VariableProvider {
    String getVariable(String name);
}
