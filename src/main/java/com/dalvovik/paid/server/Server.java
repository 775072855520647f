/*
 * Wraps two asynchronous AndroidNetworking calls against a base path supplied by the caller.
 * getView sends a GET to the base path and endpoint joined by a slash, and hands the parsed JSON
 * object to the listener. addView posts series_id and type as form fields and only logs the reply.
 * Neither method blocks, and neither reports a request error by throwing.
 */
package com.dalvovik.paid.server;

import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dalvovik.paid.callBack.JSONObjectListener;

import org.json.JSONObject;

public class Server {

    public void getView(String mainPath, String endPoint, JSONObjectListener listener) {

        AndroidNetworking.get(mainPath + "/" + endPoint)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        listener.success(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request is reported through success with null, so every
                        // listener has to treat null as the error case.
                        listener.success(null);
                        Log.d("GetView", anError.toString());
                    }
                });
    }



    public void addView(String mainPath, String series_id,String type) {

        // Nothing is passed back to the caller, so the outcome of this post shows up only in the
        // log, whether it succeeds or fails.
        AndroidNetworking.post(mainPath)
                .addBodyParameter("series_id",series_id)
                .addBodyParameter("type",type)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("AddView",response.toString());
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d("AddView",anError.toString());
                    }
                });
    }

}
