/*
 * Shows a vertical series of page images from a list of URLs or file paths, loading each with
 * Picasso behind a loading placeholder. A saved preference decides which size segment replaces
 * "/s0" in each address before loading. The offline flag picks between loading from a local file
 * and loading from the network.
 */
package com.dalvovik.paid.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dalvovik.paid.R;

import java.io.File;
import java.util.ArrayList;

public class ReadingAdapter extends RecyclerView.Adapter<ReadingAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> data;
    /**
     * Opened once from the "SETTING" preferences, but the "read" value is read again on every
     * bind, so a change applies to rows bound afterwards.
     */
    private SharedPreferences sharedPreferences;

    private boolean offline = false;

    public ReadingAdapter(Context context, ArrayList<String> data, boolean offline) {
        this.context = context;
        this.data = data;
        this.offline = offline;
        sharedPreferences = context.getSharedPreferences("SETTING", Context.MODE_PRIVATE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.reading_recycler_item_image_view);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.reading_recycler_view_item, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String size = "/s0";

        // A value of 0, or any value other than 1 or 2, keeps "/s0". For example, value 2 turns
        // ".../x/s0/p.jpg" into ".../x/s2000/p.jpg", and then all whitespace is removed from the
        // result.
        int data_plan = sharedPreferences.getInt("read", 0);

        if (data_plan == 1) {
            size = "/s5000";
        } else if (data_plan == 2) {
            size = "/s2000";
        }

        String url = data.get(position).replaceAll("/s0", size).replaceAll("\\s+", "");

        if (offline)
            Picasso.get().load(new File(url)).placeholder(R.mipmap.ic_loading).error(R.drawable.ic_logo).into(holder.imageView);
        else
            Picasso.get().load(url).placeholder(R.mipmap.ic_loading).error(R.drawable.ic_logo).into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }
}
