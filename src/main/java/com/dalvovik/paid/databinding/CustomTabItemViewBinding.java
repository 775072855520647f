/*
 * Binds the custom_tab_item_view layout, whose root is itself a TextView, so no child lookup is
 * needed.
 */
package com.dalvovik.paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvovik.paid.R;

public final class CustomTabItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView customTabTitle;

  private CustomTabItemViewBinding(@NonNull TextView rootView, @NonNull TextView customTabTitle) {
    this.rootView = rootView;
    this.customTabTitle = customTabTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabItemViewBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title, so customTabTitle and getRoot refer to the same view; a root of
    // another type throws ClassCastException here.
    TextView customTabTitle = (TextView) rootView;

    return new CustomTabItemViewBinding((TextView) rootView, customTabTitle);
  }
}
