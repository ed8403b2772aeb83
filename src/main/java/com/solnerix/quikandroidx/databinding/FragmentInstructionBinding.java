/*
 * Binds the views of the fragment_instruction layout to typed final fields, so callers reach its
 * floating button, text, image and RecyclerView without repeated lookups. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up each child by id and builds the
 * holder only when all four are found. Otherwise it throws an exception naming the missing id.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentInstructionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout instructionConstraintLayout;

  @NonNull
  public final FloatingActionButton instructionFloatingButton;

  @NonNull
  public final AppCompatTextView instructionImgNoMnpText;

  @NonNull
  public final AppCompatImageView instructionNoMnpImg;

  @NonNull
  public final RecyclerView instructionRecyclerview;

  public FragmentInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout instructionConstraintLayout,
      @NonNull FloatingActionButton instructionFloatingButton,
      @NonNull AppCompatTextView instructionImgNoMnpText,
      @NonNull AppCompatImageView instructionNoMnpImg,
      @NonNull RecyclerView instructionRecyclerview) {
    this.rootView = rootView;
    this.instructionConstraintLayout = instructionConstraintLayout;
    this.instructionFloatingButton = instructionFloatingButton;
    this.instructionImgNoMnpText = instructionImgNoMnpText;
    this.instructionNoMnpImg = instructionNoMnpImg;
    this.instructionRecyclerview = instructionRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching, and the view is attached below. This way bind always receives the layout's own
    // root rather than the parent. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructionBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException instead of the missing-view message.
    ConstraintLayout instructionConstraintLayout = (ConstraintLayout) rootView;

    int id;
    // Each lookup first stores its id and then breaks out of this block on null. The code after
    // the block reads id, so it names the first required view that was absent.
    missingId: {
      id = R.id.instruction_floating_button;
      FloatingActionButton instructionFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (instructionFloatingButton == null) {
        break missingId;
      }

      id = R.id.instruction_img_no_mnp_text;
      AppCompatTextView instructionImgNoMnpText = ViewBindings.findChildViewById(rootView, id);
      if (instructionImgNoMnpText == null) {
        break missingId;
      }

      id = R.id.instruction_no_mnp_img;
      AppCompatImageView instructionNoMnpImg = ViewBindings.findChildViewById(rootView, id);
      if (instructionNoMnpImg == null) {
        break missingId;
      }

      id = R.id.instruction_recyclerview;
      RecyclerView instructionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (instructionRecyclerview == null) {
        break missingId;
      }

      return new FragmentInstructionBinding((ConstraintLayout) rootView,
          instructionConstraintLayout, instructionFloatingButton, instructionImgNoMnpText,
          instructionNoMnpImg, instructionRecyclerview);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/instruction_no_mnp_img when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
