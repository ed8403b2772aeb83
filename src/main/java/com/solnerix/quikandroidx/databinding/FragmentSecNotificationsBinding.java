/*
 * Binds the notifications layout to typed view references. inflate builds the tree from
 * R.layout.fragment_sec_notifications and can add it to a parent; bind looks up seven required
 * children by id and passes them to the constructor, which keeps them in final fields. getRoot
 * returns the LinearLayout the lookups searched under.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Each field is set once in the constructor and is non-null when the instance comes from bind,
 * since bind throws before construction if a lookup fails.
 */
public final class FragmentSecNotificationsBinding implements ViewBinding {
@NonNull
public final LinearLayout rootView;

@NonNull
public final FloatingActionButton idAddElem;

/**
 * A LinearLayout that is also a child of the root, distinct from rootView itself.
 */
@NonNull
public final LinearLayout idHeaderItem;

@NonNull
public final AppCompatImageButton imageButton;

/**
 * A ListView, so rows are supplied through a ListAdapter set on it rather than through this
 * binding.
 */
@NonNull
public final ListView lvSecNotifications;

@NonNull
public final AppCompatTextView name;

@NonNull
public final AppCompatTextView subName;

/**
 * Typed as plain View, so any widget with this id satisfies the lookup and no specific type is
 * required.
 */
@NonNull
public final View view29;

public FragmentSecNotificationsBinding(@NonNull LinearLayout rootView,
    @NonNull FloatingActionButton idAddElem, @NonNull LinearLayout idHeaderItem,
    @NonNull AppCompatImageButton imageButton, @NonNull ListView lvSecNotifications,
    @NonNull AppCompatTextView name, @NonNull AppCompatTextView subName, @NonNull View view29) {
  this.rootView = rootView;
  this.idAddElem = idAddElem;
  this.idHeaderItem = idHeaderItem;
  this.imageButton = imageButton;
  this.lvSecNotifications = lvSecNotifications;
  this.name = name;
  this.subName = subName;
  this.view29 = view29;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentSecNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentSecNotificationsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false so that the inflated root, not the parent, is handed to bind; a non-null
  // parent is needed when attachToParent is true.
  View root = inflater.inflate(R.layout.fragment_sec_notifications, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentSecNotificationsBinding bind(@NonNull View rootView) {
  int id;
  // Each failed lookup breaks to the error path below. id is updated before every lookup, so after
  // a break it names the view that was missing; the return is reached only when all seven lookups
  // succeed.
  missingId: {
    id = R.id.idAddElem;
    FloatingActionButton idAddElem = ViewBindings.findChildViewById(rootView, id);
    if (idAddElem == null) {
      break missingId;
    }

    id = R.id.idHeaderItem;
    LinearLayout idHeaderItem = ViewBindings.findChildViewById(rootView, id);
    if (idHeaderItem == null) {
      break missingId;
    }

    id = R.id.imageButton;
    AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
    if (imageButton == null) {
      break missingId;
    }

    id = R.id.lvSecNotifications;
    ListView lvSecNotifications = ViewBindings.findChildViewById(rootView, id);
    if (lvSecNotifications == null) {
      break missingId;
    }

    id = R.id.name;
    AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      break missingId;
    }

    id = R.id.subName;
    AppCompatTextView subName = ViewBindings.findChildViewById(rootView, id);
    if (subName == null) {
      break missingId;
    }

    id = R.id.view29;
    View view29 = ViewBindings.findChildViewById(rootView, id);
    if (view29 == null) {
      break missingId;
    }

    // The cast requires the root to be a LinearLayout. name and subName share a type, so swapping
    // them in this argument list would still compile.
    return new FragmentSecNotificationsBinding((LinearLayout) rootView, idAddElem, idHeaderItem,
        imageButton, lvSecNotifications, name, subName, view29);
  }
  // Reached only after a break. For example, if only subName is absent, the first five lookups
  // succeed, id holds R.id.subName, and the message ends with a name of the form
  // package:id/subName.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
