/*
 * Keeps typed references to the views of the adapter_trade_sys_message layout: an image view, two
 * text views and a ConstraintLayout. inflate loads the layout and passes its root to bind. bind
 * looks up the image view and both text views by id. The contentPanel field is not looked up at
 * all: it is taken from the root itself. A missing id throws a NullPointerException naming it.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterTradeSysMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowRight;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of searching for
   * a child with this name.
   */
  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final AppCompatTextView tradeSysText;

  @NonNull
  public final AppCompatTextView tradeSysTime;

  public AdapterTradeSysMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowRight, @NonNull ConstraintLayout contentPanel,
      @NonNull AppCompatTextView tradeSysText, @NonNull AppCompatTextView tradeSysTime) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.contentPanel = contentPanel;
    this.tradeSysText = tradeSysText;
    this.tradeSysTime = tradeSysTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTradeSysMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTradeSysMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done afterwards by addView, which
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_trade_sys_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTradeSysMessageBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.arrowRight;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      // This cast runs after arrowRight is found but before the text view lookups, so a root that
      // is not a ConstraintLayout fails here with ClassCastException rather than with a missing-id
      // error for a later view.
      ConstraintLayout contentPanel = (ConstraintLayout) rootView;

      // The field tradeSysText is looked up under the id trade_sys_text, and tradeSysTime under
      // trade_sys_time.
      id = R.id.trade_sys_text;
      AppCompatTextView tradeSysText = ViewBindings.findChildViewById(rootView, id);
      if (tradeSysText == null) {
        break missingId;
      }

      id = R.id.trade_sys_time;
      AppCompatTextView tradeSysTime = ViewBindings.findChildViewById(rootView, id);
      if (tradeSysTime == null) {
        break missingId;
      }

      // rootView and contentPanel receive the same reference, so changes made through either field
      // affect the same view.
      return new AdapterTradeSysMessageBinding((ConstraintLayout) rootView, arrowRight,
          contentPanel, tradeSysText, tradeSysTime);
    }
    // Only the three ids inside this block can be reported; contentPanel never causes a missing-id
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
