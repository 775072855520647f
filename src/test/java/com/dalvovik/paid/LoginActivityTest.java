/*
 * Runs LoginActivity's start-up branches. With no active network it opens DownloadActivity and
 * finishes. On a first run after Device.boot it shows a network-check dialog whose OK button
 * closes the app. With saved codes and isFirstTimeLogin false it goes straight to the subscription
 * check, which fails here with a toast and leaves the activity open.
 */
package com.dalvovik.paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void withoutNetworkOpensDownloadsAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case. Device.boot is not called here, so no content
        // server or VPN info is set up.
        shadowOf(cm).setActiveNetworkInfo(null);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows that LoginActivity called finish right after starting the library.
        assertTrue(login.isFinishing());
        // A first start has downloaded nothing yet: the library opens empty
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, next).setup().get();
        // With no saved download names, DownloadActivity leaves the list without any adapter
        // rather than setting an empty one.
        assertNull(((RecyclerView) downloads.findViewById(R.id.download_list_recycler)).getAdapter());
    }

    @Test
    public void firstRunChecksTheNetworkAndItsFailureClosesTheApp() throws Exception {
        Device.boot();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.test_network_ok_btn);
        // The home page comes from the hidden account path, which can't be read here
        Device.waitFor(() -> ok.getVisibility() == View.VISIBLE);

        // OK finishes the activity without placing any login fragment in the frame.
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(login.isFinishing());
        assertNull(login.getSupportFragmentManager().findFragmentById(R.id.login_frame_layout));
    }

    @Test
    public void returningUserIsStoppedByTheSubscriptionCheck() throws Exception {
        Device.boot();
        // These keys mark a returning user. commit makes them readable before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("DALVOVIK", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstTimeLogin", false).putString("sub_code", "S1").putString("sec_code", "C1")
                .putString("UID", "U1").commit();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling lets the subscription check's result reach the main thread before the toast is
        // read.
        ShadowLooper.idleMainLooper();

        assertEquals("Error ! Need to contact developer ! Code = DEC", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The failure leaves the user on this screen: no next activity and no finish.
        assertFalse(login.isFinishing());
    }
}
