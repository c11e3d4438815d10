/*
 * Health news screen: NewsActivity fetches the backend's items of type "H" into its list, and
 * HealthAdapter renders them under the title "Health News".
 */
package com.daldaro.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.adapters.HealthAdapter;
import com.daldaro.modals.ViralModel;

import java.util.ArrayList;

public class HealthActivity extends NewsActivity {

    public HealthActivity() {
        super("Health News", "H");
    }

    @Override
    RecyclerView.Adapter<?> adapter(ArrayList<ViralModel> newsList) {
        return new HealthAdapter(this, newsList);
    }
}
