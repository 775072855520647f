/*
 * Shows a list of Download entries as rows that display each entry's name. Tapping a row passes
 * that entry's series id and name to the OnClickFolder given at construction. The list is kept by
 * reference, so rows reflect the caller's list as it is at bind time.
 */
package com.dalvovik.paid.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.paid.R;
import com.dalvovik.paid.api.Download;
import com.dalvovik.paid.callBack.OnClickFolder;

import java.util.ArrayList;

public class OfflineAdapter extends RecyclerView.Adapter<OfflineAdapter.ViewHolder> {

    private final OnClickFolder folder;
    /**
     * Shared with the caller, not copied; getItemCount and onBindViewHolder read it directly, so
     * adapter positions map one to one onto list indexes.
     */
    private final ArrayList<Download> collection;

    public OfflineAdapter(ArrayList<Download> collection, OnClickFolder folder) {
        this.collection = collection;
        this.folder = folder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        RelativeLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.download_list_tv);
            layout = itemView.findViewById(R.id.download_list_layout);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_pdf, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Download download = collection.get(position);

        holder.title.setText(download.getName());
        // The lambda captures this bind's Download, so a recycled holder rebound to another
        // position gets a new listener and reports only its current item.
        holder.layout.setOnClickListener(v -> folder.click(download.getSeries_id(), download.getName()));
    }

    @Override
    public int getItemCount() {
        return collection.size();
    }

}
