/*
 * Binds the download_pdf layout, a RelativeLayout root with a text view and an image, to typed
 * fields. The inflate overloads pass the inflated root to bind, which checks both children and
 * throws NullPointerException naming the first one missing.
 */
package com.dalvovik.paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvovik.paid.R;

public final class DownloadPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and rootView hold the same object, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout downloadListLayout;

  @NonNull
  public final TextView downloadListTv;

  @NonNull
  public final ImageView folder;

  private DownloadPdfBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout downloadListLayout, @NonNull TextView downloadListTv,
      @NonNull ImageView folder) {
    this.rootView = rootView;
    this.downloadListLayout = downloadListLayout;
    this.downloadListTv = downloadListTv;
    this.folder = folder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadPdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked; the root is never reported as missing.
      RelativeLayout downloadListLayout = (RelativeLayout) rootView;

      id = R.id.download_list_tv;
      TextView downloadListTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadListTv == null) {
        break missingId;
      }

      // If both children were missing, the text view's id would already have been reported, so
      // this check is reached only when download_list_tv was found.
      id = R.id.folder;
      ImageView folder = ViewBindings.findChildViewById(rootView, id);
      if (folder == null) {
        break missingId;
      }

      return new DownloadPdfBinding((RelativeLayout) rootView, downloadListLayout, downloadListTv,
          folder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
