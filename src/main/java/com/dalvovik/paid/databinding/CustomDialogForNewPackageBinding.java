/*
 * Binds the custom_dialog_for_new_package layout, a RelativeLayout root with a logo, a title, a
 * text view, a text input layout and its edit text, and two buttons, to typed fields. Inflate
 * reads the layout and defers to bind, which checks the seven children one by one. Bind either
 * returns a fully populated object or throws NullPointerException naming the first id it could not
 * find. No field can be null afterwards, so callers use them directly, and getRoot gives the
 * RelativeLayout to show or attach.
 */
package com.dalvovik.paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvovik.paid.R;

public final class CustomDialogForNewPackageBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout so getRoot returns that type directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addNewPackActionBtn;

  @NonNull
  public final TextInputLayout addNewPackEditLayout;

  @NonNull
  public final TextInputEditText addNewPackEditText;

  @NonNull
  public final ImageView addNewPackLogo;

  @NonNull
  public final Button addNewPackOkBtn;

  @NonNull
  public final TextView addNewPackTextview;

  @NonNull
  public final TextView addNewPackTitle;

  /**
   * Only bind calls this, once each of the seven lookups has returned a view.
   */
  private CustomDialogForNewPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addNewPackActionBtn, @NonNull TextInputLayout addNewPackEditLayout,
      @NonNull TextInputEditText addNewPackEditText, @NonNull ImageView addNewPackLogo,
      @NonNull Button addNewPackOkBtn, @NonNull TextView addNewPackTextview,
      @NonNull TextView addNewPackTitle) {
    this.rootView = rootView;
    this.addNewPackActionBtn = addNewPackActionBtn;
    this.addNewPackEditLayout = addNewPackEditLayout;
    this.addNewPackEditText = addNewPackEditText;
    this.addNewPackLogo = addNewPackLogo;
    this.addNewPackOkBtn = addNewPackOkBtn;
    this.addNewPackTextview = addNewPackTextview;
    this.addNewPackTitle = addNewPackTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogForNewPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogForNewPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only lends layout params; when attachToParent is
    // true the addView below attaches the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.custom_dialog_for_new_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogForNewPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The input layout and its edit text are looked up separately, so a layout whose edit text
    // lacks the add_new_pack_edit_text id fails at that third check, after the two earlier ones
    // pass.
    missingId: {
      id = R.id.add_new_pack_action_btn;
      Button addNewPackActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewPackActionBtn == null) {
        break missingId;
      }

      id = R.id.add_new_pack_edit_layout;
      TextInputLayout addNewPackEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (addNewPackEditLayout == null) {
        break missingId;
      }

      id = R.id.add_new_pack_edit_text;
      TextInputEditText addNewPackEditText = ViewBindings.findChildViewById(rootView, id);
      if (addNewPackEditText == null) {
        break missingId;
      }

      id = R.id.add_new_pack_logo;
      ImageView addNewPackLogo = ViewBindings.findChildViewById(rootView, id);
      if (addNewPackLogo == null) {
        break missingId;
      }

      id = R.id.add_new_pack_ok_btn;
      Button addNewPackOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewPackOkBtn == null) {
        break missingId;
      }

      id = R.id.add_new_pack_textview;
      TextView addNewPackTextview = ViewBindings.findChildViewById(rootView, id);
      if (addNewPackTextview == null) {
        break missingId;
      }

      id = R.id.add_new_pack_title;
      TextView addNewPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (addNewPackTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new CustomDialogForNewPackageBinding((RelativeLayout) rootView, addNewPackActionBtn,
          addNewPackEditLayout, addNewPackEditText, addNewPackLogo, addNewPackOkBtn,
          addNewPackTextview, addNewPackTitle);
    }
    // If the title alone is missing, id holds add_new_pack_title, the last value assigned before
    // the break, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
