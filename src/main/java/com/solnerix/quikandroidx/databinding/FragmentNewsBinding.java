/*
 * Gives typed access to the views of a layout built from a LinearLayout root, a RecyclerView, a
 * FragmentContainerView, two RelativeLayout containers, a header row with two image buttons and a
 * text view, and an image and a text view. Inflating always leads into bind, which checks every
 * required descendant by id. It either returns a fully populated binding or throws, naming the
 * first id that was absent. The fields rootView and idNewsContainer refer to the same LinearLayout
 * object, so anything set through one is seen through the other.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself rather than from an id lookup, so
   * no missing-id check applies to it.
   */
  @NonNull
  public final LinearLayout idNewsContainer;

  @NonNull
  public final FragmentContainerView idNewsItemContainer;

  @NonNull
  public final RecyclerView idNewsList;

  @NonNull
  public final RelativeLayout idNoneNews;

  @NonNull
  public final RelativeLayout idRecyclerContainer;

  @NonNull
  public final AppCompatImageButton idTabletHeaderBackButton;

  @NonNull
  public final LinearLayout idTabletHeaderContainer;

  @NonNull
  public final AppCompatImageButton idTabletHeaderFullscreenButton;

  @NonNull
  public final AppCompatTextView idTabletHeaderText;

  @NonNull
  public final AppCompatImageView imageView10;

  @NonNull
  public final AppCompatTextView textNone;

  public FragmentNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idNewsContainer,
      @NonNull FragmentContainerView idNewsItemContainer, @NonNull RecyclerView idNewsList,
      @NonNull RelativeLayout idNoneNews, @NonNull RelativeLayout idRecyclerContainer,
      @NonNull AppCompatImageButton idTabletHeaderBackButton,
      @NonNull LinearLayout idTabletHeaderContainer,
      @NonNull AppCompatImageButton idTabletHeaderFullscreenButton,
      @NonNull AppCompatTextView idTabletHeaderText, @NonNull AppCompatImageView imageView10,
      @NonNull AppCompatTextView textNone) {
    this.rootView = rootView;
    this.idNewsContainer = idNewsContainer;
    this.idNewsItemContainer = idNewsItemContainer;
    this.idNewsList = idNewsList;
    this.idNoneNews = idNoneNews;
    this.idRecyclerContainer = idRecyclerContainer;
    this.idTabletHeaderBackButton = idTabletHeaderBackButton;
    this.idTabletHeaderContainer = idTabletHeaderContainer;
    this.idTabletHeaderFullscreenButton = idTabletHeaderFullscreenButton;
    this.idTabletHeaderText = idTabletHeaderText;
    this.imageView10 = imageView10;
    this.textNone = textNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, and bind below always receives that root.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a LinearLayout; any other root type fails here with a ClassCastException
      // before any child lookup runs.
      LinearLayout idNewsContainer = (LinearLayout) rootView;

      id = R.id.idNewsItemContainer;
      // Each lookup searches below rootView; a null result jumps past the return to the error
      // path, with id still holding this view's id.
      FragmentContainerView idNewsItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (idNewsItemContainer == null) {
        break missingId;
      }

      id = R.id.idNewsList;
      RecyclerView idNewsList = ViewBindings.findChildViewById(rootView, id);
      if (idNewsList == null) {
        break missingId;
      }

      id = R.id.idNoneNews;
      RelativeLayout idNoneNews = ViewBindings.findChildViewById(rootView, id);
      if (idNoneNews == null) {
        break missingId;
      }

      id = R.id.idRecyclerContainer;
      RelativeLayout idRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.idTabletHeaderBackButton;
      AppCompatImageButton idTabletHeaderBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idTabletHeaderBackButton == null) {
        break missingId;
      }

      id = R.id.idTabletHeaderContainer;
      LinearLayout idTabletHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (idTabletHeaderContainer == null) {
        break missingId;
      }

      id = R.id.idTabletHeaderFullscreenButton;
      AppCompatImageButton idTabletHeaderFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (idTabletHeaderFullscreenButton == null) {
        break missingId;
      }

      id = R.id.idTabletHeaderText;
      AppCompatTextView idTabletHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (idTabletHeaderText == null) {
        break missingId;
      }

      id = R.id.imageView10;
      AppCompatImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textNone;
      AppCompatTextView textNone = ViewBindings.findChildViewById(rootView, id);
      if (textNone == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same instance, which becomes
      // both rootView and idNewsContainer.
      return new FragmentNewsBinding((LinearLayout) rootView, idNewsContainer, idNewsItemContainer,
          idNewsList, idNoneNews, idRecyclerContainer, idTabletHeaderBackButton,
          idTabletHeaderContainer, idTabletHeaderFullscreenButton, idTabletHeaderText, imageView10,
          textNone);
    }
    // For example, if idNoneNews is absent, id still equals R.id.idNoneNews when the break lands
    // here, so the message ends with that id's full resource name and the later lookups, such as
    // textNone, are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
