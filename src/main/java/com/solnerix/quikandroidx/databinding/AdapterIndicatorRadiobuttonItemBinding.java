/*
 * Binds the adapter_indicator_radiobutton_item layout to a LinearLayout root, an AppCompatCheckBox
 * and an AppCompatImageButton. Both inflate overloads end in bind. bind finds the check box first,
 * then the image button, and returns a binding only when both are present.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterIndicatorRadiobuttonItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox selectorBtn;

  @NonNull
  public final AppCompatImageButton settingsButton;

  public AdapterIndicatorRadiobuttonItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox selectorBtn, @NonNull AppCompatImageButton settingsButton) {
    this.rootView = rootView;
    this.selectorBtn = selectorBtn;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIndicatorRadiobuttonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached, parent-less inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIndicatorRadiobuttonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_indicator_radiobutton_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIndicatorRadiobuttonItemBinding bind(@NonNull View rootView) {
    int id;
    // The check box id is looked up before the button id. If both are missing, the reported id is
    // selectorBtn, which uses camel case as the layout declares it.
    missingId: {
      id = R.id.selectorBtn;
      AppCompatCheckBox selectorBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectorBtn == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      AppCompatImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new AdapterIndicatorRadiobuttonItemBinding((LinearLayout) rootView, selectorBtn,
          settingsButton);
    }
    // The message carries the package-qualified name ending in id/selectorBtn or
    // id/settingsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
