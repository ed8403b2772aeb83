/*
 * Binds the dialog_alert_stop_order layout: a LinearLayout root with two MaterialButtons, a date
 * container, a MaterialSwitch, two text views and a bottom panel. It matches the order dialog
 * binding minus the two radio buttons, and the remaining ids keep the same names. inflate creates
 * the view tree and hands its root to bind. bind resolves the seven children in a fixed order and
 * returns an instance only if all are found; otherwise it throws, naming the first missing id.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class DialogAlertStopOrderBinding implements ViewBinding {
  /**
   * Kept as the inflated root and returned by getRoot; the other fields are all found beneath this
   * view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton acceptBSD;

  @NonNull
  public final MaterialButton cancelBSD;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final MaterialSwitch switchLim;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textView44;

  @NonNull
  public final LinearLayout viewBottomPanel;

  public DialogAlertStopOrderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton acceptBSD, @NonNull MaterialButton cancelBSD,
      @NonNull LinearLayout dateContainer, @NonNull MaterialSwitch switchLim,
      @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textView44,
      @NonNull LinearLayout viewBottomPanel) {
    this.rootView = rootView;
    this.acceptBSD = acceptBSD;
    this.cancelBSD = cancelBSD;
    this.dateContainer = dateContainer;
    this.switchLim = switchLim;
    this.textDate = textDate;
    this.textView44 = textView44;
    this.viewBottomPanel = viewBottomPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertStopOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertStopOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root rather than the parent, which
    // keeps the later cast in bind valid.
    View root = inflater.inflate(R.layout.dialog_alert_stop_order, parent, false);
    // Attaching is done here instead, after inflation, and needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertStopOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup runs only if the one before it succeeded. With dateContainer missing, acceptBSD
    // and cancelBSD are found, id becomes R.id.dateContainer, the null lookup breaks out, and
    // switchLim onward is never checked.
    missingId: {
      id = R.id.acceptBSD;
      MaterialButton acceptBSD = ViewBindings.findChildViewById(rootView, id);
      if (acceptBSD == null) {
        break missingId;
      }

      id = R.id.cancelBSD;
      MaterialButton cancelBSD = ViewBindings.findChildViewById(rootView, id);
      if (cancelBSD == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.switchLim;
      MaterialSwitch switchLim = ViewBindings.findChildViewById(rootView, id);
      if (switchLim == null) {
        break missingId;
      }

      id = R.id.textDate;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textView44;
      AppCompatTextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.viewBottomPanel;
      LinearLayout viewBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPanel == null) {
        break missingId;
      }

      // All seven lookups succeeded. The cast needs a LinearLayout root, and the arguments must
      // follow the constructor's order, because several share a type and a swap would still
      // compile.
      return new DialogAlertStopOrderBinding((LinearLayout) rootView, acceptBSD, cancelBSD,
          dateContainer, switchLim, textDate, textView44, viewBottomPanel);
    }
    // Reports the id held when the loop broke off, converted to its resource name so the message
    // points at a layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
