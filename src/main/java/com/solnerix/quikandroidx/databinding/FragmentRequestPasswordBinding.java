/*
 * Binds the password-request layout to typed view references. inflate builds the tree from
 * R.layout.fragment_request_password and can add it to a parent; bind then looks up eighteen
 * required children by id and passes them to the constructor, which keeps them in final fields. No
 * child is wrapped in a nested binding, so each field is the found view itself. getRoot returns
 * the ScrollView the lookups searched under.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is assigned once in the constructor. It is non-null whenever the instance comes from
 * bind, which throws before construction if any view is absent.
 */
public final class FragmentRequestPasswordBinding implements ViewBinding {
/**
 * bind casts its argument to ScrollView, so binding a root of any other type fails with
 * ClassCastException.
 */
@NonNull
public final ScrollView rootView;

@NonNull
public final AppCompatImageButton btnEmailDelete;

@NonNull
public final AppCompatImageButton btnLoginDelete;

@NonNull
public final AppCompatButton btnSendLogin;

/**
 * Declared as MaterialCheckBox, so bind needs the view with this id to be that type or a subclass
 * of it.
 */
@NonNull
public final MaterialCheckBox check;

/**
 * Holds the TextInputLayout container, not the editable field inside it; text is reached through
 * this layout.
 */
@NonNull
public final TextInputLayout email;

@NonNull
public final AppCompatTextView headTitle;

@NonNull
public final ImageView imgEmail;

@NonNull
public final ImageView imgLogin;

/**
 * Like email, this is the TextInputLayout wrapper rather than the text field.
 */
@NonNull
public final TextInputLayout login;

@NonNull
public final ConstraintLayout loginLayout;

/**
 * Unlike email and login, this is the AppCompatEditText itself, so its text is read directly from
 * this field.
 */
@NonNull
public final AppCompatEditText pin;

@NonNull
public final ConstraintLayout pinLayout;

@NonNull
public final AppCompatTextView resendPin;

@NonNull
public final AppCompatTextView textLink;

@NonNull
public final AppCompatTextView textLoginError;

@NonNull
public final AppCompatTextView textPinError;

@NonNull
public final AppCompatTextView timerPin;

@NonNull
public final AppCompatTextView timerRefreshPin;

/**
 * Stores the references unchecked; only bind verifies that each one was found in the tree.
 */
public FragmentRequestPasswordBinding(@NonNull ScrollView rootView,
    @NonNull AppCompatImageButton btnEmailDelete, @NonNull AppCompatImageButton btnLoginDelete,
    @NonNull AppCompatButton btnSendLogin, @NonNull MaterialCheckBox check,
    @NonNull TextInputLayout email, @NonNull AppCompatTextView headTitle,
    @NonNull ImageView imgEmail, @NonNull ImageView imgLogin, @NonNull TextInputLayout login,
    @NonNull ConstraintLayout loginLayout, @NonNull AppCompatEditText pin,
    @NonNull ConstraintLayout pinLayout, @NonNull AppCompatTextView resendPin,
    @NonNull AppCompatTextView textLink, @NonNull AppCompatTextView textLoginError,
    @NonNull AppCompatTextView textPinError, @NonNull AppCompatTextView timerPin,
    @NonNull AppCompatTextView timerRefreshPin) {
  this.rootView = rootView;
  this.btnEmailDelete = btnEmailDelete;
  this.btnLoginDelete = btnLoginDelete;
  this.btnSendLogin = btnSendLogin;
  this.check = check;
  this.email = email;
  this.headTitle = headTitle;
  this.imgEmail = imgEmail;
  this.imgLogin = imgLogin;
  this.login = login;
  this.loginLayout = loginLayout;
  this.pin = pin;
  this.pinLayout = pinLayout;
  this.resendPin = resendPin;
  this.textLink = textLink;
  this.textLoginError = textLoginError;
  this.textPinError = textPinError;
  this.timerPin = timerPin;
  this.timerRefreshPin = timerRefreshPin;
}

@Override
@NonNull
public ScrollView getRoot() {
  return rootView;
}

@NonNull
public static FragmentRequestPasswordBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the root's layout_ attributes have nothing to resolve against; the caller must
  // add getRoot() to a container itself.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentRequestPasswordBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot stays false so that the inflated root, not the parent, is returned and passed to
  // bind. The parent is still passed so the root's layout params are built for that container.
  View root = inflater.inflate(R.layout.fragment_request_password, parent, false);
  // Manual attachment after inflation; attachToParent true requires a non-null parent.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentRequestPasswordBinding bind(@NonNull View rootView) {
  // Always set to the id being looked up, so after a break it identifies the missing view.
  int id;
  // Each failed lookup breaks to the error path after this block. The return inside is reached
  // only when all eighteen lookups succeed.
  missingId: {
    id = R.id.btnEmailDelete;
    AppCompatImageButton btnEmailDelete = ViewBindings.findChildViewById(rootView, id);
    if (btnEmailDelete == null) {
      break missingId;
    }

    id = R.id.btnLoginDelete;
    AppCompatImageButton btnLoginDelete = ViewBindings.findChildViewById(rootView, id);
    if (btnLoginDelete == null) {
      break missingId;
    }

    id = R.id.btnSendLogin;
    AppCompatButton btnSendLogin = ViewBindings.findChildViewById(rootView, id);
    if (btnSendLogin == null) {
      break missingId;
    }

    id = R.id.check;
    MaterialCheckBox check = ViewBindings.findChildViewById(rootView, id);
    if (check == null) {
      break missingId;
    }

    id = R.id.email;
    TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
    if (email == null) {
      break missingId;
    }

    id = R.id.headTitle;
    AppCompatTextView headTitle = ViewBindings.findChildViewById(rootView, id);
    if (headTitle == null) {
      break missingId;
    }

    id = R.id.imgEmail;
    ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
    if (imgEmail == null) {
      break missingId;
    }

    id = R.id.imgLogin;
    ImageView imgLogin = ViewBindings.findChildViewById(rootView, id);
    if (imgLogin == null) {
      break missingId;
    }

    id = R.id.login;
    TextInputLayout login = ViewBindings.findChildViewById(rootView, id);
    if (login == null) {
      break missingId;
    }

    id = R.id.loginLayout;
    ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
    if (loginLayout == null) {
      break missingId;
    }

    id = R.id.pin;
    AppCompatEditText pin = ViewBindings.findChildViewById(rootView, id);
    if (pin == null) {
      break missingId;
    }

    id = R.id.pinLayout;
    ConstraintLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
    if (pinLayout == null) {
      break missingId;
    }

    id = R.id.resendPin;
    AppCompatTextView resendPin = ViewBindings.findChildViewById(rootView, id);
    if (resendPin == null) {
      break missingId;
    }

    id = R.id.textLink;
    AppCompatTextView textLink = ViewBindings.findChildViewById(rootView, id);
    if (textLink == null) {
      break missingId;
    }

    id = R.id.textLoginError;
    AppCompatTextView textLoginError = ViewBindings.findChildViewById(rootView, id);
    if (textLoginError == null) {
      break missingId;
    }

    id = R.id.textPinError;
    AppCompatTextView textPinError = ViewBindings.findChildViewById(rootView, id);
    if (textPinError == null) {
      break missingId;
    }

    id = R.id.timerPin;
    AppCompatTextView timerPin = ViewBindings.findChildViewById(rootView, id);
    if (timerPin == null) {
      break missingId;
    }

    id = R.id.timerRefreshPin;
    AppCompatTextView timerRefreshPin = ViewBindings.findChildViewById(rootView, id);
    if (timerRefreshPin == null) {
      break missingId;
    }

    // Arguments must match the constructor's parameter order. Several share a type
    // (AppCompatTextView, ImageView, TextInputLayout, ConstraintLayout), so a swap would still
    // compile.
    return new FragmentRequestPasswordBinding((ScrollView) rootView, btnEmailDelete, btnLoginDelete,
        btnSendLogin, check, email, headTitle, imgEmail, imgLogin, login, loginLayout, pin,
        pinLayout, resendPin, textLink, textLoginError, textPinError, timerPin, timerRefreshPin);
  }
  // Reached only after a break. Lookups run in field-name order, so only the first absent view in
  // that order is reported. For example, if pin and timerPin are both absent, id holds R.id.pin,
  // and the message ends with a name of the form package:id/pin.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
