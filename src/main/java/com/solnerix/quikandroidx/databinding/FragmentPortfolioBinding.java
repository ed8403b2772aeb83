/*
 * Binds the portfolio screen's layout to typed fields: a coordinator with an app bar, two lists,
 * tab controls, header caption and value slots, and several icons. inflate creates the tree from
 * the layout resource and passes it to bind, which looks each view up in a fixed order. Views
 * declared @NonNull must exist, and the first one that is absent ends bind with a
 * NullPointerException naming it. Views declared @Nullable are stored as null when the layout
 * lacks them. The root is kept as a plain View and also fills the portfolio field, so both fields
 * refer to the same object.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentPortfolioBinding implements ViewBinding {
  /**
   * Declared as View and never cast, so bind accepts a root of any view type; getRoot returns this
   * same object.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView dashboard;

  @NonNull
  public final AppBarLayout dashboardAppBar;

  /**
   * Value slots follow the same split as the header captions and values: first and second are
   * required, third and fourth may be null.
   */
  @NonNull
  public final LinearLayoutCompat firstValue;

  @Nullable
  public final LinearLayoutCompat fourthValue;

  /**
   * Caption and value text views come in four slots. First and second are checked in bind; third
   * and fourth are looked up but not checked.
   */
  @NonNull
  public final AppCompatTextView headerCaptionFirst;

  @Nullable
  public final AppCompatTextView headerCaptionFourth;

  @NonNull
  public final AppCompatTextView headerCaptionSecond;

  @Nullable
  public final AppCompatTextView headerCaptionThird;

  @NonNull
  public final AppCompatTextView headerValueFirst;

  @Nullable
  public final AppCompatTextView headerValueFourth;

  @NonNull
  public final AppCompatTextView headerValueSecond;

  @Nullable
  public final AppCompatTextView headerValueThird;

  @NonNull
  public final View portfolio;

  @NonNull
  public final AppCompatImageView portfolioArrow;

  @Nullable
  public final AppCompatTextView portfolioCurrency;

  @Nullable
  public final AppCompatImageView portfolioFilter;

  @NonNull
  public final AppCompatImageView portfolioSettings;

  @Nullable
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView rvPortfolioPosition;

  @NonNull
  public final LinearLayoutCompat secondValue;

  @NonNull
  public final RadioGroup tabPort;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @Nullable
  public final LinearLayoutCompat thirdValue;

  @Nullable
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView upcomingCouponsAndDividends;

  @Nullable
  public final LinearLayoutCompat viewPortfolioTopContainer;

  public FragmentPortfolioBinding(@NonNull View rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView dashboard,
      @NonNull AppBarLayout dashboardAppBar, @NonNull LinearLayoutCompat firstValue,
      @Nullable LinearLayoutCompat fourthValue, @NonNull AppCompatTextView headerCaptionFirst,
      @Nullable AppCompatTextView headerCaptionFourth,
      @NonNull AppCompatTextView headerCaptionSecond,
      @Nullable AppCompatTextView headerCaptionThird, @NonNull AppCompatTextView headerValueFirst,
      @Nullable AppCompatTextView headerValueFourth, @NonNull AppCompatTextView headerValueSecond,
      @Nullable AppCompatTextView headerValueThird, @NonNull View portfolio,
      @NonNull AppCompatImageView portfolioArrow, @Nullable AppCompatTextView portfolioCurrency,
      @Nullable AppCompatImageView portfolioFilter, @NonNull AppCompatImageView portfolioSettings,
      @Nullable RelativeLayout relativeLayout, @NonNull RecyclerView rvPortfolioPosition,
      @NonNull LinearLayoutCompat secondValue, @NonNull RadioGroup tabPort,
      @NonNull HorizontalScrollView tabScroll, @Nullable LinearLayoutCompat thirdValue,
      @Nullable AppCompatTextView title, @NonNull AppCompatImageView upcomingCouponsAndDividends,
      @Nullable LinearLayoutCompat viewPortfolioTopContainer) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.dashboard = dashboard;
    this.dashboardAppBar = dashboardAppBar;
    this.firstValue = firstValue;
    this.fourthValue = fourthValue;
    this.headerCaptionFirst = headerCaptionFirst;
    this.headerCaptionFourth = headerCaptionFourth;
    this.headerCaptionSecond = headerCaptionSecond;
    this.headerCaptionThird = headerCaptionThird;
    this.headerValueFirst = headerValueFirst;
    this.headerValueFourth = headerValueFourth;
    this.headerValueSecond = headerValueSecond;
    this.headerValueThird = headerValueThird;
    this.portfolio = portfolio;
    this.portfolioArrow = portfolioArrow;
    this.portfolioCurrency = portfolioCurrency;
    this.portfolioFilter = portfolioFilter;
    this.portfolioSettings = portfolioSettings;
    this.relativeLayout = relativeLayout;
    this.rvPortfolioPosition = rvPortfolioPosition;
    this.secondValue = secondValue;
    this.tabPort = tabPort;
    this.tabScroll = tabScroll;
    this.thirdValue = thirdValue;
    this.title = title;
    this.upcomingCouponsAndDividends = upcomingCouponsAndDividends;
    this.viewPortfolioTopContainer = viewPortfolioTopContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; parent is used only to build layout params, and the root is
    // attached by hand below.
    View root = inflater.inflate(R.layout.fragment_portfolio, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; optional views may be null.
    int id;
    // Lookups run in the written order, and each required view is checked right after its lookup,
    // so an earlier absent view is always reported before a later one.
    missingId: {
      id = R.id.coordinator;
      // findChildViewById searches only below rootView. If rootView is not a ViewGroup, every
      // lookup returns null and bind fails here at coordinator.
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dashboard;
      RecyclerView dashboard = ViewBindings.findChildViewById(rootView, id);
      if (dashboard == null) {
        break missingId;
      }

      id = R.id.dashboardAppBar;
      AppBarLayout dashboardAppBar = ViewBindings.findChildViewById(rootView, id);
      if (dashboardAppBar == null) {
        break missingId;
      }

      id = R.id.firstValue;
      LinearLayoutCompat firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      // This is an optional lookup: it overwrites id but never breaks. After any later break, id
      // therefore still holds the required view that just failed, and a missing fourthValue only
      // leaves this local null.
      id = R.id.fourthValue;
      LinearLayoutCompat fourthValue = ViewBindings.findChildViewById(rootView, id);

      id = R.id.headerCaptionFirst;
      AppCompatTextView headerCaptionFirst = ViewBindings.findChildViewById(rootView, id);
      if (headerCaptionFirst == null) {
        break missingId;
      }

      id = R.id.headerCaptionFourth;
      AppCompatTextView headerCaptionFourth = ViewBindings.findChildViewById(rootView, id);

      id = R.id.headerCaptionSecond;
      AppCompatTextView headerCaptionSecond = ViewBindings.findChildViewById(rootView, id);
      if (headerCaptionSecond == null) {
        break missingId;
      }

      id = R.id.headerCaptionThird;
      // Like the other third and fourth slots, these lookups may yield null and bind continues.
      AppCompatTextView headerCaptionThird = ViewBindings.findChildViewById(rootView, id);

      id = R.id.headerValueFirst;
      AppCompatTextView headerValueFirst = ViewBindings.findChildViewById(rootView, id);
      if (headerValueFirst == null) {
        break missingId;
      }

      id = R.id.headerValueFourth;
      AppCompatTextView headerValueFourth = ViewBindings.findChildViewById(rootView, id);

      id = R.id.headerValueSecond;
      AppCompatTextView headerValueSecond = ViewBindings.findChildViewById(rootView, id);
      if (headerValueSecond == null) {
        break missingId;
      }

      id = R.id.headerValueThird;
      AppCompatTextView headerValueThird = ViewBindings.findChildViewById(rootView, id);

      id = R.id.portfolioArrow;
      AppCompatImageView portfolioArrow = ViewBindings.findChildViewById(rootView, id);
      if (portfolioArrow == null) {
        break missingId;
      }

      // portfolioCurrency and portfolioFilter are optional, while the portfolioArrow and
      // portfolioSettings icons around them are required.
      id = R.id.portfolioCurrency;
      AppCompatTextView portfolioCurrency = ViewBindings.findChildViewById(rootView, id);

      id = R.id.portfolioFilter;
      AppCompatImageView portfolioFilter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.portfolioSettings;
      AppCompatImageView portfolioSettings = ViewBindings.findChildViewById(rootView, id);
      if (portfolioSettings == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);

      // The id resource name uses underscores while the field is camel case, so in a failure
      // message this view appears as rv_portfolio_position.
      id = R.id.rv_portfolio_position;
      RecyclerView rvPortfolioPosition = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolioPosition == null) {
        break missingId;
      }

      id = R.id.secondValue;
      LinearLayoutCompat secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.tabPort;
      RadioGroup tabPort = ViewBindings.findChildViewById(rootView, id);
      if (tabPort == null) {
        break missingId;
      }

      id = R.id.tabScroll;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = R.id.thirdValue;
      LinearLayoutCompat thirdValue = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);

      // This is the last checked lookup; getting past it means every required view was found.
      id = R.id.upcomingCouponsAndDividends;
      AppCompatImageView upcomingCouponsAndDividends = ViewBindings.findChildViewById(rootView, id);
      if (upcomingCouponsAndDividends == null) {
        break missingId;
      }

      // This is the final lookup and it is optional, so the constructor can receive null for
      // viewPortfolioTopContainer.
      id = R.id.view_portfolio_top_container;
      LinearLayoutCompat viewPortfolioTopContainer = ViewBindings.findChildViewById(rootView, id);

      // The portfolio view is the root view itself.
      return new FragmentPortfolioBinding(rootView, coordinator, dashboard, dashboardAppBar,
          firstValue, fourthValue, headerCaptionFirst, headerCaptionFourth, headerCaptionSecond,
          headerCaptionThird, headerValueFirst, headerValueFourth, headerValueSecond,
          headerValueThird, rootView, portfolioArrow, portfolioCurrency, portfolioFilter,
          portfolioSettings, relativeLayout, rvPortfolioPosition, secondValue, tabPort, tabScroll,
          thirdValue, title, upcomingCouponsAndDividends, viewPortfolioTopContainer);
    }
    // The resource name has the form "package:type/entry", for example
    // "com.solnerix.quikandroidx:id/dashboard" when the dashboard view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // If both coordinator and dashboard are absent, only coordinator is named, because it is
    // looked up and checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
