/*
 * Wraps the adapter_indicator_title_item layout, whose root is itself an AppCompatTextView, so
 * binding needs no child lookup. The inflate overloads end in bind, which only checks for null and
 * casts.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

public final class AdapterIndicatorTitleItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public AdapterIndicatorTitleItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIndicatorTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A parent-less inflate; the text view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIndicatorTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.adapter_indicator_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIndicatorTitleItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null argument into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not an AppCompatTextView.
    return new AdapterIndicatorTitleItemBinding((AppCompatTextView) rootView);
  }
}
