/*
 * Gives typed access to the views of the adapter_show_on_chart_bottom_sheet layout: a LinearLayout
 * root holding a MaterialCheckBox and a caption. inflate builds the tree and passes it to bind.
 * bind finds the checkbox, then the caption, and throws an exception naming whichever is absent
 * first.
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
import com.google.android.material.checkbox.MaterialCheckBox;

public final class AdapterShowOnChartBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox chbChecked;

  /**
   * Holds the root view itself, identical to rootView.
   */
  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final AppCompatTextView tvCaption;

  public AdapterShowOnChartBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox chbChecked, @NonNull LinearLayout idContainer,
      @NonNull AppCompatTextView tvCaption) {
    this.rootView = rootView;
    this.chbChecked = chbChecked;
    this.idContainer = idContainer;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShowOnChartBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShowOnChartBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachToParent alone decides, through addView, whether the
    // view joins parent; parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_show_on_chart_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShowOnChartBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chbChecked;
      MaterialCheckBox chbChecked = ViewBindings.findChildViewById(rootView, id);
      if (chbChecked == null) {
        break missingId;
      }

      // Unlike the other holders, the root is cast only after the checkbox lookup, so a missing
      // checkbox is reported before the root's type is checked.
      LinearLayout idContainer = (LinearLayout) rootView;

      id = R.id.tvCaption;
      AppCompatTextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      return new AdapterShowOnChartBottomSheetBinding((LinearLayout) rootView, chbChecked,
          idContainer, tvCaption);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed, and that name
    // becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
