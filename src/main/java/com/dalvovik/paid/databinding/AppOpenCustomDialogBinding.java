/*
 * Gives typed access to the action button, cancel button, image and text of the
 * app_open_custom_dialog layout, whose root is a RelativeLayout. Inflation passes the new root to
 * bind. bind requires all four ids and either returns a binding with every field set or throws
 * naming the first id it could not find.
 */
package com.dalvovik.paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvovik.paid.R;

public final class AppOpenCustomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button appOpenActionBtn;

  @NonNull
  public final ImageButton appOpenCancelBtn;

  @NonNull
  public final ImageView appOpenImageView;

  @NonNull
  public final TextView appOpenTextview;

  private AppOpenCustomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button appOpenActionBtn, @NonNull ImageButton appOpenCancelBtn,
      @NonNull ImageView appOpenImageView, @NonNull TextView appOpenTextview) {
    this.rootView = rootView;
    this.appOpenActionBtn = appOpenActionBtn;
    this.appOpenCancelBtn = appOpenCancelBtn;
    this.appOpenImageView = appOpenImageView;
    this.appOpenTextview = appOpenTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the dialog's own root; a true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.app_open_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpenCustomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_open_action_btn;
      // The local is typed Button, so a view with this id that is not a Button or subclass fails
      // the cast on this line; a MaterialButton would pass since it extends Button.
      Button appOpenActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (appOpenActionBtn == null) {
        break missingId;
      }

      // Reached only if the action button was found; the lookups run strictly in field order, so
      // the reported id is the earliest missing one.
      id = R.id.app_open_cancel_btn;
      ImageButton appOpenCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (appOpenCancelBtn == null) {
        break missingId;
      }

      id = R.id.app_open_image_view;
      ImageView appOpenImageView = ViewBindings.findChildViewById(rootView, id);
      if (appOpenImageView == null) {
        break missingId;
      }

      id = R.id.app_open_textview;
      TextView appOpenTextview = ViewBindings.findChildViewById(rootView, id);
      if (appOpenTextview == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root is checked only here, once every child lookup has
      // succeeded.
      return new AppOpenCustomDialogBinding((RelativeLayout) rootView, appOpenActionBtn,
          appOpenCancelBtn, appOpenImageView, appOpenTextview);
    }
    // Only a break reaches this; the id is turned into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
