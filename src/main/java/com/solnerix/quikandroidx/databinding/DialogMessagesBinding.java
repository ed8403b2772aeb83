/*
 * Wraps the dialog_messages layout: a root LinearLayout with a title text view, a body text view
 * and an OK button. The inflate overloads inflate the layout detached, attach it only if asked,
 * then pass it to bind. bind looks up the three children in turn and builds the binding only when
 * all of them are found.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class DialogMessagesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dialogMsgBodyText;

  @NonNull
  public final AppCompatButton dialogMsgOk;

  @NonNull
  public final AppCompatTextView dialogMsgTitleText;

  /**
   * The parameter order is body, OK button, title, not title first. The two text views share a
   * type, so swapping them would compile but put the body and the title in each other's fields.
   */
  public DialogMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialogMsgBodyText, @NonNull AppCompatButton dialogMsgOk,
      @NonNull AppCompatTextView dialogMsgTitleText) {
    this.rootView = rootView;
    this.dialogMsgBodyText = dialogMsgBodyText;
    this.dialogMsgOk = dialogMsgOk;
    this.dialogMsgTitleText = dialogMsgTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below when requested.
    View root = inflater.inflate(R.layout.dialog_messages, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessagesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in the order body, OK, title. If both the body and the title are missing, id
    // still holds R.id.dialog_msg_body_text when the break happens, so only the body is reported.
    missingId: {
      id = R.id.dialog_msg_body_text;
      AppCompatTextView dialogMsgBodyText = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgBodyText == null) {
        break missingId;
      }

      id = R.id.dialog_msg_ok;
      AppCompatButton dialogMsgOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgOk == null) {
        break missingId;
      }

      id = R.id.dialog_msg_title_text;
      AppCompatTextView dialogMsgTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgTitleText == null) {
        break missingId;
      }

      // The arguments follow the constructor's order: body, OK, title. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new DialogMessagesBinding((LinearLayout) rootView, dialogMsgBodyText, dialogMsgOk,
          dialogMsgTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives package:type/entry, so a missing OK button ends the message with
    // id/dialog_msg_ok.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
