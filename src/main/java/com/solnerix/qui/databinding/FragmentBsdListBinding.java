/*
 * Holds references to the views of the fragment_bsd_list layout: two MaterialButtons, a
 * RecyclerView, a title text and two LinearLayout panels under a LinearLayout root. Both inflate
 * methods create the tree and pass it to bind. bind looks up each required child by id in a fixed
 * order and builds the instance. If any child is missing, it throws a NullPointerException naming
 * that id, so every instance returned by bind has all fields set.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding for {@link View} that offers a compile-time guarantee that it
 * will match the layout's view hierarchy.
 *
 * <p>To get an instance of this class, use {@link #inflate(LayoutInflater)} or
 * {@link #bind(View)}.
 */
public final class FragmentBsdListBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; bind casts the view it receives to
   * LinearLayout, so the layout root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton acceptBSD;

  @NonNull
  public final MaterialButton cancelBSD;

  @NonNull
  public final RecyclerView rvBSD;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout viewBottomPanel;

  @NonNull
  public final LinearLayout viewTopPanel;

  /**
   * Only stores the references and checks nothing; bind confirms each view exists before calling
   * it.
   */
  public FragmentBsdListBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton acceptBSD,
      @NonNull MaterialButton cancelBSD, @NonNull RecyclerView rvBSD,
      @NonNull AppCompatTextView tvTitle, @NonNull LinearLayout viewBottomPanel,
      @NonNull LinearLayout viewTopPanel) {
    this.rootView = rootView;
    this.acceptBSD = acceptBSD;
    this.cancelBSD = cancelBSD;
    this.rvBSD = rvBSD;
    this.tvTitle = tvTitle;
    this.viewBottomPanel = viewBottomPanel;
    this.viewTopPanel = viewTopPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBsdListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is not attached, and the root's layout_ attributes have no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBsdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params,
    // and then adds the view itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bsd_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBsdListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block past
    // the return, so the throw below reports the first missing view in this order.
    missingId: {
      id = R.id.acceptBSD;
      MaterialButton acceptBSD = ViewBindings.findChildViewById(rootView, id);
      if (acceptBSD == null) {
        break missingId;
      }

      id = R.id.cancelBSD;
      MaterialButton cancelBSD = ViewBindings.findChildViewById(rootView, id);
      if (cancelBSD == null) {
        break missingId;
      }

      id = R.id.rvBSD;
      RecyclerView rvBSD = ViewBindings.findChildViewById(rootView, id);
      if (rvBSD == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomPanel;
      LinearLayout viewBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPanel == null) {
        break missingId;
      }

      id = R.id.viewTopPanel;
      LinearLayout viewTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewTopPanel == null) {
        break missingId;
      }

      return new FragmentBsdListBinding((LinearLayout) rootView, acceptBSD, cancelBSD, rvBSD,
          tvTitle, viewBottomPanel, viewTopPanel);
    }
    // Example: if acceptBSD is found but cancelBSD is not, id still holds R.id.cancelBSD and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
