/*
 * Viral news screen: NewsActivity fetches the backend's items of type "V" into its list, and
 * ViralAdapter renders them under the title "Viral News".
 */
package com.daldaro.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.adapters.ViralAdapter;
import com.daldaro.modals.ViralModel;

import java.util.ArrayList;

public class ViralActivity extends NewsActivity {

    public ViralActivity() {
        super("Viral News", "V");
    }

    @Override
    RecyclerView.Adapter<?> adapter(ArrayList<ViralModel> newsList) {
        return new ViralAdapter(this, newsList);
    }
}
