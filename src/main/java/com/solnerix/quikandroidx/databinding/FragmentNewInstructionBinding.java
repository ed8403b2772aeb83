/*
 * Gives typed access to the views of the fragment_new_instruction layout through one final field
 * per control, so callers don't look each view up by ID again. Callers either call an inflate
 * overload, which inflates the layout and hands the result to bind, or call bind directly on a
 * view tree that already exists. bind checks every required child by resource ID in a fixed order
 * and builds the binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first ID that was missing. The root ScrollView is stored twice,
 * as rootView and as containerScrollView, so both fields refer to the same object.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.utils.ui.SpinnerWithBubble;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Holds only view references and no other state. Every field is final and set once in the
 * constructor, so a binding stays tied to the single view tree it was built from. Once bind
 * returns normally, every field holds a view that was actually found in that tree.
 */
public final class FragmentNewInstructionBinding implements ViewBinding {
  /**
   * The object that getRoot returns. bind passes the same view it receives, cast to ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * bind fills this with the root view itself rather than with a looked-up child, so it is always
   * the same object as rootView when built through bind.
   */
  @NonNull
  public final ScrollView containerScrollView;

  @NonNull
  public final MaterialSwitch newInstrAccepterSwitch;

  /**
   * SpinnerWithBubble is a project type, and the binding only stores the reference to it. Any
   * behaviour comes from that class, not from here.
   */
  @NonNull
  public final SpinnerWithBubble newInstrAccountSpinner;

  @NonNull
  public final SpinnerWithBubble newInstrAgreeServSpinner;

  @NonNull
  public final AppCompatEditText newInstrBasisPaymentEdittext;

  @NonNull
  public final AppCompatTextView newInstrBasisPaymentError;

  @NonNull
  public final AppCompatTextView newInstrBasisPaymentTextview;

  @NonNull
  public final AppCompatEditText newInstrCommentEditText;

  @NonNull
  public final AppCompatTextView newInstrCommentError;

  @NonNull
  public final AppCompatTextView newInstrCommentTextView;

  @NonNull
  public final AppCompatTextView newInstrCurrencyTextView;

  @NonNull
  public final AppCompatTextView newInstrCurrencyTitleTextview;

  @NonNull
  public final AppCompatTextView newInstrDateTextView;

  @NonNull
  public final AppCompatTextView newInstrDateTitleTextView;

  /**
   * The only plain ToggleButton here. Its declared type must match the view in the layout, or the
   * assignment in bind fails with a cast error.
   */
  @NonNull
  public final ToggleButton newInstrDateToggleButton;

  @NonNull
  public final AppCompatImageButton newInstrDetailsInstrImageButton;

  @NonNull
  public final AppCompatTextView newInstrDetailsTitle;

  @NonNull
  public final SpinnerWithBubble newInstrPlaceFromSpinner;

  @NonNull
  public final SpinnerWithBubble newInstrPlaceToSpinner;

  @NonNull
  public final AppCompatTextView newInstrRecipientAddressTextView;

  @NonNull
  public final SpinnerWithBubble newInstrRecipientSpinner;

  @NonNull
  public final MaterialSwitch newInstrResidentSwitch;

  @NonNull
  public final SpinnerWithBubble newInstrSubAccountFromSpinner;

  @NonNull
  public final SpinnerWithBubble newInstrSubAccountToSpinner;

  @NonNull
  public final AppCompatEditText newInstrSummaEditText;

  @NonNull
  public final AppCompatTextView newInstrSummaTextView;

  @NonNull
  public final SpinnerWithBubble newInstrTradeSystemSpinner;

  @NonNull
  public final SpinnerWithBubble newInstrUrgencySpinner;

  @NonNull
  public final AppCompatTextView newInstructionErrorSumText;

  @NonNull
  public final SpinnerWithBubble spinnerClientcodeFrom;

  @NonNull
  public final SpinnerWithBubble spinnerClientcodeTo;

  @NonNull
  public final SpinnerWithBubble spinnerInstrType;

