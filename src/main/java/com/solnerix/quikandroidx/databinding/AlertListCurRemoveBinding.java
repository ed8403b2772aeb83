/*
 * Binds the alert_list_cur_remove layout, a LinearLayout root with OK and cancel buttons, a title
 * text and a name text. Callers get an instance from inflate, which creates the tree and passes it
 * to bind, or from bind on an existing tree; bind throws instead of returning when any of the four
 * children is absent.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AlertListCurRemoveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton idBtnCancelAddCur;

  @NonNull
  public final AppCompatButton idBtnOkAddCur;

  @NonNull
  public final AppCompatTextView idTitleRemove;

  @NonNull
  public final AppCompatTextView nameRemove;

  /**
   * Stores the given references unchecked; bind is the path that guarantees each is present, so
   * direct callers must supply non-null views themselves.
   */
  public AlertListCurRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton idBtnCancelAddCur, @NonNull AppCompatButton idBtnOkAddCur,
      @NonNull AppCompatTextView idTitleRemove, @NonNull AppCompatTextView nameRemove) {
    this.rootView = rootView;
    this.idBtnCancelAddCur = idBtnCancelAddCur;
    this.idBtnOkAddCur = idBtnOkAddCur;
    this.idTitleRemove = idTitleRemove;
    this.nameRemove = nameRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertListCurRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertListCurRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.alert_list_cur_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertListCurRemoveBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in fixed order; each records its id before searching, so a break always reports
    // the view that just failed, for example nameRemove when the first three succeed.
    missingId: {
      id = R.id.idBtnCancelAddCur;
      AppCompatButton idBtnCancelAddCur = ViewBindings.findChildViewById(rootView, id);
      if (idBtnCancelAddCur == null) {
        break missingId;
      }

      id = R.id.idBtnOkAddCur;
      AppCompatButton idBtnOkAddCur = ViewBindings.findChildViewById(rootView, id);
      if (idBtnOkAddCur == null) {
        break missingId;
      }

      id = R.id.idTitleRemove;
      AppCompatTextView idTitleRemove = ViewBindings.findChildViewById(rootView, id);
      if (idTitleRemove == null) {
        break missingId;
      }

      id = R.id.nameRemove;
      AppCompatTextView nameRemove = ViewBindings.findChildViewById(rootView, id);
      if (nameRemove == null) {
        break missingId;
      }

      return new AlertListCurRemoveBinding((LinearLayout) rootView, idBtnCancelAddCur, idBtnOkAddCur,
          idTitleRemove, nameRemove);
    }
    // Runs only after a break; the numeric id becomes its resource name so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
