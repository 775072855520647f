/*
 * Exercises the First login fragment and its extend-subscription dialog inside a real
 * LoginActivity. showForm dismisses the dialog LoginActivity opens at start and swaps in a fresh
 * First with commitNow, so its views can be found at once. logIn fills both code fields, taps
 * login and drains the main looper, so the fragment's reactions, such as field errors and the
 * snackbar, are in place when the assertions run.
 */
package com.dalvovik.paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalvovik.paid.fragments.First;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The login form and the extend-subscription dialog, shown in LoginActivity as its network check's
 * button and its expired-subscription branch show them.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstTest {

    /**
     * Expected error text on both input layouts, compared verbatim, so any change to the app's
     * string breaks these tests.
     */
    static final String WRONG = "မှားယွင်းနေပါသည်";

    LoginActivity login;

    @Before
    public void showForm() throws Exception {
        Device.boot();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The start-up dialog is dismissed so that getLatestDialog later returns only the dialogs
        // this test opens.
        ShadowDialog.getLatestDialog().dismiss();
        // commitNow attaches the fragment synchronously, so its views exist when the tests look
        // them up.
        login.getSupportFragmentManager().beginTransaction().replace(R.id.login_frame_layout, new First()).commitNow();
    }

    void logIn(String sub, String sec) {
        ((TextInputEditText) login.findViewById(R.id.sub_code_input)).setText(sub);
        ((TextInputEditText) login.findViewById(R.id.sec_code_input)).setText(sec);
        login.findViewById(R.id.login_btn).performClick();
        // Idling runs whatever the click queued on the main looper before the assertions read the
        // result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void emptyCodesAreMarkedWrong() {
        // One empty code is enough to mark both fields: the second code is filled, yet both
        // layouts are expected to get the error.
        logIn("", "S2");

        assertEquals(WRONG, ((TextInputLayout) login.findViewById(R.id.sub_layout)).getError());
        assertEquals(WRONG, ((TextInputLayout) login.findViewById(R.id.sec_layout)).getError());
        // The snackbar is attached to the activity's view tree, so its text view is found from the
        // activity by the Material library's id.
        TextView snackbar = login.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("\u1019\u1014\u103a\u1018\u102c \u1021\u1000\u1031\u102c\u1004\u103a\u1037\u1019\u101b\u103e\u102d\u1015\u102b\u1000 \u1021\u1000\u1031\u102c\u1004\u103a\u1037 \u1021\u101b\u1004\u103a\u101d\u101a\u103a\u1015\u102b\u1001\u1004\u103a\u1017\u103b\u102c",
                snackbar.getText().toString());
    }

    @Test
    public void filledCodesDoNotPassTheSubscriptionCheck() {
        // Non-empty codes pass the local checks but are refused by the subscription check, so no
        // activity starts and no field error is set.
        logIn("SUB-1", "SEC-1");

        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(((TextInputLayout) login.findViewById(R.id.sub_layout)).getError());
    }

    @Test
    public void buyCodeOpensTheSellersPage() {
        login.findViewById(R.id.buy_code).performClick();

        // Only the intent's action and data string are checked, not any package it targets.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://m.me/ExamplePage", intent.getDataString());
    }

    @Test
    public void extendDialogTitleFollowsItsCancelFlagAndItsButtonOpensTheSellersPage() {
        List<Boolean> extended = new ArrayList<>();
        // The boolean picks the dialog's title, one text for true and another for false;
        // extended::add records any result the dialog reports.
        new First().showAddNewPackDialog("S1", "C1", "U1", login, true, extended::add);
        Dialog extend = ShadowDialog.getLatestDialog();
        assertEquals("သက်တမ်းတိုးပါမည်", ((TextView) extend.findViewById(R.id.add_new_pack_title)).getText());
        new First().showAddNewPackDialog("S1", "C1", "U1", login, false, extended::add);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("သက်တမ်းကုန်ဆုံးပါပြီ", ((TextView) expired.findViewById(R.id.add_new_pack_title)).getText());

        // The top-up code goes to the hidden account server, so the subscription is not extended
        ((TextInputEditText) expired.findViewById(R.id.add_new_pack_edit_text)).setText("TOPUP-1");
        expired.findViewById(R.id.add_new_pack_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        // An empty list means the callback never ran, not that it ran with false.
        assertEquals(List.of(), extended);

        // The action button opens the same seller's page as buy_code does.
        expired.findViewById(R.id.add_new_pack_action_btn).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://m.me/ExamplePage", intent.getDataString());
    }
}
