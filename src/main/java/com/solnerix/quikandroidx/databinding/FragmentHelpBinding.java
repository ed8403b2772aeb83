/*
 * Binds the fragment_help layout, a FrameLayout root holding one WebView found by ID. Either
 * inflate overload inflates the layout and passes it to bind; if the WebView is absent, bind
 * throws with the resource name of its ID.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The only child reference; bind guarantees it is non-null in any instance it returns.
   */
  @NonNull
  public final WebView containerwebview;

  public FragmentHelpBinding(@NonNull FrameLayout rootView, @NonNull WebView containerwebview) {
    this.rootView = rootView;
    this.containerwebview = containerwebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure message can only name containerwebview.
      id = R.id.containerwebview;
      WebView containerwebview = ViewBindings.findChildViewById(rootView, id);
      if (containerwebview == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the root is another view type, after
      // the WebView was found.
      return new FragmentHelpBinding((FrameLayout) rootView, containerwebview);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
