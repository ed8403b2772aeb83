/*
 * Binds the graph layout, a ConstraintLayout root holding a PriceGraph, a QGraphIndicator and a
 * LinearLayout, into one object with typed fields. bind resolves the three children in order and
 * throws on the first one missing; the root is exposed both as rootView and as graph.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.utils.ui.GraphMP.PriceGraph;
import com.solnerix.quikandroidx.utils.ui.GraphMP.QGraphIndicator;

public final class GraphBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout graph;

  @NonNull
  public final QGraphIndicator indicator;

  @NonNull
  public final PriceGraph priceGraph;

  @NonNull
  public final LinearLayout selectInfo;

  public GraphBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout graph,
      @NonNull QGraphIndicator indicator, @NonNull PriceGraph priceGraph,
      @NonNull LinearLayout selectInfo) {
    this.rootView = rootView;
    this.graph = graph;
    this.indicator = indicator;
    this.priceGraph = priceGraph;
    this.selectInfo = selectInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the call returns this layout's root
    // and not the parent.
    View root = inflater.inflate(R.layout.graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing child view.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-child check runs.
      ConstraintLayout graph = (ConstraintLayout) rootView;

      id = R.id.indicator;
      QGraphIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // If the indicator is found but price_graph is missing, id now holds R.id.price_graph and
      // the exception names that id.
      id = R.id.price_graph;
      PriceGraph priceGraph = ViewBindings.findChildViewById(rootView, id);
      if (priceGraph == null) {
        break missingId;
      }

      id = R.id.select_info;
      LinearLayout selectInfo = ViewBindings.findChildViewById(rootView, id);
      if (selectInfo == null) {
        break missingId;
      }

      return new GraphBinding((ConstraintLayout) rootView, graph, indicator, priceGraph,
          selectInfo);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
