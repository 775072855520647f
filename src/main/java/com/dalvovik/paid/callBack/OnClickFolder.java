/*
 * Callback for a click that reports a series id and a name.
 */
package com.dalvovik.paid.callBack;

public interface OnClickFolder {
    void click(String series_id, String name);
}
