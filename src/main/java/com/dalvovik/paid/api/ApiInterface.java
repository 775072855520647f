/*
 * Retrofit endpoint declarations: each GET fetches a named JSON file and converts it to the shown
 * type, and the PUT sends a string body to the accounts path. Each method returns a Call that the
 * caller must execute or enqueue.
 */
package com.dalvovik.paid.api;

import com.dalvovik.paid.adapters.ParentItem;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface ApiInterface {

    String id = null;

    @GET("freemic.json")
    Call<List<Freemic>> getAllSeries();

    @GET("filter.json")
    Call<List<ParentItem>> getFilteredSeries();

    @GET("sliders.json")
    Call<List<SliderJson>> getSlider();

    @GET("episodes.json")
    Call<List<Series>> getEpisodeData();

    @GET("download.json")
    Call<List<HashMap<String, String>>> getDownloadCollection();

    @GET("database.json")
    Call<JSONObject> getDataBase();

    @PUT("api/accounts/")
    Call<String> upDateData(@Body String data);

}
