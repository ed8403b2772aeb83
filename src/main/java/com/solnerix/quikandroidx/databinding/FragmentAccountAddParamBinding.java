/*
 * Wraps the layout for adding account parameters, a LinearLayout root with one RecyclerView, in a
 * typed holder. Callers use inflate, which builds the view tree and passes its root to bind; bind
 * finds the list by id and either returns the holder or throws, naming the missing id.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentAccountAddParamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAccountParams;

  public FragmentAccountAddParamBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAccountParams) {
    this.rootView = rootView;
    this.rvAccountParams = rvAccountParams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountAddParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountAddParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent to build layout parameters, and the add is
    // done explicitly below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_add_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountAddParamBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block as soon as a lookup returns null, so control reaches the
    // throw while id still holds the id of the view that was missing.
    missingId: {
      id = R.id.rvAccountParams;
      RecyclerView rvAccountParams = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountParams == null) {
        break missingId;
      }

      return new FragmentAccountAddParamBinding((LinearLayout) rootView, rvAccountParams);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
