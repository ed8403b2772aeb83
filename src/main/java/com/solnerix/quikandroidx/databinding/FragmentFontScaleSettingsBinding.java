/*
 * Binds the fragment_font_scale_settings layout: a LinearLayout root with two MaterialTextView
 * children and a FontScaleSlider from the app's settings package. Inflation through either inflate
 * overload ends in bind. bind resolves fontScaleExample, fontScaleSlider and fontScaleValue by id
 * in that order. The binding exists only if all three are found; otherwise bind throws a
 * NullPointerException naming the first missing id.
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
import com.solnerix.quikandroidx.ui.main.more.settings.fontscalesettings.FontScaleSlider;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentFontScaleSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView fontScaleExample;

  /**
   * Held as FontScaleSlider, so the layout must place that type or a subclass under
   * fontScaleSlider; a view of another type there fails the cast in bind.
   */
  @NonNull
  public final FontScaleSlider fontScaleSlider;

  @NonNull
  public final MaterialTextView fontScaleValue;

  public FragmentFontScaleSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView fontScaleExample, @NonNull FontScaleSlider fontScaleSlider,
      @NonNull MaterialTextView fontScaleValue) {
    this.rootView = rootView;
    this.fontScaleExample = fontScaleExample;
    this.fontScaleSlider = fontScaleSlider;
    this.fontScaleValue = fontScaleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontScaleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontScaleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching via addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_font_scale_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontScaleSettingsBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    // On any failed lookup control breaks here with id set to that child's id, skipping
    // construction.
    missingId: {
      id = R.id.fontScaleExample;
      MaterialTextView fontScaleExample = ViewBindings.findChildViewById(rootView, id);
      if (fontScaleExample == null) {
        break missingId;
      }

      id = R.id.fontScaleSlider;
      FontScaleSlider fontScaleSlider = ViewBindings.findChildViewById(rootView, id);
      if (fontScaleSlider == null) {
        break missingId;
      }

      id = R.id.fontScaleValue;
      MaterialTextView fontScaleValue = ViewBindings.findChildViewById(rootView, id);
      if (fontScaleValue == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws if the root is not a
      // LinearLayout.
      return new FragmentFontScaleSettingsBinding((LinearLayout) rootView, fontScaleExample,
          fontScaleSlider, fontScaleValue);
    }
    // getResourceName yields the full name, in the form package:id/fontScaleValue, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
