/*
 * Binds the dialog_cancel_mnp layout, a ConstraintLayout holding an image button, two buttons, an
 * edit text, a spinner and a title text view. Callers get typed fields instead of repeated
 * lookups. inflate creates the tree and passes its root to bind. bind resolves all six children by
 * id in order and throws at the first one missing. Otherwise it builds the object through the
 * constructor.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class DialogCancelMnpBinding implements ViewBinding {
  /**
   * bind casts the received root to ConstraintLayout, so another root type makes binding fail with
   * a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton dialogMnpCancelArrow;

  @NonNull
  public final AppCompatButton dialogMnpCancelCloseButton;

  @NonNull
  public final AppCompatEditText dialogMnpCancelEditText;

  /**
   * Spinner in the dialog; as an AppCompatSpinner it needs an adapter set by the caller before it
   * shows any entries.
   */
  @NonNull
  public final AppCompatSpinner dialogMnpCancelSchemeTextSpinner;

  @NonNull
  public final AppCompatButton dialogMnpCancelSendButton;

  @NonNull
  public final AppCompatTextView dialogMnpCancelTitle;

  /**
   * Keeps the references exactly as passed; existence of the views is checked only in bind.
   */
  public DialogCancelMnpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton dialogMnpCancelArrow,
      @NonNull AppCompatButton dialogMnpCancelCloseButton,
      @NonNull AppCompatEditText dialogMnpCancelEditText,
      @NonNull AppCompatSpinner dialogMnpCancelSchemeTextSpinner,
      @NonNull AppCompatButton dialogMnpCancelSendButton,
      @NonNull AppCompatTextView dialogMnpCancelTitle) {
    this.rootView = rootView;
    this.dialogMnpCancelArrow = dialogMnpCancelArrow;
    this.dialogMnpCancelCloseButton = dialogMnpCancelCloseButton;
    this.dialogMnpCancelEditText = dialogMnpCancelEditText;
    this.dialogMnpCancelSchemeTextSpinner = dialogMnpCancelSchemeTextSpinner;
    this.dialogMnpCancelSendButton = dialogMnpCancelSendButton;
    this.dialogMnpCancelTitle = dialogMnpCancelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelMnpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root receives no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelMnpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attachToRoot is false because true would
    // make the inflater return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_cancel_mnp, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelMnpBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.dialog_mnp_cancel_arrow;
      AppCompatImageButton dialogMnpCancelArrow = ViewBindings.findChildViewById(rootView, id);
      if (dialogMnpCancelArrow == null) {
        break missingId;
      }

      id = R.id.dialog_mnp_cancel_close_button;
      AppCompatButton dialogMnpCancelCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogMnpCancelCloseButton == null) {
        break missingId;
      }

      id = R.id.dialog_mnp_cancel_edit_text;
      AppCompatEditText dialogMnpCancelEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogMnpCancelEditText == null) {
        break missingId;
      }

      id = R.id.dialog_mnp_cancel_scheme_text_spinner;
      AppCompatSpinner dialogMnpCancelSchemeTextSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dialogMnpCancelSchemeTextSpinner == null) {
        break missingId;
      }

      id = R.id.dialog_mnp_cancel_send_button;
      AppCompatButton dialogMnpCancelSendButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogMnpCancelSendButton == null) {
        break missingId;
      }

      id = R.id.dialog_mnp_cancel_title;
      AppCompatTextView dialogMnpCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMnpCancelTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found; the root is cast to ConstraintLayout here.
      return new DialogCancelMnpBinding((ConstraintLayout) rootView, dialogMnpCancelArrow,
          dialogMnpCancelCloseButton, dialogMnpCancelEditText, dialogMnpCancelSchemeTextSpinner,
          dialogMnpCancelSendButton, dialogMnpCancelTitle);
    }
    // The numeric id becomes its package:type/name string, so the message points at the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
