/*
 * Binds the fragment_details_instruction layout, whose root is itself the RecyclerView, so both
 * fields point to the same object. The inflate overloads pass the inflated root to bind, which
 * casts it instead of searching for a child.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

public final class FragmentDetailsInstructionBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvDetailsInstruction;

  public FragmentDetailsInstructionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvDetailsInstruction) {
    this.rootView = rootView;
    this.rvDetailsInstruction = rvDetailsInstruction;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; addView then attaches on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_details_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsInstructionBinding bind(@NonNull View rootView) {
    // Checked explicitly because the first use of rootView is a cast, and casting null does not
    // throw, so a null would otherwise be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the RecyclerView itself; any other root type throws ClassCastException here.
    RecyclerView rvDetailsInstruction = (RecyclerView) rootView;

    return new FragmentDetailsInstructionBinding((RecyclerView) rootView, rvDetailsInstruction);
  }
}
