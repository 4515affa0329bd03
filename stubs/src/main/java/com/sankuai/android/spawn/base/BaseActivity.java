// Stand-in for the app's base activity (spawn library): an AppCompat activity that also hands the
// application context to ContextSingleton, as the host app does at start, and shows the action
// bar's up arrow, which goes back.
package com.sankuai.android.spawn.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.meituan.android.singleton.ContextSingleton;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ContextSingleton.bindInstance(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A subclass that finished on it (the area picker) is not taken back a second time.
        if (item.getItemId() == android.R.id.home && !isFinishing()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
