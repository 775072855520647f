// Stand-in for the Fast Android Networking library, which no registry here serves: written from
// this app's calls alone, with only the members they use.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError anError);
}
