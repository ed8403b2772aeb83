/*
 * Inflates the adapter_instrument_bookmark layout and holds its root LinearLayout and the
 * tvBookmarkName text view in final fields. Both inflate overloads end in bind, which can also be
 * called on an already inflated tree and throws when the text view is absent.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterInstrumentBookmarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBookmarkName;

  public AdapterInstrumentBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBookmarkName) {
    this.rootView = rootView;
    this.tvBookmarkName = tvBookmarkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInstrumentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInstrumentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root rather than the parent,
    // yet the parent still supplies layout params. Attaching happens by hand below, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_instrument_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInstrumentBookmarkBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvBookmarkName;
      AppCompatTextView tvBookmarkName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkName == null) {
        break missingId;
      }

      return new AdapterInstrumentBookmarkBinding((LinearLayout) rootView, tvBookmarkName);
    }
    // Turns the int ID into its resource name, one ending in id/tvBookmarkName, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
