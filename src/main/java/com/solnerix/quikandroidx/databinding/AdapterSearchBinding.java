/*
 * Holds direct references to the adapter_search layout: its ConstraintLayout root, also exposed as
 * idContainer, four text views and two image buttons. The inflate methods create the layout and
 * pass the root to bind, and bind can also wrap a view that already holds it. bind resolves the
 * children in field order. It throws a NullPointerException naming the first id it cannot find, so
 * a partial binding is never returned.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView idBotDate;

  @NonNull
  public final AppCompatTextView idBotFullName;

  @NonNull
  public final AppCompatTextView idBotParam;

  /**
   * Same object as rootView; bind takes it from the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout idContainer;

  @NonNull
  public final AppCompatTextView idTitleParam;

  /**
   * instr and label are image buttons, not text views, so a layout change must keep them as
   * AppCompatImageButton-compatible views for the typed lookup.
   */
  @NonNull
  public final AppCompatImageButton instr;

  @NonNull
  public final AppCompatImageButton label;

  public AdapterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView idBotDate, @NonNull AppCompatTextView idBotFullName,
      @NonNull AppCompatTextView idBotParam, @NonNull ConstraintLayout idContainer,
      @NonNull AppCompatTextView idTitleParam, @NonNull AppCompatImageButton instr,
      @NonNull AppCompatImageButton label) {
    this.rootView = rootView;
    this.idBotDate = idBotDate;
    this.idBotFullName = idBotFullName;
    this.idBotParam = idBotParam;
    this.idContainer = idContainer;
    this.idTitleParam = idTitleParam;
    this.instr = instr;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only supplies layout params. If
    // attachToParent is true, addView attaches the root, so parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.idBotDate;
      AppCompatTextView idBotDate = ViewBindings.findChildViewById(rootView, id);
      if (idBotDate == null) {
        break missingId;
      }

      id = R.id.idBotFullName;
      AppCompatTextView idBotFullName = ViewBindings.findChildViewById(rootView, id);
      if (idBotFullName == null) {
        break missingId;
      }

      id = R.id.idBotParam;
      AppCompatTextView idBotParam = ViewBindings.findChildViewById(rootView, id);
      if (idBotParam == null) {
        break missingId;
      }

      // The cast sits between the lookups. If the first three text views exist but the root is not
      // a ConstraintLayout, this throws ClassCastException before idTitleParam, instr or label are
      // checked.
      ConstraintLayout idContainer = (ConstraintLayout) rootView;

      id = R.id.idTitleParam;
      AppCompatTextView idTitleParam = ViewBindings.findChildViewById(rootView, id);
      if (idTitleParam == null) {
        break missingId;
      }

      id = R.id.instr;
      // The lookup result is assigned to AppCompatImageButton. If a view with this id exists but
      // is of another type, the assignment fails with ClassCastException rather than the
      // missing-view error.
      AppCompatImageButton instr = ViewBindings.findChildViewById(rootView, id);
      if (instr == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatImageButton label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new AdapterSearchBinding((ConstraintLayout) rootView, idBotDate, idBotFullName,
          idBotParam, idContainer, idTitleParam, instr, label);
    }
    // For example, if only label is absent, the six earlier steps succeeded, id was last set to
    // label, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
