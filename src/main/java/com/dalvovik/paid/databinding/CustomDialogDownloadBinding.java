/*
 * Binds the custom_dialog_download layout, a CardView root holding a header row, an inner
 * ConstraintLayout, an image, a title, a linear progress indicator and a cancel button, to typed
 * fields. Inflating goes through bind, which resolves the six children by id in turn and builds
 * the object only when all are found. It throws NullPointerException naming the first absent one.
 * Callers reach the views through the public fields and the card itself through getRoot.
 */
package com.dalvovik.paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dalvovik.paid.R;

public final class CustomDialogDownloadBinding implements ViewBinding {
  /**
   * Private and typed as CardView, so getRoot can return the card without a cast while the
   * interface only promises a View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout consLayout;

  @NonNull
  public final MaterialButton downloadCancelBtn;

  @NonNull
  public final ImageView downloadDialogImageView;

  @NonNull
  public final TextView downloadDialogTitle;

  @NonNull
  public final LinearProgressIndicator downloadProgressBar;

  @NonNull
  public final LinearLayout header;

  /**
   * Reached only from bind, after each view has passed its null check.
   */
  private CustomDialogDownloadBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout consLayout, @NonNull MaterialButton downloadCancelBtn,
      @NonNull ImageView downloadDialogImageView, @NonNull TextView downloadDialogTitle,
      @NonNull LinearProgressIndicator downloadProgressBar, @NonNull LinearLayout header) {
    this.rootView = rootView;
    this.consLayout = consLayout;
    this.downloadCancelBtn = downloadCancelBtn;
    this.downloadDialogImageView = downloadDialogImageView;
    this.downloadDialogTitle = downloadDialogTitle;
    this.downloadProgressBar = downloadProgressBar;
    this.header = header;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment, when asked for, is the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of checks decides the message: with both the title and the progress bar absent,
    // the title's id is reported, because its check comes first.
    missingId: {
      id = R.id.cons_layout;
      ConstraintLayout consLayout = ViewBindings.findChildViewById(rootView, id);
      if (consLayout == null) {
        break missingId;
      }

      id = R.id.download_cancel_btn;
      MaterialButton downloadCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadCancelBtn == null) {
        break missingId;
      }

      id = R.id.download_dialog_image_view;
      ImageView downloadDialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadDialogImageView == null) {
        break missingId;
      }

      id = R.id.download_dialog_title;
      TextView downloadDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadDialogTitle == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      LinearProgressIndicator downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a CardView.
      return new CustomDialogDownloadBinding((CardView) rootView, consLayout, downloadCancelBtn,
          downloadDialogImageView, downloadDialogTitle, downloadProgressBar, header);
    }
    // With only the progress bar absent, id still holds its id here, and the message ends with
    // id/download_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
