package com.daldaro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.assets.PreferenceHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.BackendStub;

/**
 * Runs the app under Robolectric against the backend stand-in from stubs/, started once for the
 * whole run. The stand-in's console is kept, since that is where it sends OTPs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String SEED_MOBILE = "9876543210";
    static final String SEED_PASSWORD = "asha1234";
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static final AtomicInteger mobiles = new AtomicInteger(7000000);
    private static boolean started;

    @Before
    public void startBackend() throws Exception {
        if (started) {
            return;
        }
        started = true;
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (console) {
                    console.write(b);
                }
            }
        }, true));
        try {
            BackendStub.start("stubs/backend/seed.txt", "target/stub-key.p12");
        } catch (BindException alreadyRunning) {
            // started by an earlier sandbox of this run
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while the network threads answer. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("the app did not get there; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    static String newMobile() {
        return "900" + mobiles.incrementAndGet();
    }

    /** The last OTP that the stand-in sent to this mobile. */
    static String otpFor(String mobile) {
        String text;
        synchronized (console) {
            text = new String(console.toByteArray(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("SMS to " + mobile + ": your OTP is (\\d+)").matcher(text);
        String otp = null;
        while (m.find()) {
            otp = m.group(1);
        }
        return otp;
    }

    static JSONObject post(String endpoint, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("https://rewards.example/api/" + endpoint).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }

    /** Signs up a verified user under the referrer at the stand-in, and returns its user_id. */
    static String registerUser(String name, String mobile, String referrer) throws Exception {
        String id = post("registration", "name", name, "email", mobile + "@example.com", "mobile", mobile,
                "password", "pass1234", "refferl_id", referrer).getString("user_id");
        post("verifyotp", "user_id", id, "otp", otpFor(mobile));
        return id;
    }

    /** A new user, signed in on this device as the app stores a session. */
    static String signInNewUser() throws Exception {
        String mobile = newMobile();
        String id = registerUser("Test User", mobile, SEED_MOBILE);
        PreferenceHelper.setStringPreference(app(), "user_id", id);
        PreferenceHelper.setStringPreference(app(), "name", "Test User");
        PreferenceHelper.setStringPreference(app(), "email", mobile + "@example.com");
        PreferenceHelper.setStringPreference(app(), "mobile", mobile);
        PreferenceHelper.isSession(app(), "auth", true);
        return id;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Runs the step with the network down: each connection that the app opens is refused. */
    static void offline(Runnable step) throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        try {
            step.run();
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /** Waits for the toast that a reply leads to. */
    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A list's row as laid out on a screen tall enough for every row. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Starts the app as a launcher does: the activity that the manifest names MAIN and LAUNCHER. */
    static Activity launch() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
                launcher).setup().get();
    }

    /** The screen that the activity started last, created as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
