/*
 * Binds a LinearLayout parameter cell with a top-value text and a bottom-value text. bind finds
 * the bottom value first and then the top value by ID, throwing on the first one absent. inflate
 * creates the layout before calling bind, and the returned object only holds these references.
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

public final class ItemIdeaOptionsPanelParameterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtIdeaOptionPanelParamBottomValue;

  @NonNull
  public final AppCompatTextView txtIdeaOptionPanelParamTopValue;

  public ItemIdeaOptionsPanelParameterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtIdeaOptionPanelParamBottomValue,
      @NonNull AppCompatTextView txtIdeaOptionPanelParamTopValue) {
    this.rootView = rootView;
    this.txtIdeaOptionPanelParamBottomValue = txtIdeaOptionPanelParamBottomValue;
    this.txtIdeaOptionPanelParamTopValue = txtIdeaOptionPanelParamTopValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdeaOptionsPanelParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdeaOptionsPanelParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params while attachToRoot stays false, and the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.item_idea_options_panel_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdeaOptionsPanelParameterBinding bind(@NonNull View rootView) {
    // id is kept outside the block so that the failing ID survives the break.
    int id;
    // The lookup order affects only the message: if both values are absent, the bottom-value ID is
    // reported because it is searched first.
    missingId: {
      id = R.id.txt_idea_option_panel_param_bottom_value;
      AppCompatTextView txtIdeaOptionPanelParamBottomValue =
          ViewBindings.findChildViewById(rootView, id);
      if (txtIdeaOptionPanelParamBottomValue == null) {
        break missingId;
      }

      id = R.id.txt_idea_option_panel_param_top_value;
      AppCompatTextView txtIdeaOptionPanelParamTopValue =
          ViewBindings.findChildViewById(rootView, id);
      if (txtIdeaOptionPanelParamTopValue == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemIdeaOptionsPanelParameterBinding((LinearLayout) rootView,
          txtIdeaOptionPanelParamBottomValue, txtIdeaOptionPanelParamTopValue);
    }
    // The failed ID is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
