/*
 * Binds the fragment_depo_limit layout to typed references: a ScrollView root holding fourteen
 * AppCompatTextView children and one LinearLayout. Callers either inflate the layout through one
 * of the inflate overloads, which then call bind, or pass an existing view straight to bind. bind
 * looks up every child by id in a fixed order and builds the binding only if all fifteen are
 * found. The first absent child raises a NullPointerException naming its resource. All fields are
 * final, so a binding never changes after construction.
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

public final class FragmentDepoLimitBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ScrollView, so a root of any other type
   * fails with ClassCastException before construction.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatTextView depoLimitAvg;

  @NonNull
  public final AppCompatTextView depoLimitBlock;

  @NonNull
  public final AppCompatTextView depoLimitCbal;

  @NonNull
  public final AppCompatTextView depoLimitClientcode;

  @NonNull
  public final AppCompatTextView depoLimitClim;

  @NonNull
  public final AppCompatTextView depoLimitFirm;

  /**
   * The only child held as a LinearLayout rather than a text view; bind looks it up with that
   * type, so a view of another type under depo_limit_go_to_sec fails the cast at assignment.
   */
  @NonNull
  public final LinearLayout depoLimitGoToSec;

  @NonNull
  public final AppCompatTextView depoLimitLimitkind;

  @NonNull
  public final AppCompatTextView depoLimitObal;

  @NonNull
  public final AppCompatTextView depoLimitOlim;

  @NonNull
  public final AppCompatTextView depoLimitSec;

  @NonNull
  public final AppCompatTextView depoLimitSub;

  @NonNull
  public final AppCompatTextView depoLimitTrdacc;

  @NonNull
  public final AppCompatTextView textView29;

  @NonNull
  public final AppCompatTextView textView31;

  /**
   * Stores each reference as given, with no lookup or checking, so callers that skip bind must
   * supply every view themselves.
   */
  public FragmentDepoLimitBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView depoLimitAvg, @NonNull AppCompatTextView depoLimitBlock,
      @NonNull AppCompatTextView depoLimitCbal, @NonNull AppCompatTextView depoLimitClientcode,
      @NonNull AppCompatTextView depoLimitClim, @NonNull AppCompatTextView depoLimitFirm,
      @NonNull LinearLayout depoLimitGoToSec, @NonNull AppCompatTextView depoLimitLimitkind,
      @NonNull AppCompatTextView depoLimitObal, @NonNull AppCompatTextView depoLimitOlim,
      @NonNull AppCompatTextView depoLimitSec, @NonNull AppCompatTextView depoLimitSub,
      @NonNull AppCompatTextView depoLimitTrdacc, @NonNull AppCompatTextView textView29,
      @NonNull AppCompatTextView textView31) {
    this.rootView = rootView;
    this.depoLimitAvg = depoLimitAvg;
    this.depoLimitBlock = depoLimitBlock;
    this.depoLimitCbal = depoLimitCbal;
    this.depoLimitClientcode = depoLimitClientcode;
    this.depoLimitClim = depoLimitClim;
    this.depoLimitFirm = depoLimitFirm;
    this.depoLimitGoToSec = depoLimitGoToSec;
    this.depoLimitLimitkind = depoLimitLimitkind;
    this.depoLimitObal = depoLimitObal;
    this.depoLimitOlim = depoLimitOlim;
    this.depoLimitSec = depoLimitSec;
    this.depoLimitSub = depoLimitSub;
    this.depoLimitTrdacc = depoLimitTrdacc;
    this.textView29 = textView29;
    this.textView31 = textView31;
  }

  /**
   * Returns the ScrollView passed at construction, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentDepoLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepoLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and inflate returns the root itself rather than the parent; the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fragment_depo_limit, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepoLimitBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it; id always
    // holds the id last tried, which is the missing one.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the earliest here
      // is reported, e.g. depo_limit_avg before depo_limit_block.
      id = R.id.depo_limit_avg;
      AppCompatTextView depoLimitAvg = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitAvg == null) {
        break missingId;
      }

      id = R.id.depo_limit_block;
      AppCompatTextView depoLimitBlock = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitBlock == null) {
        break missingId;
      }

      id = R.id.depo_limit_cbal;
      AppCompatTextView depoLimitCbal = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitCbal == null) {
        break missingId;
      }

      id = R.id.depo_limit_clientcode;
      AppCompatTextView depoLimitClientcode = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitClientcode == null) {
        break missingId;
      }

      id = R.id.depo_limit_clim;
      AppCompatTextView depoLimitClim = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitClim == null) {
        break missingId;
      }

      id = R.id.depo_limit_firm;
      AppCompatTextView depoLimitFirm = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitFirm == null) {
        break missingId;
      }

      id = R.id.depo_limit_go_to_sec;
      // Typed as LinearLayout; a view of another type under this id throws on the cast instead of
      // yielding null.
      LinearLayout depoLimitGoToSec = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitGoToSec == null) {
        break missingId;
      }

      id = R.id.depo_limit_limitkind;
      AppCompatTextView depoLimitLimitkind = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitLimitkind == null) {
        break missingId;
      }

      id = R.id.depo_limit_obal;
      AppCompatTextView depoLimitObal = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitObal == null) {
        break missingId;
      }

      id = R.id.depo_limit_olim;
      AppCompatTextView depoLimitOlim = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitOlim == null) {
        break missingId;
      }

      id = R.id.depo_limit_sec;
      AppCompatTextView depoLimitSec = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitSec == null) {
        break missingId;
      }

      id = R.id.depo_limit_sub;
      AppCompatTextView depoLimitSub = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitSub == null) {
        break missingId;
      }

      id = R.id.depo_limit_trdacc;
      AppCompatTextView depoLimitTrdacc = ViewBindings.findChildViewById(rootView, id);
      if (depoLimitTrdacc == null) {
        break missingId;
      }

      id = R.id.textView29;
      AppCompatTextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView31;
      AppCompatTextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws if the root is not a
      // ScrollView.
      return new FragmentDepoLimitBinding((ScrollView) rootView, depoLimitAvg, depoLimitBlock,
          depoLimitCbal, depoLimitClientcode, depoLimitClim, depoLimitFirm, depoLimitGoToSec,
          depoLimitLimitkind, depoLimitObal, depoLimitOlim, depoLimitSec, depoLimitSub,
          depoLimitTrdacc, textView29, textView31);
    }
    // Turns the numeric id into its full resource name, in the form package:id/depo_limit_sec, so
    // the message names the absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
