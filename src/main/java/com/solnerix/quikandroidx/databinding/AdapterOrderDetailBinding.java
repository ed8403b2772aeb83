/*
 * Keeps typed references to the views of the adapter_order_detail layout, so callers can fill and
 * show them without repeated id searches. Both inflate overloads create the layout detached and
 * hand its root to bind. bind looks up each required child by id in a fixed order, throws on the
 * first one missing, and otherwise passes every view to the constructor. The constructor only
 * stores references, so an instance stays tied to the one view tree it was built from.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and assigned once by the constructor.
 */
public final class AdapterOrderDetailBinding implements ViewBinding {
  /**
   * Top-level view of the inflated tree. bind casts the view it receives to LinearLayout, so a
   * layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names mostly match their ids directly. accountName, className, codeName and firmName,
   * however, are found through the underscored ids account_name, class_name, code_name and
   * firm_name. Renaming an id in the layout means changing both its lookup in bind and, if wanted,
   * the field.
   */
  @NonNull
  public final AppCompatTextView accountName;

  @NonNull
  public final AppCompatTextView className;

  @NonNull
  public final AppCompatTextView codeName;

  /**
   * Typed as LinearLayout rather than a text view, as are containerCouponRate, containerNkd,
   * containerOst and idHeaderItem. The layout must declare each of them as a LinearLayout or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout containerCount;

  @NonNull
  public final LinearLayout containerCouponRate;

  @NonNull
  public final LinearLayout containerNkd;

  @NonNull
  public final LinearLayout containerOst;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView couponRate;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView firmName;

  @NonNull
  public final LinearLayout idHeaderItem;

  /**
   * The only image view. Despite its name it is typed AppCompatImageView, so the view with this id
   * must be an AppCompatImageView or subclass.
   */
  @NonNull
  public final AppCompatImageView imageButton;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView nkd;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatTextView oper;

  @NonNull
  public final AppCompatTextView ost;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView subName;

  @NonNull
  public final AppCompatTextView valueAccount;

  @NonNull
  public final AppCompatTextView valueClass;

  @NonNull
  public final AppCompatTextView valueCount;

  @NonNull
  public final AppCompatTextView valueCouponRate;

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
  public final AppCompatTextView valueOst;

  @NonNull
  public final AppCompatTextView valuePrice;

  @NonNull
  public final AppCompatTextView valueSize;

  @NonNull
  public final AppCompatTextView valueStatus;

  @NonNull
  public final AppCompatTextView valueUcode;

