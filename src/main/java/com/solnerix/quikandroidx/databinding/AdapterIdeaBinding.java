/*
 * Binds the adapter_idea layout to typed fields: a ConstraintLayout root holding an arrow image, a
 * badge image, text views for title, subtitle, closed state and yield, and a Barrier. inflate
 * routes the inflated root into bind. bind resolves the children by id one by one in field order
 * and throws naming the first that is absent. ideaBackground is not a child but the root itself,
 * so it and rootView are the same view.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterIdeaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ideaArrow;

  @NonNull
  public final ConstraintLayout ideaBackground;

  @NonNull
  public final AppCompatImageView ideaBadge;

  @NonNull
  public final AppCompatTextView ideaClosed;

  @NonNull
  public final AppCompatTextView ideaSubtitle;

  @NonNull
  public final AppCompatTextView ideaTitle;

  @NonNull
  public final AppCompatTextView ideaYield;

  @NonNull
  public final Barrier infoBarrier;

  public AdapterIdeaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ideaArrow, @NonNull ConstraintLayout ideaBackground,
      @NonNull AppCompatImageView ideaBadge, @NonNull AppCompatTextView ideaClosed,
      @NonNull AppCompatTextView ideaSubtitle, @NonNull AppCompatTextView ideaTitle,
      @NonNull AppCompatTextView ideaYield, @NonNull Barrier infoBarrier) {
    this.rootView = rootView;
    this.ideaArrow = ideaArrow;
    this.ideaBackground = ideaBackground;
    this.ideaBadge = ideaBadge;
    this.ideaClosed = ideaClosed;
    this.ideaSubtitle = ideaSubtitle;
    this.ideaTitle = ideaTitle;
    this.ideaYield = ideaYield;
    this.infoBarrier = infoBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root takes the parent's layout params; a null parent with
    // attachToParent true makes the addView below throw.
    View root = inflater.inflate(R.layout.adapter_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIdeaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ideaArrow;
      AppCompatImageView ideaArrow = ViewBindings.findChildViewById(rootView, id);
      if (ideaArrow == null) {
        break missingId;
      }

      // ideaBackground is taken from the root rather than looked up, so it can never be the
      // missing id. It aliases rootView, and anything set through either field affects the same
      // view.
      ConstraintLayout ideaBackground = (ConstraintLayout) rootView;

      id = R.id.ideaBadge;
      AppCompatImageView ideaBadge = ViewBindings.findChildViewById(rootView, id);
      if (ideaBadge == null) {
        break missingId;
      }

      id = R.id.ideaClosed;
      AppCompatTextView ideaClosed = ViewBindings.findChildViewById(rootView, id);
      if (ideaClosed == null) {
        break missingId;
      }

      id = R.id.ideaSubtitle;
      AppCompatTextView ideaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ideaSubtitle == null) {
        break missingId;
      }

      id = R.id.ideaTitle;
      AppCompatTextView ideaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ideaTitle == null) {
        break missingId;
      }

      id = R.id.ideaYield;
      AppCompatTextView ideaYield = ViewBindings.findChildViewById(rootView, id);
      if (ideaYield == null) {
        break missingId;
      }

      // The Barrier is a ConstraintLayout helper with an id like any other child, so its absence
      // also aborts the bind.
      id = R.id.infoBarrier;
      Barrier infoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (infoBarrier == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts need the root to be a ConstraintLayout.
      return new AdapterIdeaBinding((ConstraintLayout) rootView, ideaArrow, ideaBackground,
          ideaBadge, ideaClosed, ideaSubtitle, ideaTitle, ideaYield, infoBarrier);
    }
    // For example, with ideaArrow present and ideaBadge missing, id holds ideaBadge and the five
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
