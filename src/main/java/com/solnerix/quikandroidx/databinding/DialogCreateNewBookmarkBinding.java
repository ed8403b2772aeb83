/*
 * Wraps a dialog layout rooted in a LinearLayout, exposing as final fields its accept and cancel
 * buttons, an editable name field, three text views and a nested LinearLayout panel. Both inflate
 * overloads end in bind, which finds each of the seven children in a fixed order and builds the
 * binding only when every lookup succeeds. bind also accepts a root inflated elsewhere, as long as
 * that root is a LinearLayout holding all seven ids.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.button.MaterialButton;

public final class DialogCreateNewBookmarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton acceptBSD;

  @NonNull
  public final MaterialButton cancelBSD;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * viewBottomPanel is a LinearLayout found beneath the root, distinct from rootView even though
   * both share the type.
   */
  @NonNull
  public final LinearLayout viewBottomPanel;

  public DialogCreateNewBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton acceptBSD, @NonNull MaterialButton cancelBSD,
      @NonNull AppCompatEditText etName, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle,
      @NonNull LinearLayout viewBottomPanel) {
    this.rootView = rootView;
    this.acceptBSD = acceptBSD;
    this.cancelBSD = cancelBSD;
    this.etName = etName;
    this.tvError = tvError;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewBottomPanel = viewBottomPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed in, which is the view a dialog must display for the bound fields to
    // be the ones on screen.
    return rootView;
  }

  @NonNull
  public static DialogCreateNewBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are derived for the root and nothing is attached;
    // the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateNewBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does that when asked, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_create_new_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateNewBookmarkBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.acceptBSD;
      MaterialButton acceptBSD = ViewBindings.findChildViewById(rootView, id);
      if (acceptBSD == null) {
        break missingId;
      }

      id = R.id.cancelBSD;
      MaterialButton cancelBSD = ViewBindings.findChildViewById(rootView, id);
      if (cancelBSD == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomPanel;
      // Like the other lookups, this one searches below the root, so a root that itself carries
      // this id does not satisfy it.
      LinearLayout viewBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPanel == null) {
        break missingId;
      }

      // Argument order must match the constructor signature; the root is cast to LinearLayout, so
      // another root type throws ClassCastException.
      return new DialogCreateNewBookmarkBinding((LinearLayout) rootView, acceptBSD, cancelBSD,
          etName, tvError, tvMessage, tvTitle, viewBottomPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
