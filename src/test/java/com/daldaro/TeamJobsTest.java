/*
 * Robolectric tests of the referral team screens. Tests register users with a referrer's mobile to
 * form a chain, open TeamDetailsActivities, which lists 21 levels with a member count each, and
 * tap a level to open LevelDetailsActivity with that level's members. levelRow and member block
 * until each list reaches the size the test expects. Two further tests cover EarningHistory: a
 * preset user with transfers, and a new user with none.
 */
package com.daldaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.activities.EarningHistory;
import com.daldaro.activities.LevelDetailsActivity;
import com.daldaro.activities.TeamDetailsActivities;
import com.daldaro.assets.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TeamJobsTest extends AppTestBase {

    /**
     * Waits for all 21 level rows before returning the one at the given position.
     */
    private static View levelRow(Activity team, int position) {
        RecyclerView levels = team.findViewById(R.id.recyclerView);
        waitFor(() -> rows(levels) == 21);
        return row(levels, position);
    }

    /**
     * Waits until the level screen lists exactly one member, then returns that row.
     */
    private static View member(Activity level) {
        RecyclerView members = level.findViewById(R.id.recyclerView);
        waitFor(() -> rows(members) == 1);
        return row(members, 0);
    }

    @Test
    public void teamCountsMembersPerReferralLevel() throws Exception {
        signInNewUser();
        String mobile = PreferenceHelper.getStringPreference(app(), "mobile");
        // Builds the chain: signed-in user, then First Member, then Second Member. Levels 1 and 2
        // each count one person, and level 3 counts none.
        String memberMobile = newMobile();
        registerUser("First Member", memberMobile, mobile);
        registerUser("Second Member", newMobile(), memberMobile);

        Activity team = Robolectric.buildActivity(TeamDetailsActivities.class).setup().get();
        String[][] expected = {{"Level 1", "1"}, {"Level 2", "1"}, {"Level 3", "0"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(levelRow(team, i), R.id.txt_level));
            assertEquals(expected[i][1], text(levelRow(team, i), R.id.txt_no_of_user));
        }
        assertEquals("Level 21", text(levelRow(team, 20), R.id.txt_level));

        levelRow(team, 0).findViewById(R.id.txt_level).performClick();
        View first = member(next(team, LevelDetailsActivity.class));
        assertEquals("First Member", text(first, R.id.name));
        assertEquals(memberMobile + "@example.com", text(first, R.id.email));
        assertEquals(memberMobile, text(first, R.id.mobile));
        // The member has finished no work, so the referral amount on their row is 0.
        assertEquals("0", text(first, R.id.amount));
    }

    @Test
    public void deeperLevelsHideTheMobileAndShowTheReferralAmount() throws Exception {
        signInNewUser();
        String memberMobile = newMobile();
        registerUser("First Member", memberMobile, PreferenceHelper.getStringPreference(app(), "mobile"));
        String second = registerUser("Second Member", newMobile(), memberMobile);
        // Direct server posts assign the campaigns to the second member and mark campaign 101
        // done, so that member has earnings.
        post("assigntask", "user_id", second);
        post("workstatusupdate", "user_id", second, "campaign_id", "101", "assing_work_task_duration", "2026-12-18 10:00:00");

        Activity team = Robolectric.buildActivity(TeamDetailsActivities.class).setup().get();
        levelRow(team, 1).findViewById(R.id.txt_level).performClick();
        LevelDetailsActivity level = next(team, LevelDetailsActivity.class);
        View member = member(level);
        assertEquals("Second Member", text(member, R.id.name));
        assertEquals("----------", text(member, R.id.mobile));
        // The server computes earnings × level-2 rate ÷ 100. Campaign 101 pays 10, as the home
        // tests show, so 1.5 implies a rate of 15. On this level the mobile is masked with dashes.
        assertEquals("1.5", text(member, R.id.amount));

        // Tapping a member row starts no activity.
        member.findViewById(R.id.name).performClick();
        assertNull(shadowOf(level).getNextStartedActivity());
    }

    @Test
    public void earningHistoryListsTransfers() {
        // Sets user id 1 straight into preferences instead of signing in; that is the first seeded
        // user, who has two transfers on record.
        PreferenceHelper.setStringPreference(app(), "user_id", "1");
        Activity history = Robolectric.buildActivity(EarningHistory.class).setup().get();
        RecyclerView transfers = history.findViewById(R.id.recyclerView);
        waitFor(() -> rows(transfers) == 2);
        assertEquals("2026-11-01", text(row(transfers, 0), R.id.txtTransferName));
        assertEquals("150", text(row(transfers, 0), R.id.txtdate));
        assertEquals(View.GONE, history.findViewById(R.id.imgSad).getVisibility());
    }

    @Test
    public void emptyEarningHistoryShowsTheSadImage() throws Exception {
        // A new user has no transfers. The server answers with an error, which the screen reports
        // with a toast and the empty-state image.
        signInNewUser();
        Activity history = Robolectric.buildActivity(EarningHistory.class).setup().get();
        waitForToast("No Earning History Record");
        assertEquals(View.VISIBLE, history.findViewById(R.id.imgSad).getVisibility());
    }
}
