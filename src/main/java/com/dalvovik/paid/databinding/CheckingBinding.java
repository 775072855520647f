/*
 * Binds the checking layout's LottieAnimationView, OK button and status text to final fields, with
 * a LinearLayout as root. bind looks the three views up by id in that order and builds the binding
 * only if all exist. Otherwise it throws with the first missing id's resource name.
 */
package com.dalvovik.paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvovik.paid.R;

public final class CheckingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView internetTestAnimation;

  @NonNull
  public final Button testNetworkOkBtn;

  @NonNull
  public final TextView testNetworkStatus;

  private CheckingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView internetTestAnimation, @NonNull Button testNetworkOkBtn,
      @NonNull TextView testNetworkStatus) {
    this.rootView = rootView;
    this.internetTestAnimation = internetTestAnimation;
    this.testNetworkOkBtn = testNetworkOkBtn;
    this.testNetworkStatus = testNetworkStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout, so bind always receives this layout's root;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.checking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.internet_test_animation;
      // The local is a LottieAnimationView, so a view of another class under this id fails the
      // cast here rather than being reported as missing.
      LottieAnimationView internetTestAnimation = ViewBindings.findChildViewById(rootView, id);
      if (internetTestAnimation == null) {
        break missingId;
      }

      id = R.id.test_network_ok_btn;
      Button testNetworkOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (testNetworkOkBtn == null) {
        break missingId;
      }

      id = R.id.test_network_status;
      TextView testNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (testNetworkStatus == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all three lookups succeed.
      return new CheckingBinding((LinearLayout) rootView, internetTestAnimation, testNetworkOkBtn,
          testNetworkStatus);
    }
    // If only test_network_status is absent, the first two lookups pass, id keeps
    // R.id.test_network_status, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
