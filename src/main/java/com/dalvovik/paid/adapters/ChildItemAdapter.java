/*
 * Binds Freemic series to grid cells that show a cover, title and status. Tapping a cover opens
 * InfoActivity with that series' details. The list is kept as it was passed in, and nothing here
 * changes it or reports changes, so new data comes in as a new adapter.
 */
package com.dalvovik.paid.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dalvovik.paid.InfoActivity;
import com.dalvovik.paid.R;
import com.dalvovik.paid.api.Freemic;
import com.dalvovik.paid.storage.NewViewModel;

import java.util.List;

public class ChildItemAdapter extends RecyclerView.Adapter<ChildItemAdapter.ChildViewHolder> {

    private final List<Freemic> ChildItemList;
    private SharedPreferences sharedPreferences;
    private Context context;

    NewViewModel viewModel;

    public ChildItemAdapter(List<Freemic> ChildItemList) {
        this.ChildItemList = ChildItemList;
        viewModel = new NewViewModel();
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The context is taken from the parent here and is later used by click listeners to start
        // InfoActivity. No click can come before a view holder exists.
        context = viewGroup.getContext();
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.child_item, viewGroup, false);

        sharedPreferences = context.getSharedPreferences("SETTING", Context.MODE_PRIVATE);

        return new ChildViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ChildViewHolder childHolder, int position) {


        Freemic freemic = ChildItemList.get(position);

        String bookImage = freemic.getImage_small();


        // Loads the cover asynchronously from the getImage_small URL. It shows a loading
        // placeholder until the image arrives, and an error drawable if the load fails.
        Picasso.get()
                .load(bookImage)
                .placeholder(R.mipmap.ic_loading)
                .error(R.drawable.ic_error_foreground)
                .into(childHolder.seriesCover);

        // Only "ongoing", in any case, counts as weekly and shows the update date. Every other
        // status, including unknown ones, shows COMPLETED and hides the date.
        if (freemic.getStatus().equalsIgnoreCase("ongoing")) {
            childHolder.date_tv.setVisibility(View.VISIBLE);
            // Looked up by series id in the update-time map.
            childHolder.date_tv.setText(NewViewModel.getUpdateTime().get(freemic.getSeries_id()));
            childHolder.status_tv.setText("WEEKLY");
        } else {
            childHolder.date_tv.setVisibility(View.GONE);
            childHolder.status_tv.setText("COMPLETED");
        }

        childHolder.title_tv.setText(freemic.getTitle());


        // "id" and "history" both carry the series id.
        childHolder.seriesCover.setOnClickListener(v -> {
            Intent intent = new Intent(context, InfoActivity.class);
            intent.putExtra("id", freemic.getSeries_id());
            intent.putExtra("title", freemic.getTitle());
            intent.putExtra("categories", freemic.getGenre());
            intent.putExtra("rating", freemic.getRating());
            intent.putExtra("review", freemic.getReview());
            intent.putExtra("link", freemic.getLink());
            intent.putExtra("small_image", freemic.getImage_small());
            intent.putExtra("history", freemic.getSeries_id());


            context.startActivity(intent);

        });

    }

    @Override
    public int getItemCount() {
        return ChildItemList.size();
    }


    class ChildViewHolder extends RecyclerView.ViewHolder {

        ImageView seriesCover;
        TextView date_tv, title_tv, status_tv;

        ChildViewHolder(View itemView) {
            super(itemView);

            seriesCover = itemView.findViewById(R.id.child_item_iv);
            date_tv = itemView.findViewById(R.id.child_item_date_tv);
            title_tv = itemView.findViewById(R.id.child_item_name_tv);
            status_tv = itemView.findViewById(R.id.child_item_status_tv);
        }
    }
}
