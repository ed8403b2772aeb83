/*
 * Holds typed references to the views of the fragment_instrument layout, split into three views
 * that bind requires and many that may be absent and stay null. The inflate overloads create the
 * layout and pass its root to bind. bind walks every id in turn and keeps optional views even when
 * they are null. It breaks out only for a missing required view, which ends in an exception naming
 * it. Callers must null-check the @Nullable fields before using them.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentInstrumentBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind never casts the root, so no particular root layout class is
   * assumed.
   */
  @NonNull
  public final View rootView;

  @Nullable
  public final FrameLayout detailsFragment;

  @Nullable
  public final FragmentContainerView fcvInstrument;

  @Nullable
  public final FrameLayout graphOrPosFragment;

  @Nullable
  public final Guideline horizontalGuideline;

  @Nullable
  public final AppCompatTextView idSubTitle;

  @Nullable
  public final AppCompatTextView idTitle;

  /**
   * bind throws if this view is absent, so callers may use it without a null check.
   */
  @NonNull
  public final ConstraintLayout idTitleInstr;

  @Nullable
  public final FrameLayout instrInfoFragment;

  @NonNull
  public final AppCompatTextView instrLast;

  @NonNull
  public final AppCompatTextView instrLastchange;

  /**
   * Same object as rootView, because bind assigns the root directly instead of looking it up as a
   * child.
   */
  @NonNull
  public final View instrumentContainer;

  @Nullable
  public final LinearLayout lastChang;

  @Nullable
  public final LinearLayout linearLayout2;

  @Nullable
  public final LinearLayout priceChange;

  /**
   * sendButton and sendButtonLand are both nullable, so either, both or neither may be present
   * after binding, and code using them must test each one.
   */
  @Nullable
  public final AppCompatButton sendButton;

  @Nullable
  public final AppCompatButton sendButtonLand;

  @Nullable
  public final AppCompatImageButton settingsButton;

  @Nullable
  public final RadioGroup tabInstr;

  @Nullable
  public final HorizontalScrollView tabInstrContainer;

  @Nullable
  public final Guideline verticalGuideline;

  public FragmentInstrumentBinding(@NonNull View rootView, @Nullable FrameLayout detailsFragment,
      @Nullable FragmentContainerView fcvInstrument, @Nullable FrameLayout graphOrPosFragment,
      @Nullable Guideline horizontalGuideline, @Nullable AppCompatTextView idSubTitle,
      @Nullable AppCompatTextView idTitle, @NonNull ConstraintLayout idTitleInstr,
      @Nullable FrameLayout instrInfoFragment, @NonNull AppCompatTextView instrLast,
      @NonNull AppCompatTextView instrLastchange, @NonNull View instrumentContainer,
      @Nullable LinearLayout lastChang, @Nullable LinearLayout linearLayout2,
      @Nullable LinearLayout priceChange, @Nullable AppCompatButton sendButton,
      @Nullable AppCompatButton sendButtonLand,
      @Nullable AppCompatImageButton settingsButton, @Nullable RadioGroup tabInstr,
      @Nullable HorizontalScrollView tabInstrContainer,
      @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.detailsFragment = detailsFragment;
    this.fcvInstrument = fcvInstrument;
    this.graphOrPosFragment = graphOrPosFragment;
    this.horizontalGuideline = horizontalGuideline;
    this.idSubTitle = idSubTitle;
    this.idTitle = idTitle;
    this.idTitleInstr = idTitleInstr;
    this.instrInfoFragment = instrInfoFragment;
    this.instrLast = instrLast;
    this.instrLastchange = instrLastchange;
    this.instrumentContainer = instrumentContainer;
    this.lastChang = lastChang;
    this.linearLayout2 = linearLayout2;
    this.priceChange = priceChange;
    this.sendButton = sendButton;
    this.sendButtonLand = sendButtonLand;
    this.settingsButton = settingsButton;
    this.tabInstr = tabInstr;
    this.tabInstrContainer = tabInstrContainer;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added by hand below when
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstrumentBinding bind(@NonNull View rootView) {
    // Views missing from some layout variants stay null; only idTitleInstr, instr_last and
    // instr_lastchange are required.
    int id;
    // Optional lookups reassign id but never break, so a break always leaves id set to the
    // required view just tried. For example, a missing instr_last breaks at its check with id
    // still R.id.instr_last, and every lookup after it is skipped.
    missingId: {
      id = R.id.details_fragment;
      FrameLayout detailsFragment = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fcv_instrument;
      FragmentContainerView fcvInstrument = ViewBindings.findChildViewById(rootView, id);

      id = R.id.graph_or_pos_fragment;
      FrameLayout graphOrPosFragment = ViewBindings.findChildViewById(rootView, id);

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.idSubTitle;
      AppCompatTextView idSubTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.idTitle;
      AppCompatTextView idTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.idTitleInstr;
      ConstraintLayout idTitleInstr = ViewBindings.findChildViewById(rootView, id);
      if (idTitleInstr == null) {
        break missingId;
      }

      id = R.id.instr_info_fragment;
      FrameLayout instrInfoFragment = ViewBindings.findChildViewById(rootView, id);

      id = R.id.instr_last;
      AppCompatTextView instrLast = ViewBindings.findChildViewById(rootView, id);
      if (instrLast == null) {
        break missingId;
      }

      id = R.id.instr_lastchange;
      AppCompatTextView instrLastchange = ViewBindings.findChildViewById(rootView, id);
      if (instrLastchange == null) {
        break missingId;
      }

      // The root itself serves as instrumentContainer, so this needs no lookup and can never be
      // missing.
      View instrumentContainer = rootView;

      id = R.id.lastChang;
      LinearLayout lastChang = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.priceChange;
      LinearLayout priceChange = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sendButton;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sendButtonLand;
      AppCompatButton sendButtonLand = ViewBindings.findChildViewById(rootView, id);

      id = R.id.settingsButton;
      AppCompatImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tabInstr;
      RadioGroup tabInstr = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tabInstrContainer;
      HorizontalScrollView tabInstrContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);

      // Reached only when all three required views exist. The optional arguments pass through
      // whatever the lookups returned, including null.
      return new FragmentInstrumentBinding(rootView, detailsFragment, fcvInstrument,
          graphOrPosFragment, horizontalGuideline, idSubTitle, idTitle, idTitleInstr,
          instrInfoFragment, instrLast, instrLastchange, instrumentContainer, lastChang,
          linearLayout2, priceChange, sendButton, sendButtonLand, settingsButton, tabInstr,
          tabInstrContainer, verticalGuideline);
    }
    // Builds the message from the id left by the break, as the full resource name, such as one
    // ending in id/idTitleInstr when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
