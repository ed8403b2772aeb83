/*
 * Binds the btn_filter_bookmarks layout: a LinearLayout root with a single button, reached through
 * btnAdd. inflate creates the tree and bind confirms the button exists before building the
 * instance.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class BtnFilterBookmarksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  public BtnFilterBookmarksBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnFilterBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnFilterBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here regardless of the flag; the flag only controls the addView call below,
    // which throws when parent is null.
    View root = inflater.inflate(R.layout.btn_filter_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnFilterBookmarksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is btn_add while the field is btnAdd; the lookup uses the resource id, so
      // renaming the field alone does not affect finding the view.
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      return new BtnFilterBookmarksBinding((LinearLayout) rootView, btnAdd);
    }
    // Since btn_add is the only lookup, a failure here always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
