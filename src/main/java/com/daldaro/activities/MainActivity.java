/*
 * Hosts the signed-in main screen: a toolbar with its own title and wallet views, and a container
 * whose fragment the options menu swaps. Home and Share replace the container's fragment and
 * retitle the toolbar through showFragment, while the other menu items open separate activities on
 * top. As a TotalWalletPoint it puts whatever point string it is handed into the wallet view.
 */
package com.daldaro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daldaro.R;
import com.daldaro.fragments.HomeFragment;
import com.daldaro.fragments.ShareFragment;
import com.daldaro.listners.TotalWalletPoint;

public class MainActivity extends BaseActivity implements TotalWalletPoint {

    Toolbar toolbar;
    TextView act_name, txtWallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        act_name = findViewById(R.id.act_name);
        txtWallet = findViewById(R.id.txtWallet);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The built-in title is hidden because the layout's own act_name view carries the
            // title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Runs on every creation, including recreation, so Home is shown again without any check
        // of saved state.
        showFragment(HomeFragment.newInstance(), "Home");
    }

    /**
     * replace removes whatever fragment the container holds, so switching never stacks them; with
     * no back stack entry, Back leaves the activity instead of returning to the previous fragment.
     */
    private void showFragment(Fragment fragment, String title) {
        act_name.setText(title);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void totalEarnedPoint(String point) {
        txtWallet.setText(point);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ids not matched here fall through to the superclass, which then gets to handle
        // them.
        switch (item.getItemId()) {
            case R.id.navhome:
                showFragment(HomeFragment.newInstance(), "Home");
                return true;
            case R.id.navshare:
                showFragment(ShareFragment.newInstance(), "Share");
                return true;
            case R.id.navjobdone:
                startActivity(new Intent(this, JobDoneActivity.class));
                return true;
            case R.id.navearning:
                startActivity(new Intent(this, EarningHistory.class));
                return true;
            case R.id.navteam:
                startActivity(new Intent(this, TeamDetailsActivities.class));
                return true;
            case R.id.navprofile:
                startActivity(new Intent(this, UpdateProfileActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
