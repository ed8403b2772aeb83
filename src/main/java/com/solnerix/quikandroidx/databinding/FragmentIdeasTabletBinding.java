/*
 * Binds the tablet ideas screen, held in a ConstraintLayout root, to typed final fields. These
 * cover an ideas list with search, tabs and an empty state, a detail area with image, title,
 * description, badges, news list and buttons, plus layout helpers such as barriers and a divider.
 * Each inflate overload produces a view tree and passes its root to bind. bind resolves every
 * child id one after another, each step depending only on rootView, and builds the binding only
 * once all 29 child views are present. If any lookup fails, bind stops at that id and throws a
 * NullPointerException naming it; no partial binding is returned.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentIdeasTabletBinding implements ViewBinding {
  /**
   * The layout root, cast from the view given to bind and returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout inside the root, bound like any other child so its own children stay
   * reachable through the fields below.
   */
  @NonNull
  public final ConstraintLayout aboutIdeaCL;

  @NonNull
  public final AppCompatTextView aboutIdeaDesc;

  @NonNull
  public final AppCompatTextView aboutIdeaText;

  @NonNull
  public final AppCompatTextView aboutIdeaTitle;

  @NonNull
  public final AppCompatButton buyBtn;

  @NonNull
  public final CardView cardImg;

  @NonNull
  public final AppCompatImageButton favBtn;

  @NonNull
  public final AppCompatTextView ideaDesc;

  @NonNull
  public final AppCompatImageView ideaImg;

  @NonNull
  public final RecyclerView ideaNewsRV;

  @NonNull
  public final AppCompatTextView ideaTextImg;

  @NonNull
  public final AppCompatTextView ideaTitle;

  /**
   * Name kept as it stands, with its trailing digit; bind looks it up by R.id.ideasBadgesRV1.
   */
  @NonNull
  public final RecyclerView ideasBadgesRV1;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View ideasListBackground;

  @NonNull
  public final RecyclerView ideasListRV;

  @NonNull
  public final AppCompatEditText ideasSearch;

  @NonNull
  public final RadioGroup ideasTabLayout;

  @NonNull
  public final HorizontalScrollView ideasTabScroll;

  @NonNull
  public final AppCompatImageView ivEmptyIcon;

  @NonNull
  public final AppCompatImageView ivIdeaEmptyIcon;

  @NonNull
  public final AppCompatButton leaveIdeaBtn;

  @NonNull
  public final NestedScrollView nsvIdea;

  @NonNull
  public final AppCompatImageView searchClear;

  /**
   * A ConstraintLayout Barrier is itself a View with an id, so it is looked up and bound like the
   * other children and its absence fails bind as well.
   */
  @NonNull
  public final Barrier titleBarrierHor;

  @NonNull
  public final Barrier titleBarrierVert;

  @NonNull
  public final AppCompatTextView tvEmptySubTitle;

  @NonNull
  public final AppCompatTextView tvEmptyTitle;

  @NonNull
  public final AppCompatTextView tvIdeaEmptyTitle;

  /**
   * Plain View as well; bind only checks that a view with this id exists, not its class.
   */
  @NonNull
  public final View viewVerticalDivider;

  /**
   * Parameter order matches the field order and the argument order in bind; swapping two arguments
   * of the same type, such as two AppCompatTextView values, would compile but bind the wrong
   * views.
   */
  public FragmentIdeasTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutIdeaCL, @NonNull AppCompatTextView aboutIdeaDesc,
      @NonNull AppCompatTextView aboutIdeaText, @NonNull AppCompatTextView aboutIdeaTitle,
      @NonNull AppCompatButton buyBtn, @NonNull CardView cardImg,
      @NonNull AppCompatImageButton favBtn, @NonNull AppCompatTextView ideaDesc,
      @NonNull AppCompatImageView ideaImg, @NonNull RecyclerView ideaNewsRV,
      @NonNull AppCompatTextView ideaTextImg, @NonNull AppCompatTextView ideaTitle,
      @NonNull RecyclerView ideasBadgesRV1, @NonNull View ideasListBackground,
      @NonNull RecyclerView ideasListRV, @NonNull AppCompatEditText ideasSearch,
      @NonNull RadioGroup ideasTabLayout, @NonNull HorizontalScrollView ideasTabScroll,
      @NonNull AppCompatImageView ivEmptyIcon, @NonNull AppCompatImageView ivIdeaEmptyIcon,
      @NonNull AppCompatButton leaveIdeaBtn, @NonNull NestedScrollView nsvIdea,
      @NonNull AppCompatImageView searchClear, @NonNull Barrier titleBarrierHor,
      @NonNull Barrier titleBarrierVert, @NonNull AppCompatTextView tvEmptySubTitle,
      @NonNull AppCompatTextView tvEmptyTitle, @NonNull AppCompatTextView tvIdeaEmptyTitle,
      @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
    this.aboutIdeaCL = aboutIdeaCL;
    this.aboutIdeaDesc = aboutIdeaDesc;
    this.aboutIdeaText = aboutIdeaText;
    this.aboutIdeaTitle = aboutIdeaTitle;
    this.buyBtn = buyBtn;
    this.cardImg = cardImg;
    this.favBtn = favBtn;
    this.ideaDesc = ideaDesc;
    this.ideaImg = ideaImg;
    this.ideaNewsRV = ideaNewsRV;
    this.ideaTextImg = ideaTextImg;
    this.ideaTitle = ideaTitle;
    this.ideasBadgesRV1 = ideasBadgesRV1;
    this.ideasListBackground = ideasListBackground;
    this.ideasListRV = ideasListRV;
    this.ideasSearch = ideasSearch;
    this.ideasTabLayout = ideasTabLayout;
    this.ideasTabScroll = ideasTabScroll;
    this.ivEmptyIcon = ivEmptyIcon;
    this.ivIdeaEmptyIcon = ivIdeaEmptyIcon;
    this.leaveIdeaBtn = leaveIdeaBtn;
    this.nsvIdea = nsvIdea;
    this.searchClear = searchClear;
    this.titleBarrierHor = titleBarrierHor;
    this.titleBarrierVert = titleBarrierVert;
    this.tvEmptySubTitle = tvEmptySubTitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvIdeaEmptyTitle = tvIdeaEmptyTitle;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdeasTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout parameters come only
    // from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdeasTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root, which bind
    // needs to cast; parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_ideas_tablet, parent, false);
    // Attaching here needs a non-null parent, otherwise addView throws NullPointerException before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdeasTabletBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each step first stores the id, then looks it up, so on failure id names exactly the lookup
      // that returned null. The order also decides which id is reported when several are absent:
      // if aboutIdeaCL and viewVerticalDivider are both missing, only aboutIdeaCL appears in the
      // message.
      id = R.id.aboutIdeaCL;
      ConstraintLayout aboutIdeaCL = ViewBindings.findChildViewById(rootView, id);
      if (aboutIdeaCL == null) {
        break missingId;
      }

      id = R.id.aboutIdeaDesc;
      AppCompatTextView aboutIdeaDesc = ViewBindings.findChildViewById(rootView, id);
      if (aboutIdeaDesc == null) {
        break missingId;
      }

      id = R.id.aboutIdeaText;
      AppCompatTextView aboutIdeaText = ViewBindings.findChildViewById(rootView, id);
      if (aboutIdeaText == null) {
        break missingId;
      }

      id = R.id.aboutIdeaTitle;
      AppCompatTextView aboutIdeaTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutIdeaTitle == null) {
        break missingId;
      }

      id = R.id.buyBtn;
      AppCompatButton buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.cardImg;
      CardView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.favBtn;
      AppCompatImageButton favBtn = ViewBindings.findChildViewById(rootView, id);
      if (favBtn == null) {
        break missingId;
      }

      id = R.id.ideaDesc;
      AppCompatTextView ideaDesc = ViewBindings.findChildViewById(rootView, id);
      if (ideaDesc == null) {
        break missingId;
      }

      id = R.id.ideaImg;
      AppCompatImageView ideaImg = ViewBindings.findChildViewById(rootView, id);
      if (ideaImg == null) {
        break missingId;
      }

      id = R.id.ideaNewsRV;
      RecyclerView ideaNewsRV = ViewBindings.findChildViewById(rootView, id);
      if (ideaNewsRV == null) {
        break missingId;
      }

      id = R.id.ideaTextImg;
      AppCompatTextView ideaTextImg = ViewBindings.findChildViewById(rootView, id);
      if (ideaTextImg == null) {
        break missingId;
      }

      id = R.id.ideaTitle;
      AppCompatTextView ideaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ideaTitle == null) {
        break missingId;
      }

      id = R.id.ideasBadgesRV1;
      RecyclerView ideasBadgesRV1 = ViewBindings.findChildViewById(rootView, id);
      if (ideasBadgesRV1 == null) {
        break missingId;
      }

      // A null here means no view with this id exists under rootView; the View type accepts
      // whatever class the layout declares.
      id = R.id.ideasListBackground;
      View ideasListBackground = ViewBindings.findChildViewById(rootView, id);
      if (ideasListBackground == null) {
        break missingId;
      }

      id = R.id.ideasListRV;
      RecyclerView ideasListRV = ViewBindings.findChildViewById(rootView, id);
      if (ideasListRV == null) {
        break missingId;
      }

      id = R.id.ideasSearch;
      AppCompatEditText ideasSearch = ViewBindings.findChildViewById(rootView, id);
      if (ideasSearch == null) {
        break missingId;
      }

      id = R.id.ideasTabLayout;
      RadioGroup ideasTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ideasTabLayout == null) {
        break missingId;
      }

      id = R.id.ideasTabScroll;
      HorizontalScrollView ideasTabScroll = ViewBindings.findChildViewById(rootView, id);
      if (ideasTabScroll == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      AppCompatImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ivIdeaEmptyIcon;
      AppCompatImageView ivIdeaEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIdeaEmptyIcon == null) {
        break missingId;
      }

      id = R.id.leaveIdeaBtn;
      AppCompatButton leaveIdeaBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveIdeaBtn == null) {
        break missingId;
      }

      id = R.id.nsvIdea;
      NestedScrollView nsvIdea = ViewBindings.findChildViewById(rootView, id);
      if (nsvIdea == null) {
        break missingId;
      }

      id = R.id.searchClear;
      AppCompatImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      // Barriers go through the same lookup, so a layout without these helpers fails here even if
      // every visible view is present.
      id = R.id.titleBarrierHor;
      Barrier titleBarrierHor = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrierHor == null) {
        break missingId;
      }

      id = R.id.titleBarrierVert;
      Barrier titleBarrierVert = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrierVert == null) {
        break missingId;
      }

      id = R.id.tvEmptySubTitle;
      AppCompatTextView tvEmptySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubTitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvIdeaEmptyTitle;
      AppCompatTextView tvIdeaEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdeaEmptyTitle == null) {
        break missingId;
      }

      id = R.id.viewVerticalDivider;
      View viewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new FragmentIdeasTabletBinding((ConstraintLayout) rootView, aboutIdeaCL,
          aboutIdeaDesc, aboutIdeaText, aboutIdeaTitle, buyBtn, cardImg, favBtn, ideaDesc, ideaImg,
          ideaNewsRV, ideaTextImg, ideaTitle, ideasBadgesRV1, ideasListBackground, ideasListRV,
          ideasSearch, ideasTabLayout, ideasTabScroll, ivEmptyIcon, ivIdeaEmptyIcon, leaveIdeaBtn,
          nsvIdea, searchClear, titleBarrierHor, titleBarrierVert, tvEmptySubTitle, tvEmptyTitle,
          tvIdeaEmptyTitle, viewVerticalDivider);
    }
    // Example: with every view present except tvIdeaEmptyTitle, id holds R.id.tvIdeaEmptyTitle,
    // and the message reads "Missing required view with ID: " followed by a full name ending in
    // id/tvIdeaEmptyTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
