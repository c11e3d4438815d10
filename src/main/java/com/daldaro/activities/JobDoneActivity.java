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
        progressDialog = new ProgressDialog(this, R.style.ProgressDailogTheme);
        recyclerView = findViewById(R.id.recyclerView);
        imgSad = findViewById(R.id.imgSad);
        jobDoneActivities();
    }

    private void jobDoneActivities() {
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/api/usercompletedtask", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                try {

                    ArrayList<JobsModal> modalArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("error")) {
                        modalArrayList.clear();
                        imgSad.setVisibility(View.VISIBLE);

                    } else {

                        JSONArray orderDataArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < orderDataArray.length(); i++) {
                            JobsModal orderHisModel = new JobsModal();
                            JSONObject orderObject = orderDataArray.getJSONObject(i);

                            orderHisModel.setAmount_Credit(orderObject.getString("pkgcost"));
                            orderHisModel.setPackage_id(orderObject.getString("campaign_id"));
                            orderHisModel.setPackage_Name(orderObject.getString("camping_name"));
                            orderHisModel.setWebUrl(orderObject.getString("webUrl"));

                            orderHisModel.setWork_url(orderObject.getString("com_url"));
                            orderHisModel.setAppDesc(orderObject.getString("com_sdesc"));
                            orderHisModel.setWorkStatus(orderObject.getString("assing_work_status"));
                            orderHisModel.setClickBLabel("Complete");
                            orderHisModel.setIcon(orderObject.getString("icone_url"));
                            orderHisModel.setAppSdesc(orderObject.getString("com_desc"));

                            modalArrayList.add(orderHisModel);
                        }
                    }
                    JobDoneAdapter adapter = new JobDoneAdapter(JobDoneActivity.this, modalArrayList);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(JobDoneActivity.this, 1));
                    recyclerView.setHasFixedSize(true);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    imgSad.setVisibility(View.VISIBLE);
                    Log.e("frag_tda error", e.toString());
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(JobDoneActivity.this, "Server is not Responding !!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", PreferenceHelper.getStringPreference(JobDoneActivity.this, "user_id"));
                return map;
            }
        };
        VolleyNetworkSingleton.getInstance(this).addToRequestQueue(request);

    }
}
