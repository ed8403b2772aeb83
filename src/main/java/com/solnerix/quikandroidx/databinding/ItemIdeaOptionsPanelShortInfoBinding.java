/*
 * Binds a LinearLayout short-info block: a card, an image container, a background image and five
 * text views, including short name, scode, yield period and yield value. bind looks up the eight
 * child views by ID in a fixed sequence and stops at the first absent one, throwing with its
 * resource name. inflate creates the layout and hands the root to bind. The fields are final, so a
 * caller that needs different views must bind again.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class ItemIdeaOptionsPanelShortInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cvImageBox;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final AppCompatImageView imgInstrumentBackground;

  @NonNull
  public final AppCompatTextView tvInstrumentFirstLaterName;

  @NonNull
  public final AppCompatTextView txtInstrumentShortName;

  @NonNull
  public final AppCompatTextView txtScode;

  @NonNull
  public final AppCompatTextView txtYieldPeriod;

  @NonNull
  public final AppCompatTextView txtYieldValue;

  public ItemIdeaOptionsPanelShortInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvImageBox, @NonNull RelativeLayout imageContainer,
      @NonNull AppCompatImageView imgInstrumentBackground,
      @NonNull AppCompatTextView tvInstrumentFirstLaterName,
      @NonNull AppCompatTextView txtInstrumentShortName, @NonNull AppCompatTextView txtScode,
      @NonNull AppCompatTextView txtYieldPeriod, @NonNull AppCompatTextView txtYieldValue) {
    this.rootView = rootView;
    this.cvImageBox = cvImageBox;
    this.imageContainer = imageContainer;
    this.imgInstrumentBackground = imgInstrumentBackground;
    this.tvInstrumentFirstLaterName = tvInstrumentFirstLaterName;
    this.txtInstrumentShortName = txtInstrumentShortName;
    this.txtScode = txtScode;
    this.txtYieldPeriod = txtYieldPeriod;
    this.txtYieldValue = txtYieldValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdeaOptionsPanelShortInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdeaOptionsPanelShortInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attachment happens through the addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_idea_options_panel_short_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdeaOptionsPanelShortInfoBinding bind(@NonNull View rootView) {
    // id is declared before the labeled block so that its last value identifies which lookup
    // failed.
    int id;
    // Views are searched in this order: cv_image_box, imageContainer, img_instrument_background,
    // tv_instrument_first_later_name, txt_instrument_short_name, txt_scode, txt_yield_period,
    // txt_yield_value. Each null result breaks out at once. If txt_scode is absent, the first five
    // lookups succeed, id ends as R.id.txt_scode, and the last two are never tried.
    missingId: {
      id = R.id.cv_image_box;
      CardView cvImageBox = ViewBindings.findChildViewById(rootView, id);
      if (cvImageBox == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.img_instrument_background;
      AppCompatImageView imgInstrumentBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgInstrumentBackground == null) {
        break missingId;
      }

      id = R.id.tv_instrument_first_later_name;
      AppCompatTextView tvInstrumentFirstLaterName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrumentFirstLaterName == null) {
        break missingId;
      }

      id = R.id.txt_instrument_short_name;
      AppCompatTextView txtInstrumentShortName = ViewBindings.findChildViewById(rootView, id);
      if (txtInstrumentShortName == null) {
        break missingId;
      }

      id = R.id.txt_scode;
      AppCompatTextView txtScode = ViewBindings.findChildViewById(rootView, id);
      if (txtScode == null) {
        break missingId;
      }

      id = R.id.txt_yield_period;
      AppCompatTextView txtYieldPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtYieldPeriod == null) {
        break missingId;
      }

      id = R.id.txt_yield_value;
      AppCompatTextView txtYieldValue = ViewBindings.findChildViewById(rootView, id);
      if (txtYieldValue == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned views. The root is cast to
      // LinearLayout and throws ClassCastException if the layout's top element is another type.
      return new ItemIdeaOptionsPanelShortInfoBinding((LinearLayout) rootView, cvImageBox,
          imageContainer, imgInstrumentBackground, tvInstrumentFirstLaterName,
          txtInstrumentShortName, txtScode, txtYieldPeriod, txtYieldValue);
    }
    // getResourceName maps the failed ID to its name, so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
