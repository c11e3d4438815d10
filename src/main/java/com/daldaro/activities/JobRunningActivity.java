/*
 * Shows a static screen: it sets the layout, titles the toolbar "Home Remedie" and enables the up
 * arrow.
 */
package com.daldaro.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.daldaro.R;

public class JobRunningActivity extends BaseActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_running);
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Home Remedie");
        setSupportActionBar(toolbar);
        // The up arrow is enabled only when an action bar was actually set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
}
