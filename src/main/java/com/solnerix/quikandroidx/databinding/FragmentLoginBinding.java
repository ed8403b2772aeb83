/*
 * Wraps an inflated login layout and holds typed references to its views, so callers need no
 * repeated lookups. A binding comes from inflate, which builds R.layout.fragment_login and hands
 * the root to bind, or from bind alone on a root that is already inflated. bind finds each child
 * by id, stops at the first required one it cannot find, and otherwise passes them all to the
 * constructor, which only stores them. The root must be a ConstraintLayout, and that one object is
 * exposed as both rootView and activityLogin.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The inflated root. bind casts this same view into activityLogin, so both fields point to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, not a child of it. It comes from the cast at the start of
   * bind rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout activityLogin;

  @NonNull
  public final AppCompatImageView blur;

  @NonNull
  public final AppCompatImageButton btnDropList;

  @NonNull
  public final AppCompatImageButton btnFingerprint;

  @NonNull
  public final AppCompatImageButton btnLoginDelete;

  @NonNull
  public final MaterialCheckBox checkBoxPassword;

  @NonNull
  public final AppCompatTextView copyright;

  @NonNull
  public final TextInputLayout dropList;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView getPassword;

  @NonNull
  public final TextInputLayout idLogin;

  @NonNull
  public final TextInputLayout idPassword;

  @NonNull
  public final MaterialCheckBox idsavePassword;

  @NonNull
  public final ImageView imgLogin;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final ImageView imgServer;

  /**
   * May be null, because bind looks it up without the missing-view check. Code that uses it must
   * test for null first, and rightBodyGuideline follows the same rule.
   */
  @Nullable
  public final Guideline leftBodyGuideline;

  @NonNull
  public final Guideline leftIconGuideline;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageButton openSettingsFragment;

  @NonNull
  public final AppCompatTextView passwordRequest;

  @Nullable
  public final Guideline rightBodyGuideline;

  @NonNull
  public final Guideline rightIconGuideline;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final View viewTop;

  public FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLogin, @NonNull AppCompatImageView blur,
      @NonNull AppCompatImageButton btnDropList, @NonNull AppCompatImageButton btnFingerprint,
      @NonNull AppCompatImageButton btnLoginDelete, @NonNull MaterialCheckBox checkBoxPassword,
      @NonNull AppCompatTextView copyright, @NonNull TextInputLayout dropList,
      @NonNull AppCompatTextView errorText, @NonNull AppCompatTextView getPassword,
      @NonNull TextInputLayout idLogin, @NonNull TextInputLayout idPassword,
      @NonNull MaterialCheckBox idsavePassword, @NonNull ImageView imgLogin,
      @NonNull ImageView imgPassword, @NonNull ImageView imgServer,
      @Nullable Guideline leftBodyGuideline, @NonNull Guideline leftIconGuideline,
      @NonNull AppCompatImageView logo, @NonNull AppCompatImageButton openSettingsFragment,
      @NonNull AppCompatTextView passwordRequest, @Nullable Guideline rightBodyGuideline,
      @NonNull Guideline rightIconGuideline, @NonNull AppCompatButton signInButton,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.blur = blur;
    this.btnDropList = btnDropList;
    this.btnFingerprint = btnFingerprint;
    this.btnLoginDelete = btnLoginDelete;
    this.checkBoxPassword = checkBoxPassword;
    this.copyright = copyright;
    this.dropList = dropList;
    this.errorText = errorText;
    this.getPassword = getPassword;
    this.idLogin = idLogin;
    this.idPassword = idPassword;
    this.idsavePassword = idsavePassword;
    this.imgLogin = imgLogin;
    this.imgPassword = imgPassword;
    this.imgServer = imgServer;
    this.leftBodyGuideline = leftBodyGuideline;
    this.leftIconGuideline = leftIconGuideline;
    this.logo = logo;
    this.openSettingsFragment = openSettingsFragment;
    this.passwordRequest = passwordRequest;
    this.rightBodyGuideline = rightBodyGuideline;
    this.rightIconGuideline = rightIconGuideline;
    this.signInButton = signInButton;
    this.viewTop = viewTop;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast. It returns
   * the same object as activityLogin.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root's layout_ attributes then have no parent
   * to build LayoutParams from, so use the three-argument form when a container is known.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching LayoutParams, and attach is always false
    // here. With attach set to true, inflate would return the parent instead, while bind needs the
    // layout's own root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree. Required views are checked in a fixed order and
   * the first missing one ends the search, so only that id is reported even if others are also
   * absent.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id then names it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view error.
      ConstraintLayout activityLogin = (ConstraintLayout) rootView;

      // Each step writes id before its lookup, so after a break id still holds the view that was
      // not found. Moving a lookup above its assignment would report the wrong name.
      id = R.id.blur;
      AppCompatImageView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.btnDropList;
      AppCompatImageButton btnDropList = ViewBindings.findChildViewById(rootView, id);
      if (btnDropList == null) {
        break missingId;
      }

      id = R.id.btn_fingerprint;
      AppCompatImageButton btnFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (btnFingerprint == null) {
        break missingId;
      }

      id = R.id.btnLoginDelete;
      AppCompatImageButton btnLoginDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginDelete == null) {
        break missingId;
      }

      id = R.id.checkBox_password;
      MaterialCheckBox checkBoxPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPassword == null) {
        break missingId;
      }

      id = R.id.copyright;
      AppCompatTextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.dropList;
      TextInputLayout dropList = ViewBindings.findChildViewById(rootView, id);
      if (dropList == null) {
        break missingId;
      }

      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.getPassword;
      AppCompatTextView getPassword = ViewBindings.findChildViewById(rootView, id);
      if (getPassword == null) {
        break missingId;
      }

      id = R.id.idLogin;
      TextInputLayout idLogin = ViewBindings.findChildViewById(rootView, id);
      if (idLogin == null) {
        break missingId;
      }

      id = R.id.idPassword;
      TextInputLayout idPassword = ViewBindings.findChildViewById(rootView, id);
      if (idPassword == null) {
        break missingId;
      }

      id = R.id.idsavePassword;
      MaterialCheckBox idsavePassword = ViewBindings.findChildViewById(rootView, id);
      if (idsavePassword == null) {
        break missingId;
      }

      id = R.id.imgLogin;
      ImageView imgLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgLogin == null) {
        break missingId;
      }

      id = R.id.imgPassword;
      ImageView imgPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.imgServer;
      ImageView imgServer = ViewBindings.findChildViewById(rootView, id);
      if (imgServer == null) {
        break missingId;
      }

      // There is no id assignment and no null check here. This guideline passes through as null
      // when absent and never triggers the missing-view exception.
      Guideline leftBodyGuideline = ViewBindings.findChildViewById(rootView, R.id.leftBodyGuideline);

      id = R.id.leftIconGuideline;
      Guideline leftIconGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftIconGuideline == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.open_settings_fragment;
      AppCompatImageButton openSettingsFragment = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsFragment == null) {
        break missingId;
      }

      id = R.id.password_request;
      AppCompatTextView passwordRequest = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequest == null) {
        break missingId;
      }

      Guideline rightBodyGuideline = ViewBindings.findChildViewById(rootView, R.id.rightBodyGuideline);

      id = R.id.rightIconGuideline;
      Guideline rightIconGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightIconGuideline == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null. The root cast repeats the
      // earlier one and cannot fail at this point.
      return new FragmentLoginBinding((ConstraintLayout) rootView, activityLogin, blur, btnDropList,
          btnFingerprint, btnLoginDelete, checkBoxPassword, copyright, dropList, errorText,
          getPassword, idLogin, idPassword, idsavePassword, imgLogin, imgPassword, imgServer,
          leftBodyGuideline, leftIconGuideline, logo, openSettingsFragment, passwordRequest,
          rightBodyGuideline, rightIconGuideline, signInButton, viewTop);
    }
    // Turns the numeric id into its package:type/entry resource name. For example, a missing logo
    // gives a message ending in ":id/logo", which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout view is reported as NullPointerException, so the failure shows at bind time
    // rather than at a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
