/*
 * Password-recovery screen. It takes a mobile number, rejects an empty field, and POSTs the number
 * to the forgot-password endpoint through the shared Volley queue while a progress dialog is
 * shown. A reply whose "error" field reads "false" opens LoginActivity in a fresh task; any other
 * reply shows a toast. It extends AppCompatActivity directly, so it has no BaseActivity ad setup
 * or Up handling. The activity is its own click listener for both the submit button and the
 * back-to-login text.
 */
package com.daldaro.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daldaro.R;
import com.daldaro.api.VolleyNetworkSingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassword extends AppCompatActivity implements View.OnClickListener {

    EditText edt_mobile, edt_otp_verify;
    Button btn_login, btn_resend_otp, btn_otpVerify;
    TextView txtbackLogin, txt_msg;
    LinearLayout lytregisterNumber, lay_resnd;
    /**
     * Created once in initView and shown for each submission. Both the success and failure
     * callbacks dismiss it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();

    }

    private void initView() {
        edt_mobile = findViewById(R.id.edt_mobile);

        txtbackLogin = findViewById(R.id.txtbackLogin);
        txt_msg = findViewById(R.id.txt_msg);

        btn_login = findViewById(R.id.btn_login);

        lytregisterNumber = findViewById(R.id.lytregisterNumber);
        // Uses the app's ProgressDailogTheme style instead of the default dialog look.
        progressDialog = new ProgressDialog(this, R.style.ProgressDailogTheme);
        btn_login.setOnClickListener(this);
        txtbackLogin.setOnClickListener(this);
    }

    private void checkValidation() {
        // Only a completely empty field is rejected. Whitespace-only text passes and is sent as
        // typed.
        if (edt_mobile.getText().toString().isEmpty() || edt_mobile.getText().length() == 0) {
            edt_mobile.setError("Enter User Name");
            edt_mobile.requestFocus();
        } else {
            fogotPassword();
        }
    }

    private void fogotPassword() {
        // Shown before the request is queued. Only the Volley callbacks close it, so it stays up
        // until the server answers or the request fails.
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://rewards.example/api/forgotpassword",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("res", response);
                        // Dismissed before parsing, so the dialog closes even when the JSON is
                        // malformed.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString turns a JSON boolean false into the text "false", and
                            // turns a missing key into an empty string, which falls to the else
                            // branch.
                            String error = jsonObject.optString("error");
                            if (error.equalsIgnoreCase("false"))
                            {
                                Intent intent = new Intent(ForgetPassword.this, LoginActivity.class);
                                // Clearing the task removes this screen and everything beneath it,
                                // so Back from the login screen cannot return here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                Toast.makeText(ForgetPassword.this, "Mobile or Email already registered", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ForgetPassword.this, "Some error occurred", Toast.LENGTH_SHORT).show();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ForgetPassword.this, "Some error occurred", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Read when Volley builds the body, so it sends whatever the field holds at send
                // time.
                Map<String, String> parcms = new HashMap<>();
                //adding the params to send to url
                parcms.put("mobile", edt_mobile.getText().toString());

                return parcms;
            }
        };
        VolleyNetworkSingleton.getInstance(this).addToRequestQueue(stringRequest);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Submit runs validation first; the network call happens only when the field is
            // non-empty.
            case R.id.btn_login:
                checkValidation();
                break;

            case R.id.txtbackLogin:
                Intent intent = new Intent(ForgetPassword.this, LoginActivity.class);
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                fileList();

                break;
        }
    }
}
