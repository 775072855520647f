/*
 * Runs the subscription sign-in screen: two codes typed by the user, together with a per-device
 * ID, go through loadProfileProcess to the server, and an integer "timestamp" in the reply leads
 * to loginNow. loginNow compares that expiry with the server's current time, saves the codes and
 * ID to shared preferences, and then either opens LoginActivity or shows a non-cancelable renewal
 * dialog that sends a new code through ServerLoading.addNewPack. A "used" reply asks the user
 * before the same request is resent with the force flag "true". Views and preferences are bound in
 * onViewCreated, so the listeners and helpers depend on it having run first. Static AES helpers
 * turn a text key into a SecretKey and encrypt or decrypt strings with it.
 */
package com.dalvovik.paid.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvovik.paid.LoginActivity;
import com.dalvovik.paid.R;
import com.dalvovik.paid.callBack.OnCustomEventListener;
import com.dalvovik.paid.callBack.OnServerRespond;
import com.dalvovik.paid.server.ServerLoading;
import com.dalvovik.paid.storage.LiveViewModel;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;

/**
 * The view and preference fields are null until onViewCreated assigns them, so no instance method
 * that touches them may run earlier.
 */
public class First extends Fragment {
    /**
     * Sub code and sec code inputs; each layout below carries the error text for its field.
     */
    TextInputEditText sub_edit_text;
    TextInputEditText sec_edit_text;
    TextInputLayout sub_input_layout;
    TextInputLayout sec_input_layout;

    /**
     * Private preferences file "DALVOVIK"; editor is created once and reused by storeData.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    LiveViewModel viewModel;

    /**
     * Login button, loading animation and form card, all looked up in the host activity's view
     * tree.
     */
    AppCompatButton button;
    LottieAnimationView animationView;
    CardView cardView;

    //Constructor

    public First() {
        // Required empty public constructor
    }


    /**
     * Only defers to the base class; all setup waits for onViewCreated, when the views exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Toggles the loading animation; GONE also frees its layout space, unlike INVISIBLE.
     */
    private void showAnimation() {
        animationView.setVisibility(View.VISIBLE);
    }

