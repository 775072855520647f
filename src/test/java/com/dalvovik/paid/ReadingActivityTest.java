/*
 * Checks that ReadingActivity shows an online episode's pages in order, using the content string
 * of the first episode in series 101's episodes.json. pageHeights is also used by
 * DownloadActivityTest to check stored files.
 */
package com.dalvovik.paid;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import contentserver.ContentServer;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadingActivityTest {

    /**
     * The height of each page's picture once Picasso has shown it (its placeholder and error
     * pictures are 48 high).
     */
    static List<Integer> pageHeights(ReadingActivity reader) throws InterruptedException {
        // Rows are bound straight through the adapter, so every page is loaded even if it would be
        // off screen.
        List<View> rows = Device.rows(reader.findViewById(R.id.reading_recycler_view));
        // A page counts as loaded only once it is a bitmap whose height is not the 48 of Picasso's
        // placeholder or error picture.
        Device.waitFor(() -> rows.stream().allMatch(row -> ((ImageView) row).getDrawable() instanceof BitmapDrawable
                && ((ImageView) row).getDrawable().getIntrinsicHeight() != 48));
        List<Integer> heights = new ArrayList<>();
        for (View row : rows)
            heights.add(((BitmapDrawable) ((ImageView) row).getDrawable()).getBitmap().getHeight());
        return heights;
    }

    @Test
    public void showsEveryPageOfAnOnlineEpisodeInOrder() throws Exception {
        Device.boot();
        // The first episode's content field holds the comma-separated page URLs that
        // ReadingActivity splits.
        String episodes = new String(Files.readAllBytes(ContentServer.ROOT.resolve("series/101/episodes.json")), UTF_8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingActivity.class)
                .putExtra("content", new JSONArray(episodes).getJSONObject(0).getString("content"))
                .putExtra("series_id", "101");

        ReadingActivity reader = Robolectric.buildActivity(ReadingActivity.class, intent).setup().get();

        // Heights 80, 90 and 100 tell the three pages apart, so their order is checked too.
        assertEquals(List.of(80, 90, 100), pageHeights(reader));
    }
}
