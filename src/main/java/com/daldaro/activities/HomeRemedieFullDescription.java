/*
 * Shows a remedy article from the link in the launching intent inside a WebView, and counts per
 * calendar day, in preferences, how many articles were kept open for a full 30 seconds. inti sets
 * up the view, restores or resets the day's count, then starts a one-shot timer. When the timer
 * finishes it raises the count and unlocks the back key, and when the count reaches 6 it posts a
 * point claim through sendHomeRemediesPoint. The Volley error path rolls the stored count back by
 * one so a later read can claim again. onDestroy cancels the timer so it cannot fire after the
 * screen is gone.
 */
package com.daldaro.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daldaro.R;
import com.daldaro.api.VolleyNetworkSingleton;
import com.daldaro.assets.PreferenceHelper;
import com.daldaro.assets.Utils;
import com.daldaro.modals.ViralModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeRemedieFullDescription extends BaseActivity
{
    String TAG="HomeRemedieFullDescription";
    WebView webViewViral;
    Toolbar toolbar;
    /**
     * Stays false until the 30-second timer finishes; onBackPressed ignores the back key until
     * then.
     */
    boolean backstatus=false;
    /**
     * In-memory copy of the stored daily count; it starts at 1 on a new day, so the fifth finished
     * read brings it to 6, the value that triggers a claim.
     */
    int couponsCount=1;
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viral_news_full_description);
        inti();
    }

    private void inti() {
        toolbar = findViewById(R.id.toolbar);
        webViewViral = findViewById(R.id.webViewViral);
        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Home Remedie FullDescription");
        setSupportActionBar(toolbar);
        // The article arrives as a Serializable extra under viral_model, and its link is what the
        // WebView loads.
        ViralModel newsModel = (ViralModel) getIntent().getSerializableExtra("viral_model");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        webViewViral.loadUrl(newsModel.getLink());
        WebSettings webSettings = webViewViral.getSettings();
        webSettings.setBuiltInZoomControls(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // outside browser.
        webViewViral.setWebViewClient(new WebViewClient());
        webSettings.setJavaScriptEnabled(true);

        Log.e(TAG, "inti: "+PreferenceHelper.getViralNewsCount(this,"remedie_news_count"));
        // The counter is kept per day; a new day starts again at 1
        if (PreferenceHelper.getViralNewsCountDate(this,"remedie_news_count_date").equalsIgnoreCase(Utils.getDate()))
            couponsCount=PreferenceHelper.getViralNewsCount(this,"remedie_news_count");
        else
        {
            // New day or no stored date: write count 1 with today's date, then read it back so the
            // field matches what preferences hold.
            PreferenceHelper.setViralNewsCount(this,"remedie_news_count",1);
            PreferenceHelper.setViralNewsCountDate(this,"remedie_news_count_date",Utils.getDate());
            couponsCount=PreferenceHelper.getViralNewsCount(this,"remedie_news_count");
        }

        // Runs once for 30 seconds with an empty onTick, so only the finish matters; it starts
        // again only when the screen is created again.
        countDownTimer=new CountDownTimer(30000,1000)
        {

            @Override
            public void onTick(long millisUntilFinished)
            {

            }

            @Override
            public void onFinish()
            {
                backstatus=true;
                // Example: a stored count of 3 becomes 4 and is saved with today's date, so a
                // later open on the same day resumes from 4.
                couponsCount++;
                PreferenceHelper.setViralNewsCount(HomeRemedieFullDescription.this,"remedie_news_count",couponsCount);
                PreferenceHelper.setViralNewsCountDate(HomeRemedieFullDescription.this,"remedie_news_count_date",Utils.getDate());
                // Exact match: only the step from 5 to 6 claims points, and counts of 7 and up on
                // the same day claim nothing more.
                if (couponsCount==6)
                {
                    sendHomeRemediesPoint();
                    Toast.makeText(HomeRemedieFullDescription.this, "Congratulation",Toast.LENGTH_SHORT).show();
                    Log.e("Count Suceess",couponsCount+"");

                }
                else
                {
                    Log.e("Count Failiure",couponsCount+"");

                }

            }


        }.start();

    }

    void sendHomeRemediesPoint(){
        // Sends a form POST whose reply is JSON with a boolean error and a text error_msg; the
        // message is shown whichever value error holds.
        StringRequest request = new StringRequest(Request.Method.POST, "https://rewards-app.example/api/getaddpoint", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        Toast.makeText(HomeRemedieFullDescription.this, "" + jsonObject.getString("error_msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HomeRemedieFullDescription.this, "" + jsonObject.getString("error_msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON, or that lacks either key, lands here.
                    Toast.makeText(HomeRemedieFullDescription.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Not credited: count this read again, so that the next read sends it
                PreferenceHelper.setViralNewsCount(HomeRemedieFullDescription.this,"remedie_news_count",couponsCount-1);
                // Example: with couponsCount at 6 the stored value becomes 5, so the next finished
                // read on the same day raises it back to 6 and claims again.
                Toast.makeText(HomeRemedieFullDescription.this, "Server Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams while building the request body; the form fields are the
                // stored user_id, the device id from Utils and the fixed type R.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceHelper.getStringPreference(HomeRemedieFullDescription.this, "user_id"));
                params.put("gaid", Utils.getAndroidId(HomeRemedieFullDescription.this));
                params.put("type", "R");
                return params;
            }
        };

        VolleyNetworkSingleton.getInstance(HomeRemedieFullDescription.this).addToRequestQueue(request);
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling stops onFinish from writing counts or sending a claim after the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed until backstatus turns true, which keeps the user on the article for
        // the full 30 seconds.
        if (backstatus)
            super.onBackPressed();
    }
}
