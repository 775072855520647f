/*
 * Callback that hands over a token string when its work finishes.
 */
package com.dalvovik.paid.callBack;

public interface OnGetTokenCallBack {
    void finish(String token);
}
