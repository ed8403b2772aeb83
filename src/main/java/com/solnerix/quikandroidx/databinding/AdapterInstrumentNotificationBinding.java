/*
 * Inflates adapter_instrument_notification and keeps its ConstraintLayout root, the image view
 * imageView7 and the text views instr_param and instr_volume in final fields. Both inflate
 * overloads end in bind. bind checks the children in the order imageView7, instr_param,
 * instr_volume and reports the first one absent by name.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterInstrumentNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final AppCompatTextView instrParam;

  @NonNull
  public final AppCompatTextView instrVolume;

  public AdapterInstrumentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView7, @NonNull AppCompatTextView instrParam,
      @NonNull AppCompatTextView instrVolume) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.instrParam = instrParam;
    this.instrVolume = instrVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInstrumentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInstrumentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root instead of parent.
    View root = inflater.inflate(R.layout.adapter_instrument_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInstrumentNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // No view is created here; bind only finds existing children. Calling it twice on one tree
    // yields two holders over the same views.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.instr_param;
      AppCompatTextView instrParam = ViewBindings.findChildViewById(rootView, id);
      if (instrParam == null) {
        break missingId;
      }

      id = R.id.instr_volume;
      AppCompatTextView instrVolume = ViewBindings.findChildViewById(rootView, id);
      if (instrVolume == null) {
        break missingId;
      }

      return new AdapterInstrumentNotificationBinding((ConstraintLayout) rootView, imageView7,
          instrParam, instrVolume);
    }
    // getResourceName gives a package:id/name string. For a missing instr_volume the message ends
    // in id/instr_volume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
