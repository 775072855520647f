/*
 * Binds the custom_dialog_for_support_req layout, a CardView root with a logo, a title, a message,
 * a text input layout with its edit text and a submit button, to typed fields. The inflate
 * overloads create the tree and bind checks the six children in order. Bind returns an object with
 * every field set, or throws NullPointerException naming the first child not found. Callers read
 * input through the edit text field and show the card from getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvovik.paid.R;

public final class CustomDialogForSupportReqBinding implements ViewBinding {
  /**
   * Private root typed as CardView, so getRoot returns it without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dialogLogo;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final MaterialButton dialogSubmit;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextInputEditText dialogTxtInputEditTxt;

  @NonNull
  public final TextInputLayout dialogTxtInputLayout;

  /**
   * Only bind constructs instances, after confirming each child exists.
   */
  private CustomDialogForSupportReqBinding(@NonNull CardView rootView,
      @NonNull ImageView dialogLogo, @NonNull TextView dialogMessage,
      @NonNull MaterialButton dialogSubmit, @NonNull TextView dialogTitle,
      @NonNull TextInputEditText dialogTxtInputEditTxt,
      @NonNull TextInputLayout dialogTxtInputLayout) {
    this.rootView = rootView;
    this.dialogLogo = dialogLogo;
    this.dialogMessage = dialogMessage;
    this.dialogSubmit = dialogSubmit;
    this.dialogTitle = dialogTitle;
    this.dialogTxtInputEditTxt = dialogTxtInputEditTxt;
    this.dialogTxtInputLayout = dialogTxtInputLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogForSupportReqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogForSupportReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params because attach is false; attachment happens through
    // addView below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_dialog_for_support_req, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogForSupportReqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Six checks in a fixed order: if the message view and the submit button are both missing,
    // dialog_message is the one reported.
    missingId: {
      id = R.id.dialog_logo;
      ImageView dialogLogo = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogo == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_submit;
      MaterialButton dialogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_txt_input_edit_txt;
      TextInputEditText dialogTxtInputEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogTxtInputEditTxt == null) {
        break missingId;
      }

      id = R.id.dialog_txt_input_layout;
      TextInputLayout dialogTxtInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTxtInputLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new CustomDialogForSupportReqBinding((CardView) rootView, dialogLogo, dialogMessage,
          dialogSubmit, dialogTitle, dialogTxtInputEditTxt, dialogTxtInputLayout);
    }
    // E.g. a missing submit button gives "Missing required view with ID:
    // com.dalvovik.paid:id/dialog_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
