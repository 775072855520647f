/*
 * Callback carrying a where string and the Series it concerns.
 */
package com.dalvovik.paid.callBack;

import com.dalvovik.paid.api.Series;

public interface OnDownloadCallBack {
    void onClick(String where, Series series);
}
