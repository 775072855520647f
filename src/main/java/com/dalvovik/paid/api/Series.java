/*
 * Holds an episode label and its comma-separated content.
 */
package com.dalvovik.paid.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class Series {
    private final String episode;
    private final String content;
    private ArrayList<String> data;

    public Series(String episode, String content) {
        this.episode = episode;
        this.content = content;
    }

    public ArrayList<String> getData() {

        // Null or empty content returns null, because data is never set in that case. Otherwise
        // all whitespace is stripped and the text is split on commas; for example, "a, b ,c,"
        // gives [a, b, c], since split drops trailing empty parts. Each call builds a new list.
        if (content != null && !content.equals("")) {
            data = new ArrayList<>();
            String[] list = content.replaceAll("\\s+", "").split(",");

            Log.d(".....", Arrays.toString(list));

            data.addAll(Arrays.asList(list));
        }
        return data;
    }

    public String getEpisode() {
        return episode;
    }

    public String getContent() {
        return content;
    }
}
