/*
 * Shows slider images in a ViewPager and opens a slide's link in a Custom Tab when it is tapped.
 * setTimer can also move the pager back and forth on a timer. Each page is a plain ImageView made
 * in instantiateItem and removed in destroyItem. isViewFromObject works because that view is also
 * the page's key object.
 */
package com.dalvovik.paid.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.dalvovik.paid.R;
import com.dalvovik.paid.api.SliderJson;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ImageAdapter extends PagerAdapter {

    private final Context mContext;
    private final ArrayList<SliderJson> sliders;
    public Timer swipeTimer;
    /**
     * Bound to the Looper of the thread that builds the adapter. setTimer posts its page changes
     * through it.
     */
    final Handler handler = new Handler();

    public ImageAdapter(Context context, ArrayList<SliderJson> sliders) {
        mContext = context;
        this.sliders = sliders;

    }

    @Override
    public int getCount() {
        return sliders.size();
    }


    /**
     * Moves back and forth across pages. With three pages it requests items 0, 1, 2, 1, then 0, 1
     * and so on.
     */
    public void setTimer(ViewPager myPager, int period) {
        final int NUM_PAGES = sliders.size();
        final Runnable update = new Runnable() {
            // The page counter and the direction live inside this Runnable, so each setTimer call
            // starts again at page 0.
            int currentPage = 0;
            boolean reverse = false;

            @Override
            public void run() {
                if (!reverse) {
                    myPager.setCurrentItem(currentPage++, true);
                } else {
                    myPager.setCurrentItem(currentPage--, true);
                }
                if (currentPage >= NUM_PAGES - 1)
                    reverse = true;
                if (currentPage == 0)
                    reverse = false;
            }
        };

        // This will create a new Thread to do our task
        swipeTimer = new Timer();
        // java.util.Timer rejects a period of zero or less. The timer thread only posts to
        // handler, so setCurrentItem runs on the handler's thread. swipeTimer is public so the
        // owner can cancel it.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 0, period);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        SliderJson slider = sliders.get(position);

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.get()
                .load(slider.getImage())
                .placeholder(R.drawable.ic_place_holder_foreground)
                .into(imageView);


        imageView.setOnClickListener(v -> {
            // If launching the Custom Tab throws, for example when no app can handle it, a fixed
            // fallback address opens through ACTION_VIEW instead.
            try {

                new CustomTabsIntent.Builder()
                        .build()
                        .launchUrl(mContext, Uri.parse(slider.getLink()));

            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/ExampleStudio/posts/100000000000000"));
                mContext.startActivity(intent);
            }
        });

        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
