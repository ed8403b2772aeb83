/*
 * Gives typed access to the tutorial screen: a close button, a label, a pager with its tab strip
 * and a top bar, all inside a ConstraintLayout root. Either inflate path ends in bind, which looks
 * up five children in order and stops at the first one missing, reporting it by resource name in a
 * NullPointerException. The returned binding therefore never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solnerix.quikandroidx.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding with {@link ViewBinding} to simplify components access inside.
 */
public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Refers to the same object as rootView; the layout's root is the view this field names.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topBar;

  public ActivityTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView label,
      @NonNull ConstraintLayout mainContent, @NonNull ViewPager pager,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.label = label;
    this.mainContent = mainContent;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated against parent but never attached by the inflater itself, so bind always
   * starts from the tutorial root. With attachToParent true the root is then added to parent,
   * which must not be null.
   */
  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (btnClose == null) {
        id = R.id.btn_close;
        break missingId;
      }

      AppCompatTextView label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        id = R.id.label;
        break missingId;
      }

      // No lookup is needed because the root itself is this view; findChildViewById searches only
      // below the root, so it would not find it.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        id = R.id.pager;
        break missingId;
      }

      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      // Last check: reaching the constructor below requires all five lookups to have succeeded.
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);
      if (topBar == null) {
        id = R.id.top_bar;
        break missingId;
      }

      return new ActivityTutorialBinding((ConstraintLayout) rootView, btnClose, label, mainContent,
          pager, tabLayout, topBar);
    }
    // getResourceName yields the full package-qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
