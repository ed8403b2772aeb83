/*
 * Binds the fragment_list_cur layout, a RelativeLayout root holding a RecyclerView and a floating
 * action button, to final fields. inflate creates the layout and passes its root to bind. bind
 * requires both children and throws an exception naming the first one not found.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentListCurBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView idAddCurList;

  @NonNull
  public final FloatingActionButton idAddElem;

  public FragmentListCurBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView idAddCurList, @NonNull FloatingActionButton idAddElem) {
    this.rootView = rootView;
    this.idAddCurList = idAddCurList;
    this.idAddElem = idAddElem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListCurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListCurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. Attaching is done below, so bind gets
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_list_cur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListCurBinding bind(@NonNull View rootView) {
    int id;
    // idAddCurList is checked before idAddElem, so if both are missing the exception names
    // idAddCurList.
    missingId: {
      id = R.id.idAddCurList;
      RecyclerView idAddCurList = ViewBindings.findChildViewById(rootView, id);
      if (idAddCurList == null) {
        break missingId;
      }

      id = R.id.idAddElem;
      FloatingActionButton idAddElem = ViewBindings.findChildViewById(rootView, id);
      if (idAddElem == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after both lookups succeed, so a missing child is
      // reported before a wrong root type could raise ClassCastException.
      return new FragmentListCurBinding((RelativeLayout) rootView, idAddCurList, idAddElem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
