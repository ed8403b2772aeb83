/*
 * Binds a LinearLayout row that holds a title text and a right-hand title text. bind looks up
 * tvRightTitle and then tvTitle by ID and stops at the first one missing. inflate creates the
 * layout and sends it through bind.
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

public final class ItemIdeaDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvRightTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemIdeaDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvRightTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdeaDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdeaDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and attachment is done by the addView below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_idea_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdeaDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID that failed. If tvRightTitle is absent, id is R.id.tvRightTitle
    // and tvTitle is never searched.
    missingId: {
      id = R.id.tvRightTitle;
      AppCompatTextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIdeaDescriptionBinding((LinearLayout) rootView, tvRightTitle, tvTitle);
    }
    // The exception names the missing view by its resource name instead of its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
