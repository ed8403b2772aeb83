/*
 * Gives typed access to the nine required child views of the fragment_settings_login layout, whose
 * root must be a ConstraintLayout. inflate builds the tree and forwards its root to bind. bind
 * looks up each id in a fixed order and returns a new holder when all are present. Otherwise it
 * throws NullPointerException carrying the resource name of the first id it could not find. The
 * fields are public and final, so the holder cannot be repointed after construction, although the
 * views it refers to stay mutable.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentSettingsLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconLanguage;

  @NonNull
  public final AppCompatImageView iconSaveConnect;

  @NonNull
  public final AppCompatTextView languageSubtitleTextView;

  @NonNull
  public final AppCompatTextView languageTitleTextView;

  @NonNull
  public final FloatingActionButton settingsFloatingActionButton;

  /**
   * Typed as RecyclerView. It comes from the id settings_login_listView.
   */
  @NonNull
  public final RecyclerView settingsLoginListView;

  /**
   * Typed as AppCompatImageButton. A view of a different class under settings_login_ru_en_spinner
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton settingsLoginRuEnSpinner;

  @NonNull
  public final AppCompatTextView textView12;

  @NonNull
  public final AppCompatTextView textView16;

  /**
   * Only assigns the fields. No lookups or checks happen here.
   */
  public FragmentSettingsLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconLanguage, @NonNull AppCompatImageView iconSaveConnect,
      @NonNull AppCompatTextView languageSubtitleTextView,
      @NonNull AppCompatTextView languageTitleTextView,
      @NonNull FloatingActionButton settingsFloatingActionButton,
      @NonNull RecyclerView settingsLoginListView,
      @NonNull AppCompatImageButton settingsLoginRuEnSpinner, @NonNull AppCompatTextView textView12,
      @NonNull AppCompatTextView textView16) {
    this.rootView = rootView;
    this.iconLanguage = iconLanguage;
    this.iconSaveConnect = iconSaveConnect;
    this.languageSubtitleTextView = languageSubtitleTextView;
    this.languageTitleTextView = languageTitleTextView;
    this.settingsFloatingActionButton = settingsFloatingActionButton;
    this.settingsLoginListView = settingsLoginListView;
    this.settingsLoginRuEnSpinner = settingsLoginRuEnSpinner;
    this.textView12 = textView12;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root receives no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects. With
    // attachment the inflater would hand back the parent instead.
    View root = inflater.inflate(R.layout.fragment_settings_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLoginBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Three field names differ from their ids, for example settingsFloatingActionButton and
    // settings_floatingActionButton. Lookups always use the R.id constants, so renaming a field
    // does not change which view is found.
    missingId: {
      id = R.id.iconLanguage;
      AppCompatImageView iconLanguage = ViewBindings.findChildViewById(rootView, id);
      if (iconLanguage == null) {
        break missingId;
      }

      id = R.id.iconSaveConnect;
      AppCompatImageView iconSaveConnect = ViewBindings.findChildViewById(rootView, id);
      if (iconSaveConnect == null) {
        break missingId;
      }

      id = R.id.languageSubtitleTextView;
      AppCompatTextView languageSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.languageTitleTextView;
      AppCompatTextView languageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageTitleTextView == null) {
        break missingId;
      }

      // A missing button would be reported as settings_floatingActionButton, the resource name,
      // not the field name.
      id = R.id.settings_floatingActionButton;
      FloatingActionButton settingsFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.settings_login_listView;
      RecyclerView settingsLoginListView = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoginListView == null) {
        break missingId;
      }

      id = R.id.settings_login_ru_en_spinner;
      AppCompatImageButton settingsLoginRuEnSpinner = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoginRuEnSpinner == null) {
        break missingId;
      }

      id = R.id.textView12;
      AppCompatTextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView16;
      AppCompatTextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all nine lookups succeed. A missing child
      // is therefore reported before a wrong root type would be noticed.
      return new FragmentSettingsLoginBinding((ConstraintLayout) rootView, iconLanguage,
          iconSaveConnect, languageSubtitleTextView, languageTitleTextView,
          settingsFloatingActionButton, settingsLoginListView, settingsLoginRuEnSpinner, textView12,
          textView16);
    }
    // Converts the int id that failed into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
