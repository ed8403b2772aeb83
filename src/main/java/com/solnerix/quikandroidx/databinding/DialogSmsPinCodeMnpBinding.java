/*
 * Wraps the inflated PIN code dialog layout and gives typed access to its app bar, cancel, send
 * and request-again buttons, code input, title and error text. Callers use inflate, which inflates
 * the layout resource and hands its root to bind, or call bind directly on a root that is already
 * inflated. bind looks up each required view in a fixed order and then either builds the object
 * through the constructor or throws, naming the first id it could not find. Every reference is
 * final, so an instance stays tied to the view tree it was bound from.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class DialogSmsPinCodeMnpBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts whatever view it receives to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final AppCompatImageButton dialogOTPMnpCancelButton;

  @NonNull
  public final AppCompatEditText dialogOTPMnpEditText;

  @NonNull
  public final AppCompatButton dialogOTPMnpRequestAgainButton;

  @NonNull
  public final AppCompatButton dialogOTPMnpSendButton;

  @NonNull
  public final AppCompatTextView dialogOTPMnpTitle;

  @NonNull
  public final AppCompatTextView dialogSmsPinCodeMnpErrorText;

  /**
   * Stores the views without checking them; bind is the path that confirms each one exists before
   * calling this.
   */
  public DialogSmsPinCodeMnpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appBar, @NonNull AppCompatImageButton dialogOTPMnpCancelButton,
      @NonNull AppCompatEditText dialogOTPMnpEditText,
      @NonNull AppCompatButton dialogOTPMnpRequestAgainButton,
      @NonNull AppCompatButton dialogOTPMnpSendButton, @NonNull AppCompatTextView dialogOTPMnpTitle,
      @NonNull AppCompatTextView dialogSmsPinCodeMnpErrorText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dialogOTPMnpCancelButton = dialogOTPMnpCancelButton;
    this.dialogOTPMnpEditText = dialogOTPMnpEditText;
    this.dialogOTPMnpRequestAgainButton = dialogOTPMnpRequestAgainButton;
    this.dialogOTPMnpSendButton = dialogOTPMnpSendButton;
    this.dialogOTPMnpTitle = dialogOTPMnpTitle;
    this.dialogSmsPinCodeMnpErrorText = dialogSmsPinCodeMnpErrorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsPinCodeMnpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmsPinCodeMnpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's layout parameters apply while
    // the call still returns the layout root itself, which bind needs; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_sms_pin_code_mnp, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsPinCodeMnpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the return and go straight to the exception
    // code below, with id still holding the failed id. For example, if appBar and the cancel
    // button are found but the edit text is not, the block is left with id equal to
    // R.id.dialogOTPMnpEditText.
    missingId: {
      id = R.id.appBar;
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dialogOTPMnpCancelButton;
      AppCompatImageButton dialogOTPMnpCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogOTPMnpCancelButton == null) {
        break missingId;
      }

      id = R.id.dialogOTPMnpEditText;
      AppCompatEditText dialogOTPMnpEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogOTPMnpEditText == null) {
        break missingId;
      }

      id = R.id.dialogOTPMnpRequestAgainButton;
      AppCompatButton dialogOTPMnpRequestAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogOTPMnpRequestAgainButton == null) {
        break missingId;
      }

      id = R.id.dialogOTPMnpSendButton;
      AppCompatButton dialogOTPMnpSendButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogOTPMnpSendButton == null) {
        break missingId;
      }

      id = R.id.dialogOTPMnpTitle;
      AppCompatTextView dialogOTPMnpTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogOTPMnpTitle == null) {
        break missingId;
      }

      id = R.id.dialog_sms_pin_code_mnp_error_text;
      AppCompatTextView dialogSmsPinCodeMnpErrorText = ViewBindings.findChildViewById(rootView, id);
      if (dialogSmsPinCodeMnpErrorText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogSmsPinCodeMnpBinding((ConstraintLayout) rootView, appBar,
          dialogOTPMnpCancelButton, dialogOTPMnpEditText, dialogOTPMnpRequestAgainButton,
          dialogOTPMnpSendButton, dialogOTPMnpTitle, dialogSmsPinCodeMnpErrorText);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.solnerix.quikandroidx:id/appBar", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than an object with null fields, so every
    // @NonNull field is always set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
