/*
 * Caches app settings and content lists in static fields, so every instance reads the same values.
 * setDataBase fills the settings, descriptions, parent filter map and tabs from one JSON object.
 * The three load methods each enqueue an asynchronous Retrofit call on the interface returned for
 * parentName, store the result and tell an OnCustomEventListener whether a list was set. Getters
 * return the stored objects themselves, so the lists stay null until setDataBase or the matching
 * load has succeeded, and callers share whatever they change.
 */
package com.dalvovik.paid.storage;

import android.util.Log;

import com.dalvovik.paid.adapters.ParentItem;
import com.dalvovik.paid.api.DataLoading;
import com.dalvovik.paid.api.Freemic;
import com.dalvovik.paid.api.SliderJson;
import com.dalvovik.paid.callBack.OnCustomEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewViewModel {

    private static final String TAG = "NewViewModelFirestore";

    private static ArrayList<String> tabs;
    private static ArrayList<Freemic> series;
    private static ArrayList<Freemic> filteredSeries;
    private static List<ParentItem> filtered_list;
    /**
     * A LinkedHashMap, so iteration follows the key order returned by names() in setDataBase.
     */
    private static Map<String,String> parentFilter;
    private static ArrayList<String> description;
    private static ArrayList<SliderJson> slider;
    private static String version;
    /**
     * Boxed, so isIsServerOn and isIsForced must only be called after setDataBase has stored them,
     * because unboxing a null Boolean throws NullPointerException.
     */
    private static Boolean isServerOn;
    private static Boolean isForced;
    private static String dialogMessage;
    private static String appLink1;
    private static String appLink2;
    private static String appOpenMessage;
    private static String appOpenAction;
    private static String appOpenPhoto;
    /**
     * Primitive, so it reads false before setDataBase runs.
     */
    private static boolean isSetMessage;
    private static String sponsorInfo;
    private static String path;
    private static Map<String,String> dailyUpdatedDate;
    private static String todayDate;
    private static Map<String,String> updateTime;


    public static Map<String, String> getDailyUpdatedDate() {
        return dailyUpdatedDate;
    }

    public static void setDailyUpdatedDate(Map<String, String> dailyUpdatedDate) {
        NewViewModel.dailyUpdatedDate = dailyUpdatedDate;
    }

    public static void setTodayDate(String todayDate) {
        NewViewModel.todayDate = todayDate;
    }

    public void setUpdateTime(Map<String, String> updateTime) {
        NewViewModel.updateTime = updateTime;
    }

    public String getPath() {
        return path;
    }


    /**
     * Reads keys one by one, and any missing or mistyped key throws JSONException out of the
     * method. Fields assigned before that key keep their new values, the rest keep older ones, and
     * the callback is not called.
     */
    public void setDataBase(JSONObject mainObj, OnCustomEventListener callback) throws JSONException {
        appOpenMessage = mainObj.getString("appOpenMessage");
        appOpenPhoto = mainObj.getString("appOpenPhoto");
        isSetMessage = mainObj.getBoolean("isSetMessage");
        appOpenAction = mainObj.getString("appOpenAction");
        sponsorInfo = mainObj.getString("info_sponsor");
        path = mainObj.getString("path");

        // Description
        JSONArray descriptions = mainObj.getJSONArray("description");
        // A new list on every call replaces the previous one, and an element that getString
        // rejects is logged and skipped, so the list can be shorter than the JSON array.
        description = new ArrayList<>();
        for (int i = 0; i < descriptions.length(); i++) {
            try {
                description.add(descriptions.getString(i));
            } catch (Exception e) {
                Log.d("Error...", e.toString());
            }
        }

        // Parent Filter...
        parentFilter = new LinkedHashMap<>();
        JSONObject result = mainObj.getJSONObject("parent_filter");
        // names() returns null for an object with no keys, which gives no filter rows.
        JSONArray parentNames = result.names() == null ? new JSONArray() : result.names();
        // Copies each key with its string value in names() order, so {"a":"x","b":"y"} gives a→x
        // then b→y.
        for (int i = 0; i < parentNames.length(); i++) {
            String key = parentNames.getString(i);
            String value = result.getString(key);
            parentFilter.put(key, value);
        }
        // Read after descriptions and the filter, so a missing key here leaves those two already
        // replaced.
        version = mainObj.getString("version");
        isServerOn = mainObj.getBoolean("isServerOn");
        isForced = mainObj.getBoolean("isForced");
        dialogMessage = mainObj.getString("dialogMessage");
        appLink1 = mainObj.getString("appLink1");
        appLink2 = mainObj.getString("appLink2");


        //Create tabs...
        tabs = new ArrayList<>();
        JSONArray tabsData = mainObj.getJSONArray("tabs");
        for (int i = 0; i < tabsData.length(); i++) {
            try {
                tabs.add(tabsData.getString(i));
            } catch (Exception e) {
                Log.d("Error...", e.toString());
            }
        }
        // Runs synchronously on the calling thread, and only after every key above was read, so
        // the listener never gets false from this method.
        callback.call(true);

        Log.d(TAG, "setServer: view model data imported (Data) -> 200");

    }

    public String getAppOpenAction() {
        return appOpenAction;
    }

    public String getAppOpenMessage() {
        return appOpenMessage;
    }

    public String getAppOpenPhoto() {
        return appOpenPhoto;
    }

    public boolean isIsSetMessage() {
        return isSetMessage;
    }

    public String getTodayDate() {
        return todayDate;
    }

    /**
     * Static while its setter is an instance method; both use the same static field.
     */
    public static Map<String, String> getUpdateTime() {
        return updateTime;
    }

    public String getSponsorInfo() {
        return sponsorInfo;
    }


    public ArrayList<SliderJson> getSlider() {
        return slider;
    }

    public ArrayList<Freemic> getFilteredSeries() {
        return filteredSeries;
    }

    /**
     * Stores the caller's list itself without copying.
     */
    public void setFilteredSeries(ArrayList<Freemic> filteredSeries) {
        NewViewModel.filteredSeries = filteredSeries;
    }

    public ArrayList<String> getTabs() {
        return tabs;
    }


    public ArrayList<String> getDescription() {
        return description;
    }

    public List<ParentItem> getFiltered_list() {
        return filtered_list;
    }

    public ArrayList<Freemic> getSeries() {
        return series;
    }

    public Map<String, String> getParentFilter() {
        return parentFilter;
    }

    public String getVersion() {
        return version;
    }

    public boolean isIsServerOn() {
        return isServerOn;
    }

    public boolean isIsForced() {
        return isForced;
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public String getAppLink1() {
        return appLink1;
    }

    public String getAppLink2() {
        return appLink2;
    }

    /**
     * Unlike loadSeries and loadSliders, the response body is stored without copying.
     */
    public void loadCustomFilteredSeries(final OnCustomEventListener callback, String parentName) {
        Call<List<ParentItem>> call = DataLoading.getApiInterface(parentName).getFilteredSeries();
        // The listener gets false when the call fails or the server answers with an error status.
        call.enqueue(new Callback<List<ParentItem>>() {
            @Override
            public void onResponse(Call<List<ParentItem>> call, Response<List<ParentItem>> response) {
                // Retrofit gives a null body for error statuses, which leaves filtered_list null.
                filtered_list = response.body();
                callback.call(filtered_list != null);
            }

            @Override
            public void onFailure(Call<List<ParentItem>> call, Throwable t) {

                // A failed call leaves filtered_list as set by any earlier call, even though the
                // listener gets false.
                callback.call(false);
            }
        });
    }

    public void loadSeries(final OnCustomEventListener callback, String parentName) {
        Call<List<Freemic>> call = DataLoading.getApiInterface(parentName).getAllSeries();
        call.enqueue(new Callback<List<Freemic>>() {
            @Override
            public void onResponse(Call<List<Freemic>> call, Response<List<Freemic>> response) {
                // Copies the body into a new list. Retrofit gives a null body for error statuses,
                // which leaves series null and the listener gets false.
                series = response.body() == null ? null : new ArrayList<>(response.body());
                Log.d(TAG, "onResponse: loaded all series...");
                callback.call(series != null);
            }

            @Override
            public void onFailure(Call<List<Freemic>> call, Throwable t) {
                // Leaves series as loaded by any earlier call.
                Log.d(TAG, "onFailure: load all series failed!");
                callback.call(false);
            }
        });
    }

    public void loadSliders(final OnCustomEventListener callback, String parentName) {
        Call<List<SliderJson>> call = DataLoading.getApiInterface(parentName).getSlider();
        call.enqueue(new Callback<List<SliderJson>>() {
            @Override
            public void onResponse(Call<List<SliderJson>> call, Response<List<SliderJson>> response) {
                // As in loadSeries, an error status leaves slider null and the listener gets false.
                slider = response.body() == null ? null : new ArrayList<>(response.body());
                callback.call(slider != null);
            }

            @Override
            public void onFailure(Call<List<SliderJson>> call, Throwable t) {
                // Leaves slider as loaded by any earlier call.
                callback.call(false);
            }
        });
    }
}
