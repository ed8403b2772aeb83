/*
 * Binds the adapter_tablet_idea_badge layout. The inflate overloads build the view tree and pass
 * its root to bind, which resolves six children and stores them with the root in final fields:
 * three text views, an image and two ConstraintLayout Group helpers. The two Group fields are
 * looked up like any other child, so a layout missing either one fails just as a missing text view
 * would. A missing child ends bind with a NullPointerException that names its resource.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterTabletIdeaBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badgeTitle;

  @NonNull
  public final AppCompatTextView badgeVal;

  @NonNull
  public final AppCompatImageView imageView16;

  @NonNull
  public final Group newIdeaGroup;

  @NonNull
  public final Group paramGroup;

  @NonNull
  public final AppCompatTextView textView24;

  public AdapterTabletIdeaBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView badgeTitle, @NonNull AppCompatTextView badgeVal,
      @NonNull AppCompatImageView imageView16, @NonNull Group newIdeaGroup,
      @NonNull Group paramGroup, @NonNull AppCompatTextView textView24) {
    this.rootView = rootView;
    this.badgeTitle = badgeTitle;
    this.badgeVal = badgeVal;
    this.imageView16 = imageView16;
    this.newIdeaGroup = newIdeaGroup;
    this.paramGroup = paramGroup;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTabletIdeaBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params derived from one, so a caller who adds it
    // to a container later must handle its layout params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTabletIdeaBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_tablet_idea_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTabletIdeaBadgeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, which decides which ID is reported when several are missing. For
    // example, with both badgeVal and textView24 absent, the message names badgeVal, because it is
    // checked second and the block exits there.
    missingId: {
      id = R.id.badgeTitle;
      AppCompatTextView badgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeTitle == null) {
        break missingId;
      }

      id = R.id.badgeVal;
      AppCompatTextView badgeVal = ViewBindings.findChildViewById(rootView, id);
      if (badgeVal == null) {
        break missingId;
      }

      id = R.id.imageView16;
      AppCompatImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.newIdeaGroup;
      Group newIdeaGroup = ViewBindings.findChildViewById(rootView, id);
      if (newIdeaGroup == null) {
        break missingId;
      }

      id = R.id.paramGroup;
      Group paramGroup = ViewBindings.findChildViewById(rootView, id);
      if (paramGroup == null) {
        break missingId;
      }

      id = R.id.textView24;
      AppCompatTextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // The cast runs only after every child has been found, so a root of the wrong type surfaces
      // as a ClassCastException rather than a missing-ID error.
      return new AdapterTabletIdeaBadgeBinding((ConstraintLayout) rootView, badgeTitle, badgeVal,
          imageView16, newIdeaGroup, paramGroup, textView24);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
