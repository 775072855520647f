/*
 * Binds the four required views of the activity_subfolder layout to final fields, with a
 * RelativeLayout as root. Inflation feeds the root to bind, which checks each id in turn and
 * builds the binding only when all four exist, otherwise throwing for the first missing one.
 */
package com.dalvovik.paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvovik.paid.R;

public final class ActivitySubfolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton downloadListBackBtn;

  @NonNull
  public final RecyclerView subfolderListRecycler;

  @NonNull
  public final TextView subfolderTitleTv;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySubfolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton downloadListBackBtn, @NonNull RecyclerView subfolderListRecycler,
      @NonNull TextView subfolderTitleTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.downloadListBackBtn = downloadListBackBtn;
    this.subfolderListRecycler = subfolderListRecycler;
    this.subfolderTitleTv = subfolderTitleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubfolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubfolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is this layout's root; when
    // attachToParent is true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_subfolder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubfolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First of four lookups; each assigns id before searching, so a break leaves id naming
      // exactly the view that was not found.
      id = R.id.download_list_back_btn;
      ImageButton downloadListBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadListBackBtn == null) {
        break missingId;
      }

      id = R.id.subfolder_list_recycler;
      // A view with this id whose class is not a RecyclerView fails the implicit cast here with
      // ClassCastException, not with the missing-view exception.
      RecyclerView subfolderListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subfolderListRecycler == null) {
        break missingId;
      }

      id = R.id.subfolder_title_tv;
      TextView subfolderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subfolderTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and that cast is checked only at this point, after all
      // children were found.
      return new ActivitySubfolderBinding((RelativeLayout) rootView, downloadListBackBtn,
          subfolderListRecycler, subfolderTitleTv, toolbar);
    }
    // getResourceName converts the failing id to its package:id/entry name, for example one ending
    // in id/subfolder_title_tv when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
