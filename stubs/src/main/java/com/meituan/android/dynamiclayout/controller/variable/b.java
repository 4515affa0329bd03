// Stand-in for the dynamic-layout renderer's default variable source, known here by its short
// name b: it knows no variables.
package com.meituan.android.dynamiclayout.controller.variable;

public class b implements VariableProvider {
    @Override
    public String getVariable(String name) {
        return null;
    }
}
