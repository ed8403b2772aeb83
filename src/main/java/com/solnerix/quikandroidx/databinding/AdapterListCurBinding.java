/*
 * Inflates adapter_list_cur and holds its LinearLayout root, the dragIcon and idRemoveCurList
 * image views and the idCurTabName text view in final fields. Both inflate overloads end in bind,
 * which can also wrap an existing tree and requires all three children.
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

public final class AdapterListCurBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView dragIcon;

  @NonNull
  public final AppCompatTextView idCurTabName;

  @NonNull
  public final AppCompatImageView idRemoveCurList;

  /**
   * Stores the given views without checking them; bind is the path that verifies they exist.
   */
  public AdapterListCurBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView dragIcon,
      @NonNull AppCompatTextView idCurTabName, @NonNull AppCompatImageView idRemoveCurList) {
    this.rootView = rootView;
    this.dragIcon = dragIcon;
    this.idCurTabName = idCurTabName;
    this.idRemoveCurList = idRemoveCurList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListCurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListCurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.adapter_list_cur, parent, false);
    if (attachToParent) {
      // Attaches by hand, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListCurBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The views are checked in the order dragIcon, idCurTabName, idRemoveCurList. id tracks the
    // current one, so a break reports exactly the first missing view.
    missingId: {
      id = R.id.dragIcon;
      AppCompatImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.idCurTabName;
      AppCompatTextView idCurTabName = ViewBindings.findChildViewById(rootView, id);
      if (idCurTabName == null) {
        break missingId;
      }

      id = R.id.idRemoveCurList;
      AppCompatImageView idRemoveCurList = ViewBindings.findChildViewById(rootView, id);
      if (idRemoveCurList == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException, and only
      // after all three lookups succeed.
      return new AdapterListCurBinding((LinearLayout) rootView, dragIcon, idCurTabName,
          idRemoveCurList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
