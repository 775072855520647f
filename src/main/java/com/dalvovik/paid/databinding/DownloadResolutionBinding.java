/*
 * Binds the download_resolution layout, a LinearLayout root with a radio group and three radio
 * buttons, to typed fields. Inflate hands the root to bind, which resolves the buttons and the
 * group by id. It returns a fully set object or throws NullPointerException naming the first
 * missing id. Callers can read the group's choice and compare it with the three button fields.
 */
package com.dalvovik.paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvovik.paid.R;

public final class DownloadResolutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radio360;

  @NonNull
  public final RadioButton radio720;

  /**
   * The group is bound as its own field beside the buttons, which lets callers act on the group as
   * a whole.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMax;

  private DownloadResolutionBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radio360,
      @NonNull RadioButton radio720, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioMax) {
    this.rootView = rootView;
    this.radio360 = radio360;
    this.radio720 = radio720;
    this.radioGroup = radioGroup;
    this.radioMax = radioMax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the addView below attaches when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.download_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadResolutionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups search below the root rather than inside one another, so the buttons are found
    // whether or not they sit inside the group, and the group's check comes third, after both
    // buttons.
    missingId: {
      id = R.id.radio_360;
      RadioButton radio360 = ViewBindings.findChildViewById(rootView, id);
      if (radio360 == null) {
        break missingId;
      }

      id = R.id.radio_720;
      RadioButton radio720 = ViewBindings.findChildViewById(rootView, id);
      if (radio720 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_max;
      RadioButton radioMax = ViewBindings.findChildViewById(rootView, id);
      if (radioMax == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DownloadResolutionBinding((LinearLayout) rootView, radio360, radio720, radioGroup,
          radioMax);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
