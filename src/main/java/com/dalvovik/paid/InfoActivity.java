/*
 * Shows one series from the launching intent's extras: title, categories, rating, a fetched view
 * count, a cover whose palette tints the background and navigation bar, and an optional sponsor
 * banner. The episode list is fetched with Retrofit from the "link" extra into the static
 * download_list, which backs both the episode adapter and the download adapter. Three tabs switch
 * between episodes, the long review and downloads. The fetch callback, countDuration and the tab
 * handlers share four flags that decide which view replaces the loading animation. An episode tap
 * saves history and read state, then opens ReadingActivity; a download tap fetches every link of
 * that episode.
 */
package com.dalvovik.paid;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.dalvovik.paid.adapters.DownloadAdapter;
import com.dalvovik.paid.adapters.InfoEpisodesAdapter;
import com.dalvovik.paid.api.ApiInterface;
import com.dalvovik.paid.api.DataLoading;
import com.dalvovik.paid.api.GetName;
import com.dalvovik.paid.api.Series;
import com.dalvovik.paid.callBack.OnCustomEventListener;
import com.dalvovik.paid.callBack.OnDownloadCallBack;
import com.dalvovik.paid.fragments.Main;
import com.dalvovik.paid.helper.ReadEpisodes;
import com.dalvovik.paid.server.Server;
import com.dalvovik.paid.server.ServerLoading;
import com.dalvovik.paid.storage.LiveViewModel;
import com.dalvovik.paid.storage.NewViewModel;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InfoActivity extends AppCompatActivity {

    private RecyclerView episode_recyclerView,download_recycler_view;

    private LottieAnimationView loadingAnimation;
    /**
     * isDurationDone is set by the runnable posted in countDuration and isDataLoaded by the
     * episode fetch. Both must be true before the loading animation gives way to a list.
     * isDownloadTabEnable is true only while the download tab is selected.
     */
    private boolean isDurationDone = false,isDataLoaded = false,isDownloadTabEnable = false;
    /**
     * Static, so it outlives this activity and is replaced on each fetch that returns a body. It
     * is null until then, and showDownloadCollection shows a wait toast while it is null.
     */
    public static ArrayList<Series> download_list;

    String  series_id;
    NewViewModel viewModel ;
    TextView longReview;
    /**
     * Starts true because the episode tab is the one shown on entry; each of the three show
     * methods resets it.
     */
    boolean isEpisodeTabEnable = true;
    /**
     * pf holds read episodes keyed by series id and is written through editor; setting_pf holds
     * the "read" quality choice used for downloads.
     */
    SharedPreferences pf,setting_pf;
    SharedPreferences.Editor editor;
    private static final String TAG = "INFO_Activity";
    ImageView sponsor_info;
    LiveViewModel liveViewModel;
    InfoEpisodesAdapter infoEpisodesAdapter;
    private boolean isWatched = false;
    public static int position ;
    /**
     * When true, the next onResume that has an episode list redraws it once and then clears the
     * flag.
     */
    public static boolean isIncreaseReadEp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        longReview = findViewById(R.id.long_review);
        loadingAnimation = findViewById(R.id.loading_animation);
        episode_recyclerView = findViewById(R.id.info_episode_recyclerview);
        download_recycler_view = findViewById(R.id.info_download_recyclerview);
        
        pf = getSharedPreferences("READEPISODES",MODE_PRIVATE);
        editor = pf.edit();
        setting_pf = getSharedPreferences("SETTING",MODE_PRIVATE);

        // The "id" extra keys the view-count request, the read-episode entries and both adapters.
        series_id = getIntent().getStringExtra("id");
        // Must run before the AndroidNetworking.download calls in downloadNow.
        AndroidNetworking.initialize(getApplicationContext());

        viewModel = new NewViewModel();
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        
        // These steps run in order inside one try, so an exception in any step skips every later
        // step and only shows the toast. For example, a failure in setImage leaves episodes,
        // sponsor and tabs unset.
        try {
            setTextViews();
            setViewCount();
            setImage();
            loadEpisodes();
            sponsorProcess();
            tabProcess();
        }catch (Exception e){
            Toast.makeText(this, "Error ! Restart app", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is raised by the episode click handler in loadRecycler, so returning from
        // ReadingActivity redraws the list once.
        if (isIncreaseReadEp && infoEpisodesAdapter != null){
            infoEpisodesAdapter.notifyDataSetChanged();
            isIncreaseReadEp = false;
        }
    }

    /**
     * Renders the drawable that infoImage holds at this point into an ARGB bitmap and runs Palette
     * over it. Dark vibrant is preferred; getDarkVibrantColor(0) yields 0 when no such swatch
     * exists, and then dark muted is used, falling back to 0xffe7cfc8. The chosen color fills the
     * background view and the navigation bar.
     */
    private void setImage(){

        ImageView infoImage = findViewById(R.id.info_image),backgroundImage = findViewById(R.id.info_background_blur_img);

        String small_pic = getIntent().getStringExtra("small_image");
        Picasso.get().load(small_pic).placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo).into(infoImage);

        Drawable drawable = infoImage.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        Palette palette = Palette.generate(bitmap);

        int vibrant_color = palette.getDarkVibrantColor(0);
        int field_color = palette.getDarkMutedColor(0xffe7cfc8);
        if (vibrant_color==0) {
            backgroundImage.setBackgroundColor(field_color);
            getWindow().setNavigationBarColor(field_color);
        }
        else{
            backgroundImage.setBackgroundColor(vibrant_color);
            getWindow().setNavigationBarColor(vibrant_color);
        }
    }

    private void setTextViews(){

        TextView title = findViewById(R.id.info_title),categories = findViewById(R.id.info_categories)
                ,rating = findViewById(R.id.info_rating);

        String  title_data = getIntent().getStringExtra("title");
        String categories_data = getIntent().getStringExtra("categories");
        String rating_data = getIntent().getStringExtra("rating");

        title.setText(title_data);
        categories.setText(categories_data);
        // The rating is shown after a fixed symbol and label, separated by tabs.
        rating.setText("\u2756"+" Rating\t:\t"+rating_data);
    }

    /**
     * Builds the view endpoint from the server main path and asks Server.getView for this series;
     * the "view" field of the returned JSON object is shown, and a missing field clears the text.
     * The path lookup declares several cryptographic exceptions; any of them is only logged and
     * the view text is left untouched.
     */
    private void setViewCount(){

        TextView review = findViewById(R.id.info_review);
        try {
            // Replaces every "paidAccount/" with "view", so a path "a/paidAccount/" becomes
            // "a/view".
            String  main_path = ServerLoading.getMainPath().replaceAll("paidAccount/","view");
            Server server = new Server();
            server.getView(main_path, series_id, object -> {
                try {
                    review.setText("\u2756"+" View\t:\t"+object.getString("view"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    review.setText("");
                }
            });
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException | NoSuchPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidParameterSpecException | BadPaddingException | InvalidKeyException | InvalidKeySpecException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts with zero delay to the current thread's looper, so the runnable runs only after the
     * calling response callback returns. It then shows the list of the selected tab if data is
     * loaded; with the review tab selected it changes nothing.
     */
    private void countDuration(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isDurationDone = true;
                if (isDataLoaded&&isDownloadTabEnable) {
                    loadingAnimation.setVisibility(View.GONE);
                    download_recycler_view.setVisibility(View.VISIBLE);
                    episode_recyclerView.setVisibility(View.GONE);
                } else if (isDataLoaded && isEpisodeTabEnable){
                    download_recycler_view.setVisibility(View.GONE);
                    loadingAnimation.setVisibility(View.GONE);
                    episode_recyclerView.setVisibility(View.VISIBLE);
                }
            }
        },0);
    }

    /**
     * Gives both lists a one-column grid, then fetches episodes from the "link" extra. A null or
     * empty link makes no request, so the loading animation stays. On a response, countDuration is
     * posted first, any body is copied into download_list and bound, and isDataLoaded is set. The
     * episode list shows here only if isDurationDone is already true; otherwise the posted
     * runnable shows it.
     */
    private void loadEpisodes(){
       episode_recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        // Adds 200 pixels below the last item only.
        episode_recyclerView.addItemDecoration(new ItemDecoration(200,true));

        download_recycler_view.setLayoutManager(new GridLayoutManager(this,1));
       download_recycler_view.addItemDecoration(new ItemDecoration(200,true));

        String  url = getIntent().getStringExtra("link");
        if (url!=null&&!url.equals("")) {
            Retrofit retrofit = DataLoading.getRetrofit(url);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<List<Series>> call = apiInterface.getEpisodeData();
            call.enqueue(new Callback<List<Series>>() {
                @Override
                public void onResponse(@NonNull Call<List<Series>> call, @NonNull Response<List<Series>> response) {
                    countDuration();
                    if (response.body() != null) {
                        download_list = new ArrayList<>(response.body());
                        loadRecycler(download_list);
                    } else{
                        Toast.makeText(InfoActivity.this, "Error...", Toast.LENGTH_SHORT).show();
                    }
                    // Set even when the body was null, so the runnable then hides the animation
                    // over an empty list.
                    isDataLoaded = true;
                    if (isDurationDone&&isEpisodeTabEnable) {
                        loadingAnimation.setVisibility(View.GONE);
                        episode_recyclerView.setVisibility(View.VISIBLE);
                    }
                }

                // A failure shows the same toast as a null body and stops the loading animation.
                @Override
                public void onFailure(@NonNull Call<List<Series>> call, Throwable t) {
                    Toast.makeText(InfoActivity.this, "Error...", Toast.LENGTH_SHORT).show();
                    loadingAnimation.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Each episode tap saves the series to history, opens ReadingActivity with the episode
     * content, records the episode as read and raises isIncreaseReadEp for onResume.
     */
    private void loadRecycler(ArrayList<Series> list){
        infoEpisodesAdapter = new InfoEpisodesAdapter(this, list, (where,content,episode) -> {
            saveHistory();
            goReadActivity(content,series_id);
            saveReadEpisodes(series_id,episode);
            isIncreaseReadEp = true;
        },series_id);
        episode_recyclerView.setAdapter(infoEpisodesAdapter);
    }

    /**
     * History is one comma-joined string, for example "a" then "b" gives "a,b". An item is skipped
     * if that string already holds it as a whole item.
     */
    private void saveHistory(){
        String history_item = getIntent().getStringExtra("history");
        SharedPreferences pf = getSharedPreferences("History",MODE_PRIVATE);
        SharedPreferences.Editor editor =  pf.edit();
        String pf_data = pf.getString("history","");
        // Wrapping both sides in commas stops partial matches: with "ab" stored, item "b" checks
        // ",ab," for ",b," and is appended.
        if (pf_data.equals("")) pf_data+=history_item;
        else if (!(","+pf_data+",").contains(","+history_item+",")) pf_data+=","+ history_item;
        editor.putString("history",pf_data);
        editor.apply();
        // Raised after every save, even when nothing was appended.
        Main.isDataAdded = true;
    }

    private void goReadActivity(String content,String id){
        Intent i = new Intent(this,ReadingActivity.class);
        i.putExtra("content",content);
        i.putExtra("series_id",id);
        startActivity(i);
    }

    /**
     * Strips all whitespace from the sponsor string; an empty result leaves the banner untouched.
     * With a comma, the first part is the image URL and the second a link opened with ACTION_VIEW
     * on tap, e.g. "img , site" becomes "img,site". Without a comma only the image loads and the
     * banner gets no click action. The local String shadows the ImageView field, so the view is
     * reached through this.sponsor_info.
     */
    private void sponsorProcess(){
        sponsor_info = findViewById(R.id.sponsor_image);
        String sponsor_info = viewModel.getSponsorInfo().replaceAll("\\s+","");
        if (sponsor_info.length()>0) {
            this.sponsor_info.setVisibility(View.VISIBLE);
            if (sponsor_info.contains(",")) {
                String ss[] = sponsor_info.split(",");
                loadSponsorImage(ss[0]);
                this.sponsor_info.setOnClickListener(view -> {
                    Intent in = new Intent(Intent.ACTION_VIEW);
                    in.setData(Uri.parse(ss[1]));
                    startActivity(in);
                });
            } else {
                loadSponsorImage(sponsor_info);
            }

        }
    }

    private void loadSponsorImage(String sponsor_info){
        Picasso.get().load(sponsor_info).placeholder(R.mipmap.ic_lunch_logo).error(R.drawable.ic_error_foreground).into(this.sponsor_info);
    }

    /**
     * Position 0 shows episodes, 2 shows downloads and any other position shows the long review.
     * Only a selection change acts, so tapping the current tab again does nothing.
     */
    public void tabProcess(){
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0){
                    showRecycler();
                }
                else if(tab.getPosition() == 2){
                    showDownloadCollection();
                }else{
                    showLongReview();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    
    /**
     * Selects the download tab and builds a new DownloadAdapter over download_list on each call,
     * including after every successful download. A tap downloads that episode's links at the
     * chosen quality. If the list is not fetched yet, only a toast appears.
     */
    private void showDownloadCollection(){
        isDownloadTabEnable = true;
        isEpisodeTabEnable = false;
        download_recycler_view.setVisibility(View.VISIBLE);
        longReview.setVisibility(View.GONE);

        episode_recyclerView.setVisibility(View.GONE);

        String series_id = getIntent().getStringExtra("id");
        if (download_list!=null) {
            DownloadAdapter downloadAdapter = new DownloadAdapter(this, download_list, new OnDownloadCallBack() {
                @Override
                public void onClick(String where,Series series_item) {
                    ArrayList<String> lists = series_item.getData();
                    int quality_type = setting_pf.getInt("read",0);
                    String quality = "s0";
                    // Setting 1 gives s3000, 2 gives s5000, and any other value keeps s0.
                    switch (quality_type){
                        case 1:
                            quality = "s3000";
                            break;
                        case 2:
                            quality = "s5000";
                            break;
                    }
                    downloadNow(series_item.getEpisode(), lists, quality, new OnCustomEventListener() {
                        @Override
                        public void call(boolean isSuccess) {
                            // Rebuilds only while the download tab is still selected, so a
                            // download finishing after a tab switch does not pull this view back.
                            if (isSuccess&&isDownloadTabEnable) showDownloadCollection();
                        }
                    });
                }
            },series_id);
            download_recycler_view.setAdapter(downloadAdapter);

            // Kept hidden until the duration runnable has run; that runnable then shows it if data
            // is loaded and this tab is selected.
            if (isDurationDone){
                download_recycler_view.setVisibility(View.VISIBLE);
            }else download_recycler_view.setVisibility(View.GONE);
        }else Toast.makeText(this, "Please wait data loading...", Toast.LENGTH_LONG).show();

    }

    /**
     * Shows a non-cancelable dialog with a progress bar, then after a zero-delay post starts one
     * download per link into the app-specific external folder series_id/name, each file named by
     * GetName.getFakeName of its index. The dialog button only dismisses it; downloads go on. Any
     * error closes the dialog and reports false, while other downloads may still finish.
     */
    private void downloadNow(String  name,ArrayList<String> link_collection,String quality,OnCustomEventListener customEventListener){

        String title = getIntent().getStringExtra("title");
        String series_id = getIntent().getStringExtra("id");

        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.setContentView(R.layout.custom_dialog_download);
        d.show();

        ImageView dialog_view = d.findViewById(R.id.download_dialog_image_view);
        Picasso.get().load("https://blogger.googleusercontent.com/img/a/AVvXsEh5khN7tTAQgkfozEcEPN1DoyB2XWK15AKCn9CnlDmYHm9gM75itFRPdgqIrYN_VBFvGJ9rD7sxy8ba31kr5XSkquHXxPUuQYi2i2DA6fGY380i1aMh7OAm_qJQKNStFsycLDrKuAEYsIyU7gg4As-eP03Z-QYloRc3T0fGPu7ii8GLhx54mUfQ4G5b7g=s0").into(dialog_view);
        TextView text = d.findViewById(R.id.download_dialog_title);
        // The title reads as the series title, the episode name and a fixed message.
        text.setText(title+" "+name+" \u1000\u102d\u102f \u1012\u1031\u102b\u1004\u103a\u1038\u101c\u1031\u102c\u1037\u1006\u103d\u1032\u1014\u1031\u1015\u102b\u101e\u100a\u103a App \u1000\u102d\u102f \u1015\u102d\u1010\u103a\u101c\u102d\u102f\u1000\u103a\u1001\u103c\u1004\u103a\u1038\u104a \u1021\u1015\u103c\u1004\u103a\u1011\u103d\u1000\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u103b\u102c\u1038 \u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1015\u102b\u1014\u103e\u1004\u103a\u1037\u104b");
        MaterialButton btn = d.findViewById(R.id.download_cancel_btn);
        // Dismissing does not cancel the requests; completion callbacks still run and check
        // isShowing before dismissing.
        btn.setOnClickListener(view -> {
            d.dismiss();
            Toast.makeText(InfoActivity.this, "Downloading in Background..", Toast.LENGTH_SHORT).show();
        });
        ProgressBar bar = d.findViewById(R.id.download_progress_bar);
        progress = 0;

        new Handler().postDelayed(() -> {
            // Every link is requested at once, tagged "downloadTest" with high priority. Each
            // occurrence of s0 is replaced, e.g. "x=s0" with s3000 becomes "x=s3000", and
            // whitespace is then stripped.
            for (int i = 0; i < link_collection.size(); i++) {
                // The "s0" marker in each link is replaced with the chosen quality
                AndroidNetworking.download(link_collection.get(i).replaceAll("s0",quality).replaceAll("\\s+",""), String.valueOf(getExternalFilesDir(series_id+"/"+name)), GetName.getFakeName(String.valueOf(i)))
                        .setTag("downloadTest")
                        .setPriority(Priority.HIGH)
                        .build()
                        .setDownloadProgressListener(new DownloadProgressListener() {
                            @Override
                            public void onProgress(long bytesDownloaded, long totalBytes) {

                            }
                        }).startDownload(new DownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // Only finished files are counted, so the bar moves per file, not per
                            // byte.
                            progress++;
                            // Integer division: with 3 links the bar reads 33, then 66, then 100.
                            int per = (progress*100)/link_collection.size();
                            bar.setProgress(per);
                            // Completion fires once every link's download has finished.
                            if (progress == link_collection.size()) {
                                Toast.makeText(InfoActivity.this, name+" Download Complete", Toast.LENGTH_SHORT).show();
                                bar.setProgress(100);
                                if (d.isShowing()) d.dismiss();
                                customEventListener.call(true);
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            // progress is not advanced, so completion never fires. The failure is
                            // shown, the dialog closes and the caller gets false.
                            Log.d("Download Now : info",error.toString());
                            Toast.makeText(InfoActivity.this, name+" Download Failed", Toast.LENGTH_SHORT).show();
                            if (d.isShowing()) d.dismiss();
                            customEventListener.call(false);
                        }
                    });
                }
            },0);
     }

    /**
     * Shared by every downloadNow call on this activity and reset at the start of each.
     */
    int progress = 0;
    /**
     * Clears both tab flags so the duration runnable and the download callback leave this view
     * alone, then shows the "review" extra.
     */
    private void showLongReview(){
        isEpisodeTabEnable = false;
        isDownloadTabEnable = false;
        download_recycler_view.setVisibility(View.GONE);
        episode_recyclerView.setVisibility(View.GONE);

        String long_review = getIntent().getStringExtra("review");
        longReview.setVisibility(View.VISIBLE);

        loadingAnimation.setVisibility(View.GONE);
        longReview.setText(long_review);
    }
    /**
     * The list appears at once only if both the fetch and the duration runnable are done;
     * otherwise the animation shows and the runnable reveals the list later.
     */
    public void showRecycler(){
        isEpisodeTabEnable = true;
        isDownloadTabEnable = false;
        download_recycler_view.setVisibility(View.GONE);
        longReview.setVisibility(View.GONE);

        if(isDurationDone&&isDataLoaded){
            episode_recyclerView.setVisibility(View.VISIBLE);
            loadingAnimation.setVisibility(View.GONE);
        }else{
            loadingAnimation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stored per series as a comma-prefixed string. For example, episodes "1" then "2" give
     * ",1,2". An episode already stored as a whole item is not added again.
     */
    private void saveReadEpisodes(String id,String ep_content){
        String pf_result = pf.getString(id,"");
        // ReadEpisodes.checkReadOrNot decides duplicates; when it reports false, a comma and the
        // episode are appended, e.g. ",1,2" plus "3" gives ",1,2,3".
        if (!new ReadEpisodes(this).checkReadOrNot(id,ep_content)){
            String set_pf = pf_result+","+ep_content;
            editor.putString(id,set_pf);
            editor.apply();
        }

    }

}