  /**
   * view11 and view12 are typed only as View, so any view class with these ids satisfies bind;
   * only their presence is checked.
   */
  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  public AdapterOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView accountName, @NonNull AppCompatTextView className,
      @NonNull AppCompatTextView codeName, @NonNull LinearLayout containerCount,
      @NonNull LinearLayout containerCouponRate, @NonNull LinearLayout containerNkd,
      @NonNull LinearLayout containerOst, @NonNull AppCompatTextView count,
      @NonNull AppCompatTextView couponRate, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView firmName, @NonNull LinearLayout idHeaderItem,
      @NonNull AppCompatImageView imageButton, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView nkd, @NonNull AppCompatTextView number,
      @NonNull AppCompatTextView oper, @NonNull AppCompatTextView ost,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView size,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView subName,
      @NonNull AppCompatTextView valueAccount, @NonNull AppCompatTextView valueClass,
      @NonNull AppCompatTextView valueCount, @NonNull AppCompatTextView valueCouponRate,
      @NonNull AppCompatTextView valueDate, @NonNull AppCompatTextView valueFirm,
      @NonNull AppCompatTextView valueNkd, @NonNull AppCompatTextView valueNumber,
      @NonNull AppCompatTextView valueOper, @NonNull AppCompatTextView valueOst,
      @NonNull AppCompatTextView valuePrice, @NonNull AppCompatTextView valueSize,
      @NonNull AppCompatTextView valueStatus, @NonNull AppCompatTextView valueUcode,
      @NonNull View view11, @NonNull View view12) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.className = className;
    this.codeName = codeName;
    this.containerCount = containerCount;
    this.containerCouponRate = containerCouponRate;
    this.containerNkd = containerNkd;
    this.containerOst = containerOst;
    this.count = count;
    this.couponRate = couponRate;
    this.date = date;
    this.firmName = firmName;
    this.idHeaderItem = idHeaderItem;
    this.imageButton = imageButton;
    this.name = name;
    this.nkd = nkd;
    this.number = number;
    this.oper = oper;
    this.ost = ost;
    this.price = price;
    this.size = size;
    this.status = status;
    this.subName = subName;
    this.valueAccount = valueAccount;
    this.valueClass = valueClass;
    this.valueCount = valueCount;
    this.valueCouponRate = valueCouponRate;
    this.valueDate = valueDate;
    this.valueFirm = valueFirm;
    this.valueNkd = valueNkd;
    this.valueNumber = valueNumber;
    this.valueOper = valueOper;
    this.valueOst = valueOst;
    this.valuePrice = valuePrice;
    this.valueSize = valueSize;
    this.valueStatus = valueStatus;
    this.valueUcode = valueUcode;
    this.view11 = view11;
    this.view12 = view12;
  }

  /**
   * Returns the same LinearLayout on every call; this is the view to place in a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes are not resolved against any container.
   * Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static AdapterOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout root itself. Attaching inside
    // the inflater would make it return the parent, and bind would then search and cast the wrong
    // view. The parent, if given, still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.adapter_order_detail, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException. Attaching happens before bind, so if a view is missing the exception
    // comes after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as well as on one from inflate. It returns a binding only
   * when every required id is found, and never a partially filled one.
   */
  @NonNull
  public static AdapterOrderDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so only one missing view is ever
    // reported. If both class_name and date were absent, id would hold the class_name value and
    // the message would name class_name.
    missingId: {
      id = R.id.account_name;
      // findChildViewById returns null when no view with the id is found. The result is cast to
      // the local's declared type on assignment, so a view of another class throws
      // ClassCastException here rather than breaking out.
      AppCompatTextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.class_name;
      AppCompatTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.code_name;
      AppCompatTextView codeName = ViewBindings.findChildViewById(rootView, id);
      if (codeName == null) {
        break missingId;
      }

      // From here on, ids use camel case and match the field names directly, unlike the
      // underscored ids above.
      id = R.id.containerCount;
      LinearLayout containerCount = ViewBindings.findChildViewById(rootView, id);
      if (containerCount == null) {
        break missingId;
      }

      id = R.id.containerCouponRate;
      LinearLayout containerCouponRate = ViewBindings.findChildViewById(rootView, id);
      if (containerCouponRate == null) {
        break missingId;
      }

      id = R.id.containerNkd;
      LinearLayout containerNkd = ViewBindings.findChildViewById(rootView, id);
      if (containerNkd == null) {
        break missingId;
      }

      id = R.id.containerOst;
      LinearLayout containerOst = ViewBindings.findChildViewById(rootView, id);
      if (containerOst == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.couponRate;
      AppCompatTextView couponRate = ViewBindings.findChildViewById(rootView, id);
      if (couponRate == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.firm_name;
      AppCompatTextView firmName = ViewBindings.findChildViewById(rootView, id);
      if (firmName == null) {
        break missingId;
      }

      id = R.id.idHeaderItem;
      LinearLayout idHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderItem == null) {
        break missingId;
      }

      id = R.id.imageButton;
      AppCompatImageView imageButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ost;
      AppCompatTextView ost = ViewBindings.findChildViewById(rootView, id);
      if (ost == null) {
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

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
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

      id = R.id.valueCouponRate;
      AppCompatTextView valueCouponRate = ViewBindings.findChildViewById(rootView, id);
      if (valueCouponRate == null) {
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

      id = R.id.valueOst;
      AppCompatTextView valueOst = ViewBindings.findChildViewById(rootView, id);
      if (valueOst == null) {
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

      id = R.id.valueStatus;
      AppCompatTextView valueStatus = ViewBindings.findChildViewById(rootView, id);
      if (valueStatus == null) {
        break missingId;
      }

      id = R.id.valueUcode;
      AppCompatTextView valueUcode = ViewBindings.findChildViewById(rootView, id);
      if (valueUcode == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-eight child views were found.
      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      // The root itself is not looked up by id but cast to LinearLayout, which throws
      // ClassCastException for another type. The arguments must follow the constructor's parameter
      // order exactly, since many share the type AppCompatTextView and a swap would compile yet
      // bind the wrong views.
      return new AdapterOrderDetailBinding((LinearLayout) rootView, accountName, className,
          codeName, containerCount, containerCouponRate, containerNkd, containerOst, count,
          couponRate, date, firmName, idHeaderItem, imageButton, name, nkd, number, oper, ost,
          price, size, status, subName, valueAccount, valueClass, valueCount, valueCouponRate,
          valueDate, valueFirm, valueNkd, valueNumber, valueOper, valueOst, valuePrice, valueSize,
          valueStatus, valueUcode, view11, view12);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the NullPointerException message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
