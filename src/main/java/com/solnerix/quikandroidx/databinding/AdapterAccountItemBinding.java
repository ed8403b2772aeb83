/*
 * Binds an account list item: a LinearLayout root holding a caption text and a value text. inflate
 * builds the item and hands it to bind. bind reuses the root as the root field and searches for
 * the two text views, returning a fully set binding or throwing with the resource name of the
 * first one not found.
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

/**
 * A view binding with {@link ViewBinding} to simplify components access inside.
 */
public final class AdapterAccountItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; the item's root is the view this field stands for.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView tvCaption;

  @NonNull
  public final AppCompatTextView tvValue;

  public AdapterAccountItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AppCompatTextView tvCaption, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.root = root;
    this.tvCaption = tvCaption;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout params only; a true attachToParent adds the view afterward and
   * needs a non-null parent.
   */
  @NonNull
  public static AdapterAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root itself, since findChildViewById looks only among descendants and would
      // never return the root.
      LinearLayout  root = (LinearLayout) rootView;

      AppCompatTextView tvCaption = ViewBindings.findChildViewById(rootView, R.id.tvCaption);
      if (tvCaption == null) {
        id = R.id.tvCaption;
        break missingId;
      }

      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, R.id.tvValue);
      if (tvValue == null) {
        id = R.id.tvValue;
        break missingId;
      }

      return new AdapterAccountItemBinding((LinearLayout) rootView, root, tvCaption, tvValue);
    }
    // Reached only by a break. For example, with tvCaption absent, the message names tvCaption
    // even if tvValue is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
