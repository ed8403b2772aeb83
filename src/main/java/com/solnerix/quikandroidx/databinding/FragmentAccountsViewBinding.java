/*
 * Binds the accounts view layout, a LinearLayout root with a details ListView, a settings panel, a
 * TabLayout of client codes and a text view for the limit kind. Both inflate overloads end in
 * bind, which fetches the four children by id, one after another. If any lookup fails, bind skips
 * the constructor and throws with that view's resource name; otherwise the holder keeps the found
 * references as public final fields.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAccountsViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView accountDetails;

  @NonNull
  public final RelativeLayout panelSettings;

  @NonNull
  public final TabLayout tabClientCodes;

  @NonNull
  public final AppCompatTextView tvLimitKind;

  public FragmentAccountsViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView accountDetails, @NonNull RelativeLayout panelSettings,
      @NonNull TabLayout tabClientCodes, @NonNull AppCompatTextView tvLimitKind) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.panelSettings = panelSettings;
    this.tabClientCodes = tabClientCodes;
    this.tvLimitKind = tvLimitKind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_accounts_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is account_details while the field is accountDetails; the lookup depends
      // only on R.id.account_details, so renaming the field has no effect on which view is found.
      id = R.id.account_details;
      ListView accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.panelSettings;
      // panelSettings is typed as RelativeLayout, so the view carrying this id in the layout must
      // be a RelativeLayout or one of its subclasses for the later field assignment to be
      // type-correct.
      RelativeLayout panelSettings = ViewBindings.findChildViewById(rootView, id);
      if (panelSettings == null) {
        break missingId;
      }

      id = R.id.tabClientCodes;
      TabLayout tabClientCodes = ViewBindings.findChildViewById(rootView, id);
      if (tabClientCodes == null) {
        break missingId;
      }

      id = R.id.tvLimitKind;
      AppCompatTextView tvLimitKind = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitKind == null) {
        break missingId;
      }

      return new FragmentAccountsViewBinding((LinearLayout) rootView, accountDetails, panelSettings,
          tabClientCodes, tvLimitKind);
    }
    // For example, without tvLimitKind the text reads Missing required view with ID: followed by
    // the package:id/tvLimitKind resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
