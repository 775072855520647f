/*
 * Lists the episodes of one series and dims the titles already read. Tapping a row or its title
 * hands the episode's content and name to OnRecyclerItemListener, tagged "ad".
 */
package com.dalvovik.paid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.paid.R;
import com.dalvovik.paid.api.Series;
import com.dalvovik.paid.callBack.OnRecyclerItemListener;
import com.dalvovik.paid.helper.ReadEpisodes;

import java.util.ArrayList;

public class InfoEpisodesAdapter extends RecyclerView.Adapter<InfoEpisodesAdapter.ViewHolder> {


    private final Context context;
    ArrayList<Series> data;
    private OnRecyclerItemListener listener;
    private String series_id;

    public InfoEpisodesAdapter(Context context, ArrayList<Series> data, OnRecyclerItemListener listener, String series_id) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.series_id = series_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflated without a parent, so the layout_ attributes on the item's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.info_episodes_recycler_item_view, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Series series = data.get(position);

        holder.episode_title.setText(series.getEpisode());

        // Read state is looked up on every bind through a new ReadEpisodes, by series id and
        // episode name. An episode read later changes colour only when its row is bound again.
        ReadEpisodes readEpisodes = new ReadEpisodes(context);
        boolean isRead = readEpisodes.checkReadOrNot(series_id, series.getEpisode());

        if (isRead)
            holder.episode_title.setTextColor(context.getResources().getColor(R.color.pale_white));
        else
            holder.episode_title.setTextColor(context.getResources().getColor(R.color.textColor));

        // The row and its title make the same call, so the listener gets the same arguments from
        // either tap.
        holder.layout.setOnClickListener(v -> {
            String content = series.getContent();
            listener.onClick("ad", content, series.getEpisode());

        });

        holder.episode_title.setOnClickListener(v -> {
            String content = series.getContent();
            listener.onClick("ad", content, series.getEpisode());
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView episode_title;
        RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.info_episodes_layout);
            episode_title = itemView.findViewById(R.id.info_episodes_title);
        }
    }
}
