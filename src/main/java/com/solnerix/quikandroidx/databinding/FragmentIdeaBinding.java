/*
 * Wraps the fragment_idea layout so callers reach its RadioGroup, RecyclerView and options-panel
 * binding through typed final fields instead of repeated lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind resolves each child by id in a fixed order, then
 * either returns a complete binding or throws naming the first id it could not find.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentIdeaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup ideaSelector;

  @NonNull
  public final RecyclerView rvIdea;

  /**
   * Holds a binding for the included panel rather than a plain view, so the panel's own children
   * are reached through it.
   */
  @NonNull
  public final ViewIdeaOptionsPanelBinding viewIdeaOptionsPanel;

  public FragmentIdeaBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup ideaSelector,
      @NonNull RecyclerView rvIdea, @NonNull ViewIdeaOptionsPanelBinding viewIdeaOptionsPanel) {
    this.rootView = rootView;
    this.ideaSelector = ideaSelector;
    this.rvIdea = rvIdea;
    this.viewIdeaOptionsPanel = viewIdeaOptionsPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while false keeps inflate
    // returning the layout's own root, which bind expects; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdeaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ideaSelector;
      RadioGroup ideaSelector = ViewBindings.findChildViewById(rootView, id);
      if (ideaSelector == null) {
        break missingId;
      }

      id = R.id.rv_idea;
      RecyclerView rvIdea = ViewBindings.findChildViewById(rootView, id);
      if (rvIdea == null) {
        break missingId;
      }

      id = R.id.view_idea_options_panel;
      View viewIdeaOptionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewIdeaOptionsPanel == null) {
        break missingId;
      }
      // Runs only after the panel view is confirmed non-null.
      ViewIdeaOptionsPanelBinding binding_viewIdeaOptionsPanel = ViewIdeaOptionsPanelBinding.bind(viewIdeaOptionsPanel);

      return new FragmentIdeaBinding((LinearLayout) rootView, ideaSelector, rvIdea,
          binding_viewIdeaOptionsPanel);
    }
    // Example: if ideaSelector is found but rv_idea is not, id still holds R.id.rv_idea here, so
    // the message ends with a name like package:id/rv_idea.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
