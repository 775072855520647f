/*
 * Adds spacing to RecyclerView items on top of the base offsets. In episode mode only the last
 * adapter position gets offset added below, e.g. position 9 of 10 items. Otherwise positions 0, 1
 * and 2 get offset added above and every other item gets other.
 */
package com.dalvovik.paid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Both are pixel amounts; other stays 0 with the boolean constructor.
     */
    int offset, other;
    boolean episode_recycler = false;

    public ItemDecoration(int offset,int other){
        this.offset = offset;
        this.other = other;
    }
    public ItemDecoration(int offset, boolean episode_recycler){
        this.offset = offset;
        this.episode_recycler = episode_recycler;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
         super.getItemOffsets(outRect, view, parent, state);

        if (episode_recycler) {
            if ((parent.getChildAdapterPosition(view)) == state.getItemCount()-1){
                outRect.bottom = offset+outRect.bottom;
            }
        }else {
            if ((parent.getChildAdapterPosition(view)) == 0||parent.getChildAdapterPosition(view) == 1||parent.getChildAdapterPosition(view) == 2){
                outRect.top = offset+outRect.top;
            }else outRect.top = other+outRect.top;

        }
    }
}
