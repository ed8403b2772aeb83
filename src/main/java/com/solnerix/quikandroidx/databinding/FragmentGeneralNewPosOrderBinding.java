/*
 * Binds the fragment_general_new_pos_order layout to typed fields: a BuySellSwitch, a RadioGroup,
 * a fragment container and two nested bindings for included layouts. Either inflate overload
 * inflates the layout and passes it to bind. bind looks each view up by ID in a fixed order and
 * throws with the ID's resource name on the first one that is missing. Included layouts are found
 * as plain views and handed to their own binding classes' bind, so their inner views are checked
 * before this instance is built.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.databinding.ToolbarNewOrderBinding;
import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.utils.ui.BuySellSwitch;

public final class FragmentGeneralNewPosOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BuySellSwitch buySellSwitch;

  /**
   * Holds the binding of the included layout rather than the view found under
   * includeClientCodeAndAccount; that view's children are reached through this object.
   */
  @NonNull
  public final IncludeClientCodeAndAccountContainerBinding includeClientCodeAndAccount;

  @NonNull
  public final RadioGroup newOrderTab;

  @NonNull
  public final ToolbarNewOrderBinding orderToolbar;

  /**
   * The view into which other code can place a fragment; this binding only finds it by ID.
   */
  @NonNull
  public final FragmentContainerView posOrderTypeContainer;

  public FragmentGeneralNewPosOrderBinding(@NonNull LinearLayout rootView,
      @NonNull BuySellSwitch buySellSwitch,
      @NonNull IncludeClientCodeAndAccountContainerBinding includeClientCodeAndAccount,
      @NonNull RadioGroup newOrderTab, @NonNull ToolbarNewOrderBinding orderToolbar,
      @NonNull FragmentContainerView posOrderTypeContainer) {
    this.rootView = rootView;
    this.buySellSwitch = buySellSwitch;
    this.includeClientCodeAndAccount = includeClientCodeAndAccount;
    this.newOrderTab = newOrderTab;
    this.orderToolbar = orderToolbar;
    this.posOrderTypeContainer = posOrderTypeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralNewPosOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralNewPosOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root and parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_general_new_pos_order, parent, false);
    // A true attachToParent with a null parent fails in addView, so the flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralNewPosOrderBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control leaves this block with id set to the failed ID; success returns
    // from inside.
    missingId: {
      id = R.id.buySellSwitch;
      BuySellSwitch buySellSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buySellSwitch == null) {
        break missingId;
      }

      id = R.id.includeClientCodeAndAccount;
      // Found as a plain View because only its ID matters here; its contents are checked by the
      // nested bind below.
      View includeClientCodeAndAccount = ViewBindings.findChildViewById(rootView, id);
      if (includeClientCodeAndAccount == null) {
        break missingId;
      }
      // Runs as soon as the include is found, so if the included layout lacks one of its own
      // views, the nested bind throws with that inner ID before newOrderTab and later views are
      // checked.
      IncludeClientCodeAndAccountContainerBinding binding_includeClientCodeAndAccount = IncludeClientCodeAndAccountContainerBinding.bind(includeClientCodeAndAccount);

      id = R.id.newOrderTab;
      RadioGroup newOrderTab = ViewBindings.findChildViewById(rootView, id);
      if (newOrderTab == null) {
        break missingId;
      }

      id = R.id.orderToolbar;
      View orderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (orderToolbar == null) {
        break missingId;
      }
      // Same two-step pattern for the toolbar include: find the view, then let
      // ToolbarNewOrderBinding check and wrap its contents.
      ToolbarNewOrderBinding binding_orderToolbar = ToolbarNewOrderBinding.bind(orderToolbar);

      id = R.id.posOrderTypeContainer;
      FragmentContainerView posOrderTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (posOrderTypeContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of another type, but only
      // after every lookup has passed.
      return new FragmentGeneralNewPosOrderBinding((LinearLayout) rootView, buySellSwitch,
          binding_includeClientCodeAndAccount, newOrderTab, binding_orderToolbar,
          posOrderTypeContainer);
    }
    // id still holds the last ID assigned before the break, so the message names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
