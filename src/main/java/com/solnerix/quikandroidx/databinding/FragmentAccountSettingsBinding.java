/*
 * Collects the four Spinners of the account settings layout (currency, firm, limit kind and tag)
 * under a LinearLayout root. inflate creates the view tree and delegates to bind. bind resolves
 * each spinner by id in declaration order, stops at the first one that is absent and reports its
 * resource name in a NullPointerException. Otherwise it passes all four to the constructor, which
 * only stores the references.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentAccountSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner spinnerCurrency;

  @NonNull
  public final Spinner spinnerFirm;

  @NonNull
  public final Spinner spinnerLimitKind;

  @NonNull
  public final Spinner spinnerTag;

  public FragmentAccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner spinnerCurrency, @NonNull Spinner spinnerFirm,
      @NonNull Spinner spinnerLimitKind, @NonNull Spinner spinnerTag) {
    this.rootView = rootView;
    this.spinnerCurrency = spinnerCurrency;
    this.spinnerFirm = spinnerFirm;
    this.spinnerLimitKind = spinnerLimitKind;
    this.spinnerTag = spinnerTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters, and each one records its id
      // first, so a failure always reports the spinner that was actually missing.
      id = R.id.spinnerCurrency;
      Spinner spinnerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrency == null) {
        break missingId;
      }

      id = R.id.spinnerFirm;
      Spinner spinnerFirm = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFirm == null) {
        break missingId;
      }

      id = R.id.spinnerLimitKind;
      Spinner spinnerLimitKind = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLimitKind == null) {
        break missingId;
      }

      id = R.id.spinnerTag;
      Spinner spinnerTag = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTag == null) {
        break missingId;
      }

      // This point is reached only when all four lookups returned views, so every field of the
      // holder is non-null, as the annotations state.
      return new FragmentAccountSettingsBinding((LinearLayout) rootView, spinnerCurrency,
          spinnerFirm, spinnerLimitKind, spinnerTag);
    }
    // Resolving the name needs rootView's Resources, and it is only done on the failure path, so a
    // successful bind never pays for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
