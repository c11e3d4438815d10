/*
 * Base for the news list screens: a subclass passes a title and a one-letter type to the
 * constructor and supplies the adapter for the list. onCreate sets up the toolbar and list and
 * then calls loadNews, which POSTs the type to the getnews endpoint through the shared Volley
 * queue. On a reply without an error flag, each item of "data" becomes a ViralModel appended to
 * newsList, and the adapter is told to redraw.
 */
package com.daldaro.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daldaro.R;
import com.daldaro.api.VolleyNetworkSingleton;
import com.daldaro.modals.ViralModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the four news lists share: a titled screen whose list holds the backend's news items of
 * one type (V, H, E or R), shown by that category's own adapter.
 */
public abstract class NewsActivity extends BaseActivity {

    /**
     * title is both the toolbar text and the log tag for the raw reply; type is the only POST
     * parameter.
     */
    private final String title, type;
    /**
     * The same list instance is handed to the adapter, so appending to it and notifying is enough
     * to update the screen.
     */
    private final ArrayList<ViralModel> newsList = new ArrayList<>();
    RecyclerView recyclerView;

    NewsActivity(String title, String type) {
        this.title = title;
        this.type = type;
    }

    /**
     * Called once from onCreate; the returned adapter must read from the list passed in, or loaded
     * items never appear.
     */
    abstract RecyclerView.Adapter<?> adapter(ArrayList<ViralModel> newsList);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.act_name)).setText(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be set before loadNews, because the reply handler fetches it with
        // getAdapter() to notify it.
        recyclerView.setAdapter(adapter(newsList));
        loadNews();
    }

    private void loadNews() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://rewards.example/api/getnews",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(title, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optBoolean yields false when "error" is absent, so a reply without
                            // the flag is treated as a success.
                            if (!jsonObject.optBoolean("error")) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.getJSONObject(i);
                                    // slug and link are required: getString throws JSONException
                                    // if either is missing, which ends the loop at that item; a
                                    // missing feature_img becomes "" through optString.
                                    newsList.add(new ViralModel(item.getString("slug"), item.getString("link"),
                                            item.optString("feature_img")));
                                }
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shown for any Volley failure, such as a timeout, an HTTP error status or no
                // connection.
                Toast.makeText(NewsActivity.this, "Server is not Responding !!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", type);
                return params;
            }
        };
        VolleyNetworkSingleton.getInstance(this).addToRequestQueue(request);
    }
}
