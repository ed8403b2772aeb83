/*
 * Binds the view_idea_options_panel layout, whose LinearLayout root contains an arrow image, an
 * arrow container and a RecyclerView. The inflate overloads create the root and pass it to bind.
 * bind resolves three children by id and treats the root itself as the panel view. It either
 * returns the binding or throws an exception naming the first id not found.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class ViewIdeaOptionsPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgIdeaOptionsPanelArrow;

  @NonNull
  public final RecyclerView rvIdeaOptionsPanel;

  @NonNull
  public final LinearLayout viewIdeaOptionsPanel;

  @NonNull
  public final LinearLayout viewIdeaOptionsPanelArrow;

  public ViewIdeaOptionsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgIdeaOptionsPanelArrow,
      @NonNull RecyclerView rvIdeaOptionsPanel, @NonNull LinearLayout viewIdeaOptionsPanel,
      @NonNull LinearLayout viewIdeaOptionsPanelArrow) {
    this.rootView = rootView;
    this.imgIdeaOptionsPanelArrow = imgIdeaOptionsPanelArrow;
    this.rvIdeaOptionsPanel = rvIdeaOptionsPanel;
    this.viewIdeaOptionsPanel = viewIdeaOptionsPanel;
    this.viewIdeaOptionsPanelArrow = viewIdeaOptionsPanelArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdeaOptionsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdeaOptionsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the new root for bind. The manual addView afterwards
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_idea_options_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdeaOptionsPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id pointing at the first missing
    // child.
    missingId: {
      id = R.id.img_idea_options_panel_arrow;
      AppCompatImageView imgIdeaOptionsPanelArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgIdeaOptionsPanelArrow == null) {
        break missingId;
      }

      id = R.id.rv_idea_options_panel;
      RecyclerView rvIdeaOptionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (rvIdeaOptionsPanel == null) {
        break missingId;
      }

      // This field is taken from the root, not looked up, so it can never be missing:
      // viewIdeaOptionsPanel and rootView reference the same LinearLayout. This step also leaves
      // id unchanged, so a failure on the next lookup still reports the correct id.
      LinearLayout viewIdeaOptionsPanel = (LinearLayout) rootView;

      id = R.id.view_idea_options_panel_arrow;
      LinearLayout viewIdeaOptionsPanelArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewIdeaOptionsPanelArrow == null) {
        break missingId;
      }

      // This line is reached only when the image, the RecyclerView and the arrow container were
      // all found. A root that is not a LinearLayout has already failed at the earlier cast.
      return new ViewIdeaOptionsPanelBinding((LinearLayout) rootView, imgIdeaOptionsPanelArrow,
          rvIdeaOptionsPanel, viewIdeaOptionsPanel, viewIdeaOptionsPanelArrow);
    }
    // Example: without view_idea_options_panel_arrow in the layout, id holds
    // R.id.view_idea_options_panel_arrow, and the message names it in the form
    // package:id/view_idea_options_panel_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
