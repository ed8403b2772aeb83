/*
 * Binds the dialog_add_notification_conditional layout: a LinearLayout root with two image views,
 * a title text view and three nested LinearLayouts. inflate builds the tree, and bind checks the
 * six children by id in a set order: ivLess, ivMore, tvTitle, viewLess, viewMore, viewTopPanel. An
 * instance exists only after all six lookups have succeeded; on the first failure bind throws
 * instead, naming that id. The fields are final, so the binding always points at the views from
 * that single inflation.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class DialogAddNotificationConditionalBinding implements ViewBinding {
  /**
   * The inflated root itself, also returned by getRoot; the three LinearLayout fields below are
   * children of it, not this view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLess;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout viewLess;

  @NonNull
  public final LinearLayout viewMore;

  @NonNull
  public final LinearLayout viewTopPanel;

  public DialogAddNotificationConditionalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLess, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatTextView tvTitle, @NonNull LinearLayout viewLess,
      @NonNull LinearLayout viewMore, @NonNull LinearLayout viewTopPanel) {
    this.rootView = rootView;
    this.ivLess = ivLess;
    this.ivMore = ivMore;
    this.tvTitle = tvTitle;
    this.viewLess = viewLess;
    this.viewMore = viewMore;
    this.viewTopPanel = viewTopPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNotificationConditionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload below with no parent and attachToParent false, so the caller gets an
    // unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNotificationConditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: if it were true, inflate would return the parent, and
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_add_notification_conditional, parent, false);
    // Attaching is done by hand and needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNotificationConditionalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Views are checked in the order the constructor takes them. For example, with ivMore missing,
    // ivLess is found, id is set to R.id.ivMore, the lookup returns null and control leaves the
    // block with that id.
    missingId: {
      id = R.id.ivLess;
      AppCompatImageView ivLess = ViewBindings.findChildViewById(rootView, id);
      if (ivLess == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLess;
      LinearLayout viewLess = ViewBindings.findChildViewById(rootView, id);
      if (viewLess == null) {
        break missingId;
      }

      id = R.id.viewMore;
      LinearLayout viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.viewTopPanel;
      LinearLayout viewTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewTopPanel == null) {
        break missingId;
      }

      // Every lookup has passed at this point; rootView must be a LinearLayout for the cast, or
      // ClassCastException is thrown instead of a binding.
      return new DialogAddNotificationConditionalBinding((LinearLayout) rootView, ivLess, ivMore,
          tvTitle, viewLess, viewMore, viewTopPanel);
    }
    // Turns the id that failed into its resource name, so that the exception names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
