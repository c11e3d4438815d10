/*
 * Offers screen: it reuses WebOfferActivity's layout and task list, then retitles the screen to
 * "Offers" and points the list at the jobs held in Constants.listmobileJobList.
 */
package com.daldaro.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.daldaro.R;
import com.daldaro.adapters.JobsAdapter;
import com.daldaro.assets.Constants;

/**
 * WebOfferActivity's screen over the other offer list.
 */
public class OfferActivity extends WebOfferActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.act_name)).setText("Offers");
        taskRecyclerView.setAdapter(new JobsAdapter(this, Constants.listmobileJobList));
    }
}
