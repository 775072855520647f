/*
 * Builds the home screen: an image slider at the top and a vertical list of titled rows of series
 * below it. The series list and the slider items come through NewViewModel loaders whose callbacks
 * report success as a boolean. The rows are then grouped into continue-reading, updated-today, one
 * row per genre filter, ongoing and completed. The loaded series list is kept in a static field,
 * so later rebuilds reuse it instead of loading again, such as the one in onResume after
 * isDataAdded is set. Views are looked up through the host activity, so the load callbacks check
 * isAdded before touching them.
 */
package com.dalvovik.paid.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dalvovik.paid.History;
import com.dalvovik.paid.R;
import com.dalvovik.paid.adapters.ImageAdapter;
import com.dalvovik.paid.adapters.ParentItem;
import com.dalvovik.paid.adapters.ParentItemAdapter;
import com.dalvovik.paid.api.Freemic;
import com.dalvovik.paid.api.SliderJson;
import com.dalvovik.paid.storage.NewViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Main extends Fragment {
    /**
     * Set from outside this class; when true, the next onResume clears it and rebuilds the rows.
     */
    public static boolean isDataAdded = false;
    public static boolean isTester = false;
    /**
     * Shared by all instances of this fragment: it is filled by a successful series load and
     * reused by manageFilter whenever NewViewModel already holds series.
     */
    private static List<Freemic> raw_list;
    SharedPreferences my_sf;
    NewViewModel viewModel;
    String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_main
                , container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        my_sf = requireActivity().getSharedPreferences("DALVOVIK", Context.MODE_PRIVATE);
        // Empty when no UID was stored. setSlider only picks the TOTE001 slider path when this
        // equals "default", ignoring case.
        id = my_sf.getString("UID", "");


        // Any exception thrown while these calls run leaves the screen unfilled and only shows the
        // toast.
        try {
            // Must be created before both calls below, since manageFilter and setSlider read the
            // path, the filter and the slider data through this field.
            viewModel = new NewViewModel();
            manageFilter();


            setSlider();

        } catch (Exception e) {
            Toast.makeText(requireActivity(), "Data -> null, so clear recent and comeback here!", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Back from a series whose reading InfoActivity saved to history: the rows are built again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isDataAdded) {
            // The flag is cleared before rebuilding, so one change leads to one rebuild.
            isDataAdded = false;
            manageFilter();
        }
    }

    private void setSlider() {

        // The slider path is switched between two endpoint names. For a default user every PAID in
        // it becomes TOTE001, and for anyone else the reverse happens, so a path that already
        // holds the wanted name is left unchanged.
        String slider_path = viewModel.getPath();
        String endpoint = "";
        if (id.equalsIgnoreCase("default")) {
            endpoint = "TOTE001";
            slider_path = slider_path.replaceAll("PAID", endpoint);
        } else {
            endpoint = "PAID";
            slider_path = slider_path.replaceAll("TOTE001", endpoint);
        }

        // A cached slider list is reused. A failed load, or one that ends after the fragment has
        // left its activity, shows nothing.
        if (viewModel.getSlider() == null) {
            viewModel.loadSliders(finish -> {

                ArrayList<SliderJson> slider_items = viewModel.getSlider();
                if (finish && isAdded()) loadSliders(slider_items);

            }, slider_path);
        } else {

            ArrayList<SliderJson> slider_items = viewModel.getSlider();
            loadSliders(slider_items);

        }


    }

    private void loadSliders(ArrayList<SliderJson> slider_items) {
        // Builds a fresh ImageAdapter and starts its timer on each call, and the pager is reset to
        // page 0.
        ViewPager viewPager = requireActivity().findViewById(R.id.main_view_pager);
        ImageAdapter adapter = new ImageAdapter(getActivity(), slider_items);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        //autoscrolling
        adapter.setTimer(viewPager, 3000);

        //page indicator
        TabLayout tabLayout = requireActivity().findViewById(R.id.main_tab_indicator);
        // With autoRefresh set to true, the indicator tabs follow changes to the pager's adapter
        // and its data.
        tabLayout.setupWithViewPager(viewPager, true);
    }


    private void showRecycler(List<ParentItem> itemList) {

        // Replaces whatever adapter the list had, so each rebuild, including the one from
        // onResume, shows only the new rows.
        RecyclerView parentRecyclerView = requireActivity().findViewById(R.id.parent_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ParentItemAdapter parentItemAdapter = new ParentItemAdapter(itemList);
        parentRecyclerView.setAdapter(parentItemAdapter);
        parentRecyclerView.setLayoutManager(linearLayoutManager);

    }

    private void manageFilter() {

        Map<String, String> parent_filter = viewModel.getParentFilter();
        String path = viewModel.getPath();
        if (new NewViewModel().getSeries() == null) {
            // The application context is taken before the load because requireContext would throw
            // if the callback ran after the fragment detached, and the preferences write below
            // must still happen then.
            Context context = requireContext().getApplicationContext();
            new NewViewModel().loadSeries(finish -> {
                // When finish is false nothing is shown, so the list stays empty. When the fragment
                // has left its activity, the series are still kept but not shown.
                if (finish) {
                    // The static copy is set before the rows are shown, so later calls to
                    // manageFilter can reuse it through the else branch.
                    raw_list = new NewViewModel().getSeries();
                    if (isAdded()) normalFilter(raw_list, parent_filter);
                    // The map is saved as a JSON object of series id to title under "raw" in the
                    // Download preferences. A repeated series id keeps the title of the last
                    // series with that id.
                    Map<String, String> sort_raw = new HashMap<>();
                    for (Freemic f : raw_list) {
                        sort_raw.put(f.getSeries_id(), f.getTitle());
                    }
                    SharedPreferences sharedPreferences = context.getSharedPreferences("Download"
                            , Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String jsonText = new Gson().toJson(sort_raw);
                    editor.putString("raw", jsonText);
                    editor.apply();
                }
            }, path);
        } else {
            // Relies on raw_list having been set by an earlier load in this process; the current
            // parent filter is applied to that cached list.
            normalFilter(raw_list, parent_filter);
        }

    }

    private void customFilter(String parent_type) {
        List<ParentItem> itemList = new NewViewModel().getFiltered_list();
        if (itemList != null) {
            showRecycler(itemList);
        } else {
            new NewViewModel().loadCustomFilteredSeries(finish -> {
                if (finish) {
                    List<ParentItem> parentItemList = new NewViewModel().getFiltered_list();
                    showRecycler(parentItemList);

                }
            }, parent_type);
        }

    }

    private void normalFilter(List<Freemic> series_list, Map<String, String> parent_list) {

        List<ParentItem> itemList = getParentListForNormalFilter(series_list, parent_list);
        showRecycler(itemList);
    }

    /**
     * Rows are added in a fixed order: continue reading, updated today, one row per parent filter
     * entry, then ongoing and completed. The updated-today, ongoing and completed rows are added
     * only when they have series, while filter rows are added even when empty.
     */
    private ArrayList<ParentItem> getParentListForNormalFilter(List<Freemic> series_list, Map<String, String> parent_list) {

        ArrayList<ParentItem> itemList = new ArrayList<>();

        // History receives a separate list, so it cannot add, remove or reorder entries of
        // series_list.
        History history = new History(requireActivity(), new ArrayList<>(series_list));

        if (history.getHistory_collection() != null)
            itemList.add(new ParentItem("Continue to Read", "သင်၏ ဖတ်လက်စ စီးရီးများ...", history.getHistory_collection()));

        // series whose update date is today
        String today_date = viewModel.getTodayDate();
        Map<String,String> daily_update_date = NewViewModel.getDailyUpdatedDate();
        // Skipped when the today date is empty or no update dates were loaded. Dates are compared
        // as exact strings, so both sides must use the same format.
        if (today_date.length()>0 && daily_update_date != null){
            ArrayList<String> updated_list = new ArrayList<>();
            for (Map.Entry<String, String> entry : daily_update_date.entrySet()){
                if (entry.getValue().equals(today_date)){
                    updated_list.add(entry.getKey());
                }
            }
            if (updated_list.size() > 0){
                ArrayList<Freemic> daily_update_series_list = new ArrayList<>();
                // The order follows the update map's iteration order. Ids with no matching series
                // are dropped, and the inner break takes only the first series with that id. For
                // example, dates {A: today, B: yesterday} with series [A, C] give the row [A].
                for (String update_item : updated_list){
                    for (Freemic updated_series : series_list){
                        if (updated_series.getSeries_id().equals(update_item)){
                            daily_update_series_list.add(updated_series);
                            break;
                        }
                    }
                }
                if (daily_update_series_list.size() > 0){
                    itemList.add(new ParentItem("Today Updated Series", "ယနေ့အပိုင်းသစ်ထွက်ရှိသောစီးရီးများ...", daily_update_series_list));
                }
            }

        }


        ArrayList<Freemic> series_duplicated_list;
        int description_index = 0;

        for (Map.Entry<String, String> entry : parent_list.entrySet()) {

            series_duplicated_list = new ArrayList<>();

            String parent_item_title = entry.getKey();
            // Whitespace is removed and the text lowercased before splitting, so "Action, Fantasy"
            // becomes the keys action and fantasy. A leading comma leaves an empty key, which
            // matches every series.
            String filter_json = entry.getValue().replaceAll("\\s+", "").toLowerCase();

            String[] filter_array;

            if (!filter_json.contains(","))
                filter_array = new String[]{filter_json};
            else
                filter_array = filter_json.split(",");


            for (Freemic series : series_list) {

                String series_genre = series.getGenre().replaceAll("\\s+", "").toLowerCase();
                for (String filter_key : filter_array) {
                    // Keys match as substrings of the genre after the same normalising, so the key
                    // act also matches action. The break adds a series once per row even if
                    // several keys hit, though one series can appear in several rows.
                    if (series_genre.contains(filter_key) || series_genre.matches("(.*)" + filter_key + "(.*)")) {
                        series_duplicated_list.add(series);
                        break;
                    }
                }

            }

            // Descriptions are paired with filter entries by position in the map's iteration
            // order. The list needs at least as many items as there are entries, or get throws
            // IndexOutOfBoundsException.
            ArrayList<String> data_list = viewModel.getDescription();

            itemList.add(new ParentItem(parent_item_title, data_list.get(description_index), series_duplicated_list));
            description_index++;
        }

        ArrayList<Freemic> ongoing_list = new ArrayList<>();
        ArrayList<Freemic> completed_list = new ArrayList<>();

        for (Freemic series : series_list) {
            // Only a status equal to ongoing, ignoring case, counts as ongoing; every other status
            // lands in the completed row.
            if (series.getStatus().equalsIgnoreCase("ongoing"))
                ongoing_list.add(series);
            else
                completed_list.add(series);
        }
        if (ongoing_list.size() > 0)
            itemList.add(new ParentItem("Ongoing Series", "တင်ဆက်ဆဲ စီးရီးများ", ongoing_list));
        if (completed_list.size() > 0)
            itemList.add(new ParentItem("Completed Series", "ဇာတ်သိမ်းသွားသော စီးရီးများ", completed_list));

        return itemList;

    }


}
