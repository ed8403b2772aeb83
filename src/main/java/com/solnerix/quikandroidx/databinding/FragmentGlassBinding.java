/*
 * Binds the fragment_glass layout: a RecyclerView, three title text views and a plain View, plus
 * the root ConstraintLayout held under two fields. Either inflate overload inflates the layout and
 * passes it to bind. bind casts the root, finds each child by ID in a fixed order, and throws with
 * the resource name of the first missing one; otherwise it builds the instance.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentGlassBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout glassHeaderContainer;

  @NonNull
  public final RecyclerView instrGlass;

  @NonNull
  public final AppCompatTextView priceTitle;

  @NonNull
  public final AppCompatTextView qtyTitle;

  /**
   * Typed as a plain View, so a view of any class with this ID passes the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final AppCompatTextView yieldTitle;

  public FragmentGlassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout glassHeaderContainer, @NonNull RecyclerView instrGlass,
      @NonNull AppCompatTextView priceTitle, @NonNull AppCompatTextView qtyTitle,
      @NonNull View view, @NonNull AppCompatTextView yieldTitle) {
    this.rootView = rootView;
    this.glassHeaderContainer = glassHeaderContainer;
    this.instrGlass = instrGlass;
    this.priceTitle = priceTitle;
    this.qtyTitle = qtyTitle;
    this.view = view;
    this.yieldTitle = yieldTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root and parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_glass, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout before any lookup, so a root of another type throws
   * ClassCastException even when all children are present.
   */
  @NonNull
  public static FragmentGlassBinding bind(@NonNull View rootView) {
    // The root layout itself is the header container.
    ConstraintLayout glassHeaderContainer = (ConstraintLayout) rootView;

    int id;
    // A null lookup breaks out of this block with id set; success returns from inside, so the code
    // after it runs only on a miss.
    missingId: {
      id = R.id.instrGlass;
      RecyclerView instrGlass = ViewBindings.findChildViewById(rootView, id);
      if (instrGlass == null) {
        break missingId;
      }

      id = R.id.priceTitle;
      AppCompatTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.qtyTitle;
      AppCompatTextView qtyTitle = ViewBindings.findChildViewById(rootView, id);
      if (qtyTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // Named view_ here, while the field and constructor argument are named view.
      View view_ = ViewBindings.findChildViewById(rootView, id);
      if (view_ == null) {
        break missingId;
      }

      id = R.id.yieldTitle;
      AppCompatTextView yieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (yieldTitle == null) {
        break missingId;
      }

      // rootView is cast a second time; both casts see the same object, so the rootView and
      // glassHeaderContainer fields end up identical.
      return new FragmentGlassBinding((ConstraintLayout) rootView, glassHeaderContainer, instrGlass,
          priceTitle, qtyTitle, view_, yieldTitle);
    }
    // Turns the failed ID into its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
