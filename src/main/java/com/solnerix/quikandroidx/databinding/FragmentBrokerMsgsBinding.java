/*
 * Holds typed references to the root and six child views of the layout fragment_broker_msgs.
 * inflate builds the view tree and passes it to bind, which looks up each child by ID and hands
 * them to the constructor. bind throws instead of returning a partly filled object, so every field
 * of an instance is set. The fields are final, so an instance always points at the one tree it was
 * built from.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBrokerMsgsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerEmpty;

  @NonNull
  public final RelativeLayout containerMsg;

  @NonNull
  public final FloatingActionButton idAddElem;

  @NonNull
  public final AppCompatImageView imageView12;

  @NonNull
  public final RecyclerView rvBrokerMsgs;

  @NonNull
  public final AppCompatTextView textView28;

  public FragmentBrokerMsgsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerEmpty, @NonNull RelativeLayout containerMsg,
      @NonNull FloatingActionButton idAddElem, @NonNull AppCompatImageView imageView12,
      @NonNull RecyclerView rvBrokerMsgs, @NonNull AppCompatTextView textView28) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.containerMsg = containerMsg;
    this.idAddElem = idAddElem;
    this.imageView12 = imageView12;
    this.rvBrokerMsgs = rvBrokerMsgs;
    this.textView28 = textView28;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrokerMsgsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrokerMsgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build the root's layout parameters. Passing false
    // keeps the tree detached, so the addView below is the one place it gets attached. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_broker_msgs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrokerMsgsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing.
    // Only the first gap in this order is reported: with containerMsg absent, the containerEmpty
    // check passes and id ends as containerMsg.
    missingId: {
      id = R.id.containerEmpty;
      RelativeLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.containerMsg;
      RelativeLayout containerMsg = ViewBindings.findChildViewById(rootView, id);
      if (containerMsg == null) {
        break missingId;
      }

      id = R.id.idAddElem;
      FloatingActionButton idAddElem = ViewBindings.findChildViewById(rootView, id);
      if (idAddElem == null) {
        break missingId;
      }

      id = R.id.imageView12;
      AppCompatImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.rvBrokerMsgs;
      RecyclerView rvBrokerMsgs = ViewBindings.findChildViewById(rootView, id);
      if (rvBrokerMsgs == null) {
        break missingId;
      }

      id = R.id.textView28;
      AppCompatTextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all six children
      // were found.
      return new FragmentBrokerMsgsBinding((RelativeLayout) rootView, containerEmpty, containerMsg,
          idAddElem, imageView12, rvBrokerMsgs, textView28);
    }
    // Reached only through a break; getResourceName turns the int ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
