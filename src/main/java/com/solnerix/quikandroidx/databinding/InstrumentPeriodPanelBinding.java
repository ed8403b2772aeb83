/*
 * Holds typed references to the views of a period panel built on a ConstraintLayout: a close
 * image, four text values and the four LinearLayouts around them. inflate builds the layout and
 * passes it to bind. bind looks up each child by resource ID in a fixed order and fails on the
 * first one that is absent. Callers read the public final fields after bind returns, and nothing
 * else is stored.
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

import com.solnerix.quikandroidx.R;

public final class InstrumentPeriodPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closePeriodPanel;

  @NonNull
  public final AppCompatTextView countDays;

  @NonNull
  public final AppCompatTextView lastchange;

  @NonNull
  public final AppCompatTextView maxPrise;

  @NonNull
  public final AppCompatTextView minPrise;

  @NonNull
  public final LinearLayout viewCountDays;

  @NonNull
  public final LinearLayout viewLastchange;

  @NonNull
  public final LinearLayout viewMaxPrise;

  @NonNull
  public final LinearLayout viewMinPrise;

  public InstrumentPeriodPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closePeriodPanel, @NonNull AppCompatTextView countDays,
      @NonNull AppCompatTextView lastchange, @NonNull AppCompatTextView maxPrise,
      @NonNull AppCompatTextView minPrise, @NonNull LinearLayout viewCountDays,
      @NonNull LinearLayout viewLastchange, @NonNull LinearLayout viewMaxPrise,
      @NonNull LinearLayout viewMinPrise) {
    this.rootView = rootView;
    this.closePeriodPanel = closePeriodPanel;
    this.countDays = countDays;
    this.lastchange = lastchange;
    this.maxPrise = maxPrise;
    this.minPrise = minPrise;
    this.viewCountDays = viewCountDays;
    this.viewLastchange = viewLastchange;
    this.viewMaxPrise = viewMaxPrise;
    this.viewMinPrise = viewMinPrise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentPeriodPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentPeriodPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, and the addView below
    // attaches the root. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.instrument_period_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentPeriodPanelBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the view that was not found.
    int id;
    // Each lookup either yields a view or breaks out of this block, and the method returns from
    // inside it only when all nine are found. For example, if countDays is absent, id equals
    // R.id.countDays at the break, and lastchange and the later IDs are never searched.
    missingId: {
      id = R.id.closePeriodPanel;
      AppCompatImageView closePeriodPanel = ViewBindings.findChildViewById(rootView, id);
      if (closePeriodPanel == null) {
        break missingId;
      }

      id = R.id.countDays;
      AppCompatTextView countDays = ViewBindings.findChildViewById(rootView, id);
      if (countDays == null) {
        break missingId;
      }

      id = R.id.lastchange;
      AppCompatTextView lastchange = ViewBindings.findChildViewById(rootView, id);
      if (lastchange == null) {
        break missingId;
      }

      id = R.id.maxPrise;
      AppCompatTextView maxPrise = ViewBindings.findChildViewById(rootView, id);
      if (maxPrise == null) {
        break missingId;
      }

      id = R.id.minPrise;
      AppCompatTextView minPrise = ViewBindings.findChildViewById(rootView, id);
      if (minPrise == null) {
        break missingId;
      }

      id = R.id.viewCountDays;
      LinearLayout viewCountDays = ViewBindings.findChildViewById(rootView, id);
      if (viewCountDays == null) {
        break missingId;
      }

      id = R.id.viewLastchange;
      LinearLayout viewLastchange = ViewBindings.findChildViewById(rootView, id);
      if (viewLastchange == null) {
        break missingId;
      }

      id = R.id.viewMaxPrise;
      LinearLayout viewMaxPrise = ViewBindings.findChildViewById(rootView, id);
      if (viewMaxPrise == null) {
        break missingId;
      }

      id = R.id.viewMinPrise;
      LinearLayout viewMinPrise = ViewBindings.findChildViewById(rootView, id);
      if (viewMinPrise == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new InstrumentPeriodPanelBinding((ConstraintLayout) rootView, closePeriodPanel,
          countDays, lastchange, maxPrise, minPrise, viewCountDays, viewLastchange, viewMaxPrise,
          viewMinPrise);
    }
    // The numeric ID is turned into its package:type/entry resource name, so the message names the
    // view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
