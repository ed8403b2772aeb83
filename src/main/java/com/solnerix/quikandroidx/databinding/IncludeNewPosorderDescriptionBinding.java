/*
 * Gives typed access to the description block of a new order form: a title and a content text view
 * inside a LinearLayout root. inflate creates the layout, attaches it only on request and calls
 * bind. bind reuses the root as newOrderDescContainer, then looks up the content and title views
 * by id. A missing id ends in a NullPointerException naming it, so a returned binding always has
 * both text views.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class IncludeNewPosorderDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills both fields from the root.
   */
  @NonNull
  public final LinearLayout newOrderDescContainer;

  @NonNull
  public final AppCompatTextView newOrderTextDescContent;

  @NonNull
  public final AppCompatTextView newOrderTextDescTitle;

  public IncludeNewPosorderDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newOrderDescContainer,
      @NonNull AppCompatTextView newOrderTextDescContent,
      @NonNull AppCompatTextView newOrderTextDescTitle) {
    this.rootView = rootView;
    this.newOrderDescContainer = newOrderDescContainer;
    this.newOrderTextDescContent = newOrderTextDescContent;
    this.newOrderTextDescTitle = newOrderTextDescTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewPosorderDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewPosorderDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's own root; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.include_new_posorder_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewPosorderDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The container is the root itself, which a lookup by id would not reach since only views
      // below the root are searched.
      LinearLayout newOrderDescContainer = (LinearLayout) rootView;

      // The lookup uses the layout's id new_order_text_desc_content, while the field keeps the
      // name newOrderTextDescContent; a change to the id in the layout must also be made here.
      id = R.id.new_order_text_desc_content;
      AppCompatTextView newOrderTextDescContent = ViewBindings.findChildViewById(rootView, id);
      if (newOrderTextDescContent == null) {
        break missingId;
      }

      id = R.id.new_order_text_desc_title;
      AppCompatTextView newOrderTextDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (newOrderTextDescTitle == null) {
        break missingId;
      }

      // rootView and newOrderDescContainer are passed as the same view.
      return new IncludeNewPosorderDescriptionBinding((LinearLayout) rootView, newOrderDescContainer,
          newOrderTextDescContent, newOrderTextDescTitle);
    }
    // Reached only when a lookup returned null; the full resource name of that id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
