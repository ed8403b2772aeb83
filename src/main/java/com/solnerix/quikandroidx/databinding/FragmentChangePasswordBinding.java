/*
 * Binds the view tree of the layout fragment_change_password. It exposes the root, two password
 * fields, their checkboxes, titles, an error text, an accept button, a guideline and a
 * FrameLayout. inflate creates the tree and defers to bind, which resolves eleven children by ID
 * one at a time and stops at the first gap. One further field is not looked up at all but taken
 * from the root itself, so changePasswordActivity and rootView refer to the same ConstraintLayout.
 * Callers should treat the two fields as one view: changing either changes the other.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton changePasswordAcceptButton;

  @NonNull
  public final ConstraintLayout changePasswordActivity;

  @NonNull
  public final AppCompatTextView changePasswordDialogButtonTetxtview;

  @NonNull
  public final AppCompatTextView changePasswordErrorTextPassword;

  @NonNull
  public final AppCompatEditText changePasswordNewPassword;

  @NonNull
  public final AppCompatEditText changePasswordOldPassword;

  @NonNull
  public final AppCompatTextView changePasswordTitleText;

  @NonNull
  public final CheckBox checkBoxNewPassword;

  @NonNull
  public final CheckBox checkBoxOldPassword;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView newPasswordTitle;

  @NonNull
  public final AppCompatTextView oldPasswordTitle;

  @NonNull
  public final FrameLayout panelReconnect;

  /**
   * Parameters are positional and several share a type, for example five AppCompatTextView. The
   * compiler would not catch two of them swapped, so the order here must match the call at the end
   * of bind.
   */
  public FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton changePasswordAcceptButton,
      @NonNull ConstraintLayout changePasswordActivity,
      @NonNull AppCompatTextView changePasswordDialogButtonTetxtview,
      @NonNull AppCompatTextView changePasswordErrorTextPassword,
      @NonNull AppCompatEditText changePasswordNewPassword,
      @NonNull AppCompatEditText changePasswordOldPassword,
      @NonNull AppCompatTextView changePasswordTitleText, @NonNull CheckBox checkBoxNewPassword,
      @NonNull CheckBox checkBoxOldPassword, @NonNull Guideline guideline,
      @NonNull AppCompatTextView newPasswordTitle, @NonNull AppCompatTextView oldPasswordTitle,
      @NonNull FrameLayout panelReconnect) {
    this.rootView = rootView;
    this.changePasswordAcceptButton = changePasswordAcceptButton;
    // Holds the same object as rootView when built through bind.
    this.changePasswordActivity = changePasswordActivity;
    this.changePasswordDialogButtonTetxtview = changePasswordDialogButtonTetxtview;
    this.changePasswordErrorTextPassword = changePasswordErrorTextPassword;
    this.changePasswordNewPassword = changePasswordNewPassword;
    this.changePasswordOldPassword = changePasswordOldPassword;
    this.changePasswordTitleText = changePasswordTitleText;
    this.checkBoxNewPassword = checkBoxNewPassword;
    this.checkBoxOldPassword = checkBoxOldPassword;
    this.guideline = guideline;
    this.newPasswordTitle = newPasswordTitle;
    this.oldPasswordTitle = oldPasswordTitle;
    this.panelReconnect = panelReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens separately below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so breaking out leaves id naming the failed
    // view. For example, if only the checkbox for the old password is absent, nine lookups pass
    // and the message names checkBox_old_password.
    missingId: {
      id = R.id.change_password_accept_button;
      AppCompatButton changePasswordAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordAcceptButton == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, so this view is taken
      // from the root by a cast. No null check is needed because the root is already in hand. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      final ConstraintLayout changePasswordActivity = (ConstraintLayout) rootView;

      id = R.id.change_password_dialog_button_tetxtview;
      AppCompatTextView changePasswordDialogButtonTetxtview = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordDialogButtonTetxtview == null) {
        break missingId;
      }

      id = R.id.change_password_error_text_password;
      AppCompatTextView changePasswordErrorTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordErrorTextPassword == null) {
        break missingId;
      }

      id = R.id.change_password_new_password;
      AppCompatEditText changePasswordNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNewPassword == null) {
        break missingId;
      }

      id = R.id.change_password_old_password;
      AppCompatEditText changePasswordOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordOldPassword == null) {
        break missingId;
      }

      id = R.id.change_password_title_text;
      AppCompatTextView changePasswordTitleText = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTitleText == null) {
        break missingId;
      }

      id = R.id.checkBox_new_password;
      CheckBox checkBoxNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNewPassword == null) {
        break missingId;
      }

      id = R.id.checkBox_old_password;
      CheckBox checkBoxOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOldPassword == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline has no visible drawing, but it must still be present in the tree or bind
      // throws.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.new_password_title;
      AppCompatTextView newPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTitle == null) {
        break missingId;
      }

      id = R.id.old_password_title;
      AppCompatTextView oldPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordTitle == null) {
        break missingId;
      }

      id = R.id.panel_reconnect;
      FrameLayout panelReconnect = ViewBindings.findChildViewById(rootView, id);
      if (panelReconnect == null) {
        break missingId;
      }

      // The root is cast a second time here, for the rootView field.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView,
          changePasswordAcceptButton, changePasswordActivity, changePasswordDialogButtonTetxtview,
          changePasswordErrorTextPassword, changePasswordNewPassword, changePasswordOldPassword,
          changePasswordTitleText, checkBoxNewPassword, checkBoxOldPassword, guideline,
          newPasswordTitle, oldPasswordTitle, panelReconnect);
    }
    // Reached only after a failed lookup; the int ID is turned into its resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
