/*
 * Handles sign-in and routes to registration or password recovery. onStart sends a user who
 * already has the "auth" session flag straight to MainActivity. The login button first validates
 * the two fields, then posts the mobile and password. On success the reply's user_id, name, email
 * and mobile are stored in preferences, the session flag is set, and MainActivity starts as a new
 * task. Other screens read those stored values, for example user_id for their requests.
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

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edtUserName, edtPwd;
    Button btnLogin;
    TextView txtRegister, txtForgetPwd;
    /**
     * Created in onCreate and reused for every login attempt; the response and error callbacks
     * both dismiss it.
     */
    ProgressDialog progressDialog;
    private static final String TAG = "LoginActivity";

    /***********************************************************************
     * *****Activity Lifecycle
     * ***********************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        progressDialog = new ProgressDialog(this, R.style.ProgressDailogTheme);
        init();
    }

    /***********************************************************************
     * *****Initialize view
     * ***********************************************************************/

    private void init() {
        edtUserName = findViewById(R.id.edt_user_name);
        edtPwd = findViewById(R.id.edt_pwd_name);
        btnLogin = findViewById(R.id.btn_login);
        txtRegister = findViewById(R.id.txt_register);
        txtForgetPwd = findViewById(R.id.txtForgetPwd);
        txtRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        txtForgetPwd.setOnClickListener(this);
    }

    /***********************************************************************
     * *****To Check Session
     * ***********************************************************************/
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and each time the screen becomes visible again, and finish()
        // removes the login screen from the back stack.
        if (PreferenceHelper.isGetSession(this, "auth")) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /***********************************************************************
     * *****To Check validation for Edit Text
     * ***********************************************************************/

    private void checkValidation() {
        // Only emptiness is checked, with no trimming, so a username of spaces passes.
        if (edtUserName.getText().toString().isEmpty() || edtUserName.getText().length() == 0) {
            edtUserName.setError("Enter User Name");
            edtUserName.requestFocus();
        } else if (edtPwd.getText().toString().isEmpty() || edtPwd.getText().toString().length() < 4) {
            edtPwd.setError("Enter Valid password");
            edtPwd.requestFocus();
        } else {
            // The request is sent only after both fields pass, and each failing field gets its own
            // error and focus.
            login();
        }
    }

    /***********************************************************************
     * *****Login API
     * ***********************************************************************/

    private void login() {
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/api/userlogin", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                // Dismissed before parsing so the dialog closes even on malformed JSON.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString returns an empty string when "error" is missing, so only an
                    // explicit "false", ignoring case, counts as success.
                    if (jsonObject.optString("error").equalsIgnoreCase("false")) {
                        // If any of these getString calls throws, the values already written stay
                        // stored but the session flag below is never set, so the next start still
                        // shows login.
                        PreferenceHelper.setStringPreference(LoginActivity.this, "user_id", jsonObject.getString("user_id"));
                        PreferenceHelper.setStringPreference(LoginActivity.this, "name", jsonObject.getString("name"));
                        PreferenceHelper.setStringPreference(LoginActivity.this, "email", jsonObject.getString("email"));
                        PreferenceHelper.setStringPreference(LoginActivity.this, "mobile", jsonObject.getString("mobile"));
                        // The session flag is written last, after the profile values have been
                        // stored.
                        PreferenceHelper.isSession(LoginActivity.this, "auth", true);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // Clearing the task removes the login screen, so Back from MainActivity
                        // does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(LoginActivity.this, "Kindly check your credential !", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    // A parse failure is only printed; the dialog is already closed and the user
                    // gets no message.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The raw VolleyError text is shown as the message.
                Toast.makeText(LoginActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The username field's text is sent under the "mobile" key.
                params.put("mobile", edtUserName.getText().toString());
                params.put("password", edtPwd.getText().toString());
                return params;

            }
        };
        // Added to the shared queue; the callbacks run later on the main thread.
        VolleyNetworkSingleton.getInstance(this).addToRequestQueue(request);
    }


    /***********************************************************************
     * *****Click Listener
     * ***********************************************************************/

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Login goes through validation first, which starts the request only when both
                // fields pass.
                checkValidation();
                break;
            case R.id.txt_register:
                Intent intent = new Intent(this, RegistrationActivity.class);
                startActivity(intent);
                break;
            case R.id.txtForgetPwd:
                // Password recovery opens on top of this screen, so Back returns here.
                Intent intent1 = new Intent(this, ForgetPassword.class);
                startActivity(intent1);
                break;
        }
    }

}
