/*
 * Static helpers that reach the backend through AndroidNetworking, all built on the base path that
 * getMainPath decrypts. Sibling endpoints are reached by rewriting the paidAccount part of that
 * path with replaceAll. Each request runs asynchronously and reports through the listener passed
 * in, or stores its result in NewViewModel for screens such as Main to read later. If decrypting
 * the path throws, the exception is logged or printed and the request methods send nothing, so
 * their listener is never called. On network errors only getToken still calls its listener; the
 * others log the error or ignore it.
 */
package com.dalvovik.paid.server;

import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.dalvovik.paid.callBack.OnCustomEventListener;
import com.dalvovik.paid.callBack.OnGetTokenCallBack;
import com.dalvovik.paid.callBack.OnRespondTimeStamp;
import com.dalvovik.paid.callBack.OnServerRespond;
import com.dalvovik.paid.fragments.First;
import com.dalvovik.paid.storage.NewViewModel;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerLoading {
    /**
     * One reply gives two results: the datetime string is stored in NewViewModel as today's date,
     * and the integer timestamp goes to the listener.
     */
    public static void getTimeStamp( OnRespondTimeStamp listener)  {
            try {
                // Every paidAccount in the main path is replaced with getTodayDate and the rest of
                // the path is kept, so a path ending in paidAccount/ ends in getTodayDate/.
                AndroidNetworking.get(getMainPath().replaceAll("paidAccount","getTodayDate"))
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // The date is stored before the timestamp is read. A reply
                                    // with a datetime but no usable timestamp therefore still sets
                                    // today's date and then reports 0.
                                    String today_date = response.getString("datetime");
                                    NewViewModel.setTodayDate(today_date);
                                    Log.d("Today Date ",today_date);
                                    int timeStamp =  response.getInt("timestamp");
                                    listener.respond(timeStamp);
                                } catch (JSONException e) {
                                    listener.respond(0);
                                    e.printStackTrace();
                                }

                            }

                            // A network error calls nothing, so the listener gets no callback at
                            // all in that case.
                            @Override
                            public void onError(ANError anError) {

                            }
                        });
            } catch (UnsupportedEncodingException | IllegalBlockSizeException | InvalidParameterSpecException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | NoSuchAlgorithmException | InvalidKeySpecException | InvalidAlgorithmParameterException e) {
                Log.d("Server Loading : ", "Throw Report " + e.toString());
            }


    }

    public static void getProfileFromServer(String sub_code, String sec_code, String endPoint, String timestamp, OnServerRespond listener) {
        try {
            // The endpoint is appended to the main path with no separator. The three values go as
            // query parameters, with timestamp sent under the name auth.
            AndroidNetworking.get(getMainPath()+endPoint)
                    .addQueryParameter("sub_code",sub_code)
                    .addQueryParameter("sec_code",sec_code)
                    .addQueryParameter("auth",timestamp)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Only a successful JSON reply reaches the listener; errors are just
                            // logged.
                            listener.respond(response);
                            Log.d("...",response.toString());
                        }

                        @Override
                        public void onError(ANError anError) {
                            Log.d("...",anError.toString());

                        }
                    });
        } catch (UnsupportedEncodingException | IllegalBlockSizeException | InvalidParameterSpecException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | NoSuchAlgorithmException | InvalidKeySpecException | InvalidAlgorithmParameterException e) {
            Log.d("Server Loading : ", "Throw Report " + e.toString());
        }
    }

    public static void getToken(String sub_code, String sec_code,String device,  OnGetTokenCallBack listener) {
        try {
            // Unlike getTimeStamp, this replaces paidAccount together with its slash. A path
            // ending in paidAccount/ therefore becomes one ending in getToken, and the query
            // string is then appended after a question mark.
            String tokenPath = getMainPath().replaceAll("paidAccount/","getToken");
            String tokenUrl = tokenPath + "?" + "sub_code="+sub_code + "&sec_code=" + sec_code + "&device="+device;
            Log.d("Token Path",tokenPath);
            AndroidNetworking.get(tokenUrl)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // The body is passed on as raw text, not parsed as JSON.
                            listener.finish(response);
                        }

                        @Override
                        public void onError(ANError anError) {
                            // On failure the listener is still called, but with a fixed marker
                            // string instead of a reply. Callers have to compare against that
                            // string to tell a failure from a token.
                            listener.finish("leeblmal");
                            Log.d("ERROR->",anError.toString());
                        }
                    });
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | InvalidParameterSpecException | InvalidKeySpecException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
    }

    public static void addNewPack(String sub_code, String sec_code, String endPoint,String top_up_id, OnServerRespond listener) {
        try {
            // Sends a PUT with form fields. Only a successful JSON reply reaches the listener, and
            // errors end without any callback.
            AndroidNetworking.put(getMainPath()+endPoint)
                    .addBodyParameter("sub_code",sub_code)
                    .addBodyParameter("sec_code",sec_code)
                    .addBodyParameter("top_up_id",top_up_id)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            listener.respond(response);
                        }

                        @Override
                        public void onError(ANError anError) {

                        }
                    });
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | InvalidParameterSpecException | InvalidKeySpecException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
    }

    // decrypts the base API path
    public static String getMainPath () throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, InvalidParameterSpecException {
        // Every other method here builds its URLs from this value, and it is decrypted again on
        // each call rather than stored.
        return First.Decrypt(new byte[]{23, -101, -10, 89, 79, -9, -111, 0, -111, -120, -124, -92, 24, -76, 33, -59,
                100, 59, -59, -101, 90, 120, -73, -14, 42, 56, 28, 91, 16, -82, -99, -66, 74, 52, 26, 80, -42, 38, 66,
                75, 26, 43, 95, -68, 17, 35, -55, 46}, First.generateKey("YOUR_SECRET_KEY_"));
    }

    public static String getHomePage() {
        String home = "";
        try {
            // Keeps only the first 23 characters of the main path, and returns the empty string
            // when decryption throws. A path shorter than 23 characters would make substring throw
            // StringIndexOutOfBoundsException, which this catch does not cover.
            home = getMainPath().substring(0, 23);
            Log.d("MAINPATH", home);
        } catch (NoSuchAlgorithmException | InvalidParameterSpecException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchPaddingException | InvalidKeySpecException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return home;

    }


    public static void setDailyUpdateTime(OnCustomEventListener listener) {
        try {
            // Replacing paidAccount/ with getUpdatedDate/ points the request at the update-date
            // endpoint under the same base.
            String path = getMainPath().replaceAll("paidAccount/","getUpdatedDate/");
                // Filled only inside the response callback; the whole map is handed over after
                // every key has been read.
                Map<String,String> dailyUpdateTime = new HashMap<>();

                AndroidNetworking.get(path)
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try
                                {
                                    // org.json returns null from names() for an empty object, which
                                    // gives an empty map.
                                    JSONArray jsonArray = response.names() == null ? new JSONArray() : response.names();
                                    for(int i=0;i<jsonArray.length();i++)
                                    {
                                        // Each top-level key is a series id and its string value
                                        // the update date. Main later keeps the ids whose value
                                        // equals today's date exactly.
                                        String series_id = jsonArray.getString(i);
                                        String update_date = response.getString(series_id);
                                        Log.d("Trace Update Time",series_id + update_date);
                                        dailyUpdateTime.put(series_id,update_date);
                                    }
                                    // The map goes into static NewViewModel storage, which Main
                                    // reads through getDailyUpdatedDate, before the listener is
                                    // told the data is ready. A JSONException while reading keys
                                    // skips both steps.
                                    NewViewModel.setDailyUpdatedDate(dailyUpdateTime);
                                    listener.call(true);
                                }
                                catch(JSONException E)
                                {
                                    E.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ANError anError) {

                            }
                        });


        } catch (NoSuchAlgorithmException | InvalidParameterSpecException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchPaddingException | InvalidKeySpecException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    public static void setUpdateTime(OnCustomEventListener listener) {

        try {
            // Works like setDailyUpdateTime, but the path ends in getUpdatedDate/human and the map
            // is passed to a NewViewModel instance through setUpdateTime.
            String path = getMainPath().replaceAll("paidAccount/","getUpdatedDate/human");
            Map<String,String> updateTime = new HashMap<>();

            AndroidNetworking.get(path)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try
                            {
                                JSONArray jsonArray = response.names() == null ? new JSONArray() : response.names();
                                for(int i=0;i<jsonArray.length();i++)
                                {
                                    String series_id = jsonArray.getString(i);
                                    String update_date = response.getString(series_id);
                                    Log.d("Trace Update Time",series_id + update_date);
                                    updateTime.put(series_id,update_date);
                                }
                                new NewViewModel().setUpdateTime(updateTime);
                                // If reading any key throws a JSONException, the partly filled map
                                // is not stored and the listener is not called.
                                listener.call(true);
                            }
                            catch(JSONException E)
                            {
                                E.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {

                        }
                    });


        } catch (NoSuchAlgorithmException | InvalidParameterSpecException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchPaddingException | InvalidKeySpecException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }
}
