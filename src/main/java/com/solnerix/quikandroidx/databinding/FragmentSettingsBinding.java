/*
 * Holds direct references to the views of the fragment_settings layout, so callers reach them
 * through fields instead of repeated id lookups. Either inflate overload creates the view tree and
 * passes its root to bind. bind looks up all seventeen required children by id, and builds the
 * holder through the constructor only when every one is found. Otherwise it throws, naming the
 * first id it could not find. The root is kept as rootView and handed back by getRoot, and each
 * successful call to bind yields a new holder over the given tree.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.utils.ui.SpinnerWithBubble;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the given view to NestedScrollView, so a layout whose
   * root is another type fails with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * This is the first of ten MaterialSwitch fields. Each is filled from the R.id constant that
   * bind checks for it and is never null once bind has returned.
   */
  @NonNull
  public final MaterialSwitch msAskConf;

  @NonNull
  public final MaterialSwitch msBackgroundMode;

  @NonNull
  public final MaterialSwitch msBmPortfolio;

  @NonNull
  public final MaterialSwitch msBmPortfolioAlphabetic;

  @NonNull
  public final MaterialSwitch msChartForAllInstruments;

  @NonNull
  public final MaterialSwitch msDemand;

  @NonNull
  public final MaterialSwitch msKeepScreenOn;

  @NonNull
  public final MaterialSwitch msMarginTrading;

  @NonNull
  public final MaterialSwitch msStopOrder;

  @NonNull
  public final MaterialSwitch msTouchId;

  /**
   * Only a reference to the list. This holder sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvClientCodes;

  @NonNull
  public final LinearLayout scaleFont;

  /**
   * Typed as SpinnerWithBubble, so the view under this id must be that class or a subclass. A view
   * of another class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SpinnerWithBubble spDefaultClientCode;

  @NonNull
  public final MaterialTextView tvUid;

  @NonNull
  public final MaterialTextView tvVersion;

  @NonNull
  public final LinearLayout viewChangePassword;

  @NonNull
  public final LinearLayout viewTermsOfUse;

  /**
   * Stores the references as given, without any checks. bind is the path that ensures each one was
   * found, so calling this directly leaves that duty to the caller.
   */
  public FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialSwitch msAskConf, @NonNull MaterialSwitch msBackgroundMode,
      @NonNull MaterialSwitch msBmPortfolio, @NonNull MaterialSwitch msBmPortfolioAlphabetic,
      @NonNull MaterialSwitch msChartForAllInstruments, @NonNull MaterialSwitch msDemand,
      @NonNull MaterialSwitch msKeepScreenOn, @NonNull MaterialSwitch msMarginTrading,
      @NonNull MaterialSwitch msStopOrder, @NonNull MaterialSwitch msTouchId,
      @NonNull RecyclerView rvClientCodes, @NonNull LinearLayout scaleFont,
      @NonNull SpinnerWithBubble spDefaultClientCode, @NonNull MaterialTextView tvUid,
      @NonNull MaterialTextView tvVersion, @NonNull LinearLayout viewChangePassword,
      @NonNull LinearLayout viewTermsOfUse) {
    this.rootView = rootView;
    this.msAskConf = msAskConf;
    this.msBackgroundMode = msBackgroundMode;
    this.msBmPortfolio = msBmPortfolio;
    this.msBmPortfolioAlphabetic = msBmPortfolioAlphabetic;
    this.msChartForAllInstruments = msChartForAllInstruments;
    this.msDemand = msDemand;
    this.msKeepScreenOn = msKeepScreenOn;
    this.msMarginTrading = msMarginTrading;
    this.msStopOrder = msStopOrder;
    this.msTouchId = msTouchId;
    this.rvClientCodes = rvClientCodes;
    this.scaleFont = scaleFont;
    this.spDefaultClientCode = spDefaultClientCode;
    this.tvUid = tvUid;
    this.tvVersion = tvVersion;
    this.viewChangePassword = viewChangePassword;
    this.viewTermsOfUse = viewTermsOfUse;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies LayoutParams for the
    // root. When attaching, LayoutInflater would return the parent instead of the layout root.
    // Attaching below with addView keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so the value left on a break belongs to the check that
    // failed. For example, if msDemand and tvUid were both absent, msDemand is checked sixth and
    // is the one reported. The lookup order therefore decides which id the error names.
    missingId: {
      id = R.id.msAskConf;
      // findChildViewById searches the views under rootView for this id, and a null result ends
      // the block.
      MaterialSwitch msAskConf = ViewBindings.findChildViewById(rootView, id);
      if (msAskConf == null) {
        break missingId;
      }

      id = R.id.msBackgroundMode;
      MaterialSwitch msBackgroundMode = ViewBindings.findChildViewById(rootView, id);
      if (msBackgroundMode == null) {
        break missingId;
      }

      id = R.id.msBmPortfolio;
      MaterialSwitch msBmPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (msBmPortfolio == null) {
        break missingId;
      }

      id = R.id.msBmPortfolioAlphabetic;
      MaterialSwitch msBmPortfolioAlphabetic = ViewBindings.findChildViewById(rootView, id);
      if (msBmPortfolioAlphabetic == null) {
        break missingId;
      }

      id = R.id.msChartForAllInstruments;
      MaterialSwitch msChartForAllInstruments = ViewBindings.findChildViewById(rootView, id);
      if (msChartForAllInstruments == null) {
        break missingId;
      }

      id = R.id.msDemand;
      MaterialSwitch msDemand = ViewBindings.findChildViewById(rootView, id);
      if (msDemand == null) {
        break missingId;
      }

      id = R.id.msKeepScreenOn;
      MaterialSwitch msKeepScreenOn = ViewBindings.findChildViewById(rootView, id);
      if (msKeepScreenOn == null) {
        break missingId;
      }

      id = R.id.msMarginTrading;
      MaterialSwitch msMarginTrading = ViewBindings.findChildViewById(rootView, id);
      if (msMarginTrading == null) {
        break missingId;
      }

      id = R.id.msStopOrder;
      MaterialSwitch msStopOrder = ViewBindings.findChildViewById(rootView, id);
      if (msStopOrder == null) {
        break missingId;
      }

      id = R.id.msTouchId;
      MaterialSwitch msTouchId = ViewBindings.findChildViewById(rootView, id);
      if (msTouchId == null) {
        break missingId;
      }

      id = R.id.rvClientCodes;
      RecyclerView rvClientCodes = ViewBindings.findChildViewById(rootView, id);
      if (rvClientCodes == null) {
        break missingId;
      }

      id = R.id.scaleFont;
      LinearLayout scaleFont = ViewBindings.findChildViewById(rootView, id);
      if (scaleFont == null) {
        break missingId;
      }

      id = R.id.spDefaultClientCode;
      SpinnerWithBubble spDefaultClientCode = ViewBindings.findChildViewById(rootView, id);
      if (spDefaultClientCode == null) {
        break missingId;
      }

      id = R.id.tvUid;
      MaterialTextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.viewChangePassword;
      LinearLayout viewChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (viewChangePassword == null) {
        break missingId;
      }

      id = R.id.viewTermsOfUse;
      LinearLayout viewTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (viewTermsOfUse == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have succeeded.
      return new FragmentSettingsBinding((NestedScrollView) rootView, msAskConf, msBackgroundMode,
          msBmPortfolio, msBmPortfolioAlphabetic, msChartForAllInstruments, msDemand,
          msKeepScreenOn, msMarginTrading, msStopOrder, msTouchId, rvClientCodes, scaleFont,
          spDefaultClientCode, tvUid, tvVersion, viewChangePassword, viewTermsOfUse);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces here at inflate or bind time, not later as a null field on
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
