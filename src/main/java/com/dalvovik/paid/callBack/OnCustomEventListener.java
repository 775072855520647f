/*
 * Callback that reports a single boolean outcome to its caller.
 */
package com.dalvovik.paid.callBack;

public interface OnCustomEventListener {
    void call(boolean value);
}
