/*
 * Binds the adapter_edit_list_cur layout, a LinearLayout root holding two text views and an image
 * view. inflate builds the layout and hands the root to bind. bind looks up idBotText,
 * idCurTabName and imageView5 in that order and stores them with the root in an object whose
 * fields are all final. A missing child makes bind throw rather than return a partial binding.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterEditListCurBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView idBotText;

  @NonNull
  public final AppCompatTextView idCurTabName;

  @NonNull
  public final AppCompatImageView imageView5;

  /**
   * Stores the views without checking them; only bind verifies that the lookups succeeded.
   */
  public AdapterEditListCurBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView idBotText, @NonNull AppCompatTextView idCurTabName,
      @NonNull AppCompatImageView imageView5) {
    this.rootView = rootView;
    this.idBotText = idBotText;
    this.idCurTabName = idCurTabName;
    this.imageView5 = imageView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEditListCurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEditListCurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself. addView below attaches
    // it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_edit_list_cur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEditListCurBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup that fails breaks out with id left at that view. For example, if only
      // imageView5 is absent, the two text views are found and the message names imageView5.
      id = R.id.idBotText;
      AppCompatTextView idBotText = ViewBindings.findChildViewById(rootView, id);
      if (idBotText == null) {
        break missingId;
      }

      id = R.id.idCurTabName;
      AppCompatTextView idCurTabName = ViewBindings.findChildViewById(rootView, id);
      if (idCurTabName == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      return new AdapterEditListCurBinding((LinearLayout) rootView, idBotText, idCurTabName,
          imageView5);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
