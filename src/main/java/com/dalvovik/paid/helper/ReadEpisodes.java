package com.dalvovik.paid.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class ReadEpisodes {
    SharedPreferences prefs;

    public ReadEpisodes(Context context) {

        prefs = context.getSharedPreferences("READEPISODES", Context.MODE_PRIVATE);

    }

    /**
     * The stored string is comma-prefixed, for example ",1,10", so only a whole stored id counts as
     * read.
     */
    public boolean checkReadOrNot(String season_id, String episode_id) {

        String prev_string = prefs.getString(season_id, "");
        if ((prev_string + ",").contains("," + episode_id + ","))
            return true;
        else
            return false;
    }

}
