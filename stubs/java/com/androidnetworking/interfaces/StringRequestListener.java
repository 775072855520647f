// Stand-in for the Fast Android Networking library, which no registry here serves: written from
// this app's calls alone, with only the members they use.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
