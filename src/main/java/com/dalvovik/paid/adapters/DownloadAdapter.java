/*
 * Lists the episodes of one series and labels each as free or ad-backed by its distance from the
 * end of the list. It also marks episodes already saved on disk. Tapping the title or the row
 * reports the episode to OnDownloadCallBack, with "inter" for free rows and "reward" for the rest.
 */
package com.dalvovik.paid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.paid.InfoActivity;
import com.dalvovik.paid.R;
import com.dalvovik.paid.api.Series;
import com.dalvovik.paid.callBack.OnDownloadCallBack;

import java.io.File;
import java.util.ArrayList;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {


    Context context;
    ArrayList<Series> collection;
    OnDownloadCallBack listener;
    String series_id;

    public DownloadAdapter(Context context, ArrayList<Series> collection, OnDownloadCallBack listener, String series_id) {
        this.context = context;
        this.collection = collection;
        this.listener = listener;
        this.series_id = series_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.info_episodes_recycler_item_view, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Series series = collection.get(position);


        holder.title.setText(series.getEpisode());

        // the last 40 episodes of the list are free
        boolean status = collection.size() - position < 41;

        if (status)
            holder.episode_point_tv.setText(" Free ");
        else
            holder.episode_point_tv.setText(" Watch Ad ");

        holder.title.setOnClickListener(v -> {
            String where = status ? "inter" : "reward";
            listener.onClick(where, series);
        });
        holder.layout.setOnClickListener(v -> {
            String where = status ? "inter" : "reward";
            listener.onClick(where, series);
        });

        // A saved episode sits under the external files directory, then the series id, then the
        // episode name. The offline icon shows only if that path exists when the row is bound.
        String path = context.getExternalFilesDir("") + "/" + this.series_id + "/" + series.getEpisode();
        File down_file = new File(path);

        if (down_file.exists()) {
            holder.offline.setVisibility(View.VISIBLE);
        } else
            holder.offline.setVisibility(View.GONE);

        // Overwrites a static field on every bind, so it holds whichever row was bound last. After
        // scrolling up, that can be a low index.
        InfoActivity.position = position;


    }

    @Override
    public int getItemCount() {
        return collection.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        RelativeLayout layout;
        protected TextView episode_point_tv;
        ImageView offline;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.info_episodes_layout);
            title = itemView.findViewById(R.id.info_episodes_title);
            episode_point_tv = itemView.findViewById(R.id.episode_point_tv);
            offline = itemView.findViewById(R.id.offline);
        }
    }
}
