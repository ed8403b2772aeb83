/*
 * Binds the view_graph layout, a ConstraintLayout root with fifteen required children, to final
 * fields. Those children are a Barrier, one image view, four text views and nine QNSButton views.
 * The inflate overloads produce the root and delegate to bind. bind resolves every child in
 * declaration order and returns a binding only if all fifteen are present. Otherwise it throws an
 * exception naming the first missing id.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.utils.ui.QNSButton;

public final class ViewGraphBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView graphArrowBack;

  @NonNull
  public final QNSButton graphIsPading;

  @NonNull
  public final QNSButton graphSelectIndicator;

  @NonNull
  public final AppCompatTextView idTitle;

  @NonNull
  public final AppCompatTextView instrLast;

  @NonNull
  public final AppCompatTextView instrLastchange;

  @NonNull
  public final QNSButton isEditOrder;

  @NonNull
  public final QNSButton isShowOrder;

  @NonNull
  public final QNSButton isTrendLine;

  @NonNull
  public final QNSButton selectTimePeriod;

  @NonNull
  public final QNSButton space;

  @NonNull
  public final AppCompatTextView timeFrameView;

  @NonNull
  public final QNSButton typeGraphView;

  @NonNull
  public final QNSButton volumeGraph;

  /**
   * The constructor stores the references without null or type checks. Only bind guarantees that
   * each field holds a view found in rootView's hierarchy, so direct callers must keep that
   * guarantee themselves.
   */
  public ViewGraphBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView graphArrowBack, @NonNull QNSButton graphIsPading,
      @NonNull QNSButton graphSelectIndicator, @NonNull AppCompatTextView idTitle,
      @NonNull AppCompatTextView instrLast, @NonNull AppCompatTextView instrLastchange,
      @NonNull QNSButton isEditOrder, @NonNull QNSButton isShowOrder,
      @NonNull QNSButton isTrendLine, @NonNull QNSButton selectTimePeriod, @NonNull QNSButton space,
      @NonNull AppCompatTextView timeFrameView, @NonNull QNSButton typeGraphView,
      @NonNull QNSButton volumeGraph) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.graphArrowBack = graphArrowBack;
    this.graphIsPading = graphIsPading;
    this.graphSelectIndicator = graphSelectIndicator;
    this.idTitle = idTitle;
    this.instrLast = instrLast;
    this.instrLastchange = instrLastchange;
    this.isEditOrder = isEditOrder;
    this.isShowOrder = isShowOrder;
    this.isTrendLine = isTrendLine;
    this.selectTimePeriod = selectTimePeriod;
    this.space = space;
    this.timeFrameView = timeFrameView;
    this.typeGraphView = typeGraphView;
    this.volumeGraph = volumeGraph;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards makes inflate return the new
    // ConstraintLayout rather than parent, which bind needs as its root. parent still provides
    // layout params when it is non-null.
    View root = inflater.inflate(R.layout.view_graph, parent, false);
    if (attachToParent) {
      // A true attachToParent together with a null parent fails here with NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGraphBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the first lookup that returns null decides which id
    // is reported. The children after it are skipped.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches only the descendants of rootView, and only when rootView is a
      // ViewGroup. A view whose id sits on the root itself would therefore not match.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.graph_arrow_back;
      AppCompatImageView graphArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (graphArrowBack == null) {
        break missingId;
      }

      id = R.id.graphIsPading;
      // The generic result is cast at this assignment, so a view with this id that is not a
      // QNSButton throws ClassCastException instead of taking the break.
      QNSButton graphIsPading = ViewBindings.findChildViewById(rootView, id);
      if (graphIsPading == null) {
        break missingId;
      }

      id = R.id.graph_select_indicator;
      QNSButton graphSelectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (graphSelectIndicator == null) {
        break missingId;
      }

      id = R.id.idTitle;
      AppCompatTextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      id = R.id.instr_last;
      AppCompatTextView instrLast = ViewBindings.findChildViewById(rootView, id);
      if (instrLast == null) {
        break missingId;
      }

      id = R.id.instr_lastchange;
      AppCompatTextView instrLastchange = ViewBindings.findChildViewById(rootView, id);
      if (instrLastchange == null) {
        break missingId;
      }

      id = R.id.isEditOrder;
      QNSButton isEditOrder = ViewBindings.findChildViewById(rootView, id);
      if (isEditOrder == null) {
        break missingId;
      }

      id = R.id.isShowOrder;
      QNSButton isShowOrder = ViewBindings.findChildViewById(rootView, id);
      if (isShowOrder == null) {
        break missingId;
      }

      id = R.id.isTrendLine;
      QNSButton isTrendLine = ViewBindings.findChildViewById(rootView, id);
      if (isTrendLine == null) {
        break missingId;
      }

      id = R.id.selectTimePeriod;
      QNSButton selectTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (selectTimePeriod == null) {
        break missingId;
      }

      id = R.id.space;
      QNSButton space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.timeFrameView;
      AppCompatTextView timeFrameView = ViewBindings.findChildViewById(rootView, id);
      if (timeFrameView == null) {
        break missingId;
      }

      id = R.id.typeGraphView;
      QNSButton typeGraphView = ViewBindings.findChildViewById(rootView, id);
      if (typeGraphView == null) {
        break missingId;
      }

      id = R.id.volumeGraph;
      QNSButton volumeGraph = ViewBindings.findChildViewById(rootView, id);
      if (volumeGraph == null) {
        break missingId;
      }

      // All fifteen lookups succeeded at this point. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ViewGraphBinding((ConstraintLayout) rootView, barrier, graphArrowBack,
          graphIsPading, graphSelectIndicator, idTitle, instrLast, instrLastchange, isEditOrder,
          isShowOrder, isTrendLine, selectTimePeriod, space, timeFrameView, typeGraphView,
          volumeGraph);
    }
    // Example: if every child except volumeGraph is present, id ends as R.id.volumeGraph.
    // getResourceName then turns it into a name of the form package:id/volumeGraph for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
