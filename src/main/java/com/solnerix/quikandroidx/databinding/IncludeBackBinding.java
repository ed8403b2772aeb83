/*
 * Gives typed access to the include_back layout: a LinearLayout root with an image and a text
 * child. bind checks the image first, then the text, and throws naming the first id missing; the
 * root is stored twice, as rootView and idBackComplete.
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

public final class IncludeBackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not a separate child: bind stores the root here as well, so both fields point at one view.
   */
  @NonNull
  public final LinearLayout idBackComplete;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatTextView textView2;

  public IncludeBackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idBackComplete, @NonNull AppCompatImageView imageView6,
      @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.idBackComplete = idBackComplete;
    this.imageView6 = imageView6;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBackBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing child view.
    int id;
    missingId: {
      // The root is cast rather than looked up, since findChildViewById searches only below it.
      LinearLayout idBackComplete = (LinearLayout) rootView;

      id = R.id.imageView6;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Both children were found, so every argument here is non-null, as the constructor's
      // annotations require.
      return new IncludeBackBinding((LinearLayout) rootView, idBackComplete, imageView6, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
