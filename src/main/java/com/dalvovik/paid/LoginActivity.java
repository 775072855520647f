/*
 * Runs the launch-time gate that decides whether the user reaches the main screen. onCreate checks
 * connectivity and either starts the server check or hands off to the download screen. A
 * first-time user gets a network-test dialog that can lead into the First fragment. A returning
 * user with stored codes gets a token and a JSON request to a decrypted endpoint, which loads the
 * view model. After that, a version and server-status check and a chained profile, update-time and
 * timestamp sequence decide between MainActivity and a renewal dialog. Progress bar and loading
 * text are updated along the way, and every exit path finishes through the overridden finish with
 * a fade transition.
 */
package com.dalvovik.paid;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.squareup.picasso.Picasso;
import com.dalvovik.paid.callBack.OnCustomEventListener;
import com.dalvovik.paid.callBack.OnServerRespond;
import com.dalvovik.paid.fragments.First;
import com.dalvovik.paid.server.ServerLoading;
import com.dalvovik.paid.storage.LiveViewModel;
import com.dalvovik.paid.storage.NewViewModel;
import com.dalvovik.paid.storage.TempoStorage;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    /**
     * Private preferences file "DALVOVIK" that holds the login codes, the device UID, the
     * first-login flag and the NeverShowVPN flag.
     */
    SharedPreferences prefs;
    TextView loading_txt;
    ProgressBar progressBar;
    RelativeLayout layout;
    /**
     * Obtained through ViewModelProvider, so this instance is scoped to the activity and survives
     * configuration changes.
     */
    LiveViewModel liveViewModel;
    /**
     * Built with a plain constructor rather than ViewModelProvider, so a recreated activity gets a
     * fresh instance; version, server status, update links and the forced flag are read from it.
     */
    private NewViewModel viewModel;
    /**
     * Container whose id, login_frame_layout, is the target every time the First fragment is
     * swapped in.
     */
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        frameLayout=findViewById(R.id.login_frame_layout);
        layout=findViewById(R.id.login_relative_layout);
        prefs = getSharedPreferences("DALVOVIK", Context.MODE_PRIVATE);
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        progressBar =findViewById(R.id.progress_horizontal);
        loading_txt=findViewById(R.id.login_loading);
        viewModel=new NewViewModel();
         // With no connected active network the activity hands off to DownloadActivity at once; no
         // server call is made.
         if (isNetworkAvailable()){
             loadMALServer();
         }else{
             downloadActivity();
         }
    }


    private void loadMALServer() {

        // isFirstTimeLogin defaults to true when the flag was never written, so a fresh install
        // always takes the network-test branch. The listener passed here does nothing with the
        // result.
        if (isFirstTimeLogin()) {
            showTestNetwork(value -> {});

        } else {
            // encrypted API endpoint, decrypted with the key below
            byte[] encrypted = { 23, -101, -10, 89, 79, -9, -111, 0, -111, -120, -124, -92, 24, -76, 33, -59, 94, -94, 7, -90, 96, 5, 48, 24, 11, 27, -77, 99, 87, -113, 92, -13, -104, 75, 28, -30, 28, -88, -22, -65, 103, -81, -125, 124, -124, 94, -24, 58 };
            try {

                // One key, derived through First.generateKey, is used both to decrypt the stored
                // endpoint bytes and for the Encrypt call below; a key failure lands in the KEY
                // catch and a decrypt failure in the DEC catch.
                SecretKey sec = First.generateKey("YOUR_SECRET_KEY_");
                String app_link = null;
                app_link = First.Decrypt(encrypted, sec);
                byte[] my = First.Encrypt(" https://api-host.example/api/main", sec);
                Log.d("Encrypted", Arrays.toString(my));
                NewViewModel newViewModel = new NewViewModel();
                loading_txt.setText("Loading time zone ...");
                progressBar.setProgress(10);
                loading_txt.setText("Waiting Server Respond ...");
                Log.d("...", app_link);
                // All three stored values have every whitespace character removed, so a UID saved
                // with stray spaces still matches the generated device id. Each missing key falls
                // back to "default".
                String sub_code = prefs.getString("sub_code", "default").replaceAll("\\s+", "");
                String sec_code = prefs.getString("sec_code", "default").replaceAll("\\s+", "");
                String UID = prefs.getString("UID", "default").replaceAll("\\s+", "");

                String finalAppLink = app_link;
                // The request goes out only when a UID is stored, it equals the id derived from
                // this device's ANDROID_ID, and both codes were saved. Otherwise the user sees the
                // login-again toast and nothing else loads.
                if (!UID.equalsIgnoreCase("default") && UID.equals(getDeviceId_2()) && !sub_code.equals("default") && !sec_code.equals("default")) {
                    ServerLoading.getToken(sub_code, sec_code, getDeviceId_2(), s -> {
                        // The token callback's value is compared against a fixed sentinel string;
                        // the data request is built only when the token differs from it.
                        if (!s.equals("leeblmal")) {
                            // Query string carries both codes, the stored device UID and the
                            // token. For example, a base "/api/main", sub_code "A1", sec_code
                            // "B2", UID "u" and token "t" give
                            // "/api/main?sub_code=A1&sec_code=B2&device=u&token=t".
                            String dalvovik_resource = finalAppLink + "?sub_code=" + sub_code + "&sec_code=" + sec_code + "&device=" + UID + "&token=" + s;
                            Log.d("MAIN PATH ->", dalvovik_resource.replaceAll("\\s+", ""));

                            // Whitespace is stripped again from the whole URL, which also removes
                            // any carried in the decrypted base link, before the JSON GET at high
                            // priority.
                            AndroidNetworking.get(dalvovik_resource.replaceAll("\\s+", "")).setPriority(Priority.HIGH).build().getAsJSONObject(new JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    loading_txt.setText("Server Response : 200 OK");
                                    Log.d("LoginActivity 1 ->",response.toString());
                                    progressBar.setProgress(30);
                                    try {
                                        // setDataBase reports through a callback; only a true
                                        // result moves on to the version and server check. A
                                        // JSONException thrown here means the body did not have
                                        // the expected shape and falls to the catch below.
                                        newViewModel.setDataBase(response, aBoolean -> {
                                            if (aBoolean) {
                                                checkVersionAndServer();
                                                progressBar.setProgress(50);
                                                loading_txt.setText("Checking database...");
                                            }
                                        });
                                    } catch (JSONException ex) {

                                        try {
                                            // A body with "code" equal to 404 swaps the First
                                            // fragment into the frame; the toast is shown whether
                                            // or not the code was 404.
                                            if (response.getInt("code") == 404) {
                                                FragmentManager fm=getSupportFragmentManager();
                                                fm.beginTransaction().replace(R.id.login_frame_layout,new First()).commit();
                                            }
                                            Toast.makeText(LoginActivity.this, "\u101e\u1004\u103a\u104f\u1021\u1000\u1031\u102c\u1004\u103a\u1037\u1000\u102d\u102f \u1021\u1001\u103c\u102c\u1038\u1016\u102f\u1014\u103a\u1038\u1010\u103d\u1004\u103a \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a \u1043 \u1001\u102b\u1011\u1015\u103a\u1015\u102d\u102f\u1019\u102d\u102f\u104d \u1016\u102f\u1014\u103a\u1038\u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101c\u1032\u1015\u102b\u1000 \u1006\u102c\u1017\u102c\u1000 \u1021\u101c\u102d\u102f\u1021\u101c\u103b\u1031\u102c\u1000\u103a \u1018\u1019\u103a\u1038\u101e\u103d\u102c\u1038\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a", Toast.LENGTH_LONG).show();
                                        } catch (Exception e) {
                                            // Reached when the body has no integer "code" field,
                                            // so neither the data nor the error code could be
                                            // read; the same message goes to the loading text and
                                            // a toast.
                                            loading_txt.setText("\u1006\u102c\u1017\u102c\u1000\u102d\u102f\u101e\u1004\u103a\u104f \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103c\u1004\u103a\u1037 \u1016\u1010\u103a\u101b\u103e\u102f\u104d\u1019\u101b\u1015\u102b \u101c\u102d\u102f\u1004\u103a\u1038\u1000\u103b\u1014\u1031\u101e\u101c\u102c\u1038\u1005\u1005\u103a\u1015\u102b VPN \u1000\u102d\u102f \u1021\u1015\u102d\u1010\u103a\u1021\u1016\u103d\u1004\u103a\u1037 \u101c\u102f\u1015\u103a\u1000\u103c\u100a\u103a\u1037\u1015\u102b");
                                            Toast.makeText(LoginActivity.this, "\u1006\u102c\u1017\u102c\u1000\u102d\u102f\u101e\u1004\u103a\u104f \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103c\u1004\u103a\u1037 \u1016\u1010\u103a\u101b\u103e\u102f\u104d\u1019\u101b\u1015\u102b \u101c\u102d\u102f\u1004\u103a\u1038\u1000\u103b\u1014\u1031\u101e\u101c\u102c\u1038\u1005\u1005\u103a\u1015\u102b VPN \u1000\u102d\u102f \u1021\u1015\u102d\u1010\u103a\u1021\u1016\u103d\u1004\u103a\u1037 \u101c\u102f\u1015\u103a\u1000\u103c\u100a\u103a\u1037\u1015\u102b", Toast.LENGTH_LONG).show();
                                            Log.d("Response Catch", ex.toString());
                                        }
                                    }
                                }


                                @Override
                                public void onError(ANError error) {
                                    // Any network or HTTP failure of the data request ends here;
                                    // the progress bar is left where it was and no retry is made.
                                    loading_txt.setText("\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u101c\u102d\u102f\u1004\u103a\u1038\u1000\u103b\u1014\u1031\u1015\u102b\u101e\u100a\u103a VPN \u1001\u103b\u102d\u1010\u103a\u1011\u102c\u1038\u1015\u102b\u1000 VPN Connection \u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b");
                                    Toast.makeText(LoginActivity.this, "\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u101c\u102d\u102f\u1004\u103a\u1038\u1000\u103b\u1014\u1031\u1015\u102b\u101e\u100a\u103a VPN \u1001\u103b\u102d\u1010\u103a\u1011\u102c\u1038\u1015\u102b\u1000 VPN Connection \u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b", Toast.LENGTH_LONG).show();
                                    Log.d("LOG FOR Error ->", error.toString());

                                }
                            });
                        }
                    });
                }else{
                    Toast.makeText(this, "Error Please Login Again !", Toast.LENGTH_SHORT).show();
                }

            } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                e.printStackTrace();
                Toast.makeText(this, "Error ! Need to contact developer ! Code = KEY", Toast.LENGTH_SHORT).show();

            } catch (UnsupportedEncodingException | IllegalBlockSizeException | InvalidParameterSpecException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException e) {
                e.printStackTrace();
                Toast.makeText(this, "Error ! Need to contact developer ! Code = DEC", Toast.LENGTH_SHORT).show();
                Log.d("ERROR DEC",e.toString());
            }

        }
    }

    /**
     * Non-cancelable dialog that tests reachability of the home page. The button stays hidden
     * until the request finishes, so the user cannot leave early.
     */
    private void showTestNetwork(OnCustomEventListener listener) {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.checking);
        dialog.show();
        TextView tv = dialog.findViewById(R.id.test_network_status);
        Button btn = dialog.findViewById(R.id.test_network_ok_btn);
        btn.setVisibility(View.GONE);
        LottieAnimationView animationView = dialog.findViewById(R.id.internet_test_animation);

        AndroidNetworking.get(ServerLoading.getHomePage()).setPriority(Priority.HIGH).build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                // The listener gets true only for a body equal to "welcome", ignoring case. Any
                // other successful body gives no callback, yet the success animation and the
                // button still appear.
                if (response.equalsIgnoreCase("welcome")) {
                    listener.call(true);
                }
                btn.setVisibility(View.VISIBLE);
                animationView.setAnimation(R.raw.success);
                animationView.playAnimation();
                // The message text depends only on whether a VPN network is connected or
                // connecting at the moment the response arrives.
                if (checkVPN()) {
                    tv.setText("\u101e\u1004\u103a\u104f \u101c\u1000\u103a\u101b\u103e\u102d \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103c\u1004\u103a\u1037 XCOMIC \u1000\u102d\u102f \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u104d \u101b\u1015\u102b\u101e\u100a\u103a" + "\u101a\u1001\u102f VPN \u1016\u103c\u1004\u103a\u1037 \u1021\u1006\u1004\u103a\u1015\u103c\u1031\u1015\u102b\u101e\u100a\u103a");
                } else {
                    tv.setText("\u101e\u1004\u103a\u104f \u101c\u1000\u103a\u101b\u103e\u102d \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103c\u1004\u103a\u1037 XCOMIC \u1000\u102d\u102f \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u104d \u101b\u1015\u102b\u101e\u100a\u103a" + "VPN \u101e\u102f\u1036\u1038\u1016\u102d\u102f\u1037\u1019\u101c\u102d\u102f\u1021\u1015\u103a\u1010\u1031\u102c\u1037\u1015\u102b");
                }
                // After a completed request the button swaps in the First fragment before
                // dismissing, so the login screen stays underneath.
                btn.setOnClickListener(view -> {
                    FragmentManager fm=getSupportFragmentManager();
                    fm.beginTransaction().replace(R.id.login_frame_layout,new First()).commit();
                    dialog.dismiss();
                });
            }

            @Override
            public void onError(ANError anError) {
                // On failure the listener gets false and the button closes the whole activity
                // instead of opening the fragment.
                listener.call(false);
                animationView.setAnimation(R.raw.failed);
                animationView.playAnimation();
                btn.setVisibility(View.VISIBLE);
                if (checkVPN()) {
                    tv.setText("\u101e\u1004\u103a\u104f \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103c\u1004\u103a\u1037 XCOMIC \u1000\u102d\u102f \u1021\u101e\u102f\u1036\u1038\u1019\u1015\u103c\u102f\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u104b \u101c\u102d\u102f\u1004\u103a\u1038\u1000\u103b\u1010\u102c\u101c\u100a\u103a\u1038\u1016\u103c\u1005\u103a\u1014\u102d\u102f\u1004\u103a\u101c\u102d\u102f\u1037 \u101e\u1031\u1001\u103b\u102c\u1005\u1005\u103a\u1006\u1031\u1038\u1000\u103c\u100a\u103a\u1037\u1015\u102b\u1025\u102e\u1038\u1014\u1031\u102c\u103a\u104b" +
                            "\u104b VPN \u1021\u1016\u103d\u1004\u103a\u1037\u1021\u1015\u102d\u1010\u103a\u101c\u102f\u1015\u103a\u1000\u103c\u100a\u103a\u1037\u1015\u102b\u104b \u1019\u101b\u1015\u102b\u1000 \u1021\u1001\u103c\u102c\u1038 VPN \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101e\u102f\u1036\u1038\u1000\u103c\u100a\u103a\u1037\u1015\u102b\u1014\u1031\u102c\u103a\u104b");
                } else {
                    tv.setText("\u101e\u1004\u103a\u104f \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103c\u1004\u103a\u1037 XCOMIC \u1000\u102d\u102f \u1021\u101e\u102f\u1036\u1038\u1019\u1015\u103c\u102f\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u104b \u101c\u102d\u102f\u1004\u103a\u1038\u1000\u103b\u1010\u102c\u101c\u100a\u103a\u1038\u1016\u103c\u1005\u103a\u1014\u102d\u102f\u1004\u103a\u101c\u102d\u102f\u1037 \u101e\u1031\u1001\u103b\u102c\u1005\u1005\u103a\u1006\u1031\u1038\u1000\u103c\u100a\u103a\u1037\u1015\u102b\u1025\u102e\u1038\u1014\u1031\u102c\u103a\u104b" +
                            "VPN \u101e\u102f\u1036\u1038\u1016\u102d\u102f\u1037\u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u1019\u101a\u103a\u1001\u1004\u103a\u1017\u103b\u102c");
                }
                btn.setOnClickListener(view -> {
                    dialog.dismiss();
                    LoginActivity.this.finish();
                });

            }
        });
    }

    private void checkVersionAndServer() {
        // TextUtils.equals handles null, so a null version from the view model counts as a
        // mismatch and shows the update dialog, the same as "3.4" would. Only an exact "3.5"
        // continues.
        if (!TextUtils.equals("3.5", viewModel.getVersion())) {
            // Passes the forced flag, but the dialog's Cancel button reads isIsForced again when
            // clicked rather than using this argument.
            showUpdateDialog(viewModel.isIsForced());
        } else {
            progressBar.setProgress(60);
            loading_txt.setText("Checking Version...");
            // A server reported as off stops the flow with a toast; no retry or later check is
            // scheduled.
            if (viewModel.isIsServerOn()) {
                loginSetup();
                progressBar.setProgress(70);
                loading_txt.setText("Checking Server health...");
            } else {
                Toast.makeText(LoginActivity.this, "\u1006\u102c\u1017\u102c\u1015\u103c\u102f\u1015\u103c\u1004\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the raw preference values without stripping whitespace, and uses "0000" rather than
     * "default" as the UID fallback.
     */
    private void loginSetup() {
        String user_id = prefs.getString("UID", "0000");
        String sub_code = prefs.getString("sub_code", "default");
        String sec_code = prefs.getString("sec_code", "default");
        // Runs only for returning users with a stored UID; otherwise it returns without any
        // request and the loader stays on screen.
        if (!isFirstTimeLogin() && !user_id.equals("0000")) {

            // Four asynchronous steps run strictly in sequence, each started from the previous
            // callback: profile fetch, daily update time, update time, then server timestamp. The
            // "false" argument is passed through to ServerLoading as given.
            ServerLoading.getProfileFromServer(sub_code, sec_code, user_id, "false", new OnServerRespond() {
                @Override
                public void respond(JSONObject jsonObject) {
                    ServerLoading.setDailyUpdateTime(aBoolean -> {
                        progressBar.setProgress(65);

                        ServerLoading.setUpdateTime(timeUpdated -> {
                            progressBar.setProgress(70);
                            loading_txt.setText("loaded updated time...");
                            // When the update-time step reports false, the chain stops here
                            // without a message or navigation.
                            if (timeUpdated) {
                                try {
                                    progressBar.setProgress(90);
                                    // getString and getInt throw if "updated" or "timestamp" is
                                    // missing or of the wrong type. The catch below then shows the
                                    // login-again toast and swaps in the First fragment.
                                    String exp = jsonObject.getString("updated");
                                    loading_txt.setText("Almost Finish");
                                    // The codes and the "updated" value go into TempoStorage
                                    // before the expiry check, so later screens can read them
                                    // whichever way the check goes.
                                    saveProfile(sub_code, sec_code, exp);
                                    progressBar.setProgress(95);
                                    int exp_time = jsonObject.getInt("timestamp");

                                    ServerLoading.getTimeStamp(timestamp -> {
                                        // A non-positive server timestamp is treated as a failed
                                        // lookup and nothing further happens.
                                        if (timestamp > 0) {
                                            // Access continues only while the profile's timestamp
                                            // is strictly later than the server's. For example,
                                            // 1700 against 1600 opens MainActivity, while 1600
                                            // against 1600 shows the add-pack dialog.
                                            if (exp_time > timestamp) {
                                                Log.d("EXP", exp_time + "");
                                                Log.d("TDY", timestamp + "");
                                                goToNextActivity();
                                            } else {
                                                // A new First instance is created only to show its
                                                // renewal dialog in this activity's context; its
                                                // callback shows a toast for any value, true or
                                                // false.
                                                new First().showAddNewPackDialog(sub_code, sec_code, user_id, LoginActivity.this, false, new OnCustomEventListener() {
                                                    @Override
                                                    public void call(boolean value) {
                                                        Toast.makeText(LoginActivity.this, "\u101e\u1000\u103a\u1010\u1019\u103a\u1038\u1010\u102d\u102f\u1038\u1019\u103e\u102f\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b\u1010\u101a\u103a\u101b\u103e\u1004\u103a", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    Toast.makeText(LoginActivity.this, "Error Please Login Again !", Toast.LENGTH_SHORT).show();
                                    FragmentManager fm=getSupportFragmentManager();
                                    fm.beginTransaction().replace(R.id.login_frame_layout,new First()).commit();

                                }
                            }
                        });


                    });

                }
            });
        }
    }

    /**
     * Copies the values into TempoStorage setters, not into the preferences file, so they are not
     * written to disk by this method.
     */
    private void saveProfile(String sub_code, String sec_code, String exp) {
        TempoStorage.setSub_code(sub_code);
        TempoStorage.setSec_code(sec_code);
        TempoStorage.setExpiration(exp);
        Log.d("First -> ", "Profile Data set -> OK : 200 ");


    }


    /**
     * Non-cancelable dialog with a Picasso-loaded image that shows the placeholder until the load
     * completes.
     */
    private void showVPNDialog() {
        Dialog dialog = new Dialog(LoginActivity.this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_open_custom_dialog);
        ImageView imageView = dialog.findViewById(R.id.app_open_image_view);
        Picasso.get().load("https://cdn.example/img/vpn_dialog.png").placeholder(R.mipmap.ic_place_holder).into(imageView);
        TextView textView = dialog.findViewById(R.id.app_open_textview);
        textView.setText("VPN \u1001\u103b\u102d\u1010\u103a\u1019\u1011\u102c\u1038\u1010\u1032\u1037\u1021\u1010\u103d\u1000\u103a \u101d\u1004\u103a\u1019\u101b\u1010\u102c \u101d\u1004\u103a\u1010\u102c\u1000\u103c\u102c\u1010\u102c\u1019\u103b\u102d\u102f\u1038\u1016\u103c\u1005\u103a\u1010\u1010\u103a\u1015\u102b\u1010\u101a\u103a VPN \u101e\u102f\u1036\u1038\u1016\u102d\u102f\u1037 \u1021\u1000\u103c\u1036\u1015\u103c\u102f\u1015\u102b\u1010\u101a\u103a");

        Button cancel_btn = dialog.findViewById(R.id.app_open_cancel_btn);
        Button action_btn = dialog.findViewById(R.id.app_open_action_btn);
        action_btn.setText("\u1011\u1015\u103a\u1019\u1015\u103c\u1015\u102b\u1014\u103e\u1004\u103a\u1037");
        cancel_btn.setOnClickListener(view -> {
            // The isShowing check keeps a second tap from calling dismiss on an already closed
            // dialog.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        });
        action_btn.setVisibility(View.VISIBLE);
        // The action button dismisses the dialog and stores NeverShowVPN as true; apply writes it
        // asynchronously.
        action_btn.setOnClickListener(view -> {
            dialog.dismiss();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("NeverShowVPN", true);
            editor.apply();

        });
        dialog.show();
    }

    /**
     * setCancelable(false) means back and outside taps cannot close the dialog, so one of the
     * three buttons must be chosen. AlertDialog dismisses itself after any button press.
     */
    private void showUpdateDialog(boolean condition) {
        String dialog_message = viewModel.getDialogMessage();
        String app_link1 = viewModel.getAppLink1();
        String app_link2 = viewModel.getAppLink2();
        new AlertDialog.Builder(this).setMessage(dialog_message).setPositiveButton("Link1", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both link buttons only open a browser; the activity stays where it was and the
                // login flow does not continue.
                downloadUpdate(app_link1);
            }
        }).setNegativeButton("Link2", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadUpdate(app_link2);
            }
        }).setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For a forced update, Cancel closes the activity. For an optional one it resumes
                // the normal path, but checks server status itself first, because
                // checkVersionAndServer is skipped on this path.
                if (viewModel.isIsForced()) {
                    finish();
                } else {
                    if (viewModel.isIsServerOn()) {
                        loginSetup();
                    } else {
                        Toast.makeText(LoginActivity.this, "Server is under maintenance", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }).setCancelable(false).show();
    }

    private void downloadUpdate(String url) {
        // ACTION_VIEW lets the system choose the handler; startActivity throws
        // ActivityNotFoundException if nothing on the device can open the URI.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }


    public boolean isFirstTimeLogin() {
        // Reads the flag twice with the same default of true, once for the log and once for the
        // return value.
        Log.d("FIRSTTIME", prefs.getBoolean("isFirstTimeLogin", true) ? "first" : "false");
        return prefs.getBoolean("isFirstTimeLogin", true);
    }

    @Override
    public void onBackPressed() {
        // The finish call after super routes through the override below, so back navigation also
        // gets the fade transition.
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish, so it applies to this activity's exit. This
        // covers the hand-offs to MainActivity and DownloadActivity as well as back presses.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private boolean checkVPN() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when no VPN network exists, and the check treats that as no
        // VPN. Connecting counts as connected.
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return info != null && info.isConnectedOrConnecting();
    }

    private void goToNextActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing after starting MainActivity removes the login screen from the back stack, so
        // back from the main screen does not return here.
        finish();
    }

    private void downloadActivity(){
        // Starts DownloadActivity and closes this screen; it is the only path taken when onCreate
        // finds no connection.
        startActivity(new Intent(this,DownloadActivity.class));
        finish();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network, as in airplane mode, gives false; a network that exists but is
        // not connected also gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    public String getDeviceId_2() {
        // Concatenating with "" turns a null ANDROID_ID into the string "null", so hashCode never
        // meets a null value.
        String m_szDevIDShort = "" + Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The 32-bit hash is sign-extended into the UUID's high 64 bits, and the low 64 bits are
        // always 20. For example, a hash of 1 gives 00000000-0000-0001-0000-000000000014, and -1
        // gives ffffffff-ffff-ffff-0000-000000000014. The result depends only on ANDROID_ID, so it
        // stays stable for a device and app signing key.
        return new UUID(m_szDevIDShort.hashCode(), ((long) 20)).toString();
    }



}
