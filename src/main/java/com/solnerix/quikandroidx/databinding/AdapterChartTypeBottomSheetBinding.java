/*
 * Binds the adapter_chart_type_bottom_sheet layout: a LinearLayout root holding two image views
 * and a caption. inflate builds the layout and passes its root to bind. bind treats the root
 * itself as idContainer, then looks up ivIcon, ivSelect and tvCaption in that order. The resulting
 * object keeps all of them in final fields, and a missing child makes bind throw with that child's
 * resource name.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterChartTypeBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatTextView tvCaption;

  public AdapterChartTypeBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivSelect, @NonNull AppCompatTextView tvCaption) {
    this.rootView = rootView;
    this.idContainer = idContainer;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChartTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChartTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent. parent only
    // supplies layout params until addView below attaches it on request.
    View root = inflater.inflate(R.layout.adapter_chart_type_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChartTypeBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // idContainer is the root under a second name, so it needs no lookup and can never send
      // control to the throw. A root of any other type fails this cast with ClassCastException
      // instead.
      LinearLayout idContainer = (LinearLayout) rootView;

      // From here on, each miss breaks out with id set to the view just looked for. With only
      // ivSelect missing, ivIcon is found and the message names ivSelect.
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      AppCompatTextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      return new AdapterChartTypeBottomSheetBinding((LinearLayout) rootView, idContainer, ivIcon,
          ivSelect, tvCaption);
    }
    // Reached only through a break, so id is always the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
