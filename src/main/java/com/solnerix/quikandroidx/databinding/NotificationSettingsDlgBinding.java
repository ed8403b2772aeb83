/*
 * Binds the notification_settings_dlg layout: a LinearLayout holding cancel and OK buttons, two
 * switches, a text view and a plain view. Both inflate methods pass the inflated root to bind.
 * bind looks up all six children in field order and returns a holder only if every one is found.
 * Otherwise it throws a NullPointerException that names the first id that is missing.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class NotificationSettingsDlgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton idBtnCancel;

  @NonNull
  public final AppCompatButton idBtnOk;

  @NonNull
  public final SwitchMaterial nsActive;

  @NonNull
  public final SwitchMaterial nsTrade;

  @NonNull
  public final AppCompatTextView textView43;

  /**
   * This field is typed as plain View, so any kind of view with the id view9 satisfies the lookup.
   */
  @NonNull
  public final View view9;

  public NotificationSettingsDlgBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton idBtnCancel, @NonNull AppCompatButton idBtnOk,
      @NonNull SwitchMaterial nsActive, @NonNull SwitchMaterial nsTrade,
      @NonNull AppCompatTextView textView43, @NonNull View view9) {
    this.rootView = rootView;
    this.idBtnCancel = idBtnCancel;
    this.idBtnOk = idBtnOk;
    this.nsActive = nsActive;
    this.nsTrade = nsTrade;
    this.textView43 = textView43;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView below does, and it throws
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.notification_settings_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsDlgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order is idBtnCancel, idBtnOk, ns_active, ns_trade, textView43, view9. If the first
    // three are found but ns_trade is not, id is R.id.ns_trade at the throw, and the last two are
    // never searched.
    missingId: {
      id = R.id.idBtnCancel;
      AppCompatButton idBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (idBtnCancel == null) {
        break missingId;
      }

      id = R.id.idBtnOk;
      AppCompatButton idBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (idBtnOk == null) {
        break missingId;
      }

      id = R.id.ns_active;
      SwitchMaterial nsActive = ViewBindings.findChildViewById(rootView, id);
      if (nsActive == null) {
        break missingId;
      }

      id = R.id.ns_trade;
      SwitchMaterial nsTrade = ViewBindings.findChildViewById(rootView, id);
      if (nsTrade == null) {
        break missingId;
      }

      id = R.id.textView43;
      AppCompatTextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.view9;
      // Because the type is plain View, only absence can fail this lookup, not the view's class.
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a wrong root type
      // throws ClassCastException last.
      return new NotificationSettingsDlgBinding((LinearLayout) rootView, idBtnCancel, idBtnOk,
          nsActive, nsTrade, textView43, view9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
