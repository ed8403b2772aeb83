/*
 * Binds R.layout.toolbar_title_with_end_offset, a layout made of a single AppCompatTextView.
 * inflate loads it and optionally adds it to a parent, then bind checks the root and stores it
 * twice. rootView and txtTitle therefore name the same view.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.qui.R;

public final class ToolbarTitleWithEndOffsetBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView txtTitle;

  public ToolbarTitleWithEndOffsetBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleWithEndOffsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleWithEndOffsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching waits for the check below, so bind
    // receives the view either way.
    View root = inflater.inflate(R.layout.toolbar_title_with_end_offset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleWithEndOffsetBinding bind(@NonNull View rootView) {
    // Rejects callers that pass null despite the annotation and uses the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, so no ID lookup happens; a missing title cannot occur, only a
    // wrong root type, which throws ClassCastException.
    AppCompatTextView txtTitle = (AppCompatTextView) rootView;

    return new ToolbarTitleWithEndOffsetBinding((AppCompatTextView) rootView, txtTitle);
  }
}
