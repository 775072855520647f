package com.dalvovik.paid;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvovik.paid.storage.NewViewModel;
import com.squareup.picasso.PicassoProvider;

import contentserver.ContentServer;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * What the phone and a successful login give the app, for the tests and the start command.
 */
public class Device {

    /**
     * As a phone starts the app: the content stand-in up, Picasso's provider made (Robolectric makes
     * no content providers), and a VPN network info, which a phone reports disconnected.
     */
    public static void boot() throws Exception {
        ContentServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dalvovik.paid.com.squareup.picasso");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, false,
                NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Where a successful login leaves the app: the database from the content stand-in, today's date,
     * the series updated on each date and their update times, as LoginActivity and ServerLoading set them.
     */
    public static void loggedIn(String today, Map<String, String> dailyUpdated, Map<String, String> updateTime)
            throws Exception {
        boot();
        String database = new String(Files.readAllBytes(ContentServer.ROOT.resolve("database.json")), UTF_8);
        new NewViewModel().setDataBase(new JSONObject(database), loaded -> {
        });
        NewViewModel.setTodayDate(today);
        NewViewModel.setDailyUpdatedDate(dailyUpdated);
        new NewViewModel().setUpdateTime(updateTime);
    }

    /**
     * The home screen once its rows and slider have loaded.
     */
    public static ActivityController<MainActivity> home() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rows = main.get().findViewById(R.id.parent_recyclerview);
        ViewPager slider = main.get().findViewById(R.id.main_view_pager);
        waitFor(() -> rows.getAdapter() != null && slider.getAdapter() != null);
        return main;
    }

    /**
     * The home screen's row with this title.
     */
    public static View row(Activity main, String title) {
        RecyclerView rows = main.findViewById(R.id.parent_recyclerview);
        return rows(rows).get(column(rows, R.id.parent_item_title).indexOf(title));
    }

    /**
     * Taps the view and starts the activity that the tap asked for.
     */
    public static <T extends Activity> ActivityController<T> open(Activity from, View tapped, Class<T> type) {
        tapped.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Runs the main looper, its clock moving on in small steps, until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * The texts of the shown TextViews (buttons and fields too) under a view, in order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /**
     * Each row of a list bound by its own adapter, whether or not it fits on the screen.
     */
    @SuppressWarnings("unchecked")
    public static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /**
     * The text of the view with this id in each row.
     */
    public static List<String> column(RecyclerView list, int id) {
        List<String> column = new ArrayList<>();
        for (View row : rows(list)) column.add(((TextView) row.findViewById(id)).getText().toString());
        return column;
    }
}
