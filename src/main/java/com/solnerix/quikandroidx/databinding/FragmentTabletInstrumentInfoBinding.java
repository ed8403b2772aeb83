/*
 * Binds the fragment_tablet_instrument_info layout: a ConstraintLayout holding two
 * FragmentContainerView hosts, a LinearLayout and a RadioGroup. inflate creates the tree without
 * attaching it first, and bind checks the four ids in order. The holder is produced only when all
 * four exist. Otherwise a NullPointerException names the first missing one. The containers are
 * kept only as views, and placing fragments into them is left to the user of this holder.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentTabletInstrumentInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A host view for a fragment. The holder keeps the container, not any fragment placed in it.
   */
  @NonNull
  public final FragmentContainerView fragmentInstrumentInfo;

  @NonNull
  public final FragmentContainerView fragmentParams;

  @NonNull
  public final LinearLayout fragmentTabContainer;

  /**
   * The RadioGroup's checked state is neither read nor set here.
   */
  @NonNull
  public final RadioGroup tabInstr;

  public FragmentTabletInstrumentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentInstrumentInfo,
      @NonNull FragmentContainerView fragmentParams,
      @NonNull LinearLayout fragmentTabContainer, @NonNull RadioGroup tabInstr) {
    this.rootView = rootView;
    this.fragmentInstrumentInfo = fragmentInstrumentInfo;
    this.fragmentParams = fragmentParams;
    this.fragmentTabContainer = fragmentTabContainer;
    this.tabInstr = tabInstr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabletInstrumentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabletInstrumentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the root itself, not parent, reaches bind. parent only
    // contributes LayoutParams.
    View root = inflater.inflate(R.layout.fragment_tablet_instrument_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabletInstrumentInfoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if several ids are absent this one is named in the error.
      id = R.id.fragment_instrument_info;
      FragmentContainerView fragmentInstrumentInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstrumentInfo == null) {
        break missingId;
      }

      id = R.id.fragment_params;
      FragmentContainerView fragmentParams = ViewBindings.findChildViewById(rootView, id);
      if (fragmentParams == null) {
        break missingId;
      }

      id = R.id.fragment_tab_container;
      LinearLayout fragmentTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabContainer == null) {
        break missingId;
      }

      id = R.id.tabInstr;
      RadioGroup tabInstr = ViewBindings.findChildViewById(rootView, id);
      if (tabInstr == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new FragmentTabletInstrumentInfoBinding((ConstraintLayout) rootView,
          fragmentInstrumentInfo, fragmentParams, fragmentTabContainer, tabInstr);
    }
    // Looks up the resource name of whichever id failed, to use in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
