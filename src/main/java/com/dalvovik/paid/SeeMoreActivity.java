/*
 * Shows a three-column grid of series with a row of genre tabs and a search box above it. onCreate
 * loads the whole catalogue from NewViewModel, wires the search box, builds the tabs from the
 * "key" extra and hooks the back arrow, in that order. An exception in any of those steps shows
 * only a toast. Each tab choice or typed query rebuilds the grid by giving the RecyclerView a new
 * ChildItemAdapter. Most lists come from raw_list; outside search mode the first tab uses
 * filtered_list.
 */
package com.dalvovik.paid;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.dalvovik.paid.adapters.ChildItemAdapter;
import com.dalvovik.paid.api.Freemic;
import com.dalvovik.paid.storage.NewViewModel;

import java.util.ArrayList;

public class SeeMoreActivity extends AppCompatActivity {
    private static final String TAG = "InterAds";
    private RecyclerView recyclerView;
    private NewViewModel viewModel;
    private TabLayout tabLayout;
    private SearchView searchView;
    private TextView noDataTextView;
    /**
     * Set by setTabLayout. It is true only when the key equals "search", in any case, and it makes
     * the first tab show raw_list instead of filtered_list.
     */
    private boolean isSearch;
    /**
     * raw_list feeds the genre tabs, the "all" tab and the text search. filtered_list is only
     * filled and read outside search mode.
     */
    private ArrayList<Freemic> raw_list, filtered_list;
    ArrayList<String> tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_more);
        viewModel = new NewViewModel();

        recyclerView = findViewById(R.id.see_more_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new ItemDecoration(110, 25));
        tabLayout = findViewById(R.id.see_more_tab);
        searchView = findViewById(R.id.searchView);
        noDataTextView = findViewById(R.id.no_data_textView);
        // setRaw must run before setTabLayout, because its first tabFilter call reads raw_list. An
        // exception at any step, such as a missing "key" extra, skips the steps after it.
        try {

            setRaw();

            search();


            setTabLayout();

            exit();
        } catch (Exception e) {
            Toast.makeText(this, "Error ! Restart app", Toast.LENGTH_SHORT).show();
        }


    }

    private void setRaw() {

        raw_list = viewModel.getSeries();
    }

    private void exit() {
        ImageButton imageButton = findViewById(R.id.arrow_back);
        imageButton.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * The first tab shows the key cut to six characters plus "..", so "Romance" becomes
     * "Romanc..", followed by the view model's tabs. In search mode only the view model's tabs are
     * shown, and the search box is expanded.
     */
    private void setTabLayout() {
        String key = getIntent().getStringExtra("key");
        if (key.length() > 6)
            key = key.substring(0, 6);

        if (!key.equalsIgnoreCase("search")) {
            tabs = new ArrayList<>();
            tabs.add(key + "..");
            tabs.addAll(viewModel.getTabs());
            filtered_list = viewModel.getFilteredSeries();
            isSearch = false;
        } else {
            searchView.setIconified(false);
            tabs = viewModel.getTabs();
            raw_list = viewModel.getSeries();
            isSearch = true;
        }

        tabLayout.removeAllTabs();
        for (String tab : tabs) {
            View tabItemView = LayoutInflater.from(this).inflate(R.layout.custom_tab_item_view, null);
            TextView tabtitle = tabItemView.findViewById(R.id.custom_tab_title);
            tabtitle.setText(tab);
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabItemView));
        }


        // Tab 0 is selected and filtered here by hand. The listener below is attached only
        // afterwards, so this first selection fires no callback.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        //makes selected
        tab.select();
        customTabView(tab, getResources().getDrawable(R.drawable.custom_selected_tab_background), getResources().getColor(R.color.white));
        tabFilter(tabs.get(0), tab);

        // Each selection restyles the chosen tab and rebuilds the grid. onTabUnselected restores
        // the style of the tab being left, and reselecting a tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //get view from tab and change background and textColor
                customTabView(tab, getResources().getDrawable(R.drawable.custom_selected_tab_background), getResources().getColor(R.color.white));

                //then do filter operation
                tabFilter(tabs.get(tab.getPosition()), tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //get view from tab and change background and textColor
                customTabView(tab, getResources().getDrawable(R.drawable.custom_tab_background), getResources().getColor(R.color.textColor));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Chooses the list by tab position and name, then replaces the grid's adapter. Position 0
     * ignores the name and shows raw_list in search mode, or filtered_list otherwise. A tab named
     * "all", in any case, shows raw_list. Any other name keeps the raw_list items that have a
     * matching genre.
     */
    private void tabFilter(String tabName, TabLayout.Tab tab) {
        ArrayList<Freemic> display_list = new ArrayList<>();


        if (tab.getPosition() == 0) {
            if (isSearch)
                display_list = raw_list;
            else
                display_list = filtered_list;

        } else {
            if (!tabName.equalsIgnoreCase("all")) {

                for (Freemic freemic : raw_list) {
                    String genre = freemic.getGenre();
                    // The genre string is split on commas without trimming. "Action, Comedy"
                    // yields "Action" and " Comedy", so it matches the tab "Action" but not the
                    // tab "Comedy".
                    String[] genres = genre.split(",");

                    for (String g : genres) {
                        if (g.equalsIgnoreCase(tabName)) {
                            display_list.add(freemic);
                            Log.d("TAG", "Added one item...");
                            break;
                        }
                    }
                }

            } else {
                display_list = raw_list;
            }
        }

        // An empty result empties the grid.
        ChildItemAdapter adapter = new ChildItemAdapter(display_list);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Relies on each tab having a custom view that contains custom_tab_title, as set up in
     * setTabLayout.
     */
    private void customTabView(TabLayout.Tab tab, Drawable background, int textColor) {
        View v = tab.getCustomView();
        TextView t = v.findViewById(R.id.custom_tab_title);
        t.setBackground(background);
        t.setTextColor(textColor);
    }

    /**
     * The header shows the full, uncut key and is hidden while the search box is open. Non-empty
     * text hides the tabs and filters by title.
     */
    private void search() {
        TextView header_tv = findViewById(R.id.see_more_title);
        header_tv.setText(getIntent().getStringExtra("key"));
        searchView.setOnSearchClickListener(v -> {
            header_tv.setVisibility(View.GONE);
        });
        // Returning false lets SearchView do its usual close handling after the header comes back.
        searchView.setOnCloseListener(() -> {
            header_tv.setVisibility(View.VISIBLE);
            return false;
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submitted query shows the tabs and the grid again but leaves the
                // adapter and the no-data text as they are.
                if (query.length() > 0) {
                    hideTabLayout();
                    filter(query);
                } else {
                    showTabLayout();
                    recyclerView.setVisibility(View.VISIBLE);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.length() > 0) {
                    hideTabLayout();
                    filter(newText);
                } else {
                    showTabLayout();
                    noDataTextView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // Clearing the text always shows all of raw_list, whichever tab is marked as
                    // selected.
                    ChildItemAdapter adapter = new ChildItemAdapter(raw_list);
                    recyclerView.setAdapter(adapter);
                }

                return false;
            }
        });
    }

    private void hideTabLayout() {
        tabLayout.setVisibility(View.GONE);
    }

    private void showTabLayout() {
        tabLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Compares the title and the text in lower case, so "moon" matches "Blue Moonlight". If
     * nothing matches, the grid is hidden and the old adapter stays attached.
     */
    private void filter(String text) {
        Log.d("TAG", "Filter Process start...");
        ArrayList<Freemic> filteredList = new ArrayList<>();

        for (Freemic item : raw_list) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())) {
                //if the item is matched we add it
                filteredList.add(item);
                Log.d("TAG", "Added one item...");
            }
        }

        if (filteredList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
            ChildItemAdapter adapter = new ChildItemAdapter(filteredList);
            recyclerView.setAdapter(adapter);

            Log.d("TAG", "added adapter to recyclerView");

        } else {
            recyclerView.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
            Log.d("TAG", "Filter Process worked but no data for search !");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The back key reaches this through onBackPressed, so leaving the screen ends with a fade.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
