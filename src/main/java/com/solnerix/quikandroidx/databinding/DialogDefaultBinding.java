/*
 * Wraps a dialog layout rooted in a RelativeLayout, exposing its ok and cancel buttons and its
 * title and description text views as final fields. The inflate overloads inflate the layout and
 * pass the result to bind, which finds all four children in a fixed order and returns a binding
 * only when none is missing.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class DialogDefaultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final AppCompatTextView title;

  public DialogDefaultBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton cancel,
      @NonNull AppCompatTextView description, @NonNull AppCompatButton ok,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.description = description;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container and
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_default, parent, false);
    // attachToParent true requires a non-null parent, since the view is added here rather than by
    // the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast needs a RelativeLayout root and
      // throws ClassCastException otherwise.
      return new DialogDefaultBinding((RelativeLayout) rootView, cancel, description, ok, title);
    }
    // For example, if both cancel and ok are absent, only cancel is named, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
