/*
 * Gives typed access to the view tree of the layout fragment_create_server, a ConstraintLayout
 * holding four edit fields, four label texts, a checkbox and an anchor view. Either inflate
 * creates the tree and calls bind, or bind takes a tree built elsewhere. bind resolves all ten
 * children by ID in field order and throws on the first one missing, so no field of a returned
 * instance is null. The constructor then stores each reference unchanged.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class FragmentCreateServerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBoxPassword;

  @NonNull
  public final AppCompatEditText createServerEdit;

  @NonNull
  public final AppCompatEditText createServerLoginEdit;

  @NonNull
  public final AppCompatEditText createServerPassword;

  @NonNull
  public final AppCompatEditText createServerPasswordName;

  @NonNull
  public final AppCompatTextView descriptionLabel;

  @NonNull
  public final AppCompatTextView loginLabel;

  @NonNull
  public final AppCompatTextView passwordLabel;

  @NonNull
  public final AppCompatTextView serverLabel;

  @NonNull
  public final View startPointAnchor;

  /**
   * Arguments are matched by position, and four AppCompatEditText and four AppCompatTextView sit
   * side by side. A swap between same-typed arguments would compile and bind the wrong views, so
   * the order must follow the call in bind.
   */
  public FragmentCreateServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkBoxPassword, @NonNull AppCompatEditText createServerEdit,
      @NonNull AppCompatEditText createServerLoginEdit,
      @NonNull AppCompatEditText createServerPassword,
      @NonNull AppCompatEditText createServerPasswordName,
      @NonNull AppCompatTextView descriptionLabel, @NonNull AppCompatTextView loginLabel,
      @NonNull AppCompatTextView passwordLabel, @NonNull AppCompatTextView serverLabel,
      @NonNull View startPointAnchor) {
    this.rootView = rootView;
    this.checkBoxPassword = checkBoxPassword;
    this.createServerEdit = createServerEdit;
    this.createServerLoginEdit = createServerLoginEdit;
    this.createServerPassword = createServerPassword;
    this.createServerPasswordName = createServerPasswordName;
    this.descriptionLabel = descriptionLabel;
    this.loginLabel = loginLabel;
    this.passwordLabel = passwordLabel;
    this.serverLabel = serverLabel;
    this.startPointAnchor = startPointAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only if asked; attaching with a null parent
    // throws.
    View root = inflater.inflate(R.layout.fragment_create_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateServerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so the labelled block's break carries the failing
    // ID to the message below. If create_server_login_edit is missing, the first two lookups pass
    // and the exception names it.
    missingId: {
      id = R.id.checkBox_password;
      // findChildViewById returns whatever type the variable asks for. A view of another class
      // under this ID fails with ClassCastException here instead of counting as missing.
      MaterialCheckBox checkBoxPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPassword == null) {
        break missingId;
      }

      id = R.id.create_server_edit;
      AppCompatEditText createServerEdit = ViewBindings.findChildViewById(rootView, id);
      if (createServerEdit == null) {
        break missingId;
      }

      id = R.id.create_server_login_edit;
      AppCompatEditText createServerLoginEdit = ViewBindings.findChildViewById(rootView, id);
      if (createServerLoginEdit == null) {
        break missingId;
      }

      id = R.id.create_server_password;
      AppCompatEditText createServerPassword = ViewBindings.findChildViewById(rootView, id);
      if (createServerPassword == null) {
        break missingId;
      }

      id = R.id.create_server_password_name;
      AppCompatEditText createServerPasswordName = ViewBindings.findChildViewById(rootView, id);
      if (createServerPasswordName == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      AppCompatTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.loginLabel;
      AppCompatTextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }

      id = R.id.passwordLabel;
      AppCompatTextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.serverLabel;
      AppCompatTextView serverLabel = ViewBindings.findChildViewById(rootView, id);
      if (serverLabel == null) {
        break missingId;
      }

      id = R.id.startPointAnchor;
      // Declared as plain View, so any view class carrying this ID is accepted; only its absence
      // fails.
      View startPointAnchor = ViewBindings.findChildViewById(rootView, id);
      if (startPointAnchor == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCreateServerBinding((ConstraintLayout) rootView, checkBoxPassword,
          createServerEdit, createServerLoginEdit, createServerPassword, createServerPasswordName,
          descriptionLabel, loginLabel, passwordLabel, serverLabel, startPointAnchor);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
