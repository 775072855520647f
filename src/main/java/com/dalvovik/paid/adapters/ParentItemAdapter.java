/*
 * Renders a vertical list of ParentItem groups, each row showing the group's title and description
 * above a horizontal RecyclerView of its Freemic children. Every row's nested list gets a fresh
 * ChildItemAdapter and layout manager at bind time, but all rows share one RecycledViewPool. Four
 * views in each row act as the same "see more" control: each opens SeeMoreActivity with the group
 * title and hands a copy of the group's children to a NewViewModel.
 */
package com.dalvovik.paid.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.paid.R;
import com.dalvovik.paid.SeeMoreActivity;
import com.dalvovik.paid.storage.NewViewModel;

import java.util.ArrayList;
import java.util.List;

public class ParentItemAdapter extends RecyclerView.Adapter<ParentItemAdapter.ParentViewHolder> {

    private final List<ParentItem> itemList;

    /**
     * One pool for every child RecyclerView this adapter binds, so child item views that leave one
     * row can be reused in another instead of being inflated again.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public ParentItemAdapter(List<ParentItem> itemList) {
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_item, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParentViewHolder holder, int position) {

        ParentItem parentItem = itemList.get(position);
        // Taken from the nested list's view so the layout manager and the activity launch in the
        // click handlers both use the row's own context.
        Context context = holder.ChildRecyclerView.getContext();


        holder.ParentItemTitle.setText(parentItem.getParentItemTitle());

        holder.DescriptionTV.setText(parentItem.getParentItemDescription());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Lets the nested list prefetch every child of the group; for example, 12 children means
        // up to 12 are prepared when the row comes into view.
        layoutManager.setInitialPrefetchItemCount(parentItem.getChildItemList().size());

        // Built anew on every bind, so a recycled row never keeps the previous group's children.
        ChildItemAdapter childItemAdapter = new ChildItemAdapter(parentItem.getChildItemList());
        holder.ChildRecyclerView.setLayoutManager(layoutManager);
        holder.ChildRecyclerView.setAdapter(childItemAdapter);
        holder.ChildRecyclerView.setRecycledViewPool(viewPool);

        String title = parentItem.getParentItemTitle();

        // Each listener starts SeeMoreActivity and then passes a new ArrayList copy of this
        // group's children, so later additions or removals in the group's list do not reach what
        // was passed.
        holder.ParentItemTitle.setOnClickListener(v -> {
            more(context, title);
            new NewViewModel().setFilteredSeries(new ArrayList<>(parentItem.getChildItemList()));
        });

        holder.DescriptionTV.setOnClickListener(v -> {
            more(context, title);
            new NewViewModel().setFilteredSeries(new ArrayList<>(parentItem.getChildItemList()));
        });

        holder.ViewMoreBtn.setOnClickListener(v -> {
            more(context, title);
            new NewViewModel().setFilteredSeries(new ArrayList<>(parentItem.getChildItemList()));
        });

        holder.ViewMoreTV.setOnClickListener(v -> {
            more(context, title);
            new NewViewModel().setFilteredSeries(new ArrayList<>(parentItem.getChildItemList()));
        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ParentViewHolder extends RecyclerView.ViewHolder {

        private final TextView DescriptionTV;
        private final TextView ParentItemTitle;
        private final TextView ViewMoreTV;
        private final ImageButton ViewMoreBtn;

        private final RecyclerView ChildRecyclerView;

        ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            ParentItemTitle = itemView.findViewById(R.id.parent_item_title);
            ChildRecyclerView = itemView.findViewById(R.id.child_recyclerview);
            ViewMoreTV = itemView.findViewById(R.id.parent_item_view_more_tv);
            ViewMoreBtn = itemView.findViewById(R.id.parent_item_more_btn);
            DescriptionTV = itemView.findViewById(R.id.parent_item_description);
        }
    }

    /**
     * Sends the group title under the extra name "key".
     */
    private void more(Context context, String title) {

        Intent intent = new Intent(context, SeeMoreActivity.class);
        intent.putExtra("key", title);

        context.startActivity(intent);
    }
}