    private void hideAnimation() {
        animationView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_first, container, false);
    }


    /**
     * Binds views, preferences and listeners once the layout exists; the order matters because
     * mainProcess and buyCode attach listeners to the fields found here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Scoped to the activity, so any fragment of the same activity gets this same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);
        //Find Id
        sub_edit_text = requireActivity().findViewById(R.id.sub_code_input);
        sub_input_layout = requireActivity().findViewById(R.id.sub_layout);

        sec_edit_text = requireActivity().findViewById(R.id.sec_code_input);
        sec_input_layout = requireActivity().findViewById(R.id.sec_layout);

        button = requireActivity().findViewById(R.id.login_btn);
        animationView = requireActivity().findViewById(R.id.first_loading_animation);
        cardView = requireActivity().findViewById(R.id.first_acc_form);


        //SharePreferences

        prefs = requireActivity().getSharedPreferences("DALVOVIK", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // Both calls need the fields assigned above; calling them first would throw a
        // NullPointerException.
        mainProcess();
        buyCode();
    }

    private void mainProcess() {

        // Each field clears its own layout's error as soon as it holds text again.
        removeShowingErrors(sub_edit_text, sub_input_layout);
        removeShowingErrors(sec_edit_text, sec_input_layout);

        button.setOnClickListener(this::loginProcess);

    }

    /**
     * Validates the two codes, then drives the server flow; the animation is shown first and every
     * failure branch that sets errors hides it again.
     */
    public void loginProcess(View view) {

        showAnimation();

        Editable temp_sub_edit_text = sub_edit_text.getText();
        // Throws a NullPointerException if the field has no Editable, instead of failing later on
        // toString.
        Objects.requireNonNull(temp_sub_edit_text);
        String str_sub_edit_text = temp_sub_edit_text.toString();

        Editable temp_sec_edit_text = sec_edit_text.getText();
        Objects.requireNonNull(temp_sec_edit_text);
        String str_sec_edit_text = temp_sec_edit_text.toString();


        //Manipulate textview data

        if (!(str_sub_edit_text.isEmpty() || str_sec_edit_text.isEmpty())) {


            //Get Profile Process
            //Get Device Id
            loadProfileProcess(str_sub_edit_text, str_sec_edit_text, getDeviceId(),"false", response -> {
                // Success is detected by the reply holding an integer "timestamp"; if it does not,
                // getInt throws and the catch reads "message" to decide what went wrong.
                try {
                    int timestamp = response.getInt("timestamp");//if success, this code will run
                    loginNow(str_sub_edit_text, str_sec_edit_text, getDeviceId(), timestamp);


                } catch (Exception e) {
                    try {
                        String message = response.getString("message");
                        // "used", compared ignoring case, is the one message that offers a forced
                        // retry; any other message is shown as an error code.
                        if (message.equalsIgnoreCase("used")) {
                            hideAnimation();
                            //If the code is already registered using other UID, this code will run
                            //show Alert Dialog and ask user whether to force register UID
                            new AlertDialog.Builder(requireActivity())
                                    .setMessage("\n\n\u1021\u1000\u1031\u102c\u1004\u103a\u1037\u1000\u102d\u102f \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1011\u102c\u1038\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b \u1019\u102d\u1010\u103a\u1006\u103d\u1031\u101d\u1004\u103a\u101c\u102d\u102f\u1000\u103a\u1015\u102b\u1000 \u1015\u1011\u1019\u101d\u1004\u103a\u1011\u102c\u1038\u101e\u1031\u102c\u1016\u102f\u1014\u103a\u1038\u1000\u102d\u102f Server \u1019\u103e \u1016\u101a\u103a\u101b\u103e\u102c\u1038\u1015\u1005\u103a\u101c\u102d\u102f\u1000\u103a\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b \u1021\u1000\u1031\u102c\u1004\u103a\u1037\u1000\u1030\u1038\u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1019\u103e\u102f\u101e\u100a\u103a \u1021\u1000\u1014\u103a\u1037\u1021\u101e\u1010\u103a\u101b\u103e\u102d\u1015\u102b\u101e\u100a\u103a\u104b \u1010\u1005\u103a\u1005\u102f\u1036\u1010\u1005\u103a\u101b\u102c\u1001\u103b\u102d\u102f\u1038\u1016\u1031\u102c\u1000\u103a\u101e\u100a\u103a\u101f\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1010\u103d\u1031\u1037\u101b\u103e\u102d\u1015\u102b\u1000 \u1021\u1000\u1031\u102c\u1004\u103a\u1037\u1000\u102d\u102f \u101b\u102c\u101e\u1000\u103a\u1015\u1014\u103a \u1018\u1019\u103a\u1038\u1015\u102b\u1019\u100a\u103a\u104b\n\n\u1024\u1021\u1000\u1031\u102c\u1004\u103a\u1037\u1000\u102d\u102f \u1006\u1000\u103a\u101c\u1000\u103a\u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101c\u102d\u102f\u1015\u102b\u101e\u101c\u102c\u1038?")
                                    .setCancelable(false)
                                    .setPositiveButton("ဆက်လက်အသုံးပြုမည်", (dialog, which) -> {


                                        //Call Load Profile Process again

                                        loadProfileProcess(str_sub_edit_text, str_sec_edit_text, getDeviceId(), "true", response1 -> {


                                            // The animation was hidden before the dialog appeared,
                                            // so it is shown again while the forced request is
                                            // handled.
                                            showAnimation();


                                            try {
                                                int timestamp = response1.getInt("timestamp");//if success, this code will run
                                                loginNow(str_sub_edit_text, str_sec_edit_text, getDeviceId(), timestamp);
                                                Log.d("Return Value", response1.toString());


                                            } catch (Exception e2) {
                                                // On a failed forced retry the Snackbar text is
                                                // built from message, the value read from the first
                                                // reply.
                                                hideAnimation();
                                                sub_input_layout.setError("မှားယွင်းနေပါသည်");
                                                sec_input_layout.setError("မှားယွင်းနေပါသည်");
                                                Snackbar.make(view, "Error code : " + message, Snackbar.LENGTH_SHORT).show();
                                            }

                                        });


                                    })
                                    .setNeutralButton("မသုံးတော့ပါ", (dialog, which) -> {
                                        // Declining only closes the dialog; the animation is
                                        // already hidden and nothing is stored.
                                        dialog.dismiss();
                                    })
                                    .show();


                        } else {

                            //If the Process is not Success, Error message will appear
                            hideAnimation();
                            sub_input_layout.setError("မှားယွင်းနေပါသည်");
                            sec_input_layout.setError("မှားယွင်းနေပါသည်");
                            Snackbar.make(view, "Error code : " + message, Snackbar.LENGTH_SHORT).show();
                        }

                    } catch (Exception ignored) {

                    }
                }
            });


        } else {
            // Marks both fields even when only one is empty, and reports through a Snackbar
            // anchored to the clicked view.
            hideAnimation();
            sub_input_layout.setError("မှားယွင်းနေပါသည်");
            sec_input_layout.setError("မှားယွင်းနေပါသည်");
            Snackbar.make(view, "\u1019\u1014\u103a\u1018\u102c \u1021\u1000\u1031\u102c\u1004\u103a\u1037\u1019\u101b\u103e\u102d\u1015\u102b\u1000 \u1021\u1000\u1031\u102c\u1004\u103a\u1037 \u1021\u101b\u1004\u103a\u101d\u101a\u103a\u1015\u102b\u1001\u1004\u103a\u1017\u103b\u102c", Snackbar.LENGTH_SHORT).show();
        }

    }

    //Get Profile Callback

    private void loadProfileProcess(String str_sub_edit_text, String str_sec_edit_text, String deviceId, String aForceValue, OnServerRespond respond) {
        // Passes the force flag through as text, "false" on the first attempt and "true" after the
        // user agrees to take over a used code.
        ServerLoading.getProfileFromServer(str_sub_edit_text, str_sec_edit_text, deviceId, aForceValue, respond);
    }

    /**
     * Fetches the server's current time and compares it with the expiry; for example, expiry 1700
     * against server time 1600 is active, while equal values count as expired.
     */
    public void loginNow(String str_sub_edit_text, String str_sec_edit_text, String deviceId, int timestamp) {

        ServerLoading.getTimeStamp(getTimeStamp -> {

            hideAnimation();

            // Codes and device ID are saved before the expiry check, so they are kept for an
            // expired account too.
            storeData(deviceId, str_sub_edit_text, str_sec_edit_text);


            // A server time of zero or less ends the flow here, after saving, with no navigation
            // and no dialog.
            if (getTimeStamp > 0) {


                if (timestamp > getTimeStamp) {


                    //Active

                    goNextActivity();

                } else {

                    //Not Active


                    showAddNewPackDialog(str_sub_edit_text, str_sec_edit_text, getDeviceId(), requireActivity(), false, result -> {

                        // The listener runs only after addNewPack reports success, so this toast
                        // follows a completed renewal.
                        Toast.makeText(requireActivity(), "\u101e\u1000\u103a\u1010\u1019\u103a\u1038\u1010\u102d\u102f\u1038\u1019\u103e\u102f\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b\u1010\u101a\u103a", Toast.LENGTH_SHORT).show();

                    });


                }

            }

        });

    }

    //Custom Dialog - Add New Package
    public void showAddNewPackDialog(String subCode, String secCode, String UID, Context context, boolean cancel_flag, OnCustomEventListener onCustomEventListener) {

        //Create Dialog

        Dialog dialog = new Dialog(context);

        //Request no title

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Can be cancelled or not

        dialog.setCancelable(cancel_flag);

        //Now connect layout to this


        dialog.setContentView(R.layout.custom_dialog_for_new_package);

        //Now Show this dialog

        dialog.show();

        //Get Id

        TextView add_new_pack_textview = dialog.findViewById(R.id.add_new_pack_textview);
        // The dialog's content view is set before these lookups, so findViewById resolves from the
        // custom layout; cancel_flag controls both back-button dismissal and the title text.
        TextInputLayout add_new_pack_edit_layout = dialog.findViewById(R.id.add_new_pack_edit_layout);
        TextInputEditText add_new_pack_edit_text = dialog.findViewById(R.id.add_new_pack_edit_text);
        Button add_new_pack_ok_btn = dialog.findViewById(R.id.add_new_pack_ok_btn);
        Button add_new_pack_action_btn = dialog.findViewById(R.id.add_new_pack_action_btn);
        TextView add_new_pack_title = dialog.findViewById(R.id.add_new_pack_title);

        if (cancel_flag) {
            add_new_pack_title.setText("သက်တမ်းတိုးပါမည်");
        } else {
            add_new_pack_title.setText("သက်တမ်းကုန်ဆုံးပါပြီ");
        }


        //ok btn
        //add_new_pack_edit_text

        add_new_pack_ok_btn.setOnClickListener(v -> {

            //Get Text from edittext

            Editable editable_new_code = add_new_pack_edit_text.getText();
            // Throws if the field has no Editable; the text is sent as is, without trimming or
            // empty checks.
            Objects.requireNonNull(editable_new_code);

            String subCode_secCode_oriText = editable_new_code.toString();


            //ADD new Pack
            ServerLoading.addNewPack(subCode, secCode, UID, subCode_secCode_oriText, response -> {


                //If the Server responded JSON without error
                //Server has updated new timestamp (Or Expiration Date)

                try {

                    // A reply with an "updated" string counts as success; without it getString
                    // throws JSONException and the error branch runs.
                    String expiration_date = response.getString("updated");

                    // The caller is notified before the Snackbar and dismiss, so its callback runs
                    // while the dialog is still showing.
                    onCustomEventListener.call(true);

                    Snackbar.make(v, "Your Account Subscription was extended to " + expiration_date, Snackbar.LENGTH_LONG).show();


                    //Now Close this dialog
                    dialog.dismiss();

                } catch (JSONException jsonException) {
                    //If the server responded JSON with an error code,
                    //JSONException will run

                    try {
                        // Only code 404 changes the dialog; other codes, or a reply lacking "code"
                        // or "message", leave it unchanged and are at most logged.
                        int timestamp_err_code = response.getInt("code");
                        String timestamp_err_message = response.getString("message");

                        //Now print to error dialog


                        if (timestamp_err_code == 404) {
                            add_new_pack_textview.setText("Your Subscription can not be extended.\nError Message : " + timestamp_err_message + "\nNote : Please do not attempt to use random code, You will be banned !");
                            add_new_pack_edit_layout.setError(timestamp_err_message);
                        }


                    } catch (Exception e) {
                        Log.d("...", e.toString());
                    }
                }

            });

        });

        // Opens a messaging link with ACTION_VIEW through the button's context, leaving the dialog
        // open.
        add_new_pack_action_btn.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://m.me/ExamplePage"));
            v.getContext().startActivity(intent);
        });
    }

    /**
     * Written with apply, which commits asynchronously, so the next activity may start before the
     * write reaches disk; isFirstTimeLogin is set to false along with the values.
     */
    private void storeData(String UID, String str_sub_edit_text, String str_sec_edit_text) {

        Log.d("SAVED -> Store Data...", "true");
        editor.putBoolean("isFirstTimeLogin", false);
        //Store Data
        editor.putString("sub_code", str_sub_edit_text);
        editor.putString("sec_code", str_sec_edit_text);
        editor.putString("UID", UID);
        editor.apply();
    }


    //Generate secret Key from Text

    public static SecretKey generateKey(String password)
            throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException {
        // Generate the secret key specs.

        String temp = password.substring(0, 16);


        // Precondition: the password needs at least 16 characters, or substring throws
        // StringIndexOutOfBoundsException; 16 ASCII characters give a 16-byte AES-128 key, and
        // anything past the first 16 is ignored.
        SecretKey key = new SecretKeySpec(temp.getBytes(), "AES");


        return key;
    }

    /**
     * ECB with PKCS5 padding always adds padding, so output is the UTF-8 length rounded up to the
     * next multiple of 16; for example, 5 bytes give 16 and 16 bytes give 32.
     */
    public static byte[] Encrypt(String text, SecretKey key)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidParameterSpecException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance("AES" + "/" + "ECB" + "/" + "PKCS5Padding");
        // Encrypt the text
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] inputText = text.getBytes(StandardCharsets.UTF_8);
        byte[] encryptedText = cipher.doFinal(inputText);

        return encryptedText;
    }

    /**
     * Reverses Encrypt with the same key; input whose length is not a multiple of 16 raises
     * IllegalBlockSizeException, and a wrong key usually fails with BadPaddingException.
     */
    public static String Decrypt(byte[] text, SecretKey key)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidParameterSpecException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance("AES" + "/" + "ECB" + "/" + "PKCS5Padding");
        // Decrypt the text

        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] deStringArray = cipher.doFinal(text);
        return new String(deStringArray, StandardCharsets.UTF_8);
    }

    /**
     * Finishing the host activity removes this screen from the back stack, so Back from
     * LoginActivity does not return here.
     */
    public void goNextActivity() {

        Intent intent = new Intent(requireActivity(), LoginActivity.class);

        requireActivity().startActivity(intent);
        requireActivity().finish();


    }


    /**
     * Derives a stable ID from the ANDROID_ID setting, so the same device yields the same string
     * on every call.
     */
    public String getDeviceId() {

        //Getting Device for matching, otherwise code can be used by many user
        String device_id = Settings.Secure.getString(requireActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Concatenation turns a null setting into the text "null", so hashCode never gets a null.
        device_id = device_id + "";
        // The int hash is sign-extended into the high 64 bits and the low bits are fixed at 20
        // (0x14); hash 0 gives 00000000-0000-0000-0000-000000000014, and hash -1 gives
        // ffffffff-ffff-ffff-0000-000000000014.
        UUID deviceUuid = new UUID(device_id.hashCode(), 20L);

        return deviceUuid.toString();

    }


    /**
     * Parameters shadow the fields of the same names, so the watcher acts on whichever pair is
     * passed in.
     */
    private void removeShowingErrors(TextInputEditText sub_edit_text, TextInputLayout sub_input_layout) {
        sub_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Errors are cleared only while text is present; emptying the field does not bring
                // the error back, but a later setError re-enables it.
                if (s.length() > 0) {
                    sub_input_layout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Tapping the buy-code text opens a chat link; if starting that activity throws, a web page
     * link is tried instead.
     */
    public void buyCode() {
        TextView buy_code = requireActivity().findViewById(R.id.buy_code);

        buy_code.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                intent.setData(Uri.parse("https://m.me/ExamplePage"));
                startActivity(intent);
            } catch (Exception e) {
                intent.setData(Uri.parse("https://m.facebook.com/ExamplePage"));
                startActivity(intent);
            }

        });

    }


}
