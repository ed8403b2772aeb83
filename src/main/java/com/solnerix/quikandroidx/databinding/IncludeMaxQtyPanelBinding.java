/*
 * Gives typed access to the three text views of the include_max_qty_panel layout under a
 * LinearLayout root. inflate creates the tree, attaches it only on request, and passes the root to
 * bind. bind finds each text view by id in a fixed order and throws a NullPointerException naming
 * the first absent id, so a returned binding always holds all three views.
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

public final class IncludeMaxQtyPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView maxLotQtyLabel;

  @NonNull
  public final AppCompatTextView maxLotQtyLabelMarginComment;

  @NonNull
  public final AppCompatTextView newOrderMaxQty;

  /**
   * Stores the views as given; no lookup or check happens here, so bind is the path that
   * guarantees every field is filled.
   */
  public IncludeMaxQtyPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView maxLotQtyLabel,
      @NonNull AppCompatTextView maxLotQtyLabelMarginComment,
      @NonNull AppCompatTextView newOrderMaxQty) {
    this.rootView = rootView;
    this.maxLotQtyLabel = maxLotQtyLabel;
    this.maxLotQtyLabelMarginComment = maxLotQtyLabelMarginComment;
    this.newOrderMaxQty = newOrderMaxQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMaxQtyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMaxQtyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the panel's root; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.include_max_qty_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMaxQtyPanelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Labeled block used as an early exit: a null lookup jumps past the return to the exception
    // with id set to the missing view's id.
    missingId: {
      id = R.id.maxLotQtyLabel;
      AppCompatTextView maxLotQtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLotQtyLabel == null) {
        break missingId;
      }

      id = R.id.maxLotQtyLabelMarginComment;
      AppCompatTextView maxLotQtyLabelMarginComment = ViewBindings.findChildViewById(rootView, id);
      if (maxLotQtyLabelMarginComment == null) {
        break missingId;
      }

      id = R.id.newOrderMaxQty;
      AppCompatTextView newOrderMaxQty = ViewBindings.findChildViewById(rootView, id);
      if (newOrderMaxQty == null) {
        break missingId;
      }

      // Cast assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new IncludeMaxQtyPanelBinding((LinearLayout) rootView, maxLotQtyLabel,
          maxLotQtyLabelMarginComment, newOrderMaxQty);
    }
    // getResourceName converts the int id into its package:type/name form so the exception tells
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
