/*
 * Shows the signed-in user's past payouts as a list. On creation it binds the views, sets up the
 * toolbar with an Up arrow, and then POSTs the stored user_id to the transfer-amount endpoint
 * through the shared Volley queue. The response callback parses a JSON object. Its "error" flag
 * decides between building one row per element of the "data" array and showing a sad image with a
 * toast. Malformed JSON and network failures also show the sad image and a toast.
 */
package com.daldaro.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.daldaro.adapters.EarningHistoryAdapter;
import com.daldaro.api.VolleyNetworkSingleton;
import com.daldaro.assets.PreferenceHelper;
import com.daldaro.modals.EarningHistoryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EarningHistory extends BaseActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * Made visible on each failure path: the error flag is set, parsing fails, or the network call
     * fails.
     */
    ImageView imgSad;
    String TAG = "EarningHistory";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning_history);
        inti();
    }


    /**
     * Must run after setContentView, because every findViewById here reads the layout inflated
     * just before. The request is fired last, so the views its callbacks touch are already bound.
     */
    private void inti() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        imgSad = findViewById(R.id.imgSad);
        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Earning History");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        earningHistory();
    }

    private void earningHistory() {
        // Volley delivers both listeners on the main thread, so the callbacks may update views
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://rewards.example/api/usertransferamt",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response);
                        try {
                            JSONObject parentObject = new JSONObject(response);
                            ArrayList<EarningHistoryModel> itemList = new ArrayList<>();
                            itemList.clear();

                            // optBoolean yields false when "error" is missing or not a boolean. A
                            // reply without the flag is therefore treated as success and must then
                            // carry a "data" array, or getJSONArray throws into the catch.
                            if (!parentObject.optBoolean("error")) {

                                JSONArray jsonArray = parentObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.getJSONObject(i);
                                    EarningHistoryModel earningHistoryModel = new EarningHistoryModel();
                                    // Both keys are read with getString, so one element missing
                                    // either key aborts the whole parse into the catch, and no
                                    // rows are shown.
                                    earningHistoryModel.setEntryDate(object.getString("entrydate"));
                                    earningHistoryModel.setPaidAmt(object.getString("transferamt"));
                                    itemList.add(earningHistoryModel);

                                }

                            } else {
                                imgSad.setVisibility(View.VISIBLE);
                                Toast.makeText(EarningHistory.this, "No Earning History Record", Toast.LENGTH_SHORT).show();
                            }
                            // The adapter is attached in both branches, so after an error reply
                            // the list is given an empty item list.
                            EarningHistoryAdapter earningHistoryAdapter = new EarningHistoryAdapter(EarningHistory.this, itemList);
                            recyclerView.setAdapter(earningHistoryAdapter);
                            recyclerView.setLayoutManager(new LinearLayoutManager(EarningHistory.this));
                            recyclerView.setHasFixedSize(true);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            imgSad.setVisibility(View.VISIBLE);
                            Toast.makeText(EarningHistory.this, "Server Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                imgSad.setVisibility(View.VISIBLE);
                Toast.makeText(EarningHistory.this, "Server Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("user_id", PreferenceHelper.getStringPreference(EarningHistory.this, "user_id"));
                return params;
            }


        };

        // The request runs asynchronously on the app-wide queue; earningHistory returns at once,
        // and the callbacks fill the list later.
        VolleyNetworkSingleton.getInstance(EarningHistory.this).addToRequestQueue(stringRequest);


    }

}
