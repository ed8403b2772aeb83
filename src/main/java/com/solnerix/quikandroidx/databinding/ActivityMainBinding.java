/*
 * Binds the main activity layout: a linear root holding an included app bar, a bottom navigation
 * view, a fragment container and a frame used as a reconnect panel. inflate creates the views and
 * forwards them to bind, which resolves the four required children in a fixed order and returns a
 * binding whose fields are all non-null. The first child found missing stops the search and raises
 * an exception naming it.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.databinding.AppBarBinding;
import com.solnerix.quikandroidx.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A view binding with {@link ViewBinding} to simplify components access inside.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FragmentContainerView mainNavFragment;

  @NonNull
  public final FrameLayout panelReconnect;

  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FragmentContainerView mainNavFragment, @NonNull FrameLayout panelReconnect) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigationView = bottomNavigationView;
    this.mainNavFragment = mainNavFragment;
    this.panelReconnect = panelReconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it after
   * inflation.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      View appBar;
      // Lookups run in the order app bar, bottom navigation, fragment container, reconnect panel;
      // if both the second and fourth were absent, only the bottom navigation id would be
      // reported.
      appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation_view);
      if (bottomNavigationView == null) {
        id = R.id.bottom_navigation_view;
        break missingId;
      }

      FragmentContainerView mainNavFragment = ViewBindings.findChildViewById(rootView, R.id.main_nav_fragment);
      if (mainNavFragment == null) {
        id = R.id.main_nav_fragment;
        break missingId;
      }

      FrameLayout panelReconnect = ViewBindings.findChildViewById(rootView, R.id.panel_reconnect);
      if (panelReconnect == null) {
        id = R.id.panel_reconnect;
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type would fail
      // here with a ClassCastException after all lookups succeeded.
      return new ActivityMainBinding((LinearLayout) rootView, binding_appBar, bottomNavigationView,
          mainNavFragment, panelReconnect);
    }
    // Reached only through a break, so id always holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
