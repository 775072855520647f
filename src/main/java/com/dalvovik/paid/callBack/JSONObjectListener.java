/*
 * Callback that receives one parsed JSON object once it is ready.
 */
package com.dalvovik.paid.callBack;

import org.json.JSONObject;

public interface JSONObjectListener {
    void success(JSONObject object);
}
