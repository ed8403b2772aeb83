/*
 * Wraps the inflated fragment_trade_sys_message_item layout so callers reach its scrolling root
 * and its one text child through typed fields instead of repeated lookups. Either inflate overload
 * inflates the layout and passes the result to bind, which finds the text child and builds the
 * instance; a missing child ends in an exception naming its resource id.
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

public final class FragmentTradeSysMessageItemBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatTextView tradeSysMessageText;

  public FragmentTradeSysMessageItemBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView tradeSysMessageText) {
    this.rootView = rootView;
    this.tradeSysMessageText = tradeSysMessageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeSysMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeSysMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the parent supply the root's layout params, and
    // the inflater returns the layout root itself; attaching is then done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trade_sys_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeSysMessageItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.trade_sys_message_text;
      AppCompatTextView tradeSysMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tradeSysMessageText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentTradeSysMessageItemBinding((ScrollView) rootView, tradeSysMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
