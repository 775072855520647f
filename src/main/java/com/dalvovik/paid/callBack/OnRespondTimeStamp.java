/*
 * Callback that receives a timestamp as an int when answered.
 */
package com.dalvovik.paid.callBack;

public interface OnRespondTimeStamp {
    void respond(int timestamp);
}
