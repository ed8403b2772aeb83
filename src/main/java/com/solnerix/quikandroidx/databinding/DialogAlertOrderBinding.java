/*
 * Binds the dialog_alert_order layout: a LinearLayout root holding two MaterialButtons, two
 * AppCompatRadioButtons, a MaterialSwitch, two text views and two LinearLayout containers. Both
 * inflate overloads create the view tree and pass its root to bind. bind looks up the nine
 * children by id in a fixed order and stops at the first one missing. It returns a binding only
 * when every lookup succeeds, so each public field of a returned object is non-null. The fields
 * are final, and the binding keeps the views from one inflation for as long as the dialog code
 * holds it.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class DialogAlertOrderBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; all the other fields are views found
   * beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton acceptBSD;

  @NonNull
  public final MaterialButton cancelBSD;

  @NonNull
  public final LinearLayout dateContainer;

  /**
   * radioComplete and radioTrade are bound as separate fields, and nothing in this class links
   * their checked states to each other.
   */
  @NonNull
  public final AppCompatRadioButton radioComplete;

  @NonNull
  public final AppCompatRadioButton radioTrade;

  @NonNull
  public final MaterialSwitch switchLim;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textView44;

  @NonNull
  public final LinearLayout viewBottomPanel;

  public DialogAlertOrderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton acceptBSD, @NonNull MaterialButton cancelBSD,
      @NonNull LinearLayout dateContainer, @NonNull AppCompatRadioButton radioComplete,
      @NonNull AppCompatRadioButton radioTrade, @NonNull MaterialSwitch switchLim,
      @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textView44,
      @NonNull LinearLayout viewBottomPanel) {
    this.rootView = rootView;
    this.acceptBSD = acceptBSD;
    this.cancelBSD = cancelBSD;
    this.dateContainer = dateContainer;
    this.radioComplete = radioComplete;
    this.radioTrade = radioTrade;
    this.switchLim = switchLim;
    this.textDate = textDate;
    this.textView44 = textView44;
    this.viewBottomPanel = viewBottomPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving it to the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root that bind expects, not the parent;
    // parent is still given so its layout params apply.
    View root = inflater.inflate(R.layout.dialog_alert_order, parent, false);
    // The root is added only after inflation; a true attachToParent needs a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow the constructor's order. For example, if radioTrade were absent, acceptBSD
    // through radioComplete are found first, id then holds R.id.radioTrade, and switchLim and
    // later views are never searched.
    missingId: {
      id = R.id.acceptBSD;
      MaterialButton acceptBSD = ViewBindings.findChildViewById(rootView, id);
      if (acceptBSD == null) {
        break missingId;
      }

      id = R.id.cancelBSD;
      MaterialButton cancelBSD = ViewBindings.findChildViewById(rootView, id);
      if (cancelBSD == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.radioComplete;
      AppCompatRadioButton radioComplete = ViewBindings.findChildViewById(rootView, id);
      if (radioComplete == null) {
        break missingId;
      }

      id = R.id.radioTrade;
      AppCompatRadioButton radioTrade = ViewBindings.findChildViewById(rootView, id);
      if (radioTrade == null) {
        break missingId;
      }

      id = R.id.switchLim;
      // switchLim is typed as MaterialSwitch, so the layout must place that widget type under this
      // id for the typed lookup to match.
      MaterialSwitch switchLim = ViewBindings.findChildViewById(rootView, id);
      if (switchLim == null) {
        break missingId;
      }

      id = R.id.textDate;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textView44;
      AppCompatTextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.viewBottomPanel;
      LinearLayout viewBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPanel == null) {
        break missingId;
      }

      // Built only after all nine views are present; rootView has to be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogAlertOrderBinding((LinearLayout) rootView, acceptBSD, cancelBSD,
          dateContainer, radioComplete, radioTrade, switchLim, textDate, textView44,
          viewBottomPanel);
    }
    // id is the last value assigned before the break, so the exception names the first view that
    // was missing, not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
