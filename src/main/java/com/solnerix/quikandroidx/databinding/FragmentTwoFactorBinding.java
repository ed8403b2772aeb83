/*
 * Binds the fragment_two_factor layout, a LinearLayout root holding text inputs, mode containers,
 * a nested scroll container, refresh controls and an embedded toolbar, to one typed object.
 * inflate passes the inflated root to bind, which looks up each child by id in declaration order,
 * wraps the toolbar child in its own binding, and throws on the first id it cannot find. The root
 * is stored twice, as rootView and tfRoot.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentTwoFactorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its root is the child found under R.id.dialogToolbar.
   */
  @NonNull
  public final CustomIndicatorSettingsDialogToolbarBinding dialogToolbar;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatEditText idInputLeft;

  @NonNull
  public final AppCompatEditText idInputRight;

  @NonNull
  public final AppCompatEditText idPin;

  @NonNull
  public final LinearLayout idScratchMode;

  @NonNull
  public final LinearLayout idSmsMode;

  @NonNull
  public final AppCompatTextView idTitle;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final LinearLayout refreshContainer;

  @NonNull
  public final AppCompatImageView refreshView;

  @NonNull
  public final AppCompatButton sendAgain;

  @NonNull
  public final AppCompatTextView textView27;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout tfRoot;

  public FragmentTwoFactorBinding(@NonNull LinearLayout rootView,
      @NonNull CustomIndicatorSettingsDialogToolbarBinding dialogToolbar,
      @NonNull AppCompatTextView errorText, @NonNull AppCompatEditText idInputLeft,
      @NonNull AppCompatEditText idInputRight, @NonNull AppCompatEditText idPin,
      @NonNull LinearLayout idScratchMode, @NonNull LinearLayout idSmsMode,
      @NonNull AppCompatTextView idTitle, @NonNull NestedScrollView mainContainer,
      @NonNull LinearLayout refreshContainer, @NonNull AppCompatImageView refreshView,
      @NonNull AppCompatButton sendAgain, @NonNull AppCompatTextView textView27,
      @NonNull LinearLayout tfRoot) {
    this.rootView = rootView;
    this.dialogToolbar = dialogToolbar;
    this.errorText = errorText;
    this.idInputLeft = idInputLeft;
    this.idInputRight = idInputRight;
    this.idPin = idPin;
    this.idScratchMode = idScratchMode;
    this.idSmsMode = idSmsMode;
    this.idTitle = idTitle;
    this.mainContainer = mainContainer;
    this.refreshContainer = refreshContainer;
    this.refreshView = refreshView;
    this.sendAgain = sendAgain;
    this.textView27 = textView27;
    this.tfRoot = tfRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved; attaching happens
    // below through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_two_factor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.dialogToolbar;
      // Fetched as a plain View because it is not stored directly: the next step hands it to the
      // toolbar binding's own bind.
      View dialogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown by the toolbar binding's bind
      // propagates ahead of any missing view further down this list.
      CustomIndicatorSettingsDialogToolbarBinding binding_dialogToolbar = CustomIndicatorSettingsDialogToolbarBinding.bind(dialogToolbar);

      id = R.id.errorText;
      // findChildViewById returns whatever type the call site expects, so a view with this id but
      // of another class fails with ClassCastException at this assignment rather than giving null.
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.idInputLeft;
      AppCompatEditText idInputLeft = ViewBindings.findChildViewById(rootView, id);
      if (idInputLeft == null) {
        break missingId;
      }

      id = R.id.idInputRight;
      AppCompatEditText idInputRight = ViewBindings.findChildViewById(rootView, id);
      if (idInputRight == null) {
        break missingId;
      }

      id = R.id.idPin;
      AppCompatEditText idPin = ViewBindings.findChildViewById(rootView, id);
      if (idPin == null) {
        break missingId;
      }

      id = R.id.idScratchMode;
      LinearLayout idScratchMode = ViewBindings.findChildViewById(rootView, id);
      if (idScratchMode == null) {
        break missingId;
      }

      id = R.id.idSmsMode;
      LinearLayout idSmsMode = ViewBindings.findChildViewById(rootView, id);
      if (idSmsMode == null) {
        break missingId;
      }

      id = R.id.idTitle;
      AppCompatTextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.refreshContainer;
      LinearLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.refreshView;
      AppCompatImageView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.sendAgain;
      AppCompatButton sendAgain = ViewBindings.findChildViewById(rootView, id);
      if (sendAgain == null) {
        break missingId;
      }

      // Checks run in this order, so if for example both idPin and textView27 were absent, the
      // message would name idPin, as it is tested first; the name comes back in the form
      // package:id/idPin.
      id = R.id.textView27;
      AppCompatTextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      // Taken from the root by cast, as the lookups only search below the root.
      LinearLayout tfRoot = (LinearLayout) rootView;

      return new FragmentTwoFactorBinding((LinearLayout) rootView, binding_dialogToolbar,
          errorText, idInputLeft, idInputRight, idPin, idScratchMode, idSmsMode, idTitle,
          mainContainer, refreshContainer, refreshView, sendAgain, textView27, tfRoot);
    }
    // Reached only after a break, when id still holds the last id tried, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
