/*
 * Entertainment news screen: NewsActivity fetches the backend's items of type "E" into its list,
 * and EntertainmentAdapter renders them under the title "Entertainment News".
 */
package com.daldaro.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.adapters.EntertainmentAdapter;
import com.daldaro.modals.ViralModel;

import java.util.ArrayList;

public class EntertainmentActivity extends NewsActivity {

    public EntertainmentActivity() {
        super("Entertainment News", "E");
    }

    @Override
    RecyclerView.Adapter<?> adapter(ArrayList<ViralModel> newsList) {
        return new EntertainmentAdapter(this, newsList);
    }
}
