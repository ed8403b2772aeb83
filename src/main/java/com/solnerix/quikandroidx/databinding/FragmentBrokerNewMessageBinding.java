/*
 * Gives typed access to the view tree of the layout fragment_broker_new_message, whose root is a
 * LinearLayout holding six looked-up children. Either inflate builds the tree, or a caller passes
 * an existing one to bind. bind resolves the children by ID and fails on the first one absent. A
 * returned instance therefore has no null fields, and getRoot gives the same root the caller
 * attaches or sets as content.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentBrokerNewMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerBroker;

  @NonNull
  public final AppCompatEditText eMsg;

  @NonNull
  public final AppCompatImageView imageView13;

  @NonNull
  public final AppCompatTextView textView33;

  @NonNull
  public final AppCompatTextView textView35;

  @NonNull
  public final AppCompatTextView tvTrader;

  public FragmentBrokerNewMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerBroker, @NonNull AppCompatEditText eMsg,
      @NonNull AppCompatImageView imageView13, @NonNull AppCompatTextView textView33,
      @NonNull AppCompatTextView textView35, @NonNull AppCompatTextView tvTrader) {
    this.rootView = rootView;
    this.containerBroker = containerBroker;
    this.eMsg = eMsg;
    this.imageView13 = imageView13;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.tvTrader = tvTrader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrokerNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from one and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrokerNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always sees the new root rather than the parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_broker_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrokerNewMessageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups search below rootView only, and id always holds the ID of the step being tried.
    // If tvTrader alone is missing, the first five steps pass and the exception names tvTrader.
    missingId: {
      id = R.id.containerBroker;
      LinearLayout containerBroker = ViewBindings.findChildViewById(rootView, id);
      if (containerBroker == null) {
        break missingId;
      }

      id = R.id.eMsg;
      AppCompatEditText eMsg = ViewBindings.findChildViewById(rootView, id);
      if (eMsg == null) {
        break missingId;
      }

      id = R.id.imageView13;
      AppCompatImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.textView33;
      AppCompatTextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView35;
      AppCompatTextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.tvTrader;
      AppCompatTextView tvTrader = ViewBindings.findChildViewById(rootView, id);
      if (tvTrader == null) {
        break missingId;
      }

      // The root is cast, not looked up, and throws ClassCastException if it is not a
      // LinearLayout.
      return new FragmentBrokerNewMessageBinding((LinearLayout) rootView, containerBroker, eMsg,
          imageView13, textView33, textView35, tvTrader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
