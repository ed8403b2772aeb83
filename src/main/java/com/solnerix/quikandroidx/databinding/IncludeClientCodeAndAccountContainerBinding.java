/*
 * Gives typed access to the views of the client code and account layout, so callers need no
 * separate findViewById calls. Each inflate overload builds the view tree from
 * R.layout.include_client_code_and_account_container and passes its root to bind. bind looks up
 * the nine required children by id, casts the root to ConstraintLayout and hands all ten views to
 * the constructor. A binding object therefore exists only when every child was found; otherwise
 * bind throws a NullPointerException naming the first id it could not find.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.utils.ui.SpinnerWithBubble;

public final class IncludeClientCodeAndAccountContainerBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; the nine child fields all come from views found under
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final Group group;

  @NonNull
  public final Layer layer;

  @NonNull
  public final SpinnerWithBubble newOrderAccount;

  @NonNull
  public final SpinnerWithBubble newOrderClientCode;

  @NonNull
  public final AppCompatTextView titleAccount;

  @NonNull
  public final AppCompatTextView titleCode;

  @NonNull
  public final AppCompatTextView valueAccount;

  @NonNull
  public final AppCompatTextView valueCode;

  public IncludeClientCodeAndAccountContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull Group group, @NonNull Layer layer,
      @NonNull SpinnerWithBubble newOrderAccount, @NonNull SpinnerWithBubble newOrderClientCode,
      @NonNull AppCompatTextView titleAccount, @NonNull AppCompatTextView titleCode,
      @NonNull AppCompatTextView valueAccount, @NonNull AppCompatTextView valueCode) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.group = group;
    this.layer = layer;
    this.newOrderAccount = newOrderAccount;
    this.newOrderClientCode = newOrderClientCode;
    this.titleAccount = titleAccount;
    this.titleCode = titleCode;
    this.valueAccount = valueAccount;
    this.valueCode = valueCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static IncludeClientCodeAndAccountContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClientCodeAndAccountContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, even with a parent, because with true the inflater
    // would return the parent rather than the layout's own root, and bind would then receive the
    // wrong view; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.include_client_code_and_account_container, parent, false);
    // With attachToParent true the caller must pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClientCodeAndAccountContainerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below with id still holding
    // the id that failed, while full success returns from inside the block.
    missingId: {
      // Lookups run in this fixed order, so if both arrow and group were absent only arrow would
      // be named in the exception.
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.layer;
      Layer layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.newOrderAccount;
      SpinnerWithBubble newOrderAccount = ViewBindings.findChildViewById(rootView, id);
      if (newOrderAccount == null) {
        break missingId;
      }

      id = R.id.newOrderClientCode;
      SpinnerWithBubble newOrderClientCode = ViewBindings.findChildViewById(rootView, id);
      if (newOrderClientCode == null) {
        break missingId;
      }

      id = R.id.titleAccount;
      AppCompatTextView titleAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleAccount == null) {
        break missingId;
      }

      id = R.id.titleCode;
      AppCompatTextView titleCode = ViewBindings.findChildViewById(rootView, id);
      if (titleCode == null) {
        break missingId;
      }

      id = R.id.valueAccount;
      AppCompatTextView valueAccount = ViewBindings.findChildViewById(rootView, id);
      if (valueAccount == null) {
        break missingId;
      }

      id = R.id.valueCode;
      AppCompatTextView valueCode = ViewBindings.findChildViewById(rootView, id);
      if (valueCode == null) {
        break missingId;
      }

      // Assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were already found.
      return new IncludeClientCodeAndAccountContainerBinding((ConstraintLayout) rootView, arrow,
          group, layer, newOrderAccount, newOrderClientCode, titleAccount, titleCode, valueAccount,
          valueCode);
    }
    // Reached only through a break; getResourceName turns the failing int id into its full
    // package:type/name form so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
