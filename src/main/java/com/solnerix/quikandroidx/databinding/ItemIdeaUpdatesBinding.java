/*
 * Binds a LinearLayout update row with a date text and a title text. bind looks up the date view
 * and then the title view by ID, throwing on the first one absent. inflate creates the layout
 * before calling bind.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class ItemIdeaUpdatesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtIdeaUpdatesDate;

  @NonNull
  public final AppCompatTextView txtIdeaUpdatesTitle;

  public ItemIdeaUpdatesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtIdeaUpdatesDate,
      @NonNull AppCompatTextView txtIdeaUpdatesTitle) {
    this.rootView = rootView;
    this.txtIdeaUpdatesDate = txtIdeaUpdatesDate;
    this.txtIdeaUpdatesTitle = txtIdeaUpdatesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdeaUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdeaUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the addView below attaches the root when
    // asked.
    View root = inflater.inflate(R.layout.item_idea_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdeaUpdatesBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the view that was not found. If the date view is missing, the title is
    // not searched and its ID is never reported.
    missingId: {
      id = R.id.txt_idea_updates_date;
      AppCompatTextView txtIdeaUpdatesDate = ViewBindings.findChildViewById(rootView, id);
      if (txtIdeaUpdatesDate == null) {
        break missingId;
      }

      id = R.id.txt_idea_updates_title;
      AppCompatTextView txtIdeaUpdatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIdeaUpdatesTitle == null) {
        break missingId;
      }

      return new ItemIdeaUpdatesBinding((LinearLayout) rootView, txtIdeaUpdatesDate,
          txtIdeaUpdatesTitle);
    }
    // The missing view is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
