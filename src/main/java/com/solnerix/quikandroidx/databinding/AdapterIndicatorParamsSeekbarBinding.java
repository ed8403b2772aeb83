/*
 * Binds the adapter_indicator_params_seekbar layout to typed references: a ConstraintLayout root,
 * a Material Slider and two AppCompatTextView labels. Both inflate overloads end in bind. bind
 * looks up the slider, then the left text, then the right text. It returns an instance only when
 * all three are found and otherwise throws NullPointerException naming the first id it could not
 * find.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.slider.Slider;

public final class AdapterIndicatorParamsSeekbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Slider dialogFirstSeekbar;

  @NonNull
  public final AppCompatTextView dialogSeekbarLeftText;

  @NonNull
  public final AppCompatTextView dialogSeekbarRightText;

  public AdapterIndicatorParamsSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Slider dialogFirstSeekbar, @NonNull AppCompatTextView dialogSeekbarLeftText,
      @NonNull AppCompatTextView dialogSeekbarRightText) {
    this.rootView = rootView;
    this.dialogFirstSeekbar = dialogFirstSeekbar;
    this.dialogSeekbarLeftText = dialogSeekbarLeftText;
    this.dialogSeekbarRightText = dialogSeekbarRightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIndicatorParamsSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without parent layout parameters and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIndicatorParamsSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below rather than to the inflater. A caller asking to attach
    // must pass a non-null parent, because parent.addView is called unguarded.
    View root = inflater.inflate(R.layout.adapter_indicator_params_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIndicatorParamsSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. For example, if the left text is absent, the break at the
    // second check leaves id at dialog_seekbar_left_text and the right text is never searched for.
    missingId: {
      id = R.id.dialog_first_seekbar;
      Slider dialogFirstSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirstSeekbar == null) {
        break missingId;
      }

      id = R.id.dialog_seekbar_left_text;
      AppCompatTextView dialogSeekbarLeftText = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeekbarLeftText == null) {
        break missingId;
      }

      id = R.id.dialog_seekbar_right_text;
      AppCompatTextView dialogSeekbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeekbarRightText == null) {
        break missingId;
      }

      // Casting rootView requires the inflated or supplied root to be a ConstraintLayout;
      // otherwise ClassCastException is thrown here.
      return new AdapterIndicatorParamsSeekbarBinding((ConstraintLayout) rootView,
          dialogFirstSeekbar, dialogSeekbarLeftText, dialogSeekbarRightText);
    }
    // The message carries the full resource name, e.g.
    // "com.solnerix.quikandroidx:id/dialog_seekbar_left_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
