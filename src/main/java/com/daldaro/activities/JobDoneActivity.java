/*
 * Fetches the user's completed jobs and lists them. initView sets up the toolbar and the progress
 * dialog, then posts user_id to the server right away. The reply's "data" array becomes JobsModal
 * objects shown through JobDoneAdapter in a single-column grid. An error flag or a parse failure
 * shows the imgSad view instead. The dialog is shown before the request and dismissed on every
 * callback path.
 */
package com.daldaro.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daldaro.R;
import com.daldaro.adapters.JobDoneAdapter;
import com.daldaro.api.VolleyNetworkSingleton;
import com.daldaro.assets.PreferenceHelper;
import com.daldaro.modals.JobsModal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobDoneActivity extends BaseActivity {

    Toolbar toolbar;
    /**
     * Created in initView and shared with the request callbacks, which dismiss it.
     */
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    ImageView imgSad;
    String TAG = "JobDoneActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_done);
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Jobs Completed");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Has to exist before jobDoneActivities runs, since that method shows it immediately.
        progressDialog = new ProgressDialog(this, R.style.ProgressDailogTheme);
        recyclerView = findViewById(R.id.recyclerView);
        imgSad = findViewById(R.id.imgSad);
        // The request is sent on every onCreate, so a recreated activity fetches the list again.
        jobDoneActivities();
    }

    private void jobDoneActivities() {
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/api/usercompletedtask", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                try {

                    // A fresh list is built for each response, so no rows carry over from an
                    // earlier call.
                    ArrayList<JobsModal> modalArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean treats a missing or unreadable "error" as false, so such replies
                    // fall through to reading "data".
                    if (jsonObject.optBoolean("error")) {
                        modalArrayList.clear();
                        // On an error reply the adapter is still set below, with an empty list,
                        // beside the visible imgSad view.
                        imgSad.setVisibility(View.VISIBLE);

                    } else {

                        // getJSONArray throws when "data" is missing or not an array; the catch
                        // below then shows imgSad.
                        JSONArray jobsArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jobsArray.length(); i++) {
                            JobsModal jobsModal = new JobsModal();
                            JSONObject jobObject = jobsArray.getJSONObject(i);

                            // Every getString here throws if its key is missing, which abandons
                            // the whole list: the adapter lines are skipped and nothing is
                            // displayed.
                            jobsModal.setAmount_Credit(jobObject.getString("pkgcost"));
                            jobsModal.setPackage_id(jobObject.getString("campaign_id"));
                            jobsModal.setPackage_Name(jobObject.getString("camping_name"));
                            jobsModal.setWebUrl(jobObject.getString("webUrl"));

                            jobsModal.setWork_url(jobObject.getString("com_url"));
                            jobsModal.setAppDesc(jobObject.getString("com_sdesc"));
                            jobsModal.setWorkStatus(jobObject.getString("assing_work_status"));
                            // Every completed job gets the same button label rather than one taken
                            // from the reply.
                            jobsModal.setClickBLabel("Complete");
                            jobsModal.setIcon(jobObject.getString("icone_url"));
                            jobsModal.setAppSdesc(jobObject.getString("com_desc"));

                            modalArrayList.add(jobsModal);
                        }
                    }
                    JobDoneAdapter adapter = new JobDoneAdapter(JobDoneActivity.this, modalArrayList);
                    recyclerView.setAdapter(adapter);
                    // A GridLayoutManager with a span count of 1 lays the items out as a single
                    // vertical column.
                    recyclerView.setLayoutManager(new GridLayoutManager(JobDoneActivity.this, 1));
                    recyclerView.setHasFixedSize(true);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A parse failure leaves the list unchanged and shows only the imgSad view.
                    imgSad.setVisibility(View.VISIBLE);
                    Log.e("frag_tda error", e.toString());
                    e.printStackTrace();
                }
                // Outside the try, so the dialog closes after both a successful parse and a
                // JSONException.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Network failures show a fixed message and leave imgSad hidden.
                Toast.makeText(JobDoneActivity.this, "Server is not Responding !!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // user_id is read from preferences when Volley builds the body, not when the
                // request is created.
                map.put("user_id", PreferenceHelper.getStringPreference(JobDoneActivity.this, "user_id"));
                return map;
            }
        };
        VolleyNetworkSingleton.getInstance(this).addToRequestQueue(request);

    }
}
