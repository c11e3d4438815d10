/*
 * Lists the members of the user's team at one referral level. The level label comes from the
 * "level" intent extra. It is sent to the server with its spaces removed, together with user_id.
 * When the reply's "error" field reads "false", each "customerdata" entry becomes a UserTeamModel
 * and is shown through LevelInfoAdapter. Any other reply or failure is only logged, and no list
 * appears.
 */
package com.daldaro.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daldaro.R;
import com.daldaro.adapters.LevelInfoAdapter;
import com.daldaro.api.VolleyNetworkSingleton;
import com.daldaro.assets.PreferenceHelper;
import com.daldaro.modals.UserTeamModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelDetailsActivity extends BaseActivity {
    Toolbar toolbar;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    /**
     * Set from the intent before the request is made; it must be non-null, because it is used both
     * for the request parameter and for building the rows.
     */
    String level;
    String TAG = "TeamDetailsActivities";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_details);
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Level Details");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        progressDialog = new ProgressDialog(this, R.style.ProgressDailogTheme);
        recyclerView = findViewById(R.id.recyclerView);
        level = getIntent().getStringExtra("level");
        // The request fires during creation, so a recreated activity fetches the list again.
        teamdetailsLevelWise(level);
    }

    /**
     * The parameter is final so the anonymous listener and the getParams override can capture it.
     */
    private void teamdetailsLevelWise(final String level) {
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/api/usergetchildlevelwise", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                // Dismissed before parsing so the dialog closes even when the reply cannot be
                // parsed.
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws if "error" is missing, which the catch only logs; only a
                    // value equal to "false", ignoring case, builds the list.
                    if (object.getString("error").equalsIgnoreCase("false")) {
                        ArrayList<UserTeamModel> modelArrayList = new ArrayList<>();
                        JSONArray customerArray = object.getJSONArray("customerdata");
                        for (int i = 0; i < customerArray.length(); i++) {
                            JSONObject jsonObject = customerArray.getJSONObject(i);
                            // The comparison ignores case, so "level 1" matches too; every other
                            // level gets a dashed placeholder in place of the mobile number.
                            if (level.equalsIgnoreCase("Level 1")) {
                                modelArrayList.add(new UserTeamModel(jsonObject.getString("name"), jsonObject.getString("email"), jsonObject.getString("referral_amount"), jsonObject.getString("mobile")));
                            } else {
                                modelArrayList.add(new UserTeamModel(jsonObject.getString("name"), jsonObject.getString("email"), jsonObject.getString("referral_amount"),"----------"));
                            }
                        }
                        LevelInfoAdapter adapter = new LevelInfoAdapter(LevelDetailsActivity.this, modelArrayList);
                        // The layout manager is set on each successful reply together with a new
                        // adapter.
                        recyclerView.setLayoutManager(new LinearLayoutManager(LevelDetailsActivity.this));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG,e.toString());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // A network failure is only logged; the user sees the dialog close over an empty
                // list.
                Log.e(TAG,error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", PreferenceHelper.getStringPreference(LevelDetailsActivity.this, "user_id"));
                // Spaces are stripped before sending; for example "Level 1" becomes "Level1".
                map.put("level", level.replace(" ",""));
                return map;
            }
        };
        VolleyNetworkSingleton.getInstance(this).addToRequestQueue(request);

    }
}
