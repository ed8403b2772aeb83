/*
 * Holds references to the views of the fragment_d_list layout under a LinearLayout root: accept
 * and cancel MaterialButtons, a RecyclerView, a title text, top and bottom panels and a separator
 * view. The field names match FragmentBsdListBinding, but this layout also needs a viewLine. Both
 * inflate methods create the tree and pass it to bind. bind checks each required child in order
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.solnerix.qui.databinding;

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

import com.solnerix.qui.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding for {@link View} that offers a compile-time guarantee that it
 * will match the layout's view hierarchy.
 *
 * <p>To get an instance of this class, use {@link #inflate(LayoutInflater)} or
 * {@link #bind(View)}.
 */
public final class FragmentDListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received view to LinearLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton acceptBSD;

  @NonNull
  public final MaterialButton cancelBSD;

  @NonNull
  public final RecyclerView rvBSD;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout viewBottomPanel;

  /**
   * Typed as plain View, so any view class with this id satisfies bind; its presence is still
   * required.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewTopPanel;

  /**
   * Stores the references as given and checks nothing, so null checks happen only in bind.
   */
  public FragmentDListBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton acceptBSD,
      @NonNull MaterialButton cancelBSD, @NonNull RecyclerView rvBSD,
      @NonNull AppCompatTextView tvTitle, @NonNull LinearLayout viewBottomPanel,
      @NonNull View viewLine, @NonNull LinearLayout viewTopPanel) {
    this.rootView = rootView;
    this.acceptBSD = acceptBSD;
    this.cancelBSD = cancelBSD;
    this.rvBSD = rvBSD;
    this.tvTitle = tvTitle;
    this.viewBottomPanel = viewBottomPanel;
    this.viewLine = viewLine;
    this.viewTopPanel = viewTopPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view unattached and without a parent to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only lets it build layout params; the addView below
    // attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_d_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break out of this block leaves id on the view that
    // failed and the throw below names it.
    missingId: {
      id = R.id.acceptBSD;
      MaterialButton acceptBSD = ViewBindings.findChildViewById(rootView, id);
      if (acceptBSD == null) {
        break missingId;
      }

      id = R.id.cancelBSD;
      MaterialButton cancelBSD = ViewBindings.findChildViewById(rootView, id);
      if (cancelBSD == null) {
        break missingId;
      }

      id = R.id.rvBSD;
      RecyclerView rvBSD = ViewBindings.findChildViewById(rootView, id);
      if (rvBSD == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomPanel;
      LinearLayout viewBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPanel == null) {
        break missingId;
      }

      // viewLine is checked after viewBottomPanel and before viewTopPanel, so a layout missing
      // both viewLine and viewTopPanel is reported as missing viewLine.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewTopPanel;
      LinearLayout viewTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewTopPanel == null) {
        break missingId;
      }

      return new FragmentDListBinding((LinearLayout) rootView, acceptBSD, cancelBSD, rvBSD,
          tvTitle, viewBottomPanel, viewLine, viewTopPanel);
    }
    // Example: with only rvBSD absent, the first two checks pass, id stays R.id.rvBSD and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
