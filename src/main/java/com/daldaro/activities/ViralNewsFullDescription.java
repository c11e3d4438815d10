/*
 * Opens a viral news link in a WebView and blocks the back button until the page has been open for
 * 30 seconds. When that timer finishes, a per-day read counter kept in preferences is incremented.
 * When the counter reaches 6, sendViralPoint asks the server to credit a point. The counter is
 * loaded or reset before the timer starts, and the error callback rolls it back by one so that the
 * claim can be sent again.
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

public class ViralNewsFullDescription extends BaseActivity {

    Toolbar toolbar;
    WebView webViewViral;
    String TAG = "ViralNewsFullDescription";

    /**
     * Stays false until the timer finishes; onBackPressed ignores back presses while it is false.
     */
    boolean backstatus = false;
    /**
     * In-memory copy of today's read count; it is loaded from preferences in inti before the timer
     * can change it.
     */
    int couponsCount = 1;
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
        TextView t = findViewById(R.id.act_name);
        t.setText("Viral Full Description");
        setSupportActionBar(toolbar);

        // The launching intent must carry a ViralModel under this key, because its link is loaded
        // at once.
        ViralModel viralModel = (ViralModel) getIntent().getSerializableExtra("viral_model");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        webViewViral.loadUrl(viralModel.getLink());

        WebSettings webSetting = webViewViral.getSettings();
        webSetting.setBuiltInZoomControls(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webViewViral.setWebViewClient(new WebViewClient());
        webSetting.setJavaScriptEnabled(true);
        Log.e(TAG, "inti: " + PreferenceHelper.getViralNewsCount(this,"viral_news_count"));
        // The count is kept per day; on a new day it starts again at 1
        if(PreferenceHelper.getViralNewsCountDate(this,"viral_news_count_date").equalsIgnoreCase(Utils.getDate()))
        {
            couponsCount = PreferenceHelper.getViralNewsCount(this,"viral_news_count");

        }else {
            PreferenceHelper.setViralNewsCount(this,"viral_news_count",1);
            PreferenceHelper.setViralNewsCountDate(this,"viral_news_count_date", Utils.getDate());
            couponsCount = PreferenceHelper.getViralNewsCount(this,"viral_news_count");
        }
        // After 30 seconds the page counts as read and back navigation is allowed
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                backstatus = true;
                // The counter starts at 1 each day, so completed reads move it 1→2, 2→3 and so on,
                // and the fifth completed read of the day brings it to 6.
                couponsCount++;
                PreferenceHelper.setViralNewsCount(ViralNewsFullDescription.this,"viral_news_count",couponsCount);
                PreferenceHelper.setViralNewsCountDate(ViralNewsFullDescription.this,"viral_news_count_date", Utils.getDate());
                // The match is exact, so after a successful claim the count keeps rising to 7, 8
                // and so on and no further claim is sent that day.
                if (couponsCount==6){
                    sendViralPoint();

                    Toast.makeText(ViralNewsFullDescription.this, "Congratulation", Toast.LENGTH_SHORT).show();
                    Log.e("Count Suceess",""+couponsCount);
                }
                else {
                    Log.e("Count Failiure",""+couponsCount);
                }

            }

        }.start();
    }

    void  sendViralPoint(){
        StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://rewards.example/api/getaddpoint",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try{
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Both branches show the server's error_msg; a missing or
                                    // non-boolean error field, or an unparseable body, raises
                                    // JSONException and shows "Server Error".
                                    if (!jsonObject.getBoolean("error")){
                                        Toast.makeText(ViralNewsFullDescription.this, ""+jsonObject.getString("error_msg"), Toast.LENGTH_SHORT).show();

                                    }else {
                                        Toast.makeText(ViralNewsFullDescription.this, ""+jsonObject.getString("error_msg"), Toast.LENGTH_SHORT).show();

                                    }

                                }catch (JSONException e){
                                    e.printStackTrace();
                                    Toast.makeText(ViralNewsFullDescription.this, "Server Error", Toast.LENGTH_SHORT).show();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Not credited: count this read again, so that the next read sends it
                                PreferenceHelper.setViralNewsCount(ViralNewsFullDescription.this, "viral_news_count", couponsCount - 1);
                                Toast.makeText(ViralNewsFullDescription.this, "Server Error", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("user_id", PreferenceHelper.getStringPreference(ViralNewsFullDescription.this,"user_id"));
                        params.put("gaid", Utils.getAndroidId(ViralNewsFullDescription.this));
                        // Marks the claim as coming from a viral news read.
                        params.put("type", "V");
                        return params;
                    }
                };
        VolleyNetworkSingleton.getInstance(ViralNewsFullDescription.this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer means a page closed before 30 seconds does not add to the count.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back presses before the timer finishes are swallowed, so the user cannot leave the page
        // this way.
        if (backstatus) {
            super.onBackPressed();
        }
    }
}
