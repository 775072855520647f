/*
 * Robolectric tests of the app rules behind the screens. They cover GetName's letter coding for
 * numbers, history order read from SharedPreferences, page lists split from one string, per-series
 * read marks, NewViewModel refusing a database without "tabs", the ad and free labels in
 * DownloadAdapter, and ItemDecoration insets. The preference-backed tests write through the `app`
 * context with commit() before they build the object that reads the value. The Rows adapter and
 * offsets() together lay out a real RecyclerView, so that the insets a decoration gives each child
 * can be read back.
 */
package com.dalvovik.paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.paid.adapters.DownloadAdapter;
import com.dalvovik.paid.api.Freemic;
import com.dalvovik.paid.api.GetName;
import com.dalvovik.paid.api.Series;
import com.dalvovik.paid.helper.ReadEpisodes;
import com.dalvovik.paid.storage.NewViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Robolectric's application context; the SharedPreferences written below go through it, so the
     * helpers built from it read the same files.
     */
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Only the title (first argument) and the id (last) matter to these tests; the other fields
     * are fixed filler.
     */
    static Freemic series(String id, String title) {
        return new Freemic(title, "", "", "", "4", "ongoing", "Action", id);
    }

    @Test
    public void fakeNamesRoundTripAndUnknownLettersAreDropped() {
        // Each digit becomes one letter, in order: 0 gives Q, 1 gives C and 2 gives Z.
        assertEquals("QCZ", GetName.getFakeName("012"));
        assertEquals("9073", GetName.getRealName(GetName.getFakeName("9073")));
        // X is no digit's letter, so it is dropped, and only C (1) and Z (2) come back.
        assertEquals("12", GetName.getRealName("CXZ"));
        // A non-digit makes getFakeName throw rather than skip the character.
        assertThrows(NumberFormatException.class, () -> GetName.getFakeName("1a"));
    }

    @Test
    public void historyFollowsTheStoredOrderAndDropsUnknownIds() {
        ArrayList<Freemic> all = new ArrayList<>(List.of(series("101", "Moonlight Blade"), series("103", "Office Laughs")));
        // With nothing stored yet, the result is null rather than an empty list.
        assertNull(new History(app, all).getHistory_collection());

        // commit() writes at once, so the History built next sees "103,999,101". 999 matches no
        // series and is dropped, and the titles follow the stored order (103, then 101), not the
        // order of `all`.
        app.getSharedPreferences("History", Context.MODE_PRIVATE).edit().putString("history", "103,999,101").commit();
        List<String> titles = new ArrayList<>();
        for (Freemic f : new History(app, all).getHistory_collection()) titles.add(f.getTitle());
        assertEquals(List.of("Office Laughs", "Moonlight Blade"), titles);
    }

    @Test
    public void episodePagesAreSplitOnCommasWithoutSpaces() {
        // Spaces around each path are trimmed, and the trailing comma yields no empty entry.
        assertEquals(List.of("a/s0/1.png", "a/s0/2.png"), new Series("1", " a/s0/1.png , a/s0/2.png,").getData());
        // Empty and null both give null rather than an empty list.
        assertNull(new Series("1", "").getData());
        assertNull(new Series("1", null).getData());
    }

    @Test
    public void readEpisodesAreKeptPerSeries() {
        // The key is the series id and the value a comma-separated list of read episodes, here
        // with a leading comma.
        app.getSharedPreferences("READEPISODES", Context.MODE_PRIVATE).edit().putString("101", ",EP01").commit();
        ReadEpisodes read = new ReadEpisodes(app);
        assertTrue(read.checkReadOrNot("101", "EP01"));
        assertFalse(read.checkReadOrNot("101", "EP02"));
        // The same episode under another series id counts as unread.
        assertFalse(read.checkReadOrNot("102", "EP01"));
    }

    @Test
    public void databaseWithAMissingKeyIsRefusedWithoutCallingBack() throws Exception {
        // Every key the database needs except "tabs".
        JSONObject database = new JSONObject("{\"appOpenMessage\":\"\",\"appOpenPhoto\":\"\",\"isSetMessage\":false,"
                + "\"appOpenAction\":\"\",\"info_sponsor\":\"\",\"path\":\"http://127.0.0.1:8765/PAID/\","
                + "\"description\":[\"d\"],\"parent_filter\":{\"A\":\"a\"},\"version\":\"3.5\",\"isServerOn\":true,"
                + "\"isForced\":false,\"dialogMessage\":\"\",\"appLink1\":\"\",\"appLink2\":\"\"}");
        List<Boolean> calls = new ArrayList<>();
        // The missing key throws JSONException before the callback can run, so `calls` stays
        // empty.
        assertThrows(JSONException.class, () -> new NewViewModel().setDataBase(database, calls::add));
        assertEquals(List.of(), calls);

        database.put("tabs", new org.json.JSONArray(List.of("All")));
        new NewViewModel().setDataBase(database, calls::add);
        assertEquals(List.of(true), calls);
        // A fresh NewViewModel sees the tabs, so setDataBase stores them beyond the one instance
        // it was called on.
        assertEquals(List.of("All"), new NewViewModel().getTabs());
    }

    @Test
    public void onlyTheLastFortyEpisodesAreFree() {
        // 41 copies of the same episode: one more than the forty that are free.
        ArrayList<Series> episodes = new ArrayList<>(Collections.nCopies(41, new Series("Episode", "page.png")));
        List<String> taps = new ArrayList<>();
        RecyclerView list = new RecyclerView(app);
        list.setAdapter(new DownloadAdapter(app, episodes, (where, series) -> taps.add(where), "101"));

        List<View> rows = Device.rows(list);
        // Row 0 is the only episode outside the last forty (rows 1 to 40), so it asks for an ad.
        assertEquals(" Watch Ad ", ((TextView) rows.get(0).findViewById(R.id.episode_point_tv)).getText().toString());
        assertEquals(" Free ", ((TextView) rows.get(1).findViewById(R.id.episode_point_tv)).getText().toString());
        rows.get(0).performClick();
        rows.get(40).performClick();
        // A tap on the locked row reports "reward", and a tap on a free row reports "inter".
        assertEquals(List.of("reward", "inter"), taps);
    }

    /**
     * Five plain rows, 10 pixels tall. They fill one grid row of three plus a second row of two,
     * and all of them fit in the 1000-pixel list.
     */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 5;
        }
    }

    /**
     * Measures and lays out the list at 300 by 1000; without that it would have no children and
     * the result would be empty. It then reads each child's top or bottom inset, which the layout
     * manager takes from the decoration's getItemOffsets.
     */
    static List<Integer> offsets(RecyclerView.LayoutManager manager, ItemDecoration decoration, boolean top) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(manager);
        list.addItemDecoration(decoration);
        list.setAdapter(new Rows());
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 1000);
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            offsets.add(top ? manager.getTopDecorationHeight(child) : manager.getBottomDecorationHeight(child));
        }
        return offsets;
    }

    @Test
    public void itemDecorationOffsetsTheFirstGridRowOrTheLastListItem() {
        // On a three-span grid, the three items of the first row get 110 on top, and the other two
        // get 25.
        assertEquals(List.of(110, 110, 110, 25, 25), offsets(new GridLayoutManager(app, 3), new ItemDecoration(110, 25), true));
        // In a linear list, only the last of the five items gets a bottom inset of 200.
        assertEquals(List.of(0, 0, 0, 0, 200), offsets(new LinearLayoutManager(app), new ItemDecoration(200, true), false));
    }
}
