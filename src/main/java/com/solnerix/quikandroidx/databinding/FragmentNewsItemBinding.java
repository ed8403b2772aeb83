/*
 * Wraps a layout whose root is itself a ViewPager2 and needs no child lookups. bind only checks
 * the root for null and casts it, so rootView and newsViewPager end up as the same instance and no
 * missing-id path exists.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solnerix.quikandroidx.R;

import java.util.Objects;

public final class FragmentNewsItemBinding implements ViewBinding {
  @NonNull
  public final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 newsViewPager;

  public FragmentNewsItemBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 newsViewPager) {
    this.rootView = rootView;
    this.newsViewPager = newsViewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsItemBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with the message "rootView" when given null; a root that is
    // not a ViewPager2 throws a ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");
    ViewPager2 viewPager2 = (ViewPager2) rootView;
    return new FragmentNewsItemBinding(viewPager2, viewPager2);
  }
}
