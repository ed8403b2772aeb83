/*
 * Binds a LinearLayout panel with action, exit and favorite buttons plus a new-idea text. bind
 * finds the four child views by ID in order and throws on the first one absent. The panel field is
 * filled from the root itself, and inflate creates the layout and passes it to bind.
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

public final class ItemIdeaOptionsPanelButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatButton btnExit;

  @NonNull
  public final AppCompatButton btnFavorite;

  @NonNull
  public final AppCompatTextView txtNewIdea;

  /**
   * This is the same object as rootView and is not searched for by ID.
   */
  @NonNull
  public final LinearLayout viewIdeaOptionsPanelButtons;

  public ItemIdeaOptionsPanelButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAction, @NonNull AppCompatButton btnExit,
      @NonNull AppCompatButton btnFavorite, @NonNull AppCompatTextView txtNewIdea,
      @NonNull LinearLayout viewIdeaOptionsPanelButtons) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnExit = btnExit;
    this.btnFavorite = btnFavorite;
    this.txtNewIdea = txtNewIdea;
    this.viewIdeaOptionsPanelButtons = viewIdeaOptionsPanelButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdeaOptionsPanelButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdeaOptionsPanelButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent controls the separate addView call,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_idea_options_panel_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdeaOptionsPanelButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_action, btn_exit, btn_favorite, txt_new_idea, and a break
    // leaves id at the first ID not found. If btn_exit is absent, the message names btn_exit and
    // the last two lookups are skipped.
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      AppCompatButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      AppCompatButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.txt_new_idea;
      AppCompatTextView txtNewIdea = ViewBindings.findChildViewById(rootView, id);
      if (txtNewIdea == null) {
        break missingId;
      }

      // The root is reused rather than found by ID, and a root that is not a LinearLayout fails
      // with ClassCastException.
      LinearLayout viewIdeaOptionsPanelButtons = (LinearLayout) rootView;

      return new ItemIdeaOptionsPanelButtonsBinding((LinearLayout) rootView, btnAction, btnExit,
          btnFavorite, txtNewIdea, viewIdeaOptionsPanelButtons);
    }
    // The message is built from the resource name of whichever ID ended the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
