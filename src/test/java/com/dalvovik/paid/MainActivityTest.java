/*
 * Tests the home screen built from the database file and the content server. The first test checks
 * the row titles, the series in each row and the slider. It then reads an episode and expects a
 * Continue to Read row when the screen comes back. The second test makes NewViewModel's loads
 * fail, or finish only after MainActivity has been destroyed, and expects no crash, the results
 * still stored, and the series names still cached.
 */
package com.dalvovik.paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvovik.paid.storage.NewViewModel;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Shared with InfoActivityTest as the logged-in current date.
     */
    static final String TODAY = "2026-12-17";

    /**
     * Names of the series in one home row, read from its nested list.
     */
    static List<String> seriesIn(View row) {
        return Device.column(row.findViewById(R.id.child_recyclerview), R.id.child_item_name_tv);
    }

    @Test
    public void homeShowsTheRowsAndSliderThenWhatWasReadFirst() throws Exception {
        // Only 103 is dated TODAY and 101 has an older date, so the first row is expected to hold
        // a single series.
        Device.loggedIn(TODAY, Map.of("103", TODAY, "101", "2026-12-10"), Map.of("101", "Mon", "103", "Fri"));
        ActivityController<MainActivity> main = Device.home();
        RecyclerView rows = main.get().findViewById(R.id.parent_recyclerview);

        assertEquals(List.of("Today Updated Series", "Romance", "Action", "Ongoing Series", "Completed Series"),
                Device.column(rows, R.id.parent_item_title));
        // Only the two category rows, at indexes 1 and 2, have their descriptions checked.
        assertEquals(List.of("Love and family stories", "Fights and quests"),
                Device.column(rows, R.id.parent_item_description).subList(1, 3));
        List<View> views = Device.rows(rows);
        assertEquals(List.of("Office Laughs"), seriesIn(views.get(0)));
        assertEquals(List.of("Spring Letters"), seriesIn(views.get(1)));
        assertEquals(List.of("Moonlight Blade", "Iron Harbor"), seriesIn(views.get(2)));
        assertEquals(List.of("Moonlight Blade", "Office Laughs"), seriesIn(views.get(3)));
        assertEquals(List.of("Spring Letters", "Iron Harbor"), seriesIn(views.get(4)));
        // The slider is expected to hold two pages.
        assertEquals(2, ((ViewPager) main.get().findViewById(R.id.main_view_pager)).getAdapter().getCount());

        // Open Moonlight Blade from the Ongoing row, read its first episode, then come back
        View cover = Device.rows(views.get(3).findViewById(R.id.child_recyclerview)).get(0);
        // Pausing first mirrors leaving the screen, so the resume below runs the path that adds
        // the Continue to Read row.
        main.pause();
        ActivityController<InfoActivity> info = Device.open(main.get(), cover.findViewById(R.id.child_item_iv), InfoActivity.class);
        RecyclerView episodes = info.get().findViewById(R.id.info_episode_recyclerview);
        Device.waitFor(() -> episodes.getAdapter() != null);
        Device.rows(episodes).get(0).performClick();
        // The full lifecycle down to destroy mimics backing out of InfoActivity before the home
        // screen resumes.
        info.pause().resume().pause().stop().destroy();
        main.resume();

        // Reading an episode puts a Continue to Read row first, holding only the series just read.
        assertEquals("Continue to Read", Device.column(rows, R.id.parent_item_title).get(0));
        assertEquals(List.of("Moonlight Blade"), seriesIn(Device.rows(rows).get(0)));

        main.get().findViewById(R.id.main_search_btn).performClick();
        Intent search = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SeeMoreActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("search", search.getStringExtra("key"));
    }

    @Test
    public void aFailedLoadOrLeavingBeforeALoadEndsCrashesNothing() throws Exception {
        Device.loggedIn(TODAY, Map.of(), Map.of());
        List<Boolean> loaded = new ArrayList<>();
        // A path with no files makes both loads report false. Both callbacks must arrive, one for
        // each load.
        new NewViewModel().loadSeries(loaded::add, "http://127.0.0.1:8765/missing/");
        new NewViewModel().loadSliders(loaded::add, "http://127.0.0.1:8765/missing/");
        Device.waitFor(() -> loaded.size() == 2);
        assertEquals(List.of(false, false), loaded);

        // The content server answers only once the home screen has been left
        CountDownLatch left = new CountDownLatch(1);
        // Port 0 picks a free port. The handler blocks on the latch, so no answer is sent until
        // the activity has been destroyed.
        HttpServer held = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        held.createContext("/", exchange -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Files are served from the PAID folder of the content root, by request path.
            byte[] body = Files.readAllBytes(ContentServer.ROOT.resolve("PAID" + exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        held.start();
        JSONObject database = new JSONObject(Files.readString(ContentServer.ROOT.resolve("database.json")));
        // Pointing the database path at the held server makes the next loads wait on it.
        new NewViewModel().setDataBase(database.put("path", "http://127.0.0.1:" + held.getAddress().getPort() + "/"), done -> {
        });

        // The activity runs its whole lifecycle down to destroy before the latch is released, so
        // the results arrive with no live screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        left.countDown();
        // Both results must still be stored in NewViewModel even though the screen is gone.
        Device.waitFor(() -> new NewViewModel().getSeries() != null && new NewViewModel().getSlider() != null);
        held.stop(0);
        // The series names still reach the Download preferences after destruction; Iron Harbor is
        // one of them.
        assertTrue(main.getSharedPreferences("Download", Context.MODE_PRIVATE).getString("raw", "").contains("Iron Harbor"));
    }
}
