// Stand-in for the app's base activity (spawn library): an AppCompat activity that also hands the
// application context to ContextSingleton, as the host app does at start.
package com.sankuai.android.spawn.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meituan.android.singleton.ContextSingleton;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ContextSingleton.bindInstance(getApplicationContext());
        super.onCreate(savedInstanceState);
    }
}
