/*
 * Tests InfoActivity on the series reached from the home screen's Ongoing Series row after a
 * logged-in start. The @Before opens the first cover of that row through a real tap and waits
 * until the episode list has an adapter and is visible, so each test starts on a loaded screen.
 * The tests cover the shown details and tabs, how reading an episode is recorded in preferences
 * and greys its row, a failing episode request, and downloads stored under GetName's fake names,
 * including one that fails partway.
 */
package com.dalvovik.paid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.paid.api.GetName;
import com.google.android.material.tabs.TabLayout;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A series opened from the home screen's Ongoing row: its details, episodes and downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    /**
     * Kept so that tests can pause, resume and recreate the same activity instance.
     */
    ActivityController<InfoActivity> controller;
    InfoActivity info;
    RecyclerView episodes;

    @Before
    public void openMoonlightBlade() throws Exception {
        // Series 101, the one opened below, gets an update time; no series is marked as updated on
        // any date.
        Device.loggedIn(MainActivityTest.TODAY, Map.of(), Map.of("101", "Mon", "103", "Fri"));
        MainActivity main = Device.home().get();
        View cover = Device.rows(Device.row(main, "Ongoing Series").findViewById(R.id.child_recyclerview)).get(0);
        controller = Device.open(main, cover.findViewById(R.id.child_item_iv), InfoActivity.class);
        info = controller.get();
        episodes = info.findViewById(R.id.info_episode_recyclerview);
        // Episodes arrive over the network, so the test waits for the adapter and also for the
        // list to become visible.
        Device.waitFor(() -> episodes.getAdapter() != null && episodes.getVisibility() == View.VISIBLE);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsTheSeriesAndGreysAnEpisodeOnceRead() throws Exception {
        assertEquals("Moonlight Blade", text(info.findViewById(R.id.info_title)));
        assertEquals("Action,Fantasy", text(info.findViewById(R.id.info_categories)));
        assertEquals("\u2756 Rating\t:\t4.5", text(info.findViewById(R.id.info_rating)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.sponsor_image).getVisibility());
        // EP10 comes after EP2, which plain string sorting would not give.
        assertEquals(List.of("EP1", "EP2", "EP10"), Device.column(episodes, R.id.info_episodes_title));

        // Tab 1 shows the long review. Going back to tab 0 restores the episode list for the
        // clicks below.
        TabLayout tabs = info.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, info.findViewById(R.id.long_review).getVisibility());
        assertEquals("A wandering swordsman guards a village by night.", text(info.findViewById(R.id.long_review)));
        tabs.getTabAt(0).select();

        // The third child on screen is EP10.
        episodes.getChildAt(2).performClick();
        Intent reading = shadowOf(info).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), reading.getComponent().getClassName());
        // Only the start of the content extra is checked: the URL of the first page of the
        // episode.
        assertTrue(reading.getStringExtra("content").startsWith("http://127.0.0.1:8765/pages/s0/p1.png"));
        assertEquals("101", info.getSharedPreferences("History", Context.MODE_PRIVATE).getString("history", ""));
        // Read episodes are stored under the series id as one string, with a comma before each
        // name.
        assertEquals(",EP10", info.getSharedPreferences("READEPISODES", Context.MODE_PRIVATE).getString("101", ""));

        // A pause and resume cycle is what brings the grey color onto the read row; the test waits
        // for layout before reading colors.
        controller.pause().resume();
        Device.waitFor(() -> !episodes.isLayoutRequested());
        // Read titles use pale_white, while unread ones keep textColor.
        assertEquals(info.getColor(R.color.pale_white), titleColor(episodes.getChildAt(2)));
        assertEquals(info.getColor(R.color.textColor), titleColor(episodes.getChildAt(0)));

        // EP1 is read after EP10, then the screen turns before its episodes come back
        episodes.getChildAt(0).performClick();
        assertEquals(",EP10,EP1", info.getSharedPreferences("READEPISODES", Context.MODE_PRIVATE).getString("101", ""));
        // recreate builds a new activity as a screen turn would, so its list is looked up again
        // and bound through Device.rows.
        RecyclerView turned = controller.recreate().get().findViewById(R.id.info_episode_recyclerview);
        Device.waitFor(() -> turned.getAdapter() != null);
        assertEquals(info.getColor(R.color.pale_white), titleColor(Device.rows(turned).get(0)));
    }

    /**
     * Reads a row title's current color, the read marker checked above.
     */
    static int titleColor(View row) {
        return ((TextView) row.findViewById(R.id.info_episodes_title)).getCurrentTextColor();
    }

    @Test
    public void aFailedEpisodeRequestIsShownAndStopsTheLoading() throws Exception {
        // Copying the intent keeps the series extras, while the link points at a local port where
        // nothing listens, so the episode request fails.
        Intent unreachable = new Intent(info.getIntent()).putExtra("link", "http://127.0.0.1:1/");
        InfoActivity failed = Robolectric.buildActivity(InfoActivity.class, unreachable).setup().get();
        // After the Error... toast, the loading animation must be hidden, or the screen would keep
        // showing it.
        Device.waitFor(() -> "Error...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, failed.findViewById(R.id.loading_animation).getVisibility());
    }

    @Test
    public void downloadsAnEpisodesPagesUnderTheirFakeNames() throws Exception {
        TabLayout tabs = info.findViewById(R.id.tab_layout);
        // Tab 2 holds the download list: the same episodes, each with an offline marker that stays
        // hidden until it is stored.
        tabs.getTabAt(2).select();
        RecyclerView downloads = info.findViewById(R.id.info_download_recyclerview);
        assertEquals(List.of("EP1", "EP2", "EP10"), Device.column(downloads, R.id.info_episodes_title));
        assertEquals(View.GONE, Device.rows(downloads).get(0).findViewById(R.id.offline).getVisibility());

        // Tapping a download row starts fetching that episode's pages.
        Device.rows(downloads).get(0).performClick();
        // Back on the episodes before the download ends, which then leaves them shown
        tabs.getTabAt(0).select();
        Device.waitFor(() -> "EP1 Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        // The end of the download must not switch the tabs back: episodes stay visible and
        // downloads stay hidden.
        assertEquals(View.VISIBLE, episodes.getVisibility());
        assertEquals(View.GONE, downloads.getVisibility());

        // Pages are stored under seriesId/episode, each named by getFakeName of its zero-based
        // page index, and must match the server's bytes exactly.
        File folder = new File(info.getExternalFilesDir(""), "101/EP1");
        for (int page = 0; page < 3; page++)
            assertArrayEquals(Files.readAllBytes(ContentServer.ROOT.resolve("pages/s0/p" + (page + 1) + ".png")),
                    Files.readAllBytes(new File(folder, GetName.getFakeName(String.valueOf(page))).toPath()));
        // Only EP1 now shows its offline marker.
        assertEquals(View.VISIBLE, Device.rows(downloads).get(0).findViewById(R.id.offline).getVisibility());
        assertEquals(View.GONE, Device.rows(downloads).get(1).findViewById(R.id.offline).getVisibility());

        // EP2's first page is missing: its other page still comes, but the download fails
        tabs.getTabAt(2).select();
        Device.rows(downloads).get(1).performClick();
        // Also waiting for progress to reach 1 lets the surviving page finish before the checks
        // below.
        Device.waitFor(() -> "EP2 Download Failed".equals(ShadowToast.getTextOfLatestToast()) && info.progress == 1);
        assertFalse(ShadowToast.showedToast("EP2 Download Complete"));
        // No dialog is left showing after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
