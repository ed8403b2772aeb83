/*
 * Keeps typed references to the views of the adapter_trade_detail layout, so callers reach each
 * one without repeated lookups. Either inflate overload loads the layout and hands its root to
 * bind. A caller that already holds an inflated view can call bind directly. bind finds each of
 * the 28 child views by id and calls the constructor only once every lookup has succeeded. A
 * missing id stops the search and throws a NullPointerException naming that id, so an instance
 * never exists with a missing field, and all fields are final and set once.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterTradeDetailBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView account;

  @NonNull
  public final AppCompatTextView className;

  /**
   * Found by id like the text views, so it must be a descendant of the root and not the root
   * itself.
   */
  @NonNull
  public final LinearLayout containerNkd;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView firm;

  /**
   * Also a LinearLayout found by id among the root's descendants, distinct from rootView.
   */
  @NonNull
  public final LinearLayout idHeaderItem;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView nkd;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatTextView oper;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final AppCompatTextView subName;

  @NonNull
  public final AppCompatTextView valueAccount;

  @NonNull
  public final AppCompatTextView valueClass;

  @NonNull
  public final AppCompatTextView valueCount;

  @NonNull
  public final AppCompatTextView valueDate;

  @NonNull
  public final AppCompatTextView valueFirm;

  @NonNull
  public final AppCompatTextView valueNkd;

  @NonNull
  public final AppCompatTextView valueNumber;

  @NonNull
  public final AppCompatTextView valueOper;

  @NonNull
  public final AppCompatTextView valuePrice;

  @NonNull
  public final AppCompatTextView valueSize;

  @NonNull
  public final AppCompatTextView valueUcode;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; the same holds
   * for view15.
   */
  @NonNull
  public final View view12;

  @NonNull
  public final View view15;

  /**
   * Does no checking of its own; bind is the path that guarantees every argument is non-null, and
   * a direct caller must keep this exact parameter order.
   */
  public AdapterTradeDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView account,
      @NonNull AppCompatTextView className, @NonNull LinearLayout containerNkd,
      @NonNull AppCompatTextView count, @NonNull AppCompatTextView date, @NonNull AppCompatTextView firm,
      @NonNull LinearLayout idHeaderItem, @NonNull AppCompatImageButton imageButton,
       @NonNull AppCompatTextView name, @NonNull AppCompatTextView nkd,
      @NonNull AppCompatTextView number, @NonNull AppCompatTextView oper,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView size,
      @NonNull AppCompatTextView subName, @NonNull AppCompatTextView valueAccount,
      @NonNull AppCompatTextView valueClass, @NonNull AppCompatTextView valueCount,
      @NonNull AppCompatTextView valueDate, @NonNull AppCompatTextView valueFirm,
      @NonNull AppCompatTextView valueNkd, @NonNull AppCompatTextView valueNumber,
      @NonNull AppCompatTextView valueOper, @NonNull AppCompatTextView valuePrice,
      @NonNull AppCompatTextView valueSize, @NonNull AppCompatTextView valueUcode, @NonNull View view12,
      @NonNull View view15) {
    this.rootView = rootView;
    this.account = account;
    this.className = className;
    this.containerNkd = containerNkd;
    this.count = count;
    this.date = date;
    this.firm = firm;
    this.idHeaderItem = idHeaderItem;
    this.imageButton = imageButton;
    this.name = name;
    this.nkd = nkd;
    this.number = number;
    this.oper = oper;
    this.price = price;
    this.size = size;
    this.subName = subName;
    this.valueAccount = valueAccount;
    this.valueClass = valueClass;
    this.valueCount = valueCount;
    this.valueDate = valueDate;
    this.valueFirm = valueFirm;
    this.valueNkd = valueNkd;
    this.valueNumber = valueNumber;
    this.valueOper = valueOper;
    this.valuePrice = valuePrice;
    this.valueSize = valueSize;
    this.valueUcode = valueUcode;
    this.view12 = view12;
    this.view15 = view15;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params from, so the root's own
   * layout_ attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static AdapterTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is passed only so the inflater can build
    // layout params for the root. Attaching through addView afterwards keeps the returned view as
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_trade_detail, parent, false);
    // Passing true with a null parent makes parent.addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the view has already been added to the parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only the descendants of rootView and skips rootView
   * itself, so no field can end up pointing at the root.
   */
  @NonNull
  public static AdapterTradeDetailBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.account;
      AppCompatTextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      // The field className is looked up under the id class_name, so renaming that id in the
      // layout requires changing this line too.
      id = R.id.class_name;
      AppCompatTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.containerNkd;
      LinearLayout containerNkd = ViewBindings.findChildViewById(rootView, id);
      if (containerNkd == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.firm;
      AppCompatTextView firm = ViewBindings.findChildViewById(rootView, id);
      if (firm == null) {
        break missingId;
      }

      id = R.id.idHeaderItem;
      LinearLayout idHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderItem == null) {
        break missingId;
      }

      id = R.id.imageButton;
      AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nkd;
      AppCompatTextView nkd = ViewBindings.findChildViewById(rootView, id);
      if (nkd == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.oper;
      AppCompatTextView oper = ViewBindings.findChildViewById(rootView, id);
      if (oper == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.subName;
      AppCompatTextView subName = ViewBindings.findChildViewById(rootView, id);
      if (subName == null) {
        break missingId;
      }

      id = R.id.valueAccount;
      AppCompatTextView valueAccount = ViewBindings.findChildViewById(rootView, id);
      if (valueAccount == null) {
        break missingId;
      }

      id = R.id.valueClass;
      AppCompatTextView valueClass = ViewBindings.findChildViewById(rootView, id);
      if (valueClass == null) {
        break missingId;
      }

      id = R.id.valueCount;
      AppCompatTextView valueCount = ViewBindings.findChildViewById(rootView, id);
      if (valueCount == null) {
        break missingId;
      }

      id = R.id.valueDate;
      AppCompatTextView valueDate = ViewBindings.findChildViewById(rootView, id);
      if (valueDate == null) {
        break missingId;
      }

      id = R.id.valueFirm;
      AppCompatTextView valueFirm = ViewBindings.findChildViewById(rootView, id);
      if (valueFirm == null) {
        break missingId;
      }

      id = R.id.valueNkd;
      AppCompatTextView valueNkd = ViewBindings.findChildViewById(rootView, id);
      if (valueNkd == null) {
        break missingId;
      }

      id = R.id.valueNumber;
      AppCompatTextView valueNumber = ViewBindings.findChildViewById(rootView, id);
      if (valueNumber == null) {
        break missingId;
      }

      id = R.id.valueOper;
      AppCompatTextView valueOper = ViewBindings.findChildViewById(rootView, id);
      if (valueOper == null) {
        break missingId;
      }

      id = R.id.valuePrice;
      AppCompatTextView valuePrice = ViewBindings.findChildViewById(rootView, id);
      if (valuePrice == null) {
        break missingId;
      }

      id = R.id.valueSize;
      AppCompatTextView valueSize = ViewBindings.findChildViewById(rootView, id);
      if (valueSize == null) {
        break missingId;
      }

      id = R.id.valueUcode;
      AppCompatTextView valueUcode = ViewBindings.findChildViewById(rootView, id);
      if (valueUcode == null) {
        break missingId;
      }

      // view12 and view15 are the last two checks, so they are reached only when all 26 earlier
      // views were found.
      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view15;
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every lookup, so a root of another type fails with
      // ClassCastException only once all children have been found.
      return new AdapterTradeDetailBinding((LinearLayout) rootView, account, className, containerNkd,
          count, date, firm, idHeaderItem, imageButton, name, nkd, number,
          oper, price, size, subName, valueAccount, valueClass, valueCount,
          valueDate, valueFirm, valueNkd, valueNumber, valueOper, valuePrice,
          valueSize, valueUcode, view12, view15);
    }
    // The label and this local can share the name missingId because Java keeps labels in a
    // separate namespace. getResourceName gives the form "package:id/entry", for example
    // "com.solnerix.quikandroidx:id/valueUcode".
    String missingId = rootView.getResources().getResourceName(id);
    // The check order decides which id is reported. If both nkd and valueNkd were absent, only
    // nkd, the tenth check, would appear in the message, and valueNkd would never be looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
