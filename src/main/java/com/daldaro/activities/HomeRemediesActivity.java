/*
 * Home remedies screen: NewsActivity fetches the backend's items of type "R" into its list, and
 * HomeRemedieAdapter renders them under the title "Home Remedies".
 */
package com.daldaro.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.adapters.HomeRemedieAdapter;
import com.daldaro.modals.ViralModel;

import java.util.ArrayList;

public class HomeRemediesActivity extends NewsActivity {

    public HomeRemediesActivity() {
        super("Home Remedies", "R");
    }

    @Override
    RecyclerView.Adapter<?> adapter(ArrayList<ViralModel> newsList) {
        return new HomeRemedieAdapter(this, newsList);
    }
}
