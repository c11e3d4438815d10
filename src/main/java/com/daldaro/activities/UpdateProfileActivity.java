/*
 * Lets the user edit their profile and bank details and send them to the server. onCreate sets up
 * the toolbar and progress dialog. initView then fills the name, mobile and email fields from
 * stored preferences and routes both buttons to onClick. Update runs Validate, which checks the
 * fields in a fixed order and stops at the first failure with a toast. Only when every check
 * passes does updateUserDetails post the form. When the reply's error field reads false, five of
 * the values are written back to preferences and the app restarts at MainActivity with the task
 * cleared.
 */
package com.daldaro.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProfileActivity extends BaseActivity implements View.OnClickListener {

    Toolbar toolbar;

    /**
     * Form fields bound in initView; Validate and updateUserDetails read them, so initView must
     * have run before any click is handled.
     */
    EditText edt_full_name;
    EditText edt_mobile_no;
    EditText edt_email_id;
    EditText edt_c_ac_number;
    EditText edt_banName;
    EditText edt_acNumber;
    EditText edt_ifceCode;
    EditText edt_pancard;
    Button btn_update;
    Button btn_cancel;

    /**
     * Created once in onCreate and shared by updateUserDetails and both of its response callbacks,
     * which close it.
     */
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);

        toolbar = findViewById(R.id.toolbar);
        TextView t = findViewById(R.id.act_name);
        t.setText("Update Profile");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        progressDialog = new ProgressDialog(this);

        initView();

    }

    private void initView() {
        edt_full_name = findViewById(R.id.edt_full_name);
        edt_mobile_no = findViewById(R.id.edt_mobile_no);
        edt_email_id = findViewById(R.id.edt_email_id);
        edt_c_ac_number = findViewById(R.id.edt_c_ac_number);
        edt_banName = findViewById(R.id.edt_banName);
        edt_acNumber = findViewById(R.id.edt_acNumber);
        edt_ifceCode = findViewById(R.id.edt_ifceCode);
        edt_pancard = findViewById(R.id.edt_pancard);
        btn_update = findViewById(R.id.btn_update);
        btn_cancel = findViewById(R.id.btn_cancel);

        // Prefilled from the stored profile, so an unchanged form resends the current values.
        edt_full_name.setText(PreferenceHelper.getStringPreference(this, "name"));
        edt_mobile_no.setText(PreferenceHelper.getStringPreference(this, "mobile"));
        edt_email_id.setText(PreferenceHelper.getStringPreference(this, "email"));

        // The mobile field cannot be edited, so its value always comes from preferences; if none
        // is stored, Validate stops at "Enter Mobile number" and the form can never be sent.
        edt_mobile_no.setEnabled(false);

        btn_update.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; clicks from any other id match no case and do
        // nothing.
        switch (v.getId()) {
            case R.id.btn_update:
                Validate();
                break;

            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    private void Validate() {

        // Checks run top to bottom and only the first failure is reported; with the name filled
        // but the email empty, the email toast shows and the bank fields are not looked at.
        if (edt_full_name.getText().toString() == null || edt_full_name.getText().length() == 0) {
            Toast.makeText(this, "Enter Full Name", Toast.LENGTH_SHORT).show();
        } else if (edt_mobile_no.getText().toString() == null || edt_mobile_no.getText().length() == 0) {
            Toast.makeText(this, "Enter Mobile number", Toast.LENGTH_SHORT).show();
        } else if (edt_email_id.getText().toString() == null || edt_email_id.getText().length() == 0) {
            Toast.makeText(this, "Enter Email ID", Toast.LENGTH_SHORT).show();
        } else if (edt_banName.getText().toString() == null || edt_banName.getText().length() == 0) {
            Toast.makeText(this, "Enter Your bank Name", Toast.LENGTH_SHORT).show();
        } else if (edt_acNumber.getText().toString() == null || edt_acNumber.getText().length() == 0) {
            Toast.makeText(this, "Enter Account Number", Toast.LENGTH_SHORT).show();
        } else if (!edt_acNumber.getText().toString().equals(edt_c_ac_number.getText().toString())) {
            Toast.makeText(this, "Account Number Does Not Match", Toast.LENGTH_SHORT).show();
        } else if (edt_ifceCode.getText().toString() == null || edt_ifceCode.getText().length() == 0) {
            Toast.makeText(this, "Enter IFSC Code", Toast.LENGTH_SHORT).show();
        } else if (edt_pancard.getText().toString() == null || edt_pancard.getText().length() == 0) {
            Toast.makeText(this, "Enter PAN Card Number", Toast.LENGTH_SHORT).show();
        } else {
            updateUserDetails();
        }
    }

    private void updateUserDetails() {
        progressDialog.setMessage("Updating...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(true);

        // Values are captured as finals when Update is pressed, so getParams and the success
        // callback use the same snapshot even if the fields change while the request is in flight.
        final String uname = edt_full_name.getText().toString();
        final String email = edt_email_id.getText().toString();
        final String mobile = edt_mobile_no.getText().toString();
        final String accNumber = edt_acNumber.getText().toString();
        final String bankName = edt_banName.getText().toString();
        final String ifcsCode = edt_ifceCode.getText().toString();
        final String panCardNumber = edt_pancard.getText().toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://rewards.example/api/userupdateprofile",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);
                            // optString yields an empty string when the key is absent, so a reply
                            // without an error field counts as failure; a JSON boolean false and
                            // the string "false" both pass.
                            if (object.optString("error").equalsIgnoreCase("false")) {
                                Toast.makeText(UpdateProfileActivity.this, "Updated Successfully!!", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();

                                // IFSC code and PAN are sent to the server but not stored locally;
                                // only these five keys are updated.
                                PreferenceHelper.setStringPreference(UpdateProfileActivity.this, "account_num", accNumber);
                                PreferenceHelper.setStringPreference(UpdateProfileActivity.this, "bank_name", bankName);
                                PreferenceHelper.setStringPreference(UpdateProfileActivity.this, "mobile", mobile);
                                PreferenceHelper.setStringPreference(UpdateProfileActivity.this, "email", email);
                                PreferenceHelper.setStringPreference(UpdateProfileActivity.this, "name", uname);

                                Intent intent = new Intent(UpdateProfileActivity.this, MainActivity.class);
                                // These flags drop the existing task, so MainActivity becomes the
                                // new root and back no longer returns to this form.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                Toast.makeText(UpdateProfileActivity.this, "Oops!!", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged and the dialog closed;
                            // the user sees no message.
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached on network failures and on error status codes reported by
                        // Volley.
                        Toast.makeText(UpdateProfileActivity.this, "Server is  not Responding !!", Toast.LENGTH_SHORT).show();
                        progressDialog.hide();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceHelper.getStringPreference(UpdateProfileActivity.this, "user_id"));
                params.put("mobile", mobile);
                params.put("email", email);
                params.put("name", uname);
                params.put("account_num", accNumber);
                params.put("bank_name", bankName);
                params.put("IFSC_code", ifcsCode);
                params.put("pan_card", panCardNumber);

                return params;
            }
        };

        // Queued on the app-wide request queue; Volley delivers both callbacks on the main thread,
        // so they can touch views directly.
        VolleyNetworkSingleton.getInstance(UpdateProfileActivity.this).addToRequestQueue(stringRequest);
    }

}