  /**
   * Stores each argument as given, without checks. The NonNull annotations are not enforced at
   * runtime, so code that calls this directly, rather than through bind, must supply non-null
   * views itself.
   */
  public FragmentNewInstructionBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView containerScrollView, @NonNull MaterialSwitch newInstrAccepterSwitch,
      @NonNull SpinnerWithBubble newInstrAccountSpinner,
      @NonNull SpinnerWithBubble newInstrAgreeServSpinner,
      @NonNull AppCompatEditText newInstrBasisPaymentEdittext,
      @NonNull AppCompatTextView newInstrBasisPaymentError,
      @NonNull AppCompatTextView newInstrBasisPaymentTextview,
      @NonNull AppCompatEditText newInstrCommentEditText,
      @NonNull AppCompatTextView newInstrCommentError,
      @NonNull AppCompatTextView newInstrCommentTextView,
      @NonNull AppCompatTextView newInstrCurrencyTextView,
      @NonNull AppCompatTextView newInstrCurrencyTitleTextview,
      @NonNull AppCompatTextView newInstrDateTextView,
      @NonNull AppCompatTextView newInstrDateTitleTextView,
      @NonNull ToggleButton newInstrDateToggleButton,
      @NonNull AppCompatImageButton newInstrDetailsInstrImageButton,
      @NonNull AppCompatTextView newInstrDetailsTitle,
      @NonNull SpinnerWithBubble newInstrPlaceFromSpinner,
      @NonNull SpinnerWithBubble newInstrPlaceToSpinner,
      @NonNull AppCompatTextView newInstrRecipientAddressTextView,
      @NonNull SpinnerWithBubble newInstrRecipientSpinner,
      @NonNull MaterialSwitch newInstrResidentSwitch,
      @NonNull SpinnerWithBubble newInstrSubAccountFromSpinner,
      @NonNull SpinnerWithBubble newInstrSubAccountToSpinner,
      @NonNull AppCompatEditText newInstrSummaEditText,
      @NonNull AppCompatTextView newInstrSummaTextView,
      @NonNull SpinnerWithBubble newInstrTradeSystemSpinner,
      @NonNull SpinnerWithBubble newInstrUrgencySpinner,
      @NonNull AppCompatTextView newInstructionErrorSumText,
      @NonNull SpinnerWithBubble spinnerClientcodeFrom,
      @NonNull SpinnerWithBubble spinnerClientcodeTo,
      @NonNull SpinnerWithBubble spinnerInstrType) {
    this.rootView = rootView;
    this.containerScrollView = containerScrollView;
    this.newInstrAccepterSwitch = newInstrAccepterSwitch;
    this.newInstrAccountSpinner = newInstrAccountSpinner;
    this.newInstrAgreeServSpinner = newInstrAgreeServSpinner;
    this.newInstrBasisPaymentEdittext = newInstrBasisPaymentEdittext;
    this.newInstrBasisPaymentError = newInstrBasisPaymentError;
    this.newInstrBasisPaymentTextview = newInstrBasisPaymentTextview;
    this.newInstrCommentEditText = newInstrCommentEditText;
    this.newInstrCommentError = newInstrCommentError;
    this.newInstrCommentTextView = newInstrCommentTextView;
    this.newInstrCurrencyTextView = newInstrCurrencyTextView;
    this.newInstrCurrencyTitleTextview = newInstrCurrencyTitleTextview;
    this.newInstrDateTextView = newInstrDateTextView;
    this.newInstrDateTitleTextView = newInstrDateTitleTextView;
    this.newInstrDateToggleButton = newInstrDateToggleButton;
    this.newInstrDetailsInstrImageButton = newInstrDetailsInstrImageButton;
    this.newInstrDetailsTitle = newInstrDetailsTitle;
    this.newInstrPlaceFromSpinner = newInstrPlaceFromSpinner;
    this.newInstrPlaceToSpinner = newInstrPlaceToSpinner;
    this.newInstrRecipientAddressTextView = newInstrRecipientAddressTextView;
    this.newInstrRecipientSpinner = newInstrRecipientSpinner;
    this.newInstrResidentSwitch = newInstrResidentSwitch;
    this.newInstrSubAccountFromSpinner = newInstrSubAccountFromSpinner;
    this.newInstrSubAccountToSpinner = newInstrSubAccountToSpinner;
    this.newInstrSummaEditText = newInstrSummaEditText;
    this.newInstrSummaTextView = newInstrSummaTextView;
    this.newInstrTradeSystemSpinner = newInstrTradeSystemSpinner;
    this.newInstrUrgencySpinner = newInstrUrgencySpinner;
    this.newInstructionErrorSumText = newInstructionErrorSumText;
    this.spinnerClientcodeFrom = spinnerClientcodeFrom;
    this.spinnerClientcodeTo = spinnerClientcodeTo;
    this.spinnerInstrType = spinnerInstrType;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to ScrollView, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, the inflater has
   * nothing to build layout params from, so any layout_ attributes on the layout's root element
   * are not applied to the returned view.
   */
  @NonNull
  public static FragmentNewInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView would then be called on
   * null and throw before bind runs.
   */
  @NonNull
  public static FragmentNewInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. Passing
    // parent still lets the inflater build layout params for the root from that parent, even when
    // the view is not attached.
    View root = inflater.inflate(R.layout.fragment_new_instruction, parent, false);
    if (attachToParent) {
      // Attachment happens before bind. If a required child is missing, the exception is thrown
      // after the root has already been added to parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so the ID checks in bind apply to freshly inflated views as
    // well.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView,
   * and bind stops at the first one that comes back null. A view of the wrong class, by contrast,
   * fails with a ClassCastException at its assignment, not with the missing-ID exception.
   */
  @NonNull
  public static FragmentNewInstructionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it keeps its value after a break. After a break it
    // always holds the ID of the lookup that just failed.
    int id;
    // A break jumps past this block to the error path. Completing every lookup instead returns
    // from inside the block, so the code after it runs only for a missing view.
    missingId: {
      // The cast comes before any lookup, so a root that is not a ScrollView throws
      // ClassCastException before any ID is checked.
      ScrollView containerScrollView = (ScrollView) rootView;

      // Each step first assigns id and then looks the view up, which is what lets the error path
      // name the failing ID. For example, if the accepter switch is found but the account spinner
      // is not, id is still new_instr_account_spinner when the break runs, and the message names
      // that resource.
      id = R.id.new_instr_accepter_switch;
      MaterialSwitch newInstrAccepterSwitch = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this ID, because the layout leaves it out or the
      // wrong tree was passed. Later lookups are skipped, so only the first missing ID is ever
      // reported.
      if (newInstrAccepterSwitch == null) {
        break missingId;
      }

      id = R.id.new_instr_account_spinner;
      SpinnerWithBubble newInstrAccountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newInstrAccountSpinner == null) {
        break missingId;
      }

      id = R.id.new_instr_agree_serv_spinner;
      SpinnerWithBubble newInstrAgreeServSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newInstrAgreeServSpinner == null) {
        break missingId;
      }

      id = R.id.new_instr_basis_payment_edittext;
      AppCompatEditText newInstrBasisPaymentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (newInstrBasisPaymentEdittext == null) {
        break missingId;
      }

      id = R.id.new_instr_basis_payment_error;
      AppCompatTextView newInstrBasisPaymentError = ViewBindings.findChildViewById(rootView, id);
      if (newInstrBasisPaymentError == null) {
        break missingId;
      }

      id = R.id.new_instr_basis_payment_textview;
      AppCompatTextView newInstrBasisPaymentTextview = ViewBindings.findChildViewById(rootView, id);
      if (newInstrBasisPaymentTextview == null) {
        break missingId;
      }

      id = R.id.new_instr_comment_edit_text;
      AppCompatEditText newInstrCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (newInstrCommentEditText == null) {
        break missingId;
      }

      id = R.id.new_instr_comment_error;
      AppCompatTextView newInstrCommentError = ViewBindings.findChildViewById(rootView, id);
      if (newInstrCommentError == null) {
        break missingId;
      }

      id = R.id.new_instr_comment_text_view;
      AppCompatTextView newInstrCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (newInstrCommentTextView == null) {
        break missingId;
      }

      id = R.id.new_instr_currency_text_view;
      AppCompatTextView newInstrCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (newInstrCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.new_instr_currency_title_textview;
      AppCompatTextView newInstrCurrencyTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (newInstrCurrencyTitleTextview == null) {
        break missingId;
      }

      id = R.id.new_instr_date_text_view;
      AppCompatTextView newInstrDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (newInstrDateTextView == null) {
        break missingId;
      }

      id = R.id.new_instr_date_title_text_view;
      AppCompatTextView newInstrDateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (newInstrDateTitleTextView == null) {
        break missingId;
      }

      id = R.id.new_instr_date_toggle_button;
      ToggleButton newInstrDateToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (newInstrDateToggleButton == null) {
        break missingId;
      }

      id = R.id.new_instr_details_instr_image_button;
      AppCompatImageButton newInstrDetailsInstrImageButton = ViewBindings.findChildViewById(rootView, id);
      if (newInstrDetailsInstrImageButton == null) {
        break missingId;
      }

      id = R.id.new_instr_details_title;
      AppCompatTextView newInstrDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newInstrDetailsTitle == null) {
        break missingId;
      }

      // The from and to place spinners are checked separately, so a layout that has only one of
      // them still fails, and it names whichever is missing.
      id = R.id.new_instr_place_from_spinner;
      SpinnerWithBubble newInstrPlaceFromSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newInstrPlaceFromSpinner == null) {
        break missingId;
      }

      id = R.id.new_instr_place_to_spinner;
      SpinnerWithBubble newInstrPlaceToSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newInstrPlaceToSpinner == null) {
        break missingId;
      }

      id = R.id.new_instr_recipient_address_text_view;
      AppCompatTextView newInstrRecipientAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (newInstrRecipientAddressTextView == null) {
        break missingId;
      }

      id = R.id.new_instr_recipient_spinner;
      SpinnerWithBubble newInstrRecipientSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newInstrRecipientSpinner == null) {
        break missingId;
      }

      id = R.id.new_instr_resident_switch;
      MaterialSwitch newInstrResidentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newInstrResidentSwitch == null) {
        break missingId;
      }

      id = R.id.new_instr_sub_account_from_spinner;
      SpinnerWithBubble newInstrSubAccountFromSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newInstrSubAccountFromSpinner == null) {
        break missingId;
      }

      id = R.id.new_instr_sub_account_to_spinner;
      SpinnerWithBubble newInstrSubAccountToSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newInstrSubAccountToSpinner == null) {
        break missingId;
      }

      // Every view in this chain is required. Making one optional would mean dropping its null
      // check here and allowing a null field, which the NonNull contract of the fields does not
      // permit.
      id = R.id.new_instr_summa_edit_text;
      AppCompatEditText newInstrSummaEditText = ViewBindings.findChildViewById(rootView, id);
      if (newInstrSummaEditText == null) {
        break missingId;
      }

      id = R.id.new_instr_summa_text_view;
      AppCompatTextView newInstrSummaTextView = ViewBindings.findChildViewById(rootView, id);
      if (newInstrSummaTextView == null) {
        break missingId;
      }

      id = R.id.new_instr_trade_system_spinner;
      SpinnerWithBubble newInstrTradeSystemSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newInstrTradeSystemSpinner == null) {
        break missingId;
      }

      id = R.id.new_instr_urgency_spinner;
      SpinnerWithBubble newInstrUrgencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (newInstrUrgencySpinner == null) {
        break missingId;
      }

      id = R.id.new_instruction_error_sum_text;
      AppCompatTextView newInstructionErrorSumText = ViewBindings.findChildViewById(rootView, id);
      if (newInstructionErrorSumText == null) {
        break missingId;
      }

      id = R.id.spinner_clientcode_from;
      SpinnerWithBubble spinnerClientcodeFrom = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClientcodeFrom == null) {
        break missingId;
      }

      id = R.id.spinner_clientcode_to;
      SpinnerWithBubble spinnerClientcodeTo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClientcodeTo == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all thirty-one looked-up views were
      // found.
      id = R.id.spinner_instr_type;
      SpinnerWithBubble spinnerInstrType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInstrType == null) {
        break missingId;
      }

      // rootView is cast a second time and passed as the first argument, next to
      // containerScrollView. Both constructor slots therefore get the same object.
      return new FragmentNewInstructionBinding((ScrollView) rootView, containerScrollView,
          newInstrAccepterSwitch, newInstrAccountSpinner,
          newInstrAgreeServSpinner, newInstrBasisPaymentEdittext, newInstrBasisPaymentError,
          newInstrBasisPaymentTextview, newInstrCommentEditText, newInstrCommentError,
          newInstrCommentTextView, newInstrCurrencyTextView, newInstrCurrencyTitleTextview,
          newInstrDateTextView, newInstrDateTitleTextView, newInstrDateToggleButton,
          newInstrDetailsInstrImageButton, newInstrDetailsTitle, newInstrPlaceFromSpinner,
          newInstrPlaceToSpinner, newInstrRecipientAddressTextView, newInstrRecipientSpinner,
          newInstrResidentSwitch, newInstrSubAccountFromSpinner, newInstrSubAccountToSpinner,
          newInstrSummaEditText, newInstrSummaTextView, newInstrTradeSystemSpinner,
          newInstrUrgencySpinner, newInstructionErrorSumText, spinnerClientcodeFrom,
          spinnerClientcodeTo, spinnerInstrType);
    }
    // Runs only after a break, with id set to the failed lookup. getResourceName turns the integer
    // into the full package:type/entry form, so the message names the resource instead of a raw
    // number. An integer that is not a valid resource would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers expecting a binding see the same exception type
    // for any missing view, whatever ID it is.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
