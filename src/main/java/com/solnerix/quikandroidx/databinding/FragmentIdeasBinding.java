/*
 * Gives typed access to the views of the fragment_ideas layout: a list, a type selector, a search
 * field with its clear icon, and an empty-state group with icon, title and subtitle. Callers get
 * an instance from either inflate overload or from bind on an existing root. bind checks every
 * required id before the constructor runs, so a returned binding never holds a missing view; the
 * first absent id aborts the whole bind with a NullPointerException carrying its resource name.
 * getRoot hands back the same LinearLayout that bind received, for a fragment to return as its
 * view.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentIdeasBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView ideasRV;

  @NonNull
  public final RadioGroup ideasTypeSelector;

  @NonNull
  public final AppCompatImageView ivEmptyIcon;

  @NonNull
  public final AppCompatImageView searchClear;

  @NonNull
  public final AppCompatEditText searchIdeasET;

  @NonNull
  public final AppCompatTextView tvEmptySubTitle;

  @NonNull
  public final AppCompatTextView tvEmptyTitle;

  /**
   * Typed as RelativeLayout, so bind expects the view with id view_empty_container to be that
   * class or a subclass.
   */
  @NonNull
  public final RelativeLayout viewEmptyContainer;

  @NonNull
  public final RelativeLayout viewSearch;

  /**
   * Arguments are stored as given; bind is the path that checks them against the layout first.
   */
  public FragmentIdeasBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView ideasRV,
      @NonNull RadioGroup ideasTypeSelector, @NonNull AppCompatImageView ivEmptyIcon,
      @NonNull AppCompatImageView searchClear, @NonNull AppCompatEditText searchIdeasET,
      @NonNull AppCompatTextView tvEmptySubTitle, @NonNull AppCompatTextView tvEmptyTitle,
      @NonNull RelativeLayout viewEmptyContainer, @NonNull RelativeLayout viewSearch) {
    this.rootView = rootView;
    this.ideasRV = ideasRV;
    this.ideasTypeSelector = ideasTypeSelector;
    this.ivEmptyIcon = ivEmptyIcon;
    this.searchClear = searchClear;
    this.searchIdeasET = searchIdeasET;
    this.tvEmptySubTitle = tvEmptySubTitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.viewEmptyContainer = viewEmptyContainer;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdeasBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root rather than parent, while parent still
    // supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_ideas, parent, false);
    // addView needs a non-null parent here, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdeasBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are missing: if ideasRV and
      // viewSearch are both absent, only ideasRV is named.
      id = R.id.ideasRV;
      RecyclerView ideasRV = ViewBindings.findChildViewById(rootView, id);
      if (ideasRV == null) {
        break missingId;
      }

      id = R.id.ideasTypeSelector;
      RadioGroup ideasTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (ideasTypeSelector == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      AppCompatImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.searchClear;
      AppCompatImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.searchIdeasET;
      AppCompatEditText searchIdeasET = ViewBindings.findChildViewById(rootView, id);
      if (searchIdeasET == null) {
        break missingId;
      }

      id = R.id.tvEmptySubTitle;
      AppCompatTextView tvEmptySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubTitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.view_empty_container;
      RelativeLayout viewEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyContainer == null) {
        break missingId;
      }

      id = R.id.viewSearch;
      RelativeLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout, otherwise
      // ClassCastException is thrown after all lookups succeeded.
      return new FragmentIdeasBinding((LinearLayout) rootView, ideasRV, ideasTypeSelector,
          ivEmptyIcon, searchClear, searchIdeasET, tvEmptySubTitle, tvEmptyTitle,
          viewEmptyContainer, viewSearch);
    }
    // id still holds the resource of the failed lookup, so the message names that view, for
    // example ending in id/searchIdeasET.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
