// Stand-in for the Fast Android Networking library, which no registry here serves: written from
// this app's calls alone, with only the members they use.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import java.io.File;

public class AndroidNetworking {

    // Nothing to set up: the requests share one OkHttp client.
    public static void initialize(Context context) {
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url, null);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url, null);
    }

    public static ANRequest.Builder put(String url) {
        return new ANRequest.Builder("PUT", url, null);
    }

    public static ANRequest.Builder download(String url, String dirPath, String fileName) {
        return new ANRequest.Builder("GET", url, new File(dirPath, fileName));
    }
}
