/*
 * Wraps a layout whose root is itself an AppBarLayout and exposes that root plus the toolbar
 * inside it. inflate creates the tree and delegates to bind, which casts the root and looks up the
 * one required child.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarBinding implements ViewBinding {
   @NonNull
   public final AppBarLayout rootView;
   @NonNull
   public final AppBarLayout appBar;
   @NonNull
   public final MaterialToolbar toolbar;

   public AppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar, @NonNull MaterialToolbar toolbar) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.toolbar = toolbar;
   }

   @NonNull
   public static AppBarBinding bind(@NonNull View rootView) {
      // The root is cast before the toolbar lookup, so a root of another type fails with
      // ClassCastException before any missing-view check. rootView and appBar end up as the same
      // object.
      AppBarLayout appBar = (AppBarLayout)rootView;
      int id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(rootView, id);
      // A missing toolbar is reported by its resource name instead of producing a partly filled
      // binding.
      if (toolbar == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         return new AppBarBinding(appBar, appBar, toolbar);
      }
   }

   @NonNull
   public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // As in the other bindings, the root is inflated unattached and added by hand when
      // attachToParent is true, which needs a non-null parent.
      View root = inflater.inflate(R.layout.app_bar, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public AppBarLayout getRoot() {
      return this.rootView;
   }
}
