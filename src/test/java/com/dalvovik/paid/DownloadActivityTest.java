/*
 * Builds an offline library on disk, then checks that DownloadActivity lists only series that have
 * stored folders, that SubfolderActivity lists their episodes sorted, and that ReadingActivity
 * shows the stored pages. Pages are copied from the content server's files into external storage
 * under GetName's fake names. The name map is written to the "Download" preferences before the
 * activity starts, so the listing can only come from what is on disk plus that map.
 */
package com.dalvovik.paid;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.paid.api.GetName;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The offline library: downloaded series, their episodes, and the reader on their files.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Test
    public void listsDownloadedSeriesAndEpisodesSortedAndReadsTheirFiles() throws Exception {
        Device.boot();
        Context app = RuntimeEnvironment.getApplication();
        // Two episodes stored as InfoActivity downloads them, and the names that the home screen caches
        for (String episode : List.of("EP02", "EP01")) {
            // getExternalFilesDir creates the 101/EPxx folder, so the copies below have a place to
            // land. Writing EP02 before EP01 means the sorted order asserted later is really
            // produced by the app.
            File folder = app.getExternalFilesDir("101/" + episode);
            for (int page = 0; page < 3; page++)
                Files.copy(ContentServer.ROOT.resolve("pages/s0/p" + (page + 1) + ".png"),
                        new File(folder, GetName.getFakeName(String.valueOf(page))).toPath());
        }
        // commit writes synchronously, so the map is in place before DownloadActivity reads it.
        // 102 is named here but has no folder, so it must not be listed.
        app.getSharedPreferences("Download", Context.MODE_PRIVATE).edit()
                .putString("raw", "{\"101\":\"Moonlight Blade\",\"102\":\"Spring Letters\"}").commit();

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView series = downloads.findViewById(R.id.download_list_recycler);
        assertEquals(List.of("Moonlight Blade"), Device.column(series, R.id.download_list_tv));

        SubfolderActivity folders = Device.open(downloads, Device.rows(series).get(0), SubfolderActivity.class).get();
        assertEquals("Moonlight Blade", ((TextView) folders.findViewById(R.id.subfolder_title_tv)).getText().toString());
        RecyclerView episodes = folders.findViewById(R.id.subfolder_list_recycler);
        assertEquals(List.of("EP01", "EP02"), Device.column(episodes, R.id.download_list_tv));

        ReadingActivity reader = Device.open(folders, Device.rows(episodes).get(0), ReadingActivity.class).get();
        // Heights 80, 90 and 100 identify the three copied pages, so this also checks their order.
        assertEquals(List.of(80, 90, 100), ReadingActivityTest.pageHeights(reader));
    }
}
