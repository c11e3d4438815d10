/*
 * Collects sign-up details, validates them on the device, then makes two chained POST requests
 * through the shared Volley queue. First it checks the referral ID, sent as a mobile number, and
 * only when that reply has error "false" does it submit the registration. A successful
 * registration stores the returned user_id in preferences and opens SendOTPVerifyActivity with the
 * entered values as extras, clearing the task. The progress dialog is shown only for the
 * registration request; the referral check runs without it. The login link also clears the task
 * and moves to LoginActivity.
 */
package com.daldaro.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.daldaro.assets.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txt_login;
    private Button btn_registration;
    /**
     * These fields are read again when each request builds its parameters and when the OTP screen
     * is opened, so what is sent is whatever the fields hold at that moment, not a copy taken
     * during validation.
     */
    private EditText edt_full_name,edt_email_id,edt_mobile_no,edt_pwd_name,edt_c_pwd_name,edt_reffer_no;
    private CheckBox chkiagree;
    private ProgressDialog progressDialog;
    String TAG = "RegistrationActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // One dialog is created here and reused; registeration() shows it and the request
        // callbacks dismiss it.
        progressDialog = new ProgressDialog(this, R.style.ProgressDailogTheme);
        init();
    }

    private void init(){
        txt_login = findViewById(R.id.txt_login);
        edt_full_name = findViewById(R.id.edt_full_name);
        edt_email_id = findViewById(R.id.edt_email_id);
        edt_mobile_no = findViewById(R.id.edt_mobile_no);
        edt_pwd_name = findViewById(R.id.edt_pwd_name);
        edt_c_pwd_name = findViewById(R.id.edt_c_pwd_name);
        edt_reffer_no = findViewById(R.id.edt_reffer_no);
        chkiagree = findViewById(R.id.chkiagree);
        btn_registration = findViewById(R.id.btn_registration);

        // Each time the box becomes checked, IAgreeActivity opens; unchecking does nothing.
        // checkValidation reads only the box state, so the box stays checked after returning from
        // that screen.
        chkiagree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    startActivity(new Intent(RegistrationActivity.this,IAgreeActivity.class));
                }
            }
        });

        btn_registration.setOnClickListener(this);
        txt_login.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        // Both clickable views share this listener and are told apart by view id.
        switch (v.getId()){
            case R.id.btn_registration:
                checkValidation();
                break;
            case R.id.txt_login:
                // The flags start LoginActivity in a new task with the old one cleared, and
                // finish() drops this screen as well, so Back does not return to the registration
                // form.
                startActivity(new Intent(this,LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;

        }

    }

    /**
     * Checks run in order and stop at the first failing field, which gets an error message and
     * focus. Only when every check passes is the referral check sent. For example, a filled name
     * with mobile "98765" fails the length test (5 < 10), and the fields after it are not checked.
     */
    private void checkValidation() {
        // Only an empty name fails; a name of only spaces passes.
        if (edt_full_name.getText().toString().isEmpty() || edt_full_name.getText().length() == 0) {
            edt_full_name.setError("Enter User Name");
            edt_full_name.requestFocus();
        } else if (edt_mobile_no.getText().toString().isEmpty() || edt_mobile_no.getText().length()<10 ||
                !Utils.isValidMobile(edt_mobile_no.getText().toString())) {
            edt_mobile_no.setError("Enter valid mobile number");
            edt_mobile_no.requestFocus();
        } else if (!edt_email_id.getText().toString().isEmpty() &&
                !Utils.isValidMail(edt_email_id.getText().toString())) {
            edt_email_id.setError("Please Enter Correct Email");
            edt_email_id.requestFocus();
        }
        else if (edt_pwd_name.getText().toString().isEmpty() || edt_pwd_name.getText().toString().length()<4) {
            edt_pwd_name.setError("Enter Valid password(Minimum 4 characters)");
            edt_pwd_name.requestFocus();
        }
        else if (!edt_pwd_name.getText().toString().equals(edt_c_pwd_name.getText().toString()) ||
                edt_c_pwd_name.getText().toString().length() == 0) {
            edt_c_pwd_name.setError("Password doesn't match");
            edt_c_pwd_name.requestFocus();
        }
        else if (edt_reffer_no.getText().toString().isEmpty() || edt_reffer_no.getText().toString().length() == 0) {
            edt_reffer_no.setError("Enter Vaild Referral ID");
            edt_reffer_no.requestFocus();
        }
        else if (!chkiagree.isChecked()) {
            Toast.makeText(this, "Check I agree", Toast.LENGTH_SHORT).show();
        }
        else {
            // The referral ID is passed on as the value to look up as a mobile number.
            checkReffer(edt_reffer_no.getText().toString());
        }
    }

    /**
     * Posts the referral value under "mobile". An error value of "false" counts as a valid
     * referral: it shows a toast and chains straight into registeration(). Any other value shows
     * the invalid-referral toast.
     */
    private void checkReffer(final String referMobile) {
        String URL = "https://rewards.example/api/checkdublicatemobile";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error = jsonObject.optString("error");
                    // optString returns an empty string when "error" is missing, so a reply
                    // without that key is treated as an invalid referral, not a success.
                    if (error.equalsIgnoreCase("false")){
                        Toast.makeText(RegistrationActivity.this, "Vaild Referral ID", Toast.LENGTH_SHORT).show();
                        registeration();
                    } else {
                        Toast.makeText(RegistrationActivity.this,
                                "Please enter vaild Referral ID", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Unparseable JSON is only printed, so the user sees no message and
                    // registration does not start.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(RegistrationActivity.this, "Some error occurred", Toast.LENGTH_SHORT).show();
                // No dialog is shown for this request, so this dismiss has nothing visible to
                // close.
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", referMobile);
                return params;
            }
        };
        VolleyNetworkSingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the dialog, posts the form fields and, on success, hands the user over to OTP
     * verification.
     */
    private void registeration() {
        progressDialog.show();
        String URL = "https://rewards.example/api/registration";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                // The dialog is dismissed before parsing, so it closes even when the JSON turns
                // out to be invalid.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error = jsonObject.optString("error");
                    if (error.equalsIgnoreCase("false")){

                        // getString throws when user_id is missing, which jumps to the catch, so
                        // no screen change happens. SendOTPVerifyActivity reads this preference
                        // back as its user_id parameter.
                        PreferenceHelper.setStringPreference(RegistrationActivity.this,
                                "user_id", jsonObject.getString("user_id"));

                        // CLEAR_TASK removes this activity along with the rest of the task, so
                        // Back from the OTP screen does not return here.
                        startActivity(new Intent(RegistrationActivity.this, SendOTPVerifyActivity.class)
                                .putExtra("name", edt_full_name.getText().toString())
                                .putExtra("mobile", edt_mobile_no.getText().toString())
                                .putExtra("email", edt_email_id.getText().toString())
                                .putExtra("password", edt_pwd_name.getText().toString())
                                .putExtra("refferl_id", edt_reffer_no.getText().toString())
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                    }else {
                        // Every reply whose error is not "false" gets this same message, whatever
                        // the server's reason.
                        Toast.makeText(RegistrationActivity.this,
                                "Mobile or Email already registered", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(RegistrationActivity.this, "Some error occurred", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("name", edt_full_name.getText().toString());
                params.put("email", edt_email_id.getText().toString());
                params.put("mobile", edt_mobile_no.getText().toString());
                // The confirmation field is sent as the password; checkValidation only lets the
                // request go ahead once it equals the password field.
                params.put("password", edt_c_pwd_name.getText().toString());
                params.put("refferl_id", edt_reffer_no.getText().toString());
                return params;
            }
        };
        VolleyNetworkSingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

}
