/*
 * Base screen that initializes the Mobile Ads SDK each time a subclass is created and sends the
 * toolbar Up arrow through onBackPressed.
 */
package com.daldaro.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ads

        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Subclasses that override onBackPressed therefore also decide whether Up leaves the
        // screen; returning true marks the event handled.
        onBackPressed();
        return true;
    }
}
