/*
 * Shows the signed-in user's team member counts for levels 1 to 21. onCreate sets up the toolbar
 * and dialog, then posts the saved user_id. When the reply's error is "false", it reads an integer
 * count under each key from "Level 1" to "Level 21" and pairs it with its label in a
 * UserTeamModel. It then binds those 21 items to the RecyclerView through TeamDetailsAdapter. The
 * dialog is dismissed when a response arrives.
 */
package com.daldaro.activities;

import android.app.ProgressDialog;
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
import com.daldaro.adapters.TeamDetailsAdapter;
import com.daldaro.api.VolleyNetworkSingleton;
import com.daldaro.assets.PreferenceHelper;
import com.daldaro.modals.UserTeamModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamDetailsActivities extends BaseActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    String TAG = "TeamDetailsActivities";
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details_activities);
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.act_name)).setText("Team Details");
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the Up button is set only when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The dialog must exist before userChildLevel() shows it, so it is created ahead of that
        // call.
        progressDialog = new ProgressDialog(this, R.style.ProgressDailogTheme);
        recyclerView = findViewById(R.id.recyclerView);
        // The counts are fetched once each time the activity is created.
        userChildLevel();
    }

    /**
     * Each call builds a new list and a new adapter, so calling it again replaces the rows instead
     * of adding to them.
     */
    public void userChildLevel() {
        progressDialog.show();
        String URL = "https://rewards.example/api/usercountchildlevel";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Unlike the other screens, getString is used here, so a reply without "error"
                    // throws and goes to the catch, and no list is shown.
                    String error = jsonObject.getString("error");
                    // Any other error value leaves the RecyclerView without an adapter, and the
                    // user gets no message.
                    if (error.equalsIgnoreCase("false")) {
                        ArrayList<UserTeamModel> levelList = new ArrayList<>();

                        // getInt also accepts numeric strings such as "5". A missing or
                        // non-numeric key throws and drops the whole list, so a partial list is
                        // never shown. For example, {"error":"false","Level 1":3,...,"Level 21":0}
                        // gives 21 rows, the first labelled "Level 1" with "3".
                        UserTeamModel model = new UserTeamModel("Level 1", String.valueOf(jsonObject.getInt("Level 1")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 2", String.valueOf(jsonObject.getInt("Level 2")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 3", String.valueOf(jsonObject.getInt("Level 3")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 4", String.valueOf(jsonObject.getInt("Level 4")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 5", String.valueOf(jsonObject.getInt("Level 5")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 6", String.valueOf(jsonObject.getInt("Level 6")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 7", String.valueOf(jsonObject.getInt("Level 7")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 8", String.valueOf(jsonObject.getInt("Level 8")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 9", String.valueOf(jsonObject.getInt("Level 9")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 10", String.valueOf(jsonObject.getInt("Level 10")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 11", String.valueOf(jsonObject.getInt("Level 11")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 12", String.valueOf(jsonObject.getInt("Level 12")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 13", String.valueOf(jsonObject.getInt("Level 13")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 14", String.valueOf(jsonObject.getInt("Level 14")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 15", String.valueOf(jsonObject.getInt("Level 15")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 16", String.valueOf(jsonObject.getInt("Level 16")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 17", String.valueOf(jsonObject.getInt("Level 17")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 18", String.valueOf(jsonObject.getInt("Level 18")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 19", String.valueOf(jsonObject.getInt("Level 19")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 20", String.valueOf(jsonObject.getInt("Level 20")));
                        levelList.add(model);
                        model = new UserTeamModel("Level 21", String.valueOf(jsonObject.getInt("Level 21")));
                        // The list stops at level 21; any higher level keys in the reply are
                        // ignored.
                        levelList.add(model);

                        TeamDetailsAdapter adapter = new TeamDetailsAdapter(TeamDetailsActivities.this, levelList);
                        // The layout manager is attached only here, so until a successful reply
                        // arrives the RecyclerView has none.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // Parse failures are printed and logged only, and nothing is shown to the
                    // user.
                    e.printStackTrace();
                    Log.e(TAG, e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure closes the dialog and tells the user.
                Log.e(TAG, error.toString());
                progressDialog.dismiss();
                Toast.makeText(TeamDetailsActivities.this, "Server Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Reads the user_id that registration and OTP verification stored in preferences.
                params.put("user_id", PreferenceHelper.getStringPreference(TeamDetailsActivities.this,
                        "user_id"));
                return params;
            }
        };

        VolleyNetworkSingleton.getInstance(this).addToRequestQueue(stringRequest);

    }
}
