/*
 * Holds typed references to the eight required views of the activity_see_more layout, whose root
 * must be a CoordinatorLayout. Either inflate method builds the tree and hands its root to bind.
 * bind finds each view by id in field order and either returns a complete binding or throws on the
 * first id it cannot find.
 */
package com.dalvovik.paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalvovik.paid.R;

public final class ActivitySeeMoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageButton arrowBack;

  @NonNull
  public final TextView noDataTextView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView seeMoreRecycler;

  @NonNull
  public final TabLayout seeMoreTab;

  @NonNull
  public final TextView seeMoreTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySeeMoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageButton arrowBack,
      @NonNull TextView noDataTextView, @NonNull SearchView searchView,
      @NonNull RecyclerView seeMoreRecycler, @NonNull TabLayout seeMoreTab,
      @NonNull TextView seeMoreTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.arrowBack = arrowBack;
    this.noDataTextView = noDataTextView;
    this.searchView = searchView;
    this.seeMoreRecycler = seeMoreRecycler;
    this.seeMoreTab = seeMoreTab;
    this.seeMoreTitle = seeMoreTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind expects;
    // attachment, when requested, is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.activity_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these eight lookups decides which id is reported: if both arrow_back and
      // searchView were absent, only arrow_back would appear in the exception.
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      ImageButton arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.no_data_textView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The local is typed as the androidx SearchView, so a platform android.widget.SearchView
      // under this id fails the cast on this line instead of binding.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.see_more_recycler;
      RecyclerView seeMoreRecycler = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreRecycler == null) {
        break missingId;
      }

      id = R.id.see_more_tab;
      TabLayout seeMoreTab = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreTab == null) {
        break missingId;
      }

      id = R.id.see_more_title;
      TextView seeMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is applied only after all eight children were found, so a wrong
      // root class surfaces as ClassCastException, not as a missing-view message.
      return new ActivitySeeMoreBinding((CoordinatorLayout) rootView, appbarLayout, arrowBack,
          noDataTextView, searchView, seeMoreRecycler, seeMoreTab, seeMoreTitle, toolbar);
    }
    // id still holds the failing lookup's value here, which getResourceName expands into a
    // readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
