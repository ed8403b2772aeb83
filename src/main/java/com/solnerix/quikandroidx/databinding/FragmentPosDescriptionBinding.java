/*
 * Binds a layout with a LinearLayout root and two text views, a title and a content area, to
 * fields. inflate creates the tree from the layout resource and passes it to bind. bind finds both
 * text views and throws a NullPointerException naming the first missing one, so both fields are
 * non-null in a binding that bind returns.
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

public final class FragmentPosDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView posDescriptionContent;

  @NonNull
  public final AppCompatTextView posDescriptionTitle;

  /**
   * Only assigns the views; nothing is checked unless the views come through bind.
   */
  public FragmentPosDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView posDescriptionContent,
      @NonNull AppCompatTextView posDescriptionTitle) {
    this.rootView = rootView;
    this.posDescriptionContent = posDescriptionContent;
    this.posDescriptionTitle = posDescriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPosDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_pos_description, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPosDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Content is looked up before title, so when both are missing only pos_description_content
      // is reported.
      id = R.id.pos_description_content;
      AppCompatTextView posDescriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (posDescriptionContent == null) {
        break missingId;
      }

      id = R.id.pos_description_title;
      AppCompatTextView posDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (posDescriptionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both text
      // views were found.
      return new FragmentPosDescriptionBinding((LinearLayout) rootView, posDescriptionContent,
          posDescriptionTitle);
    }
    // id holds whichever required view failed, for example
    // "com.solnerix.quikandroidx:id/pos_description_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
