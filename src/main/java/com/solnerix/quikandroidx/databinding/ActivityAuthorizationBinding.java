/*
 * Holds typed references to the views of the authorization activity layout: a linear root, an
 * included app bar with its own binding, and a fragment container. Callers either inflate the
 * layout through inflate, which always ends in bind, or pass an already inflated root to bind
 * directly. bind looks each required view up once and fails fast if any is absent, so every field
 * is non-null after construction.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.databinding.AppBarBinding;
import com.solnerix.quikandroidx.R;

/**
 * A view binding with {@link ViewBinding} to simplify components access inside.
 */
public final class ActivityAuthorizationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final FragmentContainerView loginNavFragment;

  public ActivityAuthorizationBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull FragmentContainerView loginNavFragment) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.loginNavFragment = loginNavFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the
    // inflater from adding the view. Attaching is done just below, so bind still receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      View appBar;
      appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      FragmentContainerView loginNavFragment = ViewBindings.findChildViewById(rootView, R.id.login_nav_fragment);
      if (loginNavFragment == null) {
        id = R.id.login_nav_fragment;
        break missingId;
      }

      return new ActivityAuthorizationBinding((LinearLayout) rootView, binding_appBar,
          loginNavFragment);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
