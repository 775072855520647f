/*
 * Callback that receives a server response as a parsed JSON object.
 */
package com.dalvovik.paid.callBack;

import org.json.JSONObject;

public interface OnServerRespond {
    void respond(JSONObject jsonObject);
}
