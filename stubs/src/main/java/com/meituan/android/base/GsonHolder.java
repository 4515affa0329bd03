// Stand-in for the app's shared Gson holder: one plain Gson for the whole app. Models that hold a
// view object (a template in SearchResultItem) reach platform classes' private fields, which
// Android's runtime lets Gson read but a JVM's modules don't: those fields are skipped here.
package com.meituan.android.base;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonHolder {
    public static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            String owner = field.getDeclaringClass().getName();
            return owner.startsWith("java.") || owner.startsWith("android.");
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

    private GsonHolder() {
    }
}
