/*
 * Drives the account screens end to end under Robolectric against the local backend that
 * AppTestBase starts: sign-in, sign-up with referral and OTP, OTP refusal, forgotten password and
 * profile update. Each test either starts from the launcher activity or builds one screen
 * directly, then types into fields, clicks and follows started intents with next. Results are
 * checked through field errors, toasts and the values PreferenceHelper has stored. newMobile
 * supplies unused numbers so registrations do not collide with the seeded account or with one
 * another.
 */
package com.daldaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daldaro.activities.ForgetPassword;
import com.daldaro.activities.IAgreeActivity;
import com.daldaro.activities.LoginActivity;
import com.daldaro.activities.MainActivity;
import com.daldaro.activities.RegistrationActivity;
import com.daldaro.activities.SendOTPVerifyActivity;
import com.daldaro.activities.UpdateProfileActivity;
import com.daldaro.assets.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountJobsTest extends AppTestBase {

    @Test
    public void launcherAsksForTheUserName() throws Exception {
        Activity login = launch();
        login.findViewById(R.id.btn_login).performClick();
        // With every field empty, the user name is checked first, so its error is the one shown.
        assertEquals("Enter User Name", error(login, R.id.edt_user_name));
    }

    @Test
    public void seededUserSignsIn() throws Exception {
        Activity login = launch();
        type(login, R.id.edt_user_name, SEED_MOBILE);
        type(login, R.id.edt_pwd_name, SEED_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        next(login, MainActivity.class);
        // The stored profile must match the seeded account's record, proving the login reply was
        // saved field by field.
        assertEquals("1", PreferenceHelper.getStringPreference(app(), "user_id"));
        assertEquals("Asha Rao", PreferenceHelper.getStringPreference(app(), "name"));
        assertEquals("asha@example.com", PreferenceHelper.getStringPreference(app(), "email"));
        assertEquals(SEED_MOBILE, PreferenceHelper.getStringPreference(app(), "mobile"));
        assertTrue(PreferenceHelper.isGetSession(app(), "auth"));
    }

    @Test
    public void signInRefusals() throws Exception {
        Activity login = launch();
        type(login, R.id.edt_user_name, SEED_MOBILE);
        // A three-character password is refused locally, by a field error, before any request goes
        // out.
        type(login, R.id.edt_pwd_name, "abc");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter Valid password", error(login, R.id.edt_pwd_name));

        // A well-formed but wrong password reaches the server, whose refusal shows up as a toast
        // and leaves no session.
        type(login, R.id.edt_pwd_name, "wrong-password");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("Kindly check your credential !");
        assertTrue(!PreferenceHelper.isGetSession(app(), "auth"));
    }

    @Test
    public void storedSessionAndLinksLeaveTheLoginScreen() throws Exception {
        Activity login = launch();
        // next consumes each started intent, so the second click is checked on its own.
        login.findViewById(R.id.txt_register).performClick();
        next(login, RegistrationActivity.class);
        login.findViewById(R.id.txtForgetPwd).performClick();
        next(login, ForgetPassword.class);

        // With a stored session, the launcher screen goes straight to MainActivity and finishes,
        // so Back does not return to login.
        PreferenceHelper.isSession(app(), "auth", true);
        Activity again = launch();
        next(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void newUserSignsUpWithReferralAndOtp() throws Exception {
        Activity login = launch();
        login.findViewById(R.id.txt_register).performClick();
        RegistrationActivity registration = next(login, RegistrationActivity.class);
        // A fresh number, so the server does not refuse it as already registered.
        String mobile = newMobile();
        fillRegistration(registration, "Nila", mobile, "nila@example.com", "nila1234", "nila1234", SEED_MOBILE);
        ((CheckBox) registration.findViewById(R.id.chkiagree)).setChecked(true);
        IAgreeActivity terms = next(registration, IAgreeActivity.class);
        WebView page = terms.findViewById(R.id.webPrivacyPolicy);
        // The terms page is loaded as inline HTML; the end check shows the whole page came
        // through, not just its start.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("TERMS & CONDITIONS"));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.endsWith("</html>\n"));

        registration.findViewById(R.id.btn_registration).performClick();
        SendOTPVerifyActivity verify = next(registration, SendOTPVerifyActivity.class);
        // The OTP is read from the backend's console output, where it is printed instead of sent.
        type(verify, R.id.edt_otp, otpFor(mobile));
        verify.findViewById(R.id.btn_verify_otp).performClick();
        next(verify, MainActivity.class);
        assertEquals(mobile, PreferenceHelper.getStringPreference(app(), "mobile"));
        assertEquals("Nila", PreferenceHelper.getStringPreference(app(), "name"));
        assertTrue(PreferenceHelper.isGetSession(app(), "auth"));
    }

    private static void fillRegistration(Activity activity, String name, String mobile, String email,
                                         String password, String confirmation, String referral) {
        type(activity, R.id.edt_full_name, name);
        type(activity, R.id.edt_mobile_no, mobile);
        type(activity, R.id.edt_email_id, email);
        type(activity, R.id.edt_pwd_name, password);
        type(activity, R.id.edt_c_pwd_name, confirmation);
        type(activity, R.id.edt_reffer_no, referral);
    }

    @Test
    public void signUpChecksTheFieldsInOrder() {
        Activity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Every field starts invalid, so only the first check (the name) reports an error.
        fillRegistration(registration, "", "98765", "bad-mail", "abc", "xyz", "");
        registration.findViewById(R.id.btn_registration).performClick();
        assertEquals("Enter User Name", error(registration, R.id.edt_full_name));

        int[] fields = {R.id.edt_full_name, R.id.edt_mobile_no, R.id.edt_email_id, R.id.edt_pwd_name,
                R.id.edt_c_pwd_name, R.id.edt_reffer_no};
        String[] fixes = {"Nila", newMobile(), "nila@example.com", "nila1234", "nila1234", SEED_MOBILE};
        String[] errors = {"Enter valid mobile number", "Please Enter Correct Email",
                "Enter Valid password(Minimum 4 characters)", "Password doesn't match", "Enter Vaild Referral ID"};
        // Fixes one field per pass and expects the error to move to the next field, e.g. pass 0
        // fixes the name and expects "Enter valid mobile number" on the mobile field; five errors
        // cover the six fields.
        for (int i = 0; i < errors.length; i++) {
            type(registration, fields[i], fixes[i]);
            ((TextView) registration.findViewById(fields[i])).setError(null);
            registration.findViewById(R.id.btn_registration).performClick();
            assertNull(error(registration, fields[i]));
            assertEquals(errors[i], error(registration, fields[i + 1]));
        }
        type(registration, R.id.edt_reffer_no, SEED_MOBILE);
        registration.findViewById(R.id.btn_registration).performClick();
        // With every field valid but the box unticked, the form stops at the agreement check.
        waitForToast("Check I agree");
    }

    @Test
    public void signUpRefusesAnUnknownReferralAndATakenMobile() {
        Activity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((CheckBox) registration.findViewById(R.id.chkiagree)).setChecked(true);
        next(registration, IAgreeActivity.class);
        // An unknown referral number passes the local checks and is refused by the server.
        fillRegistration(registration, "Nila", newMobile(), "", "nila1234", "nila1234", "1112223334");
        registration.findViewById(R.id.btn_registration).performClick();
        waitForToast("Please enter vaild Referral ID");

        // The seeded mobile is already registered, so the server refuses it and no next screen is
        // started.
        fillRegistration(registration, "Nila", SEED_MOBILE, "", "nila1234", "nila1234", SEED_MOBILE);
        registration.findViewById(R.id.btn_registration).performClick();
        waitForToast("Mobile or Email already registered");
        assertNull(shadowOf(registration).getNextStartedActivity());
    }

    @Test
    public void otpScreenRefusesAnEmptyOrWrongOtp() throws Exception {
        String mobile = newMobile();
        String id = post("registration", "name", "Nila", "email", "", "mobile", mobile, "password", "nila1234",
                "refferl_id", SEED_MOBILE).getString("user_id");
        PreferenceHelper.setStringPreference(app(), "user_id", id);
        Activity verify = Robolectric.buildActivity(SendOTPVerifyActivity.class).setup().get();
        verify.findViewById(R.id.btn_verify_otp).performClick();
        assertEquals("Enter OTP", error(verify, R.id.edt_otp));

        String otp = otpFor(mobile);
        // Picks a code that cannot be the real one: 654321 if the real OTP is 123456, otherwise
        // 123456.
        type(verify, R.id.edt_otp, otp.equals("123456") ? "654321" : "123456");
        verify.findViewById(R.id.btn_verify_otp).performClick();
        waitForToast("Invalid OTP");
        assertTrue(!PreferenceHelper.isGetSession(app(), "auth"));
    }

    @Test
    public void forgotPasswordSendsItAndGoesBackToLogin() {
        Activity forget = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        // The forgot-password screen reuses the btn_login id for its send button.
        forget.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter User Name", error(forget, R.id.edt_mobile));

        type(forget, R.id.edt_mobile, SEED_MOBILE);
        forget.findViewById(R.id.btn_login).performClick();
        // A valid number sends the reset and returns to the login screen.
        next(forget, LoginActivity.class);

        forget.findViewById(R.id.txtbackLogin).performClick();
        next(forget, LoginActivity.class);
    }

    @Test
    public void profileUpdateIsStoredAndOpensMain() throws Exception {
        // Signs up a verified user and stores its session, so the profile form prefills from
        // PreferenceHelper.
        signInNewUser();
        String mobile = PreferenceHelper.getStringPreference(app(), "mobile");
        Activity profile = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
        assertEquals("Test User", ((TextView) profile.findViewById(R.id.edt_full_name)).getText().toString());
        assertEquals(mobile, ((TextView) profile.findViewById(R.id.edt_mobile_no)).getText().toString());

        // The bank fields are checked in order: bank name, account number, then the confirmation
        // match.
        profile.findViewById(R.id.btn_update).performClick();
        waitForToast("Enter Your bank Name");
        type(profile, R.id.edt_banName, "State Bank");
        profile.findViewById(R.id.btn_update).performClick();
        waitForToast("Enter Account Number");
        type(profile, R.id.edt_acNumber, "12345678");
        // Differs only in the last digit, so it is the mismatch check alone that refuses it.
        type(profile, R.id.edt_c_ac_number, "12345670");
        profile.findViewById(R.id.btn_update).performClick();
        waitForToast("Account Number Does Not Match");

        type(profile, R.id.edt_c_ac_number, "12345678");
        type(profile, R.id.edt_ifceCode, "SBIN0001");
        type(profile, R.id.edt_pancard, "ABCDE1234F");
        // Changing the name too shows the update stores new profile values and not just the bank
        // fields.
        type(profile, R.id.edt_full_name, "Test User Two");
        profile.findViewById(R.id.btn_update).performClick();
        next(profile, MainActivity.class);
        assertEquals("Test User Two", PreferenceHelper.getStringPreference(app(), "name"));
        assertEquals("State Bank", PreferenceHelper.getStringPreference(app(), "bank_name"));
        assertEquals("12345678", PreferenceHelper.getStringPreference(app(), "account_num"));
    }

    @Test
    public void profileCancelCloses() {
        Activity profile = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
        // Cancel simply finishes the screen, without saving anything and without starting another
        // screen.
        profile.findViewById(R.id.btn_cancel).performClick();
        assertTrue(profile.isFinishing());
    }
}
