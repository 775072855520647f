/*
 * Immutable pair of a series id and a display name; OfflineAdapter shows the name and hands both
 * values to its click callback.
 */
package com.dalvovik.paid.api;

public class Download {

    private final String series_id;
    private final String name;

    public Download(String series_id, String name) {
        this.series_id = series_id;
        this.name = name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getName() {
        return name;
    }
}
