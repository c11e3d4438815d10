/*
 * Shows one job handed over in the intent and lets the user start or share it. initView reads a
 * serialized JobsModal from the "job_model" extra. It fills the text views, loads the instruction
 * page into a WebView with JavaScript enabled, and loads the icon through Picasso. The do-job
 * button posts the user id, campaign id and current time to the server; on success it opens
 * MainActivity and then the job's work URL in a browser. The share button sends that same URL
 * through a chooser. jobsModal and URL are set once in initView, and the click handlers and
 * request callbacks read them afterwards, so initView has to finish before any click.
 */
package com.daldaro.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.daldaro.R;
import com.daldaro.api.VolleyNetworkSingleton;
import com.daldaro.assets.PreferenceHelper;
import com.daldaro.modals.JobsModal;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JobDetailsActivity extends BaseActivity implements View.OnClickListener {

    Toolbar toolbar;
    JobsModal jobsModal;
    ImageView img_logo;
    TextView jobShare,txtJobName, txtJobDesc, txtJobValue, btnDoJobs, txtJobFull;
    WebView webJobInstruction;
    AdView taskDetailBanner;
    String TAG = "JobDetailsActivity";
    /**
     * Work URL copied from the model in initView; used both as the share text and as the browser
     * target after a successful status update.
     */
    String URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);
        toolbar = findViewById(R.id.toolbar);
        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Job Details");
        setSupportActionBar(toolbar);
        // setDisplayHomeAsUpEnabled is only called when an action bar exists, so the null case
        // just skips the up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        taskDetailBanner = findViewById(R.id.taskDetailBanner);
        // Default ad request; the banner loads asynchronously and does not block the rest of
        // setup.
        AdRequest adRequest = new AdRequest.Builder().build();
        taskDetailBanner.loadAd(adRequest);

        // Runs after setContentView because every findViewById in initView needs the inflated
        // layout.
        initView();
    }

    private void initView() {
        img_logo = findViewById(R.id.img_logo);
        txtJobName = findViewById(R.id.txtJobName);
        txtJobDesc = findViewById(R.id.txtJobDesc);
        txtJobValue = findViewById(R.id.txtJobValue);
        jobShare=findViewById(R.id.jobShare);
        txtJobFull = findViewById(R.id.txtJobFull);
        btnDoJobs = findViewById(R.id.btnDoJobs);
        webJobInstruction = findViewById(R.id.webJobInstruction);
        btnDoJobs.setOnClickListener(this);
        // Precondition: the launching intent must carry a JobsModal under "job_model", because
        // every getter call below dereferences it.
        jobsModal = (JobsModal) getIntent().getSerializableExtra("job_model");
        txtJobName.setText(jobsModal.getPackage_Name());
        txtJobDesc.setText(jobsModal.getAppSdesc());
        txtJobValue.setText(jobsModal.getAmount_Credit());
        webJobInstruction.loadUrl(jobsModal.getWebUrl());
        WebSettings settings = webJobInstruction.getSettings();
        settings.setBuiltInZoomControls(true);
        // A plain WebViewClient keeps links clicked in the instruction page inside this WebView
        // instead of handing them to another app.
        webJobInstruction.setWebViewClient(new WebViewClient());
        // JavaScript is enabled so instruction pages that depend on scripts still render and
        // respond.
        settings.setJavaScriptEnabled(true);
        jobShare.setOnClickListener(this);
        btnDoJobs.setText(jobsModal.getClickBLabel());
        txtJobFull.setText(jobsModal.getAppDesc());
        URL=jobsModal.getWork_url();
        // getIcon() must be non-null here; an empty string selects the bundled logo instead of a
        // remote image.
        if (jobsModal.getIcon().isEmpty()){
            Picasso.with(this).load(R.drawable.logo).placeholder(R.drawable.logo).error(R.drawable.logo).into(img_logo);
        }else {
            // The placeholder shows while the download runs, and the same logo replaces the image
            // if loading fails.
            Picasso.with(this).load(jobsModal.getIcon()).placeholder(R.drawable.logo).error(R.drawable.logo).into(img_logo);
        }
    }

    @Override
    public void onClick(View v) {
        // Both clickable views register this activity as their listener, so the view id decides
        // which action runs.
        switch (v.getId()) {
            case R.id.btnDoJobs:
                updateJobStatus();
                break;

            case R.id.jobShare:
                // Any exception from building or launching the chooser is caught and dropped, so a
                // failed share has no visible effect.
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The URL sits between blank lines; for example, a URL "u" gives "\nDo This
                    // Task And Help Your Friend.\n\nu\n\n".
                    String shareBody = "\nDo This Task And Help Your Friend.\n\n"+URL+"\n\n";
                    String shareSub = "Qorvane";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Records the job as started on the server and redirects only if the reply does not flag an
     * error.
     */
    private void updateJobStatus() {
        // Pattern uses the device's default time zone and locale; the value is captured when the
        // button is pressed and sent as assing_work_task_duration.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String taskduration = formatter.format(date);
        // A new dialog is made for each call and captured by the callbacks, so each request
        // dismisses its own dialog.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.ProgressDailogTheme);
        progressDialog.setMessage("Redirecting...");
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/api/workstatusupdate", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The dialog is dismissed before parsing so it closes even when the reply is
                    // not valid JSON.
                    progressDialog.dismiss();
                    JSONObject object = new JSONObject(response);
                    Log.e(TAG, response);
                    // optBoolean yields false when "error" is missing or cannot be read as a
                    // boolean, so such replies count as success; a boolean true or the string
                    // "true" leads to the else branch.
                    if (!object.optBoolean("error")) {
                        Intent intent = new Intent(JobDetailsActivity.this, MainActivity.class);
                        // MainActivity is started first and the browser second, so the browser
                        // lands on top and backing out of it returns to MainActivity.
                        startActivity(intent);

                        //To Open Url in a Web Page Browser
                        Intent intentUrl = new Intent(Intent.ACTION_VIEW);
                        intentUrl.setData(Uri.parse(URL));
                        startActivity(intentUrl);


                    } else {
                        // optString turns both a boolean true and the string "true" into "true",
                        // so this toast appears whenever the else branch runs.
                        if (object.optString("error").equalsIgnoreCase("true")) {
                            Toast.makeText(JobDetailsActivity.this, "Install Unsuccessful !!", Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (Exception e) {
                    // This catch also covers exceptions thrown while starting the two activities,
                    // not only JSON parsing, and reports them all as "Server Error".
                    e.printStackTrace();
                    Toast.makeText(JobDetailsActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The raw VolleyError text is shown to the user, and the dialog is closed
                // afterwards.
                Toast.makeText(JobDetailsActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // user_id is the value LoginActivity stores after a successful login.
                map.put("user_id", PreferenceHelper.getStringPreference(JobDetailsActivity.this, "user_id"));
                map.put("campaign_id", jobsModal.getPackage_id());
                map.put("assing_work_task_duration", taskduration);
                return map;
            }
        };
        // Queued on the shared request queue; the method returns at once and the callbacks run
        // later on the main thread.
        VolleyNetworkSingleton.getInstance(this).addToRequestQueue(request);

    }

}
