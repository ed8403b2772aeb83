/*
 * Binds the alert_account_settings layout: three spinners each with a card, cancel and OK buttons,
 * a title and a guideline named center, all under a ConstraintLayout root. inflate creates the
 * view tree without letting the inflater attach it, optionally adds it to the parent itself, and
 * hands it to bind. bind resolves every child by id in a fixed order and returns an instance only
 * when all nine are found; otherwise it throws, naming the first absent id.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class AlertAccountSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The guideline is checked like the visible views, so a layout without it also makes bind throw.
   */
  @NonNull
  public final Guideline center;

  @NonNull
  public final MaterialButton idBtnCancel;

  @NonNull
  public final MaterialButton idBtnOk;

  @NonNull
  public final AppCompatSpinner spinnerCurrency;

  @NonNull
  public final MaterialCardView spinnerCurrencyCard;

  @NonNull
  public final AppCompatSpinner spinnerLimitKind;

  @NonNull
  public final MaterialCardView spinnerLimitKindCard;

  @NonNull
  public final AppCompatSpinner spinnerTag;

  @NonNull
  public final MaterialCardView spinnerTagCard;

  @NonNull
  public final AppCompatTextView title;

  public AlertAccountSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline center,
      @NonNull MaterialButton idBtnCancel, @NonNull MaterialButton idBtnOk,
      @NonNull AppCompatSpinner spinnerCurrency,
      @NonNull MaterialCardView spinnerCurrencyCard,
      @NonNull AppCompatSpinner spinnerLimitKind,
      @NonNull MaterialCardView spinnerLimitKindCard,
      @NonNull AppCompatSpinner spinnerTag,
      @NonNull MaterialCardView spinnerTagCard,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.center = center;
    this.idBtnCancel = idBtnCancel;
    this.idBtnOk = idBtnOk;
    this.spinnerCurrency = spinnerCurrency;
    this.spinnerCurrencyCard = spinnerCurrencyCard;
    this.spinnerLimitKind = spinnerLimitKind;
    this.spinnerLimitKindCard = spinnerLimitKindCard;
    this.spinnerTag = spinnerTag;
    this.spinnerTagCard = spinnerTagCard;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Any parent may be passed, but with attachToParent set the parent must be non-null, since
   * addView is called on it directly; the one-argument overload always passes null and false.
   */
  @NonNull
  public static AlertAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent here only supplies layout parameters
    // for the root, and attaching, if wanted, is the explicit addView below.
    View root = inflater.inflate(R.layout.alert_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAccountSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null, so when both spinnerTag and title are
    // missing, only spinnerTag is named in the exception.
    missingId: {
      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.idBtnCancel;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
      MaterialButton idBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (idBtnCancel == null) {
        break missingId;
      }

      id = R.id.idBtnOk;
      MaterialButton idBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (idBtnOk == null) {
        break missingId;
      }

      id = R.id.spinnerCurrency;
      AppCompatSpinner spinnerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrency == null) {
        break missingId;
      }

      id = R.id.spinnerCurrencyCard;
      MaterialCardView spinnerCurrencyCard = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrencyCard == null) {
        break missingId;
      }

      id = R.id.spinnerLimitKind;
      AppCompatSpinner spinnerLimitKind = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLimitKind == null) {
        break missingId;
      }

      id = R.id.spinnerLimitKindCard;
      MaterialCardView spinnerLimitKindCard = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLimitKindCard == null) {
        break missingId;
      }

      id = R.id.spinnerTag;
      AppCompatSpinner spinnerTag = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTag == null) {
        break missingId;
      }

      id = R.id.spinnerTagCard;
      MaterialCardView spinnerTagCard = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTagCard == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AlertAccountSettingsBinding((ConstraintLayout) rootView, center, idBtnCancel,
          idBtnOk, spinnerCurrency, spinnerCurrencyCard, spinnerLimitKind, spinnerLimitKindCard,
          spinnerTag, spinnerTagCard, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
