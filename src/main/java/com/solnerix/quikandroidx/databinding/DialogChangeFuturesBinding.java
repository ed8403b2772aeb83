/*
 * Wraps a dialog layout rooted in a ConstraintLayout so callers reach its two buttons, its scroll
 * view and its two text views through final fields instead of repeated lookups. Both inflate
 * overloads end in bind, which finds the five children in a fixed order and builds the binding
 * only once all of them are found. An already inflated root can go straight to bind. Fields are
 * set once in the constructor and hold the live views.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.button.MaterialButton;

public final class DialogChangeFuturesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textTitle;

  public DialogChangeFuturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull MaterialButton okBtn,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView textContent,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.scrollView = scrollView;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeFuturesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root's
    // own width and height attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeFuturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and attaching is left to the
    // explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_futures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeFuturesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // The cast needs a ConstraintLayout root; any other root type fails here with
      // ClassCastException, not with the missing-view error.
      return new DialogChangeFuturesBinding((ConstraintLayout) rootView, cancelBtn, okBtn,
          scrollView, textContent, textTitle);
    }
    // Only the first absent view in lookup order is named; for example, if okBtn is the first one
    // missing, the message ends with a resource name ending in id/okBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
