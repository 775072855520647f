/*
 * Binds the child_item layout, a ConstraintLayout root holding a card, an image and three text
 * views, to typed fields. Either inflate overload reads the layout and passes the root to bind,
 * which looks up each required child by id and builds the object. The fields are final and set
 * once, so an instance stays tied to one inflated tree, and callers show that tree through
 * getRoot.
 */
package com.dalvovik.paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvovik.paid.R;

public final class ChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView childItemDateTv;

  @NonNull
  public final ImageView childItemIv;

  @NonNull
  public final TextView childItemNameTv;

  @NonNull
  public final TextView childItemStatusTv;

  /**
   * Private, so instances come from bind, which has already checked that none of the views is
   * null.
   */
  private ChildItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView childItemDateTv, @NonNull ImageView childItemIv,
      @NonNull TextView childItemNameTv, @NonNull TextView childItemStatusTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.childItemDateTv = childItemDateTv;
    this.childItemIv = childItemIv;
    this.childItemNameTv = childItemNameTv;
    this.childItemStatusTv = childItemStatusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params from, so the root's layout_
   * attributes are not applied.
   */
  @NonNull
  public static ChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent still
    // supplies layout params while addView below does the attaching; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in a fixed order and stop at the first miss: if both the date and the name views
    // were absent, the exception names child_item_date_tv.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.child_item_date_tv;
      TextView childItemDateTv = ViewBindings.findChildViewById(rootView, id);
      if (childItemDateTv == null) {
        break missingId;
      }

      id = R.id.child_item_iv;
      ImageView childItemIv = ViewBindings.findChildViewById(rootView, id);
      if (childItemIv == null) {
        break missingId;
      }

      id = R.id.child_item_name_tv;
      TextView childItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (childItemNameTv == null) {
        break missingId;
      }

      id = R.id.child_item_status_tv;
      TextView childItemStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (childItemStatusTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, for
      // example a view from another layout.
      return new ChildItemBinding((ConstraintLayout) rootView, cardView, childItemDateTv,
          childItemIv, childItemNameTv, childItemStatusTv);
    }
    // The message names the id as package:type/entry, e.g. "com.dalvovik.paid:id/card_view" when the
    // card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
