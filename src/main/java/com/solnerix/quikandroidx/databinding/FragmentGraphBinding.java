/*
 * Binds the fragment_graph layout: a delete button, a horizontal scroll view and three nested
 * bindings for included layouts. Either inflate overload inflates the layout and passes it to
 * bind. bind finds each view by ID in a fixed order, wraps each include with its own binding's
 * bind, and throws with the resource name of the first missing ID. An instance is built only when
 * every lookup, including those inside the nested binds, has passed.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentGraphBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton deleteLineBtn;

  /**
   * Holds the binding of the layout included under the graphs ID rather than the view itself; its
   * inner views are checked by GraphBinding.bind while this class binds.
   */
  @NonNull
  public final GraphBinding graphs;

  @NonNull
  public final HorizontalScrollView horizontalScrollView2;

  @NonNull
  public final ViewGraphBinding idMenuGraph;

  @NonNull
  public final InstrumentPeriodPanelBinding periodPanel;

  public FragmentGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton deleteLineBtn, @NonNull GraphBinding graphs,
      @NonNull HorizontalScrollView horizontalScrollView2, @NonNull ViewGraphBinding idMenuGraph,
      @NonNull InstrumentPeriodPanelBinding periodPanel) {
    this.rootView = rootView;
    this.deleteLineBtn = deleteLineBtn;
    this.graphs = graphs;
    this.horizontalScrollView2 = horizontalScrollView2;
    this.idMenuGraph = idMenuGraph;
    this.periodPanel = periodPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root; parent only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_graph, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGraphBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id holding the failed ID; success returns from
    // inside.
    missingId: {
      id = R.id.deleteLineBtn;
      AppCompatButton deleteLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteLineBtn == null) {
        break missingId;
      }

      id = R.id.graphs;
      View graphs = ViewBindings.findChildViewById(rootView, id);
      if (graphs == null) {
        break missingId;
      }
      // Runs right after the include is found, so a view missing inside it is reported by the
      // nested bind, with the inner ID, before horizontalScrollView2 is checked.
      GraphBinding binding_graphs = GraphBinding.bind(graphs);

      id = R.id.horizontalScrollView2;
      HorizontalScrollView horizontalScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView2 == null) {
        break missingId;
      }

      id = R.id.idMenuGraph;
      View idMenuGraph = ViewBindings.findChildViewById(rootView, id);
      if (idMenuGraph == null) {
        break missingId;
      }
      // Same find-then-bind step for the idMenuGraph include.
      ViewGraphBinding binding_idMenuGraph = ViewGraphBinding.bind(idMenuGraph);

      id = R.id.periodPanel;
      View periodPanel = ViewBindings.findChildViewById(rootView, id);
      if (periodPanel == null) {
        break missingId;
      }
      // The last include; its nested bind must also pass before the instance is built.
      InstrumentPeriodPanelBinding binding_periodPanel = InstrumentPeriodPanelBinding.bind(periodPanel);

      // The cast to ConstraintLayout throws ClassCastException for a root of another type, only
      // after every lookup has passed.
      return new FragmentGraphBinding((ConstraintLayout) rootView, deleteLineBtn, binding_graphs,
          horizontalScrollView2, binding_idMenuGraph, binding_periodPanel);
    }
    // id holds the ID of the failed lookup in this class; failures inside nested binds throw from
    // there and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
