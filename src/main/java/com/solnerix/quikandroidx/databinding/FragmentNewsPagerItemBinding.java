/*
 * Binds three text views, found by id under a ScrollView root. The root also serves as the layout
 * field, so rootView and layout name one object. bind returns only after every lookup succeeds;
 * otherwise it reports the first id it could not find.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentNewsPagerItemBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ScrollView layout;

  @NonNull
  public final AppCompatTextView newsItemBody;

  @NonNull
  public final AppCompatTextView newsItemTitle;

  public FragmentNewsPagerItemBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView date,
      @NonNull ScrollView layout, @NonNull AppCompatTextView newsItemBody,
      @NonNull AppCompatTextView newsItemTitle) {
    this.rootView = rootView;
    this.date = date;
    this.layout = layout;
    this.newsItemBody = newsItemBody;
    this.newsItemTitle = newsItemTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsPagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order date, body, title, so when several views are missing the message
      // names date.
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so this step cannot break out of the block; it does
      // throw a ClassCastException if the root is not a ScrollView.
      ScrollView layout = (ScrollView) rootView;

      id = R.id.news_item_body;
      AppCompatTextView newsItemBody = ViewBindings.findChildViewById(rootView, id);
      if (newsItemBody == null) {
        break missingId;
      }

      id = R.id.news_item_title;
      AppCompatTextView newsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsItemTitle == null) {
        break missingId;
      }

      return new FragmentNewsPagerItemBinding((ScrollView) rootView, date, layout, newsItemBody,
          newsItemTitle);
    }
    // Only the break statements reach this line; id then holds the failed lookup, whose resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
