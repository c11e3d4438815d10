/*
 * Robolectric tests of the home screen. Each test signs in a new user, builds MainActivity and
 * waits until its job list and wallet have loaded, then drives clicks, drawer menu items and the
 * swipe-refresh listener and checks the screens and intents that follow. home() defines that
 * loaded state: three job rows and wallet text that is not empty. The job tests start from
 * firstJobOfANewUser, which opens the first job's detail screen; one of them watches the Volley
 * request queue to read the form body the app sends. After a refresh the tests read the offer
 * lists held in static fields of Constants directly.
 */
package com.daldaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.daldaro.activities.EarningHistory;
import com.daldaro.activities.JobDetailsActivity;
import com.daldaro.activities.JobDoneActivity;
import com.daldaro.activities.JobRunningActivity;
import com.daldaro.activities.MainActivity;
import com.daldaro.activities.OfferActivity;
import com.daldaro.activities.TeamDetailsActivities;
import com.daldaro.activities.UpdateProfileActivity;
import com.daldaro.activities.WebOfferActivity;
import com.daldaro.api.VolleyNetworkSingleton;
import com.daldaro.assets.Constants;
import com.daldaro.assets.PreferenceHelper;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeJobsTest extends AppTestBase {

    /**
     * Builds and sets up MainActivity, then blocks in waitFor until the recycler view exists,
     * holds three rows and the wallet text is filled. The list and the wallet are checked together
     * because callers read both right away. A new user's data giving a different row count would
     * leave this wait unmet for every caller.
     */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.taskRecyclerView) != null
                && rows(main.findViewById(R.id.taskRecyclerView)) == 3 && text(main, R.id.txtWallet).length() > 0);
        return main;
    }

    @Test
    public void homeListsTheUsersJobsAndWallet() throws Exception {
        signInNewUser();
        MainActivity main = home();
        View first = row(main.findViewById(R.id.taskRecyclerView), 0);
        assertEquals("Photo Editor", text(first, R.id.txtTitle));
        assertEquals("\u20B9 10", text(first, R.id.txtjobRate));
        assertEquals("Install Photo Editor, open it and keep it for a day.", text(first, R.id.txtDesc));
        assertEquals("Install", text(first, R.id.txtJobInstall));
        // A new user has finished no job, so the wallet starts at zero; the job-done test below
        // expects 10 after one job.
        assertEquals("\u20B90", text(main, R.id.txtWallet));
    }

    @Test
    public void refreshReloadsTheJobsWithoutDoublingTheOfferLists() throws Exception {
        signInNewUser();
        MainActivity main = home();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipTask);
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter.
        // Reflection fetches it so onRefresh can be called directly, on the same path a pull
        // gesture starts. If the library renames the field, getDeclaredField throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        refresh.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(3, rows(main.findViewById(R.id.taskRecyclerView)));
        // One mobile offer and two web offers are the counts after the first load. Equal counts
        // after a second load show the reload replaces the static lists rather than appending to
        // them, which would give 2 and 4.
        assertEquals(1, Constants.listmobileJobList.size());
        assertEquals("Daily Quiz", Constants.listmobileJobList.get(0).getPackage_Name());
        assertEquals(2, Constants.listwebJobList.size());

        // With the network cut, waiting on isRefreshing shows that the failure path also ends the
        // refresh spinner, and the latest toast carries the server error text.
        offline(() -> {
            refresh.onRefresh();
            waitFor(() -> !swipe.isRefreshing());
        });
        assertEquals("Server is not Responding !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerScreensListTheJobsOfTheHomeLoad() throws Exception {
        signInNewUser();
        MainActivity main = home();
        main.findViewById(R.id.lytOffers).performClick();
        // next() returns the activity that main started. Both offer screens show the lists filled
        // by the home load: one mobile job, then two web jobs.
        OfferActivity offers = next(main, OfferActivity.class);
        assertEquals("Offers", text(offers, R.id.act_name));
        assertEquals("Daily Quiz", text(row(offers.findViewById(R.id.recyclerView), 0), R.id.txtTitle));
        assertEquals(1, rows(offers.findViewById(R.id.recyclerView)));

        main.findViewById(R.id.lytWebOffers).performClick();
        WebOfferActivity webOffers = next(main, WebOfferActivity.class);
        assertEquals("Web Offers", text(webOffers, R.id.act_name));
        assertEquals(2, rows(webOffers.findViewById(R.id.recyclerView)));
    }

    /**
     * Signs in, waits for the home list, taps the install button of row 0 and returns the detail
     * screen it starts, so both job tests begin from the Photo Editor job.
     */
    private static JobDetailsActivity firstJobOfANewUser() throws Exception {
        signInNewUser();
        MainActivity main = home();
        row(main.findViewById(R.id.taskRecyclerView), 0).findViewById(R.id.txtJobInstall).performClick();
        return next(main, JobDetailsActivity.class);
    }

    @Test
    public void doneJobIsCompletedAndCreditedToTheWallet() throws Exception {
        JobDetailsActivity details = firstJobOfANewUser();
        assertEquals("Photo Editor", text(details, R.id.txtJobName));
        assertEquals("Install and open the app", text(details, R.id.txtJobDesc));
        assertEquals("10", text(details, R.id.txtJobValue));
        assertEquals("Install Photo Editor, open it and keep it for a day.", text(details, R.id.txtJobFull));
        assertEquals("Install", text(details, R.id.btnDoJobs));

        // The share button starts a chooser, and the real share intent travels inside it as
        // EXTRA_INTENT; its text must carry the job's link.
        details.findViewById(R.id.jobShare).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://earnapp.example/go/101"));

        details.findViewById(R.id.btnDoJobs).performClick();
        // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity on
        // the next line still returns the link intent. Only then does next() reach the
        // MainActivity that was started after it.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals("https://earnapp.example/go/101", shadowOf(details).getNextStartedActivity().getDataString());
        MainActivity after = next(details, MainActivity.class);
        // The job's value of 10 reaches the wallet, and the finished job leaves the home list,
        // which drops from three rows to two.
        waitFor(() -> text(after, R.id.txtWallet).equals("\u20B910"));
        waitFor(() -> rows(after.findViewById(R.id.taskRecyclerView)) == 2);

        // The completed-jobs screen lists that single job with its completed label and hides the
        // empty-state image.
        shadowOf(after).clickMenuItem(R.id.navjobdone);
        JobDoneActivity done = next(after, JobDoneActivity.class);
        waitFor(() -> rows(done.findViewById(R.id.recyclerView)) == 1);
        View completed = row(done.findViewById(R.id.recyclerView), 0);
        assertEquals("Photo Editor", text(completed, R.id.txtTitle));
        assertEquals("Completed", text(completed, R.id.txtJobInstall));
        assertEquals(View.GONE, done.findViewById(R.id.imgSad).getVisibility());
    }

    @Test
    public void anAfternoonJobStartIsSentOnThe24HourClock() throws Exception {
        JobDetailsActivity details = firstJobOfANewUser();
        // requestQueue is private in VolleyNetworkSingleton. Reflection reaches it so that a
        // RequestEventListener can record each request body at the moment it is queued.
        Field queue = VolleyNetworkSingleton.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        RequestQueue requests = (RequestQueue) queue.get(VolleyNetworkSingleton.getInstance(app()));
        List<String> bodies = new ArrayList<>();
        RequestQueue.RequestEventListener sent = (request, event) -> {
            try {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    // The body is form-encoded; decoding turns the date back into text with its
                    // space and colons, so the pattern below can match it.
                    bodies.add(URLDecoder.decode(new String(request.getBody(), StandardCharsets.UTF_8), "UTF-8"));
                }
            } catch (Exception e) {
                // Volley's Request.getBody declares AuthFailureError, a checked exception that the
                // listener lambda cannot throw, so it is wrapped.
                throw new RuntimeException(e);
            }
        };
        requests.addRequestEventListener(sent);
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now three in the afternoon
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((15 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 36) % 24 - 12)));
        try {
            details.findViewById(R.id.btnDoJobs).performClick();
        } finally {
            TimeZone.setDefault(zone);
            requests.removeRequestEventListener(sent);
        }
        // The first queued body must carry a start time whose hour is 13 or later. At three in the
        // afternoon a 24-hour clock gives 15, and a 12-hour format would give 03. Allowing
        // anything from 13 up also tolerates the hour rolling over during the click.
        Matcher started = Pattern.compile("assing_work_task_duration=\\d{4}-\\d{2}-\\d{2} (\\d{2}):").matcher(bodies.get(0));
        assertTrue(started.find());
        assertTrue(Integer.parseInt(started.group(1)) >= 13);
    }

    @Test
    public void completedJobsTileShowsTheSadImageWhenThereAreNone() throws Exception {
        signInNewUser();
        MainActivity main = home();
        main.findViewById(R.id.lytCompletedJob).performClick();
        JobDoneActivity done = next(main, JobDoneActivity.class);
        // The test waits on the image, not the row count, because zero rows also holds before any
        // reply. The visible image is what shows the empty completed list was handled.
        waitFor(() -> done.findViewById(R.id.imgSad).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(done.findViewById(R.id.recyclerView)));
    }

    @Test
    public void menuReachesEachScreenAndShareShowsTheReferralId() throws Exception {
        signInNewUser();
        MainActivity main = home();
        // screens and items pair by index. getNextStartedActivity consumes each intent, so every
        // loop pass checks only the activity started by its own menu click.
        Class<?>[] screens = {JobDoneActivity.class, EarningHistory.class, TeamDetailsActivities.class,
                UpdateProfileActivity.class};
        int[] items = {R.id.navjobdone, R.id.navearning, R.id.navteam, R.id.navprofile};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        shadowOf(main).clickMenuItem(R.id.navshare);
        // The share item replaces the home content in place instead of starting an activity, so
        // the test waits for the referral text. That text shows the mobile number saved in
        // preferences at sign-in.
        waitFor(() -> main.findViewById(R.id.txtUserID) != null);
        String mobile = PreferenceHelper.getStringPreference(app(), "mobile");
        assertEquals("Your Referral ID " + mobile, text(main, R.id.txtUserID));
        main.findViewById(R.id.txtShare).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("21 LEVEL ACTIVATION PLAN"));

        // Home restores the job list in place and sets the toolbar title back.
        shadowOf(main).clickMenuItem(R.id.navhome);
        waitFor(() -> main.findViewById(R.id.taskRecyclerView) != null);
        assertEquals("Home", text(main, R.id.act_name));
    }

    @Test
    public void jobRunningScreenHasItsTitleAndUp() {
        // Built without signing in. The bitmask test confirms that DISPLAY_HOME_AS_UP is among the
        // action bar's display options, which means the up arrow is shown.
        Activity running = Robolectric.buildActivity(JobRunningActivity.class).setup().get();
        assertEquals("Home Remedie", text(running, R.id.act_name));
        ActionBar bar = ((AppCompatActivity) running).getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }
}
