/*
 * Holds references to the two text views of the item_base_text layout, a main text and an
 * additional text, under a LinearLayout root. The inflate methods create that tree and pass it to
 * bind. bind requires both children and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.R;

/**
 * A view binding for {@link View} that offers a compile-time guarantee that it
 * will match the layout's view hierarchy.
 *
 * <p>To get an instance of this class, use {@link #inflate(LayoutInflater)} or
 * {@link #bind(View)}.
 */
public final class ItemBaseTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received view to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtAdditionalText;

  @NonNull
  public final AppCompatTextView txtText;

  /**
   * Stores the references without checks; bind is the path that guarantees neither is null.
   */
  public ItemBaseTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtAdditionalText, @NonNull AppCompatTextView txtText) {
    this.rootView = rootView;
    this.txtAdditionalText = txtAdditionalText;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the addView below attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_base_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids are snake_case while the fields are camelCase, so a failure message shows
      // the form txt_additional_text rather than the field name.
      id = R.id.txt_additional_text;
      AppCompatTextView txtAdditionalText = ViewBindings.findChildViewById(rootView, id);
      if (txtAdditionalText == null) {
        break missingId;
      }

      id = R.id.txt_text;
      AppCompatTextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast here.
      return new ItemBaseTextBinding((LinearLayout) rootView, txtAdditionalText, txtText);
    }
    // Example: if txt_text is missing, the first check passes, id stays R.id.txt_text and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
