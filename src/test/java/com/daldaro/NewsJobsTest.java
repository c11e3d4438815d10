/*
 * Robolectric tests of the four news categories. A home tile opens a list screen, a row opens a
 * story screen that loads the story link in a WebView, and a story kept open for 30 seconds counts
 * as a read. The read count and its date for each category are kept in preferences under the keys
 * in CATEGORIES. Tests either read through the real screens or seed the count and date with read()
 * and open the story screen directly. When a category reaches its reward, the app reports the
 * points in a toast, and wallet() asks the server for the user's total to confirm the credit.
 */
package com.daldaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.activities.EntertainmentActivity;
import com.daldaro.activities.EntertainmentNewsFullDescription;
import com.daldaro.activities.HealthActivity;
import com.daldaro.activities.HealthNewsFullDescription;
import com.daldaro.activities.HomeRemedieFullDescription;
import com.daldaro.activities.HomeRemediesActivity;
import com.daldaro.activities.MainActivity;
import com.daldaro.activities.ViralActivity;
import com.daldaro.activities.ViralNewsFullDescription;
import com.daldaro.assets.PreferenceHelper;
import com.daldaro.assets.Utils;
import com.daldaro.modals.ViralModel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewsJobsTest extends AppTestBase {

    /** Per category: home tile, list screen, story screen, story title, first item, link, counter keys. */
    private static final Object[][] CATEGORIES = {
            {R.id.lytViral, ViralActivity.class, ViralNewsFullDescription.class, "Viral Full Description",
                    "Village school wins science prize", "https://rewards.example/news/v1", "viral_news_count", "viral_news_count_date"},
            {R.id.lytHealth, HealthActivity.class, HealthNewsFullDescription.class, "Health Full Description",
                    "Ten minutes of walking after meals", "https://rewards.example/news/h1", "health_news_count_down", "health_news_count_date"},
            {R.id.lytEntertainment, EntertainmentActivity.class, EntertainmentNewsFullDescription.class, "Entertainment Full Description",
                    "Film festival opens in Goa", "https://rewards.example/news/e1", "enterin_news_count", "enterin_news_count_date"},
            {R.id.lytHealthRemedie, HomeRemediesActivity.class, HomeRemedieFullDescription.class, "Home Remedie FullDescription",
                    "Ginger tea for a sore throat", "https://rewards.example/news/r1", "remedie_news_count", "remedie_news_count_date"},
    };

    /**
     * Runs before each test and gives the device a fixed, non-empty ANDROID_ID.
     */
    @Before
    public void deviceHasAnId() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /**
     * CATEGORIES is an Object[][], so its class columns arrive as Object. The unchecked cast lets
     * callers receive the activity type they assign the result to.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, Object screen) {
        return next(from, (Class<T>) screen);
    }

    /**
     * Waits until the list has at least one row, clicks row 0, and returns the story screen that
     * the list started.
     */
    private static Activity tapFirstStory(Activity list, Object screen) {
        RecyclerView news = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows(news) > 0);
        row(news, 0).performClick();
        return open(list, screen);
    }

    /**
     * Advances the main looper by 30 seconds of simulated time, so delayed tasks posted by a story
     * screen run without a real wait.
     */
    private static void idle30Seconds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    /**
     * Asks the server directly for the user's approved total, bypassing the UI; the reply's total
     * field is a string such as 0 or 5.
     */
    private static String wallet(String userId) throws Exception {
        return post("userapprovedamount", "user_id", userId).getString("total");
    }

    @Test
    public void fiveViralReadsInADayEarnPoints() throws Exception {
        String id = signInNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.lytViral) != null);
        main.findViewById(R.id.lytViral).performClick();
        Activity list = next(main, ViralActivity.class);
        waitFor(() -> rows(list.findViewById(R.id.recyclerView)) == 2);
        assertEquals("Village school wins science prize", text(row(list.findViewById(R.id.recyclerView), 0), R.id.txtnewsTitle));
        for (int read = 1; read <= 5; read++) {
            Activity story = tapFirstStory(list, ViralNewsFullDescription.class);
            WebView page = story.findViewById(R.id.webViewViral);
            assertEquals("https://rewards.example/news/v1", shadowOf(page).getLastLoadedUrl());
            // A back press before 30 seconds leaves the story open; after the idle, the second
            // press finishes it, and that completes one read.
            story.onBackPressed();
            assertFalse(story.isFinishing());
            idle30Seconds();
            story.onBackPressed();
            assertTrue(story.isFinishing());
            // Reads one to four bring no congratulation toast; only the fifth does, followed by
            // the server's message and a wallet of 5.
            if (read < 5) {
                assertFalse(ShadowToast.showedToast("Congratulation"));
            }
        }
        assertTrue(ShadowToast.showedToast("Congratulation"));
        waitForToast("5 points added to your wallet");
        assertEquals("5", wallet(id));
    }

    @Test
    public void eachTileListsItsNewsAndOpensItsOwnStory() throws Exception {
        signInNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.lytViral) != null);
        // All four categories run from the same home screen. next() consumes each started intent,
        // so every pass sees only the screens opened by its own clicks.
        for (Object[] category : CATEGORIES) {
            main.findViewById((Integer) category[0]).performClick();
            Activity list = open(main, category[1]);
            Activity story = tapFirstStory(list, category[2]);
            assertEquals(category[4], text(row(list.findViewById(R.id.recyclerView), 0), R.id.txtnewsTitle));
            assertEquals(category[3], text(story, R.id.act_name));
            assertEquals(category[5], shadowOf((WebView) story.findViewById(R.id.webViewViral)).getLastLoadedUrl());
        }
    }

    /**
     * Seeds the category's stored count and date, then builds its story screen straight from an
     * intent carrying a ViralModel with the category's link, skipping home and the list. The
     * 30-second idle makes this one counted read on top of countSoFar.
     */
    private static void read(Object[] category, int countSoFar, String date) {
        PreferenceHelper.setViralNewsCount(app(), (String) category[6], countSoFar);
        PreferenceHelper.setViralNewsCountDate(app(), (String) category[7], date);
        Intent intent = new Intent(app(), (Class<?>) category[2])
                .putExtra("viral_model", new ViralModel("A story", (String) category[5], ""));
        Robolectric.buildActivity(((Class<?>) category[2]).asSubclass(Activity.class), intent).setup();
        idle30Seconds();
    }

    @Test
    public void eachCategoryCreditsItsOwnTypeOnItsLastCountedRead() throws Exception {
        String id = signInNewUser();
        // messages and totals follow the CATEGORIES order. Entertainment pays 10 and the rest 5,
        // so the running wallet is 5, 10, 20 (10 + 10), then 25.
        String[] messages = {"5 points added to your wallet", "5 points added to your wallet",
                "10 points added to your wallet", "5 points added to your wallet"};
        String[] totals = {"5", "10", "20", "25"};
        for (int i = 0; i < CATEGORIES.length; i++) {
            // Each category starts one read short of its reward: a stored count of 10 for
            // entertainment and 5 for the others.
            read(CATEGORIES[i], CATEGORIES[i][2] == EntertainmentNewsFullDescription.class ? 10 : 5, Utils.getDate());
            waitForToast(messages[i]);
            assertEquals(totals[i], wallet(id));
        }
    }

    @Test
    public void aRewardLostOfflineIsSentAgainOnTheNextRead() throws Exception {
        String id = signInNewUser();
        for (Object[] category : CATEGORIES) {
            int last = category[2] == EntertainmentNewsFullDescription.class ? 10 : 5;
            offline(() -> {
                read(category, last, Utils.getDate());
                // A counted read normally raises the stored count by one, as 5 becomes 6 in the
                // last test. Waiting until the count equals last again shows that the failed
                // reward left it at its last value, so the next read sends the reward again.
                waitFor(() -> PreferenceHelper.getViralNewsCount(app(), (String) category[6]) == last);
            });
            assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        }
        // Only the viral category is read again online, so the wallet gains just its 5 points and
        // the other three lost rewards stay unsent.
        read(CATEGORIES[0], PreferenceHelper.getViralNewsCount(app(), (String) CATEGORIES[0][6]), Utils.getDate());
        waitForToast("5 points added to your wallet");
        assertEquals("5", wallet(id));
    }

    @Test
    public void noPointsBeforeTheThresholdAndANewDayCountsAgain() throws Exception {
        String id = signInNewUser();
        Object[] entertainment = CATEGORIES[2];
        // Entertainment moves from 5 to 6 reads, still short of its reward at 10, so no points are
        // sent.
        read(entertainment, 5, Utils.getDate());
        assertEquals(6, PreferenceHelper.getViralNewsCount(app(), (String) entertainment[6]));

        Object[] viral = CATEGORIES[0];
        // A stored date other than today starts the count over. After this read the count is 2 and
        // the date is today, and neither read gives a toast or points.
        read(viral, 5, "01-01-2000");
        assertEquals(2, PreferenceHelper.getViralNewsCount(app(), (String) viral[6]));
        assertEquals(Utils.getDate(), PreferenceHelper.getViralNewsCountDate(app(), (String) viral[7]));
        assertFalse(ShadowToast.showedToast("Congratulation"));
        assertEquals("0", wallet(id));
    }
}
