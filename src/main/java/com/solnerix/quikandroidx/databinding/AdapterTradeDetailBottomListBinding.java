/*
 * Keeps typed references to the two text views of the adapter_trade_detail_bottom_list layout.
 * inflate loads the layout and passes its root to bind. bind finds idName and then idTime, throws
 * a NullPointerException naming the first one absent, and otherwise builds the binding.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterTradeDetailBottomListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView idName;

  @NonNull
  public final AppCompatTextView idTime;

  public AdapterTradeDetailBottomListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView idName, @NonNull AppCompatTextView idTime) {
    this.rootView = rootView;
    this.idName = idName;
    this.idTime = idTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTradeDetailBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTradeDetailBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked for, happens in the next
    // step through addView, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.adapter_trade_detail_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTradeDetailBottomListBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing breaks out with its id.
    int id;
    missingId: {
      // If both views are absent, only idName is reported, because it is checked first.
      id = R.id.idName;
      AppCompatTextView idName = ViewBindings.findChildViewById(rootView, id);
      if (idName == null) {
        break missingId;
      }

      id = R.id.idTime;
      AppCompatTextView idTime = ViewBindings.findChildViewById(rootView, id);
      if (idTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even after both
      // children were found.
      return new AdapterTradeDetailBottomListBinding((LinearLayout) rootView, idName, idTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
