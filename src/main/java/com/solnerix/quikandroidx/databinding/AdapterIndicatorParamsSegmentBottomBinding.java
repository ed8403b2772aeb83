/*
 * Binds the adapter_indicator_params_segment_bottom layout to typed references: a LinearLayout
 * root and four AppCompatButton children. The inflate overloads inflate without attaching,
 * optionally add the view to a parent, and hand it to bind. bind resolves the buttons in the order
 * first, fourth, second, third. Its result is a fully populated binding or a NullPointerException
 * for the first missing id.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterIndicatorParamsSegmentBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dialogFirstButton;

  @NonNull
  public final AppCompatButton dialogFourthButton;

  @NonNull
  public final AppCompatButton dialogSecondButton;

  @NonNull
  public final AppCompatButton dialogThirdButton;

  public AdapterIndicatorParamsSegmentBottomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dialogFirstButton, @NonNull AppCompatButton dialogFourthButton,
      @NonNull AppCompatButton dialogSecondButton, @NonNull AppCompatButton dialogThirdButton) {
    this.rootView = rootView;
    this.dialogFirstButton = dialogFirstButton;
    this.dialogFourthButton = dialogFourthButton;
    this.dialogSecondButton = dialogSecondButton;
    this.dialogThirdButton = dialogThirdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIndicatorParamsSegmentBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A parent-less inflate: no layout parameters come from a container and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIndicatorParamsSegmentBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; when attachToParent is true it must be
    // non-null, since addView below is called on it directly.
    View root = inflater.inflate(R.layout.adapter_indicator_params_segment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIndicatorParamsSegmentBottomBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is first, fourth, second, third, and it decides which id is reported. If
    // both the second and fourth buttons are missing, the break happens at the fourth-button
    // check, so the error names dialog_fourth_button.
    missingId: {
      id = R.id.dialog_first_button;
      AppCompatButton dialogFirstButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirstButton == null) {
        break missingId;
      }

      id = R.id.dialog_fourth_button;
      AppCompatButton dialogFourthButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogFourthButton == null) {
        break missingId;
      }

      id = R.id.dialog_second_button;
      AppCompatButton dialogSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSecondButton == null) {
        break missingId;
      }

      id = R.id.dialog_third_button;
      AppCompatButton dialogThirdButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogThirdButton == null) {
        break missingId;
      }

      // The constructor arguments follow the same first, fourth, second, third order as the
      // lookups. The cast requires the root to be a LinearLayout.
      return new AdapterIndicatorParamsSegmentBottomBinding((LinearLayout) rootView,
          dialogFirstButton, dialogFourthButton, dialogSecondButton, dialogThirdButton);
    }
    // getResourceName returns the package-qualified entry name, ending in id/ followed by the
    // missing view's name, for example id/dialog_third_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
