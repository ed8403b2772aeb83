/*
 * Holds typed references to the views of the adapter_broker_msg layout, so callers read fields
 * instead of looking views up by id. Either inflate overload creates the layout and hands its root
 * to bind. bind looks up six child views in a fixed order and stores them, with the root, in one
 * object whose fields are all final. contentPanel and rootView end up as the same ConstraintLayout
 * instance. If any required child is absent, bind throws instead of returning a partly filled
 * object.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterBrokerMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton brokerMsgArrow;

  @NonNull
  public final AppCompatImageView brokerMsgBluePoint;

  @NonNull
  public final AppCompatTextView brokerMsgDate;

  @NonNull
  public final AppCompatTextView brokerMsgFrom;

  @NonNull
  public final AppCompatTextView brokerMsgText;

  @NonNull
  public final AppCompatTextView brokerMsgTime;

  @NonNull
  public final ConstraintLayout contentPanel;

  /**
   * Stores the given views as they are and does no lookup or null check; only bind verifies that
   * each view was found.
   */
  public AdapterBrokerMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton brokerMsgArrow,
      @NonNull AppCompatImageView brokerMsgBluePoint, @NonNull AppCompatTextView brokerMsgDate,
      @NonNull AppCompatTextView brokerMsgFrom, @NonNull AppCompatTextView brokerMsgText,
      @NonNull AppCompatTextView brokerMsgTime, @NonNull ConstraintLayout contentPanel) {
    this.rootView = rootView;
    this.brokerMsgArrow = brokerMsgArrow;
    this.brokerMsgBluePoint = brokerMsgBluePoint;
    this.brokerMsgDate = brokerMsgDate;
    this.brokerMsgFrom = brokerMsgFrom;
    this.brokerMsgText = brokerMsgText;
    this.brokerMsgTime = brokerMsgTime;
    this.contentPanel = contentPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBrokerMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBrokerMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent. A
    // parent, when given, still supplies layout params, and the view is added by hand below.
    View root = inflater.inflate(R.layout.adapter_broker_msg, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so passing true together with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBrokerMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if broker_msg_date is
      // absent, the arrow and blue point are found, id is left as R.id.broker_msg_date and the
      // error names that resource.
      id = R.id.broker_msg_arrow;
      AppCompatImageButton brokerMsgArrow = ViewBindings.findChildViewById(rootView, id);
      if (brokerMsgArrow == null) {
        break missingId;
      }

      id = R.id.broker_msg_blue_point;
      AppCompatImageView brokerMsgBluePoint = ViewBindings.findChildViewById(rootView, id);
      if (brokerMsgBluePoint == null) {
        break missingId;
      }

      id = R.id.broker_msg_date;
      AppCompatTextView brokerMsgDate = ViewBindings.findChildViewById(rootView, id);
      if (brokerMsgDate == null) {
        break missingId;
      }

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

      id = R.id.broker_msg_time;
      AppCompatTextView brokerMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (brokerMsgTime == null) {
        break missingId;
      }

      // The root itself doubles as contentPanel, so no lookup can fail here. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentPanel = (ConstraintLayout) rootView;

      return new AdapterBrokerMsgBinding((ConstraintLayout) rootView, brokerMsgArrow,
          brokerMsgBluePoint, brokerMsgDate, brokerMsgFrom, brokerMsgText, brokerMsgTime,
          contentPanel);
    }
    // Reached only through a break. id still holds the resource that was not found, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
