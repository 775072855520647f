package com.dalvovik.paid.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the content server. The base URL comes from data (the database's path or a
 * series' link) and must end with "/".
 */
public class DataLoading {

    public static Retrofit getRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static ApiInterface getApiInterface(String url) {
        return getRetrofit(url).create(ApiInterface.class);
    }
}
