/*
 * Binds a LinearLayout root that holds two AppCompatTextView children, a title and a subtitle.
 * inflate loads R.layout.toolbar_center_title_with_sub_title and delegates to bind. bind looks up
 * each child by ID and throws at once with the resource name of the first one it cannot find.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.R;

public final class ToolbarCenterTitleWithSubTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtSubTitle;

  @NonNull
  public final AppCompatTextView txtTitle;

  public ToolbarCenterTitleWithSubTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtSubTitle, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCenterTitleWithSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCenterTitleWithSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added to parent at most once, by the
    // branch below.
    View root = inflater.inflate(R.layout.toolbar_center_title_with_sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCenterTitleWithSubTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name below.
    int id;
    // A break leaves this block with id still set to the failed lookup; only the success path
    // returns from inside it.
    missingId: {
      id = R.id.txt_sub_title;
      AppCompatTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      // Example: if txt_sub_title is found but txt_title is not, id now holds R.id.txt_title, and
      // the error below names that entry rather than the subtitle.
      if (txtTitle == null) {
        break missingId;
      }

      return new ToolbarCenterTitleWithSubTitleBinding((LinearLayout) rootView, txtSubTitle,
          txtTitle);
    }
    // getResourceName yields the full "package:type/entry" form of the ID and throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
