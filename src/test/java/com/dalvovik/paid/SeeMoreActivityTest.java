/*
 * Checks SeeMoreActivity as opened from the home screen. The Action row's more button opens it on
 * one genre, with genre tabs and a title search. The search button opens it on every series.
 * Before each test, home() sets a logged-in state and starts MainActivity. shown() then reads the
 * title of each row in the activity's grid.
 */
package com.dalvovik.paid;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SeeMoreActivityTest {

    MainActivity main;

    @Before
    public void home() throws Exception {
        Device.loggedIn(MainActivityTest.TODAY, Map.of(), Map.of("101", "Mon", "103", "Fri"));
        main = Device.home().get();
    }

    static List<String> shown(SeeMoreActivity more) {
        // The title text of each grid row, in display order.
        return Device.column(more.findViewById(R.id.see_more_recycler), R.id.child_item_name_tv);
    }

    @Test
    public void rowOpensItsSeriesThenGenreTabsAndTitleSearchFilterThem() {
        View action = Device.row(main, "Action");
        SeeMoreActivity more = Device.open(main, action.findViewById(R.id.parent_item_more_btn), SeeMoreActivity.class).get();

        assertEquals("Action", ((TextView) more.findViewById(R.id.see_more_title)).getText().toString());
        TabLayout tabs = more.findViewById(R.id.see_more_tab);
        // The first tab shows the genre name followed by "..".
        assertEquals("Action..", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        // The first tab lists only the two Action series.
        assertEquals(List.of("Moonlight Blade", "Iron Harbor"), shown(more));
        tabs.getTabAt(3).select();
        assertEquals(List.of("Spring Letters"), shown(more));
        // Tab 1 lists all four series, where tab 3 narrowed them to one.
        tabs.getTabAt(1).select();
        assertEquals(List.of("Moonlight Blade", "Spring Letters", "Office Laughs", "Iron Harbor"), shown(more));

        SearchView search = more.findViewById(R.id.searchView);
        RecyclerView grid = more.findViewById(R.id.see_more_recycler);
        // Matching ignores case and finds substrings: "LIGHT" matches "Moonlight Blade". While a
        // query is set, the tabs are hidden.
        search.setQuery("LIGHT", false);
        assertEquals(List.of("Moonlight Blade"), shown(more));
        assertEquals(View.GONE, tabs.getVisibility());
        search.setQuery("Nowhere", false);
        // With no match, the grid is hidden and the no-data text is shown in its place.
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.no_data_textView).getVisibility());
    }

    @Test
    public void searchModeListsEverySeries() {
        // Search mode labels its first tab "All" instead of a genre.
        SeeMoreActivity more = Device.open(main, main.findViewById(R.id.main_search_btn), SeeMoreActivity.class).get();

        TabLayout tabs = more.findViewById(R.id.see_more_tab);
        assertEquals("All", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals(List.of("Moonlight Blade", "Spring Letters", "Office Laughs", "Iron Harbor"), shown(more));
    }
}
