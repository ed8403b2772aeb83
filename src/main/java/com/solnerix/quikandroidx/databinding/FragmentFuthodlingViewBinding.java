/*
 * Holds typed references to the views of the fragment_futhodling_view layout, so callers can reach
 * each view without repeated lookups. Either inflate overload inflates the layout and passes its
 * root to bind. bind finds twenty-one child views by ID and builds the instance through the
 * constructor. bind can also be called directly on a view that already holds this layout. A
 * missing view stops binding with an exception that names its resource ID, so an instance returned
 * by bind has every field filled.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentFuthodlingViewBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the layout; bind gets it by casting the view it was given, and
   * getRoot returns it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatTextView futHoldingAbuy;

  @NonNull
  public final AppCompatTextView futHoldingAsell;

  @NonNull
  public final AppCompatTextView futHoldingBepos;

  @NonNull
  public final AppCompatTextView futHoldingBlpos;

  @NonNull
  public final AppCompatTextView futHoldingBspos;

  @NonNull
  public final AppCompatTextView futHoldingCdm;

  @NonNull
  public final AppCompatTextView futHoldingCepos;

  @NonNull
  public final AppCompatTextView futHoldingClopos;

  @NonNull
  public final AppCompatTextView futHoldingCsopos;

  @NonNull
  public final AppCompatTextView futHoldingEppos;

  @NonNull
  public final AppCompatTextView futHoldingFirm;

  @NonNull
  public final AppCompatTextView futHoldingPepos;

  @NonNull
  public final AppCompatTextView futHoldingRcepos;

  @NonNull
  public final AppCompatTextView futHoldingSec;

  @NonNull
  public final AppCompatTextView futHoldingSub;

  @NonNull
  public final AppCompatTextView futHoldingTrd;

  @NonNull
  public final AppCompatTextView futHoldingVmpos;

  /**
   * The only child reference that is a LinearLayout rather than a text view; bind checks it with
   * the same null test as the others.
   */
  @NonNull
  public final LinearLayout goToSec;

  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final AppCompatTextView textView26;

  @NonNull
  public final AppCompatTextView textView6;

  /**
   * Stores the given views as they are and does no lookups or checks of its own, so the NonNull
   * contract on each argument rests on the caller; bind meets it with its null tests before
   * calling.
   */
  public FragmentFuthodlingViewBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView futHoldingAbuy, @NonNull AppCompatTextView futHoldingAsell,
      @NonNull AppCompatTextView futHoldingBepos, @NonNull AppCompatTextView futHoldingBlpos,
      @NonNull AppCompatTextView futHoldingBspos, @NonNull AppCompatTextView futHoldingCdm,
      @NonNull AppCompatTextView futHoldingCepos, @NonNull AppCompatTextView futHoldingClopos,
      @NonNull AppCompatTextView futHoldingCsopos, @NonNull AppCompatTextView futHoldingEppos,
      @NonNull AppCompatTextView futHoldingFirm, @NonNull AppCompatTextView futHoldingPepos,
      @NonNull AppCompatTextView futHoldingRcepos, @NonNull AppCompatTextView futHoldingSec,
      @NonNull AppCompatTextView futHoldingSub, @NonNull AppCompatTextView futHoldingTrd,
      @NonNull AppCompatTextView futHoldingVmpos, @NonNull LinearLayout goToSec,
      @NonNull AppCompatTextView textView10, @NonNull AppCompatTextView textView26,
      @NonNull AppCompatTextView textView6) {
    this.rootView = rootView;
    this.futHoldingAbuy = futHoldingAbuy;
    this.futHoldingAsell = futHoldingAsell;
    this.futHoldingBepos = futHoldingBepos;
    this.futHoldingBlpos = futHoldingBlpos;
    this.futHoldingBspos = futHoldingBspos;
    this.futHoldingCdm = futHoldingCdm;
    this.futHoldingCepos = futHoldingCepos;
    this.futHoldingClopos = futHoldingClopos;
    this.futHoldingCsopos = futHoldingCsopos;
    this.futHoldingEppos = futHoldingEppos;
    this.futHoldingFirm = futHoldingFirm;
    this.futHoldingPepos = futHoldingPepos;
    this.futHoldingRcepos = futHoldingRcepos;
    this.futHoldingSec = futHoldingSec;
    this.futHoldingSub = futHoldingSub;
    this.futHoldingTrd = futHoldingTrd;
    this.futHoldingVmpos = futHoldingVmpos;
    this.goToSec = goToSec;
    this.textView10 = textView10;
    this.textView26 = textView26;
    this.textView6 = textView6;
  }

  /**
   * Returns the ScrollView so callers can add or hand back the whole layout as one view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuthodlingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ params declared on the layout's root are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuthodlingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than
    // parent; parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_futhodling_view, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails in bind, the view is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFuthodlingViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each step sets id, looks the view up, and breaks out of this block on null; success returns
    // from inside, so the code after the block runs only on a failed lookup. Lookups run in a
    // fixed order, so only the first missing view in that order is reported: with both
    // fut_holding_cdm and textView6 absent, the message names fut_holding_cdm.
    missingId: {
      id = R.id.fut_holding_abuy;
      // findChildViewById searches the views under rootView for this ID and returns the match
      // typed as the local variable, or null when no view has the ID.
      AppCompatTextView futHoldingAbuy = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingAbuy == null) {
        break missingId;
      }

      id = R.id.fut_holding_asell;
      AppCompatTextView futHoldingAsell = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingAsell == null) {
        break missingId;
      }

      // Same pattern repeats for each field; adding a view means adding a step here, a field and a
      // constructor argument in matching order.
      id = R.id.fut_holding_bepos;
      AppCompatTextView futHoldingBepos = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingBepos == null) {
        break missingId;
      }

      id = R.id.fut_holding_blpos;
      AppCompatTextView futHoldingBlpos = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingBlpos == null) {
        break missingId;
      }

      id = R.id.fut_holding_bspos;
      AppCompatTextView futHoldingBspos = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingBspos == null) {
        break missingId;
      }

      id = R.id.fut_holding_cdm;
      AppCompatTextView futHoldingCdm = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingCdm == null) {
        break missingId;
      }

      id = R.id.fut_holding_cepos;
      AppCompatTextView futHoldingCepos = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingCepos == null) {
        break missingId;
      }

      id = R.id.fut_holding_clopos;
      AppCompatTextView futHoldingClopos = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingClopos == null) {
        break missingId;
      }

      id = R.id.fut_holding_csopos;
      AppCompatTextView futHoldingCsopos = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingCsopos == null) {
        break missingId;
      }

      id = R.id.fut_holding_eppos;
      AppCompatTextView futHoldingEppos = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingEppos == null) {
        break missingId;
      }

      id = R.id.fut_holding_firm;
      AppCompatTextView futHoldingFirm = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingFirm == null) {
        break missingId;
      }

      id = R.id.fut_holding_pepos;
      AppCompatTextView futHoldingPepos = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingPepos == null) {
        break missingId;
      }

      id = R.id.fut_holding_rcepos;
      AppCompatTextView futHoldingRcepos = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingRcepos == null) {
        break missingId;
      }

      id = R.id.fut_holding_sec;
      AppCompatTextView futHoldingSec = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingSec == null) {
        break missingId;
      }

      id = R.id.fut_holding_sub;
      AppCompatTextView futHoldingSub = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingSub == null) {
        break missingId;
      }

      id = R.id.fut_holding_trd;
      AppCompatTextView futHoldingTrd = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingTrd == null) {
        break missingId;
      }

      id = R.id.fut_holding_vmpos;
      AppCompatTextView futHoldingVmpos = ViewBindings.findChildViewById(rootView, id);
      if (futHoldingVmpos == null) {
        break missingId;
      }

      // Because the result is cast to LinearLayout on assignment, a view with this ID but of
      // another class throws ClassCastException instead of taking the null path.
      id = R.id.go_to_sec;
      LinearLayout goToSec = ViewBindings.findChildViewById(rootView, id);
      if (goToSec == null) {
        break missingId;
      }

      id = R.id.textView10;
      AppCompatTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView26;
      AppCompatTextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // Last lookup; it must also succeed before anything is built.
      id = R.id.textView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast to ScrollView throws
      // ClassCastException if the given root is some other view type, and that check comes only
      // after every child was found.
      return new FragmentFuthodlingViewBinding((ScrollView) rootView, futHoldingAbuy,
          futHoldingAsell, futHoldingBepos, futHoldingBlpos, futHoldingBspos, futHoldingCdm,
          futHoldingCepos, futHoldingClopos, futHoldingCsopos, futHoldingEppos, futHoldingFirm,
          futHoldingPepos, futHoldingRcepos, futHoldingSec, futHoldingSub, futHoldingTrd,
          futHoldingVmpos, goToSec, textView10, textView26, textView6);
    }
    // getResourceName turns the failed numeric ID into its package:type/name form for the message;
    // it throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an exception rather than returning null, so a layout that lacks a required view
    // fails at binding time and not at a later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
