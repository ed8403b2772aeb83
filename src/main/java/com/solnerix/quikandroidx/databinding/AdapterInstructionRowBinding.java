/*
 * Binds the adapter_instruction_row layout to typed references: a ConstraintLayout root, an
 * AppCompatImageButton, an AppCompatImageView and four AppCompatTextView fields. Both inflate
 * overloads end in bind. bind looks up the six children one by one in the order of the fields. It
 * returns a binding only if every lookup succeeds; otherwise it throws NullPointerException for
 * the first missing id.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

/**
 * Each field refers to a view inside rootView's hierarchy, so the references stay valid only as
 * long as that hierarchy does.
 */
public final class AdapterInstructionRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton brokerMsgArrow;

  @NonNull
  public final AppCompatImageView instructionBluePoint;

  @NonNull
  public final AppCompatTextView instructionClientCode;

  @NonNull
  public final AppCompatTextView instructionDate;

  @NonNull
  public final AppCompatTextView instructionStatus;

  @NonNull
  public final AppCompatTextView instructionTitle;

  public AdapterInstructionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton brokerMsgArrow,
      @NonNull AppCompatImageView instructionBluePoint,
      @NonNull AppCompatTextView instructionClientCode, @NonNull AppCompatTextView instructionDate,
      @NonNull AppCompatTextView instructionStatus, @NonNull AppCompatTextView instructionTitle) {
    this.rootView = rootView;
    this.brokerMsgArrow = brokerMsgArrow;
    this.instructionBluePoint = instructionBluePoint;
    this.instructionClientCode = instructionClientCode;
    this.instructionDate = instructionDate;
    this.instructionStatus = instructionStatus;
    this.instructionTitle = instructionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInstructionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the row detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInstructionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the branch below. A caller passing attachToParent true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_instruction_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInstructionRowBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the order arrow, blue point, client code, date, status, title. For
    // example, if the date and title views are both absent, the break at the date check leaves id
    // at instruction_date; the status and title lookups never run and only the date is reported.
    missingId: {
      id = R.id.broker_msg_arrow;
      AppCompatImageButton brokerMsgArrow = ViewBindings.findChildViewById(rootView, id);
      if (brokerMsgArrow == null) {
        break missingId;
      }

      id = R.id.instruction_blue_point;
      AppCompatImageView instructionBluePoint = ViewBindings.findChildViewById(rootView, id);
      if (instructionBluePoint == null) {
        break missingId;
      }

      id = R.id.instruction_client_code;
      AppCompatTextView instructionClientCode = ViewBindings.findChildViewById(rootView, id);
      if (instructionClientCode == null) {
        break missingId;
      }

      id = R.id.instruction_date;
      AppCompatTextView instructionDate = ViewBindings.findChildViewById(rootView, id);
      if (instructionDate == null) {
        break missingId;
      }

      id = R.id.instruction_status;
      AppCompatTextView instructionStatus = ViewBindings.findChildViewById(rootView, id);
      if (instructionStatus == null) {
        break missingId;
      }

      id = R.id.instruction_title;
      AppCompatTextView instructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionTitle == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter order, not layout order. The cast
      // requires the root to be a ConstraintLayout.
      return new AdapterInstructionRowBinding((ConstraintLayout) rootView, brokerMsgArrow,
          instructionBluePoint, instructionClientCode, instructionDate, instructionStatus,
          instructionTitle);
    }
    // Yields a name such as "com.solnerix.quikandroidx:id/instruction_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
