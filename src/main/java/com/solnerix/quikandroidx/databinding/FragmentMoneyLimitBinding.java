/*
 * Binds the money limit layout, whose root is a ScrollView, to thirteen text views. inflate builds
 * R.layout.fragment_money_limit and passes its root to bind. bind resolves each text view by id in
 * a fixed order and throws with the resource name of the first absent one. On success it passes
 * all of them to the constructor, which stores them unchanged. Every field is required, and no
 * view here is optional.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentMoneyLimitBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, and every text view field is found beneath it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatTextView moneyLimitAvalible;

  @NonNull
  public final AppCompatTextView moneyLimitBalance;

  @NonNull
  public final AppCompatTextView moneyLimitBlock;

  @NonNull
  public final AppCompatTextView moneyLimitCbal;

  @NonNull
  public final AppCompatTextView moneyLimitClientcode;

  @NonNull
  public final AppCompatTextView moneyLimitClim;

  @NonNull
  public final AppCompatTextView moneyLimitFirmid;

  @NonNull
  public final AppCompatTextView moneyLimitLimitkind;

  @NonNull
  public final AppCompatTextView moneyLimitObal;

  @NonNull
  public final AppCompatTextView moneyLimitOlim;

  @NonNull
  public final AppCompatTextView moneyLimitTag;

  @NonNull
  public final AppCompatTextView moneyLimitTotal;

  @NonNull
  public final AppCompatTextView moneyLimitValut;

  public FragmentMoneyLimitBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView moneyLimitAvalible, @NonNull AppCompatTextView moneyLimitBalance,
      @NonNull AppCompatTextView moneyLimitBlock, @NonNull AppCompatTextView moneyLimitCbal,
      @NonNull AppCompatTextView moneyLimitClientcode, @NonNull AppCompatTextView moneyLimitClim,
      @NonNull AppCompatTextView moneyLimitFirmid, @NonNull AppCompatTextView moneyLimitLimitkind,
      @NonNull AppCompatTextView moneyLimitObal, @NonNull AppCompatTextView moneyLimitOlim,
      @NonNull AppCompatTextView moneyLimitTag, @NonNull AppCompatTextView moneyLimitTotal,
      @NonNull AppCompatTextView moneyLimitValut) {
    this.rootView = rootView;
    this.moneyLimitAvalible = moneyLimitAvalible;
    this.moneyLimitBalance = moneyLimitBalance;
    this.moneyLimitBlock = moneyLimitBlock;
    this.moneyLimitCbal = moneyLimitCbal;
    this.moneyLimitClientcode = moneyLimitClientcode;
    this.moneyLimitClim = moneyLimitClim;
    this.moneyLimitFirmid = moneyLimitFirmid;
    this.moneyLimitLimitkind = moneyLimitLimitkind;
    this.moneyLimitObal = moneyLimitObal;
    this.moneyLimitOlim = moneyLimitOlim;
    this.moneyLimitTag = moneyLimitTag;
    this.moneyLimitTotal = moneyLimitTotal;
    this.moneyLimitValut = moneyLimitValut;
  }

  /**
   * Narrows ViewBinding's View result to ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied as LayoutParams. Prefer
    // the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that root is the layout's own root, which bind needs. Passing
    // parent still lets LayoutParams be built from it.
    View root = inflater.inflate(R.layout.fragment_money_limit, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws on the first missing text view in lookup order. If several views are removed from the
   * layout, the error names only the earliest one checked.
   */
  @NonNull
  public static FragmentMoneyLimitBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id then names it.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view just searched, which is what
      // the code after the block reports.
      id = R.id.money_limit_avalible;
      AppCompatTextView moneyLimitAvalible = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitAvalible == null) {
        break missingId;
      }

      id = R.id.money_limit_balance;
      AppCompatTextView moneyLimitBalance = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitBalance == null) {
        break missingId;
      }

      id = R.id.money_limit_block;
      AppCompatTextView moneyLimitBlock = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitBlock == null) {
        break missingId;
      }

      id = R.id.money_limit_cbal;
      AppCompatTextView moneyLimitCbal = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitCbal == null) {
        break missingId;
      }

      id = R.id.money_limit_clientcode;
      AppCompatTextView moneyLimitClientcode = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitClientcode == null) {
        break missingId;
      }

      id = R.id.money_limit_clim;
      AppCompatTextView moneyLimitClim = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitClim == null) {
        break missingId;
      }

      id = R.id.money_limit_firmid;
      AppCompatTextView moneyLimitFirmid = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitFirmid == null) {
        break missingId;
      }

      id = R.id.money_limit_limitkind;
      AppCompatTextView moneyLimitLimitkind = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitLimitkind == null) {
        break missingId;
      }

      id = R.id.money_limit_obal;
      AppCompatTextView moneyLimitObal = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitObal == null) {
        break missingId;
      }

      id = R.id.money_limit_olim;
      AppCompatTextView moneyLimitOlim = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitOlim == null) {
        break missingId;
      }

      id = R.id.money_limit_tag;
      AppCompatTextView moneyLimitTag = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitTag == null) {
        break missingId;
      }

      id = R.id.money_limit_total;
      AppCompatTextView moneyLimitTotal = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitTotal == null) {
        break missingId;
      }

      id = R.id.money_limit_valut;
      AppCompatTextView moneyLimitValut = ViewBindings.findChildViewById(rootView, id);
      if (moneyLimitValut == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The ScrollView cast comes last, so a
      // root of another type fails with ClassCastException only after the id checks pass.
      return new FragmentMoneyLimitBinding((ScrollView) rootView, moneyLimitAvalible,
          moneyLimitBalance, moneyLimitBlock, moneyLimitCbal, moneyLimitClientcode, moneyLimitClim,
          moneyLimitFirmid, moneyLimitLimitkind, moneyLimitObal, moneyLimitOlim, moneyLimitTag,
          moneyLimitTotal, moneyLimitValut);
    }
    // Converts the id to its package:type/entry name. For example, a missing balance view gives a
    // message ending in ":id/money_limit_balance".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than as a resource error, so
    // callers catching resource exceptions will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
