/*
 * Binds the dialog_other_actions layout to five required views, four of them LinearLayout rows and
 * one text view. inflate produces the tree and passes it to bind, which finds each view in a fixed
 * order and either builds the binding or throws naming the first id it could not find.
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

public final class DialogOtherActionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Row containers are typed as LinearLayout, so the layout must declare these ids on LinearLayout
   * elements or the lookup fails with a cast error.
   */
  @NonNull
  public final LinearLayout addNotification;

  @NonNull
  public final LinearLayout addQuotes;

  /**
   * A separate text view from the add_quotes row, looked up on its own rather than through that
   * row.
   */
  @NonNull
  public final AppCompatTextView addQuotesText;

  @NonNull
  public final LinearLayout createOrder;

  @NonNull
  public final LinearLayout openInstrument;

  public DialogOtherActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addNotification, @NonNull LinearLayout addQuotes,
      @NonNull AppCompatTextView addQuotesText, @NonNull LinearLayout createOrder,
      @NonNull LinearLayout openInstrument) {
    this.rootView = rootView;
    this.addNotification = addNotification;
    this.addQuotes = addQuotes;
    this.addQuotesText = addQuotesText;
    this.createOrder = createOrder;
    this.openInstrument = openInstrument;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; attaching happens by hand, so attachToParent true with
    // a null parent throws.
    View root = inflater.inflate(R.layout.dialog_other_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherActionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_notification;
      LinearLayout addNotification = ViewBindings.findChildViewById(rootView, id);
      if (addNotification == null) {
        break missingId;
      }

      id = R.id.add_quotes;
      LinearLayout addQuotes = ViewBindings.findChildViewById(rootView, id);
      if (addQuotes == null) {
        break missingId;
      }

      id = R.id.add_quotes_text;
      AppCompatTextView addQuotesText = ViewBindings.findChildViewById(rootView, id);
      if (addQuotesText == null) {
        break missingId;
      }

      id = R.id.create_order;
      LinearLayout createOrder = ViewBindings.findChildViewById(rootView, id);
      if (createOrder == null) {
        break missingId;
      }

      id = R.id.open_instrument;
      LinearLayout openInstrument = ViewBindings.findChildViewById(rootView, id);
      if (openInstrument == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must be given the root of this layout.
      return new DialogOtherActionsBinding((LinearLayout) rootView, addNotification, addQuotes,
          addQuotesText, createOrder, openInstrument);
    }
    // If add_quotes and open_instrument are both absent, add_quotes is reported, because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
