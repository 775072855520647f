package com.dalvovik.paid.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class ReadEpisodes {
    SharedPreferences prefs;

    public ReadEpisodes(Context context1) {

        prefs = context1.getSharedPreferences("READEPISODES", Context.MODE_PRIVATE);

    }

    /**
     * This is a substring test, so an episode id that appears inside another stored id also counts
     * as read.
     */
    public boolean checkReadOrNot(String season_id, String episode_id) {

        String prev_string = prefs.getString(season_id, "");
        if (prev_string.contains(episode_id))
            return true;
        else
            return false;
    }

}
