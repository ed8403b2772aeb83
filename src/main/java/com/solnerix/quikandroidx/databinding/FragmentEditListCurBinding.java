/*
 * Binds the fragment_edit_list_cur layout: a LinearLayout root holding a FloatingActionButton, a
 * RecyclerView and an AppCompatTextView header. The inflate overloads inflate the layout and hand
 * the root to bind. bind finds the three children by id in order and constructs the binding only
 * when all are present. A missing child ends bind with a NullPointerException carrying its
 * resource name.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentEditListCurBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton idAddElem;

  @NonNull
  public final RecyclerView idEditCurList;

  @NonNull
  public final AppCompatTextView idHeader;

  /**
   * Assigns the references without checks; bind is the path that verifies each one exists.
   */
  public FragmentEditListCurBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton idAddElem, @NonNull RecyclerView idEditCurList,
      @NonNull AppCompatTextView idHeader) {
    this.rootView = rootView;
    this.idAddElem = idAddElem;
    this.idEditCurList = idEditCurList;
    this.idHeader = idHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditListCurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditListCurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent supplies only layout params; the addView below attaches when
    // requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_list_cur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditListCurBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    // id keeps the last id tried, so on a break it names the child that was not found.
    missingId: {
      // Checked first: if both idAddElem and idHeader are absent, only idAddElem appears in the
      // error.
      id = R.id.idAddElem;
      FloatingActionButton idAddElem = ViewBindings.findChildViewById(rootView, id);
      if (idAddElem == null) {
        break missingId;
      }

      id = R.id.idEditCurList;
      RecyclerView idEditCurList = ViewBindings.findChildViewById(rootView, id);
      if (idEditCurList == null) {
        break missingId;
      }

      id = R.id.idHeader;
      AppCompatTextView idHeader = ViewBindings.findChildViewById(rootView, id);
      if (idHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentEditListCurBinding((LinearLayout) rootView, idAddElem, idEditCurList,
          idHeader);
    }
    // getResourceName gives the full name, in the form package:id/idHeader, so the error shows
    // which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
