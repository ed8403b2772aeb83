/*
 * Binds the dialog_book layout, a FrameLayout root containing two search edit texts, each paired
 * with a clear image, save and don't-save images, two FrameLayout containers, a guideline and two
 * text views. The inflate overloads create the tree and pass its root to bind. bind checks all
 * eleven children by id in a fixed order and reports the first one missing by its resource name.
 * Otherwise it stores the references in final fields through the constructor, and getRoot returns
 * the FrameLayout to show.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class DialogBookBinding implements ViewBinding {
  /**
   * bind casts the received root to FrameLayout, so a layout with another root type fails there
   * with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText allParamsSearch;

  /**
   * Image paired with allParamsSearch, kept as a separate reference so callers can attach its own
   * handler.
   */
  @NonNull
  public final AppCompatImageView allParamsSearchClear;

  @NonNull
  public final AppCompatImageView dontSaveButton;

  /**
   * fragmentAdd and fragmentBook are both FrameLayouts; they are separate views found by different
   * ids, not the root FrameLayout.
   */
  @NonNull
  public final FrameLayout fragmentAdd;

  @NonNull
  public final FrameLayout fragmentBook;

  /**
   * Guideline is a ConstraintLayout helper view; it is looked up and required like any other
   * child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView saveButton;

  @NonNull
  public final AppCompatEditText selParamsSearch;

  /**
   * Image paired with selParamsSearch, the second of the two edit text and clear pairs.
   */
  @NonNull
  public final AppCompatImageView selParamsSearchClear;

  @NonNull
  public final AppCompatTextView textView19;

  @NonNull
  public final AppCompatTextView textView20;

  /**
   * Stores references directly with no lookups; only bind checks that the views exist before
   * creating an instance.
   */
  public DialogBookBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText allParamsSearch,
      @NonNull AppCompatImageView allParamsSearchClear,
      @NonNull AppCompatImageView dontSaveButton, @NonNull FrameLayout fragmentAdd,
      @NonNull FrameLayout fragmentBook, @NonNull Guideline guideline3,
      @NonNull AppCompatImageView saveButton, @NonNull AppCompatEditText selParamsSearch,
      @NonNull AppCompatImageView selParamsSearchClear, @NonNull AppCompatTextView textView19,
      @NonNull AppCompatTextView textView20) {
    this.rootView = rootView;
    this.allParamsSearch = allParamsSearch;
    this.allParamsSearchClear = allParamsSearchClear;
    this.dontSaveButton = dontSaveButton;
    this.fragmentAdd = fragmentAdd;
    this.fragmentBook = fragmentBook;
    this.guideline3 = guideline3;
    this.saveButton = saveButton;
    this.selParamsSearch = selParamsSearch;
    this.selParamsSearchClear = selParamsSearchClear;
    this.textView19 = textView19;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params and is not attached, leaving placement to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false so the inflater returns the
    // layout root itself rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.dialog_book, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.allParamsSearch;
      AppCompatEditText allParamsSearch = ViewBindings.findChildViewById(rootView, id);
      if (allParamsSearch == null) {
        break missingId;
      }

      id = R.id.allParamsSearchClear;
      AppCompatImageView allParamsSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (allParamsSearchClear == null) {
        break missingId;
      }

      id = R.id.dont_save_button;
      AppCompatImageView dontSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (dontSaveButton == null) {
        break missingId;
      }

      id = R.id.fragment_add;
      FrameLayout fragmentAdd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAdd == null) {
        break missingId;
      }

      id = R.id.fragment_book;
      FrameLayout fragmentBook = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBook == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // A Guideline is looked up with the same generic call; the target type is inferred from the
      // assignment.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selParamsSearch;
      AppCompatEditText selParamsSearch = ViewBindings.findChildViewById(rootView, id);
      if (selParamsSearch == null) {
        break missingId;
      }

      id = R.id.selParamsSearchClear;
      AppCompatImageView selParamsSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (selParamsSearchClear == null) {
        break missingId;
      }

      id = R.id.textView19;
      AppCompatTextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      AppCompatTextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // Runs only after all eleven lookups find a view; rootView is cast here.
      return new DialogBookBinding((FrameLayout) rootView, allParamsSearch, allParamsSearchClear,
          dontSaveButton, fragmentAdd, fragmentBook, guideline3, saveButton, selParamsSearch,
          selParamsSearchClear, textView19, textView20);
    }
    // Resolves the numeric id to its package:type/name string so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
