/*
 * Binds the custom_dialog_for_get_point layout, a CardView root with a title, a button and a timer
 * text view, to typed fields. Each inflate overload hands the inflated root to bind, which checks
 * the three children in order and throws NullPointerException naming the first one that is
 * missing.
 */
package com.dalvovik.paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvovik.paid.R;

public final class CustomDialogForGetPointBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button watchAdBtn;

  @NonNull
  public final TextView watchAdTimer;

  /**
   * Private, so instances come from bind with all three views present.
   */
  private CustomDialogForGetPointBinding(@NonNull CardView rootView,
      @NonNull TextView dialogTitle, @NonNull Button watchAdBtn, @NonNull TextView watchAdTimer) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.watchAdBtn = watchAdBtn;
    this.watchAdTimer = watchAdTimer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogForGetPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogForGetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that attachToParent alone decides attachment, done below through
    // addView; the parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_dialog_for_get_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogForGetPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With the button and timer both missing, the loop stops at watch_ad_btn and that id is
    // reported.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.watch_ad_btn;
      Button watchAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (watchAdBtn == null) {
        break missingId;
      }

      id = R.id.watch_ad_timer;
      TextView watchAdTimer = ViewBindings.findChildViewById(rootView, id);
      if (watchAdTimer == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException.
      return new CustomDialogForGetPointBinding((CardView) rootView, dialogTitle, watchAdBtn,
          watchAdTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
