/*
 * Shows the web offer jobs held in Constants.listwebJobList as a single-column list, using
 * JobsAdapter to render each entry.
 */
package com.daldaro.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.R;
import com.daldaro.adapters.JobsAdapter;
import com.daldaro.assets.Constants;

public class WebOfferActivity extends BaseActivity {
    RecyclerView taskRecyclerView;
    Toolbar toolbar;
    String TAG = "WebOfferActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_offer);

        toolbar = findViewById(R.id.toolbar);
        TextView t = findViewById(R.id.act_name);
        t.setText("Web Offers");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        taskRecyclerView = findViewById(R.id.recyclerView);
        // The adapter is given the shared list from Constants, so the screen shows whatever
        // entries that list holds.
        JobsAdapter taskAdapter = new JobsAdapter(this, Constants.listwebJobList);
        taskRecyclerView.setAdapter(taskAdapter);
        // A grid with a span count of 1 lays the items out in one column.
        taskRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        taskRecyclerView.setHasFixedSize(true);
        taskAdapter.notifyDataSetChanged();
    }
}
