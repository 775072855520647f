/*
 * Callback for a list item click, passing where, content and episode strings.
 */
package com.dalvovik.paid.callBack;

public interface OnRecyclerItemListener {
    void onClick(String where, String content, String episode);
}
