/*
 * Wraps a dialog layout rooted in a LinearLayout, exposing as final fields its accept and cancel
 * buttons, an editable text field, a title and a nested LinearLayout panel. Both inflate overloads
 * pass the inflated root to bind, which looks up the five children in order and builds the binding
 * only when all of them exist.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.button.MaterialButton;

public final class DialogEditClientCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton acceptBSD;

  @NonNull
  public final MaterialButton cancelBSD;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A child LinearLayout found by id beneath the root, separate from rootView even though both
   * share the type.
   */
  @NonNull
  public final LinearLayout viewBottomPanel;

  public DialogEditClientCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton acceptBSD, @NonNull MaterialButton cancelBSD,
      @NonNull AppCompatEditText etName, @NonNull AppCompatTextView tvTitle,
      @NonNull LinearLayout viewBottomPanel) {
    this.rootView = rootView;
    this.acceptBSD = acceptBSD;
    this.cancelBSD = cancelBSD;
    this.etName = etName;
    this.tvTitle = tvTitle;
    this.viewBottomPanel = viewBottomPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditClientCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditClientCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so addView below is the only attachment point; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_client_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditClientCodeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.acceptBSD;
      MaterialButton acceptBSD = ViewBindings.findChildViewById(rootView, id);
      if (acceptBSD == null) {
        break missingId;
      }

      id = R.id.cancelBSD;
      MaterialButton cancelBSD = ViewBindings.findChildViewById(rootView, id);
      if (cancelBSD == null) {
        break missingId;
      }

      id = R.id.etName;
      // The generic lookup casts to AppCompatEditText on assignment, so a view with this id but of
      // another type throws ClassCastException instead of reaching missingId.
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomPanel;
      LinearLayout viewBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPanel == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and the binding then keeps all five children for as
      // long as it lives.
      return new DialogEditClientCodeBinding((LinearLayout) rootView, acceptBSD, cancelBSD, etName,
          tvTitle, viewBottomPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
