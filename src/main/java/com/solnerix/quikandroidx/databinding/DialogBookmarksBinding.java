/*
 * Wraps the dialog_bookmarks layout, whose root is itself a ListView, so bind needs no child
 * lookups and only checks and casts the root.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

public final class DialogBookmarksBinding implements ViewBinding {
  @NonNull
  public final ListView rootView;

  /**
   * Same object as rootView: bind assigns the one cast ListView to both fields.
   */
  @NonNull
  public final ListView list;

  public DialogBookmarksBinding(@NonNull ListView rootView, @NonNull ListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookmarksBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException naming rootView; a root that is not a ListView fails
    // at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView list = (ListView) rootView;

    return new DialogBookmarksBinding((ListView) rootView, list);
  }
}
