/*
 * Takes the OTP the user types and posts it with the user_id that registration saved in
 * preferences. When the reply's error is "false", it stores the returned user_id, name, email and
 * mobile, sets the "auth" session flag and opens MainActivity in a cleared task. Any other value
 * shows "Invalid OTP". The progress dialog covers the request and is dismissed in both the
 * response and error callbacks.
 */
package com.daldaro.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daldaro.R;
import com.daldaro.api.VolleyNetworkSingleton;
import com.daldaro.assets.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendOTPVerifyActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edt_otp;
    Button btn_verify_otp;
    TextView txtResend;
    String TAG = "SendOTPVerifyActivity";

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_otpverify);
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        initView();
    }

    private void initView(){
        edt_otp = findViewById(R.id.edt_otp);
        btn_verify_otp = findViewById(R.id.btn_verify_otp);
        txtResend = findViewById(R.id.txtResend);
        // Only the verify button is given this listener, so the switch needs a single case.
        btn_verify_otp.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_verify_otp:
                checkValidation();
                break;
        }
    }

    private void checkValidation() {
        // Only empty input is rejected; any non-empty text, of any length or format, is sent to
        // the server.
        if (edt_otp.getText().toString().isEmpty() || edt_otp.getText().length() == 0){
            edt_otp.setError("Enter OTP");
        } else {
            verfiyOTP();
        }
    }

    private void verfiyOTP() {
        progressDialog.show();
        String URL = "https://rewards.example/api/verifyotp";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                // Dismissed before parsing, so the dialog closes even when the JSON is invalid.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error = jsonObject.optString("error");
                    if (error.equalsIgnoreCase("false")){
                        // Each getString throws if its key is missing. Preferences already written
                        // stay stored, but the auth flag and the move to MainActivity are skipped,
                        // and the user gets no message.
                        PreferenceHelper.setStringPreference(SendOTPVerifyActivity.this,
                                "user_id", jsonObject.getString("user_id"));
                        PreferenceHelper.setStringPreference(SendOTPVerifyActivity.this,
                                "name", jsonObject.getString("name"));
                        PreferenceHelper.setStringPreference(SendOTPVerifyActivity.this,
                                "email", jsonObject.getString("email"));
                        PreferenceHelper.setStringPreference(SendOTPVerifyActivity.this,
                                "mobile", jsonObject.getString("mobile"));
                        // The session flag is set only after all four profile values have been
                        // stored, so a reply missing any of them never marks the session.
                        PreferenceHelper.isSession(SendOTPVerifyActivity.this,
                                "auth", true);

                        // The flags clear the task, so Back from MainActivity cannot reach the OTP
                        // or registration screens.
                        startActivity(new Intent(SendOTPVerifyActivity.this, MainActivity.class).
                                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));


                    } else {
                        Toast.makeText(SendOTPVerifyActivity.this, "Invalid OTP", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SendOTPVerifyActivity.this, "Some error occurred", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // This is the user_id that RegistrationActivity stored after a successful
                // registration; the screen depends on that step having run first.
                params.put("user_id", PreferenceHelper.getStringPreference(SendOTPVerifyActivity.this, "user_id"));
                params.put("otp", edt_otp.getText().toString());
                return params;
            }
        };
        VolleyNetworkSingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

}
