/*
 * Binds a layout rooted in a LinearLayout to typed fields for its add button, header text, list
 * and switch. inflate builds the view tree and always finishes through bind, and callers holding
 * an inflated root can call bind directly. bind looks the four children up in a fixed order and
 * throws a NullPointerException naming the first one that is absent, so a binding made by bind
 * never holds a null view.
 */
package com.solnerix.quikandroidx.databinding;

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

import com.solnerix.quikandroidx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentParamsListCurBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton idAddElem;

  @NonNull
  public final AppCompatTextView idHeader;

  @NonNull
  public final RecyclerView idParamCurList;

  @NonNull
  public final SwitchMaterial switch1;

  /**
   * Only assigns the given views and checks nothing, so a caller that bypasses bind must supply
   * matching, non-null views itself.
   */
  public FragmentParamsListCurBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton idAddElem, @NonNull AppCompatTextView idHeader,
      @NonNull RecyclerView idParamCurList, @NonNull SwitchMaterial switch1) {
    this.rootView = rootView;
    this.idAddElem = idAddElem;
    this.idHeader = idHeader;
    this.idParamCurList = idParamCurList;
    this.switch1 = switch1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParamsListCurBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's layout_ attributes from the XML
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParamsListCurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params here and the root is added by hand below. If attachToParent is true with a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_params_list_cur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParamsListCurBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.idAddElem;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // returns null when nothing matches.
      FloatingActionButton idAddElem = ViewBindings.findChildViewById(rootView, id);
      if (idAddElem == null) {
        break missingId;
      }

      id = R.id.idHeader;
      AppCompatTextView idHeader = ViewBindings.findChildViewById(rootView, id);
      if (idHeader == null) {
        break missingId;
      }

      id = R.id.idParamCurList;
      RecyclerView idParamCurList = ViewBindings.findChildViewById(rootView, id);
      if (idParamCurList == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchMaterial switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout; it is
      // reached only after all four children were found.
      return new FragmentParamsListCurBinding((LinearLayout) rootView, idAddElem, idHeader,
          idParamCurList, switch1);
    }
    // Only reached through a break, so id belongs to the view that failed. For example, if
    // idAddElem and idHeader are found but idParamCurList is not, id is R.id.idParamCurList and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
