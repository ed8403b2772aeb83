/*
 * Binds the alert_list_cur_add layout: an edit field, cancel and OK buttons, and three text views,
 * one of them an error text, under a LinearLayout root. bind looks up all six by id in declaration
 * order and builds the instance only when every one exists; the inflate overloads produce the tree
 * and delegate to bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AlertListCurAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText bookmarkName;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatButton okBtn;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textTitle;

  public AlertListCurAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText bookmarkName, @NonNull AppCompatButton cancelBtn,
      @NonNull AppCompatTextView errorText, @NonNull AppCompatButton okBtn,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.bookmarkName = bookmarkName;
    this.cancelBtn = cancelBtn;
    this.errorText = errorText;
    this.okBtn = okBtn;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static AlertListCurAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertListCurAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_list_cur_add, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent; the inflater
      // itself never attaches, so the view is added exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertListCurAddBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup; for instance, if bookmarkName and cancelBtn are found but errorText
    // is not, the break leaves id equal to R.id.errorText and the message names errorText.
    missingId: {
      id = R.id.bookmarkName;
      AppCompatEditText bookmarkName = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkName == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.okBtn;
      AppCompatButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.textContent;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a LinearLayout is detected only
      // after all six children were found.
      return new AlertListCurAddBinding((LinearLayout) rootView, bookmarkName, cancelBtn,
          errorText, okBtn, textContent, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
