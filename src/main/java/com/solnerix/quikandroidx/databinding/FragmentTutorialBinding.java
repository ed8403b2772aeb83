/*
 * Gives typed access to the views of fragment_tutorial: the ConstraintLayout root, two image views
 * and a text view. Inflation routes through bind, which resolves each child by id in a fixed order
 * and stops at the first one absent, throwing with that id's resource name. The root appears
 * twice, as rootView and as constraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind takes it from the root by cast rather than by a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imgTutorialTrendline;

  @NonNull
  public final AppCompatImageView tutorialImg;

  @NonNull
  public final AppCompatTextView tutorialText;

  public FragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imgTutorialTrendline,
      @NonNull AppCompatImageView tutorialImg, @NonNull AppCompatTextView tutorialText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imgTutorialTrendline = imgTutorialTrendline;
    this.tutorialImg = tutorialImg;
    this.tutorialText = tutorialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing child view.
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.img_tutorial_trendline;
      AppCompatImageView imgTutorialTrendline = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorialTrendline == null) {
        break missingId;
      }

      id = R.id.tutorial_img;
      AppCompatImageView tutorialImg = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImg == null) {
        break missingId;
      }

      // The checks run top to bottom, so only the first absent id is reported; a missing
      // tutorial_text ends in the exception below only when both image lookups succeeded.
      id = R.id.tutorial_text;
      AppCompatTextView tutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText == null) {
        break missingId;
      }

      return new FragmentTutorialBinding((ConstraintLayout) rootView, constraintLayout,
          imgTutorialTrendline, tutorialImg, tutorialText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
