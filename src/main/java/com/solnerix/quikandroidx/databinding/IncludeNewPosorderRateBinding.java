/*
 * Gives typed access to the rate section of a new order form: an inner container, a stepper input,
 * an LCRPanel and a switch under a LinearLayout root. inflate builds the tree, attaches it only
 * when asked, then calls bind. bind finds four views by id and uses the root itself as
 * newOrderRatePanel. A missing id stops bind with a NullPointerException naming it, so callers get
 * either all views or no binding.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.utils.ui.LCRPanel;
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class IncludeNewPosorderRateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A child found by id, unlike newOrderRatePanel, which is the root itself.
   */
  @NonNull
  public final LinearLayout newOrderRateContainer;

  @NonNull
  public final LinearLayout newOrderRatePanel;

  @NonNull
  public final EditTextWithStepper newOrderRateValue;

  @NonNull
  public final LCRPanel ratePanel;

  @NonNull
  public final MaterialSwitch rateSwitch;

  public IncludeNewPosorderRateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newOrderRateContainer, @NonNull LinearLayout newOrderRatePanel,
      @NonNull EditTextWithStepper newOrderRateValue, @NonNull LCRPanel ratePanel,
      @NonNull MaterialSwitch rateSwitch) {
    this.rootView = rootView;
    this.newOrderRateContainer = newOrderRateContainer;
    this.newOrderRatePanel = newOrderRatePanel;
    this.newOrderRateValue = newOrderRateValue;
    this.ratePanel = ratePanel;
    this.rateSwitch = rateSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewPosorderRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewPosorderRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so bind gets the panel's root; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.include_new_posorder_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewPosorderRateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Labeled block: a null lookup breaks to the error path, with id holding the failing id.
    missingId: {
      // The first id checked, so when this and later views are all absent, only
      // newOrderRateContainer is named.
      id = R.id.newOrderRateContainer;
      LinearLayout newOrderRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (newOrderRateContainer == null) {
        break missingId;
      }

      // Cast between two lookups: a root that is not a LinearLayout throws ClassCastException
      // here, after newOrderRateContainer was found but before the other views are checked.
      LinearLayout newOrderRatePanel = (LinearLayout) rootView;

      id = R.id.newOrderRateValue;
      EditTextWithStepper newOrderRateValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderRateValue == null) {
        break missingId;
      }

      id = R.id.ratePanel;
      LCRPanel ratePanel = ViewBindings.findChildViewById(rootView, id);
      if (ratePanel == null) {
        break missingId;
      }

      id = R.id.rateSwitch;
      MaterialSwitch rateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rateSwitch == null) {
        break missingId;
      }

      // The root is passed both as rootView and as newOrderRatePanel.
      return new IncludeNewPosorderRateBinding((LinearLayout) rootView, newOrderRateContainer,
          newOrderRatePanel, newOrderRateValue, ratePanel, rateSwitch);
    }
    // Only reached after a break; getResourceName gives a readable id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
