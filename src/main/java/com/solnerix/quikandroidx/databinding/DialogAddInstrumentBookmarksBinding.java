/*
 * Binds the dialog_add_instrument_bookmarks layout: a ConstraintLayout root holding cancel and ok
 * buttons, a divider, a ListView and a title text view. inflate creates the view tree and hands
 * its root to bind, which finds each child by id in the order cancel, divider, listview, ok,
 * titleDialog. bind gives back an instance only after all five lookups succeed, so the public
 * fields never need null checks, and the dialog code reads them after binding.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class DialogAddInstrumentBookmarksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  /**
   * Typed only as View, so whatever widget the layout places under this id fits, and callers can
   * only use plain View methods on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ListView listview;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final AppCompatTextView titleDialog;

  public DialogAddInstrumentBookmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancel, @NonNull View divider, @NonNull ListView listview,
      @NonNull AppCompatButton ok, @NonNull AppCompatTextView titleDialog) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.divider = divider;
    this.listview = listview;
    this.ok = ok;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddInstrumentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the result is detached until the
    // caller adds its root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddInstrumentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off during inflation so that the returned view is the layout's own root,
    // which bind casts to ConstraintLayout; the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_add_instrument_bookmarks, parent, false);
    // Attaching happens only after inflation and needs a non-null parent, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddInstrumentBookmarksBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first miss, so if both listview and ok were absent, only listview would
    // be reported and ok never searched.
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.titleDialog;
      AppCompatTextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast needs the inflated root to be a
      // ConstraintLayout, or ClassCastException follows.
      return new DialogAddInstrumentBookmarksBinding((ConstraintLayout) rootView, cancel, divider,
          listview, ok, titleDialog);
    }
    // The message uses the resource name of the id that failed instead of its bare number, so the
    // missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
