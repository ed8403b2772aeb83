/*
 * Wraps the LinearLayout root of the include_portfolio layout, with no child view fields. inflate
 * creates the layout, attaches it only on request and passes the root to bind, which only checks
 * for null and casts.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

public final class IncludePortfolioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public IncludePortfolioBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root itself is returned; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.include_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePortfolioBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this test stops a null root here;
    // otherwise the cast would let null through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new IncludePortfolioBinding((LinearLayout) rootView);
  }
}
