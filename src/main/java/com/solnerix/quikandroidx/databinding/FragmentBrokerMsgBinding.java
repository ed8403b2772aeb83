/*
 * Binds the broker message layout: a LinearLayout root with one text view for the sender and one
 * for the message body. inflate creates the view tree and hands it to bind. bind resolves the
 * sender view first and the body second; the first one missing aborts with a NullPointerException
 * carrying its resource name, and otherwise both are stored in the holder.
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

public final class FragmentBrokerMsgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView brokerMsgFrom;

  @NonNull
  public final AppCompatTextView brokerMsgText;

  public FragmentBrokerMsgBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView brokerMsgFrom, @NonNull AppCompatTextView brokerMsgText) {
    this.rootView = rootView;
    this.brokerMsgFrom = brokerMsgFrom;
    this.brokerMsgText = brokerMsgText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrokerMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrokerMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_broker_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrokerMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids use snake case (broker_msg_from, broker_msg_text) while the fields use camel case;
      // only the ids decide which views are matched.
      id = R.id.broker_msg_from;
      AppCompatTextView brokerMsgFrom = ViewBindings.findChildViewById(rootView, id);
      if (brokerMsgFrom == null) {
        break missingId;
      }

      id = R.id.broker_msg_text;
      AppCompatTextView brokerMsgText = ViewBindings.findChildViewById(rootView, id);
      if (brokerMsgText == null) {
        break missingId;
      }

      // Both text views were found non-null before this line, so callers can set sender and body
      // text without null checks.
      return new FragmentBrokerMsgBinding((LinearLayout) rootView, brokerMsgFrom, brokerMsgText);
    }
    // The name is looked up through rootView's Resources only on failure; an id unknown to those
    // Resources would make getResourceName throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
