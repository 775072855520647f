/*
 * Binds the views of the activity_profile layout to typed, final fields so callers can reach them
 * without repeated id lookups. The inflate methods turn the layout resource into a view tree and
 * pass its root to bind. bind looks up each required child by id in a fixed order and constructs
 * the binding only when every one is found. If a lookup fails, bind stops at the first missing id
 * and throws with that id's resource name. A binding can only come from bind, because the
 * constructor is private, and its fields never change after construction.
 */
package com.dalvovik.paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dalvovik.paid.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView copyrightClaim;

  @NonNull
  public final ImageButton downloadListBackBtn;

  @NonNull
  public final AppCompatSpinner downloadQualitySpinner;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final MaterialButton profileContactBtn;

  @NonNull
  public final ImageView profileCreditImg;

  @NonNull
  public final TextView profileCreditIntro;

  @NonNull
  public final TextView profileCreditTitle;

  @NonNull
  public final TextView profileExpirationTxt;

  @NonNull
  public final MaterialButton profileReqBtn;

  @NonNull
  public final ImageButton profileSecCopyBtn;

  @NonNull
  public final EditText profileSecEditText;

  @NonNull
  public final TextView profileSecHelper;

  @NonNull
  public final ImageButton profileSubCopyBtn;

  @NonNull
  public final EditText profileSubEditText;

  @NonNull
  public final TextView profileSubHelper;

  @NonNull
  public final TextView profileUniqueHelperTv;

  @NonNull
  public final AppCompatSpinner readQualitySpinner;

  @NonNull
  public final LinearLayout settingAccLayout;

  @NonNull
  public final TextView settingAccTitle;

  @NonNull
  public final TextView settingDownloadQualityTitle;

  /**
   * Typed as plain View, so bind only requires that a view with this id exists; its concrete class
   * is never checked.
   */
  @NonNull
  public final View settingQualityView;

  @NonNull
  public final TextView settingReadQualityTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores its 25 arguments and does no checks of its own, so the non-null promise on each
   * field rests on bind having rejected every null lookup first.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView copyrightClaim, @NonNull ImageButton downloadListBackBtn,
      @NonNull AppCompatSpinner downloadQualitySpinner, @NonNull AppBarLayout header,
      @NonNull MaterialButton profileContactBtn, @NonNull ImageView profileCreditImg,
      @NonNull TextView profileCreditIntro, @NonNull TextView profileCreditTitle,
      @NonNull TextView profileExpirationTxt, @NonNull MaterialButton profileReqBtn,
      @NonNull ImageButton profileSecCopyBtn, @NonNull EditText profileSecEditText,
      @NonNull TextView profileSecHelper, @NonNull ImageButton profileSubCopyBtn,
      @NonNull EditText profileSubEditText, @NonNull TextView profileSubHelper,
      @NonNull TextView profileUniqueHelperTv, @NonNull AppCompatSpinner readQualitySpinner,
      @NonNull LinearLayout settingAccLayout, @NonNull TextView settingAccTitle,
      @NonNull TextView settingDownloadQualityTitle, @NonNull View settingQualityView,
      @NonNull TextView settingReadQualityTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.copyrightClaim = copyrightClaim;
    this.downloadListBackBtn = downloadListBackBtn;
    this.downloadQualitySpinner = downloadQualitySpinner;
    this.header = header;
    this.profileContactBtn = profileContactBtn;
    this.profileCreditImg = profileCreditImg;
    this.profileCreditIntro = profileCreditIntro;
    this.profileCreditTitle = profileCreditTitle;
    this.profileExpirationTxt = profileExpirationTxt;
    this.profileReqBtn = profileReqBtn;
    this.profileSecCopyBtn = profileSecCopyBtn;
    this.profileSecEditText = profileSecEditText;
    this.profileSecHelper = profileSecHelper;
    this.profileSubCopyBtn = profileSubCopyBtn;
    this.profileSubEditText = profileSubEditText;
    this.profileSubHelper = profileSubHelper;
    this.profileUniqueHelperTv = profileUniqueHelperTv;
    this.readQualitySpinner = readQualitySpinner;
    this.settingAccLayout = settingAccLayout;
    this.settingAccTitle = settingAccTitle;
    this.settingDownloadQualityTitle = settingDownloadQualityTitle;
    this.settingQualityView = settingQualityView;
    this.settingReadQualityTitle = settingReadQualityTitle;
    this.toolbar = toolbar;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower RelativeLayout type, returning the very view
   * that bind was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's own layout
   * attributes from the XML are not applied; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when the caller asks to attach, so the inflater returns
    // the layout's own root rather than parent, while a non-null parent still supplies matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; adding happens after inflation so bind still gets the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a RelativeLayout holding all 24 required ids;
   * it neither inflates nor attaches anything.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed; swapping the assignment and the lookup would report the wrong view.
      id = R.id.copyright_claim;
      // findChildViewById is generic, so the cast to TextView happens on this assignment: a view
      // with this id of an unrelated class throws ClassCastException here instead of yielding
      // null.
      TextView copyrightClaim = ViewBindings.findChildViewById(rootView, id);
      if (copyrightClaim == null) {
        break missingId;
      }

      id = R.id.download_list_back_btn;
      ImageButton downloadListBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadListBackBtn == null) {
        break missingId;
      }

      id = R.id.download_quality_spinner;
      AppCompatSpinner downloadQualitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (downloadQualitySpinner == null) {
        break missingId;
      }

      id = R.id.header;
      AppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.profile_contact_btn;
      MaterialButton profileContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileContactBtn == null) {
        break missingId;
      }

      id = R.id.profile_credit_img;
      ImageView profileCreditImg = ViewBindings.findChildViewById(rootView, id);
      if (profileCreditImg == null) {
        break missingId;
      }

      id = R.id.profile_credit_intro;
      TextView profileCreditIntro = ViewBindings.findChildViewById(rootView, id);
      if (profileCreditIntro == null) {
        break missingId;
      }

      id = R.id.profile_credit_title;
      TextView profileCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileCreditTitle == null) {
        break missingId;
      }

      id = R.id.profile_expiration_txt;
      TextView profileExpirationTxt = ViewBindings.findChildViewById(rootView, id);
      if (profileExpirationTxt == null) {
        break missingId;
      }

      id = R.id.profile_req_btn;
      MaterialButton profileReqBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileReqBtn == null) {
        break missingId;
      }

      id = R.id.profile_sec_copy_btn;
      ImageButton profileSecCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileSecCopyBtn == null) {
        break missingId;
      }

      id = R.id.profile_sec_edit_text;
      EditText profileSecEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileSecEditText == null) {
        break missingId;
      }

      id = R.id.profile_sec_helper;
      TextView profileSecHelper = ViewBindings.findChildViewById(rootView, id);
      if (profileSecHelper == null) {
        break missingId;
      }

      id = R.id.profile_sub_copy_btn;
      ImageButton profileSubCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileSubCopyBtn == null) {
        break missingId;
      }

      id = R.id.profile_sub_edit_text;
      EditText profileSubEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileSubEditText == null) {
        break missingId;
      }

      id = R.id.profile_sub_helper;
      TextView profileSubHelper = ViewBindings.findChildViewById(rootView, id);
      if (profileSubHelper == null) {
        break missingId;
      }

      id = R.id.profile_unique_helper_tv;
      TextView profileUniqueHelperTv = ViewBindings.findChildViewById(rootView, id);
      if (profileUniqueHelperTv == null) {
        break missingId;
      }

      id = R.id.read_quality_spinner;
      AppCompatSpinner readQualitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (readQualitySpinner == null) {
        break missingId;
      }

      id = R.id.setting_acc_layout;
      LinearLayout settingAccLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingAccLayout == null) {
        break missingId;
      }

      id = R.id.setting_acc_title;
      TextView settingAccTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingAccTitle == null) {
        break missingId;
      }

      id = R.id.setting_download_quality_title;
      TextView settingDownloadQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingDownloadQualityTitle == null) {
        break missingId;
      }

      id = R.id.setting_quality_view;
      View settingQualityView = ViewBindings.findChildViewById(rootView, id);
      if (settingQualityView == null) {
        break missingId;
      }

      id = R.id.setting_read_quality_title;
      TextView settingReadQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingReadQualityTitle == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 24 lookups returned non-null views.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast of rootView happens only here, after every child was found, so a
      // tree with all ids but a root of another class fails with ClassCastException rather than
      // the missing-view message.
      return new ActivityProfileBinding((RelativeLayout) rootView, copyrightClaim,
          downloadListBackBtn, downloadQualitySpinner, header, profileContactBtn, profileCreditImg,
          profileCreditIntro, profileCreditTitle, profileExpirationTxt, profileReqBtn,
          profileSecCopyBtn, profileSecEditText, profileSecHelper, profileSubCopyBtn,
          profileSubEditText, profileSubHelper, profileUniqueHelperTv, readQualitySpinner,
          settingAccLayout, settingAccTitle, settingDownloadQualityTitle, settingQualityView,
          settingReadQualityTitle, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name of the
    // form package:id/entry, so in the trace above the message ends in id/download_list_back_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never partly built: callers get either an instance with every field set or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
