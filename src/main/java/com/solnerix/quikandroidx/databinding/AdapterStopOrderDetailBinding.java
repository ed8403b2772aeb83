/*
 * Wraps the views of the adapter_stop_order_detail layout in one object with a typed, final field
 * for each view that has an ID. A caller gets an instance from one of the inflate methods, or
 * hands an already inflated view to bind. Both paths end in bind, which looks up every required
 * child by ID and builds the object only if all of them exist. If any child is missing it throws,
 * so callers never get an instance with an empty field. After construction the object only holds
 * references; it sets no text, visibility or listeners.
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

/**
 * Each public field points at a view inside the tree under rootView, so reading a field costs no
 * further lookup. Fields are final and assigned once in the constructor, so one instance stays
 * tied to one inflated tree for its whole life.
 */
public final class AdapterStopOrderDetailBinding implements ViewBinding {
  /**
   * The top view of the layout, typed as LinearLayout because bind casts the given root to that
   * type before constructing.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This and the other AppCompatTextView fields hold the text views that bind finds by the
   * matching R.id entry, such as R.id.account here and R.id.class_name for className.
   */
  @NonNull
  public final AppCompatTextView account;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final AppCompatTextView className;

  @NonNull
  public final AppCompatTextView coSec;

  /**
   * Typed as LinearLayout, unlike the text field next to it, because its layout ID resolves to a
   * LinearLayout in bind's lookup.
   */
  @NonNull
  public final LinearLayout coSecPanel;

  @NonNull
  public final AppCompatTextView coSecValue;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView firm;

  /**
   * Looked up by R.id.idHeaderItem and stored as a LinearLayout; this class does not touch its
   * children itself.
   */
  @NonNull
  public final LinearLayout idHeaderItem;

  /**
   * The only image button in the layout that bind requires.
   */
  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatTextView numberTrade;

  @NonNull
  public final AppCompatTextView offset;

  /**
   * Each of the offset, spread, stopLimit, takeProfit and valuePrice containers has a matching
   * ...LineTop view with its own ID, so each container and its line can be reached and changed
   * apart from each other.
   */
  @NonNull
  public final LinearLayout offsetContainer;

  /**
   * Declared as a plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View offsetContainerLineTop;

  @NonNull
  public final AppCompatTextView oper;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView result;

  @NonNull
  public final AppCompatTextView spread;

  @NonNull
  public final LinearLayout spreadContainer;

  @NonNull
  public final View spreadContainerLineTop;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final LinearLayout stopLimitContainer;

  @NonNull
  public final View stopLimitContainerLineTop;

  @NonNull
  public final AppCompatTextView stopLimitPrice;

  @NonNull
  public final AppCompatTextView subName;

  @NonNull
  public final AppCompatTextView takeProfit;

  @NonNull
  public final LinearLayout takeProfitContainer;

  @NonNull
  public final View takeProfitContainerLineTop;

  @NonNull
  public final AppCompatTextView type;

  /**
   * Fields with a value prefix are looked up by their own IDs, separate from the unprefixed text
   * views with similar names, so the two can be filled with different text.
   */
  @NonNull
  public final AppCompatTextView valueAccount;

  @NonNull
  public final AppCompatTextView valueAction;

  @NonNull
  public final AppCompatTextView valueClass;

  @NonNull
  public final AppCompatTextView valueCount;

  @NonNull
  public final AppCompatTextView valueDate;

  @NonNull
  public final AppCompatTextView valueFirm;

  @NonNull
  public final AppCompatTextView valueNumber;

  @NonNull
  public final AppCompatTextView valueNumberTrade;

  @NonNull
  public final AppCompatTextView valueOffset;

  @NonNull
  public final AppCompatTextView valueOper;

  @NonNull
  public final AppCompatTextView valuePrice;

  @NonNull
  public final LinearLayout valuePriceContainer;

  @NonNull
  public final View valuePriceContainerLineTop;

  @NonNull
  public final AppCompatTextView valueResult;

  @NonNull
  public final AppCompatTextView valueSpread;

  @NonNull
  public final AppCompatTextView valueStatus;

  @NonNull
  public final AppCompatTextView valueStopLimitPrice;

  @NonNull
  public final AppCompatTextView valueTakeProfit;

  @NonNull
  public final AppCompatTextView valueType;

  @NonNull
  public final AppCompatTextView valueUcode;

  /**
   * Found by R.id.view13 and typed as a plain View, like the ...LineTop fields.
   */
  @NonNull
  public final View view13;

  public AdapterStopOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView account, @NonNull AppCompatTextView action,
      @NonNull AppCompatTextView className, @NonNull AppCompatTextView coSec,
      @NonNull LinearLayout coSecPanel, @NonNull AppCompatTextView coSecValue,
      @NonNull AppCompatTextView count, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView firm, @NonNull LinearLayout idHeaderItem,
      @NonNull AppCompatImageButton imageButton, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView number, @NonNull AppCompatTextView numberTrade,
      @NonNull AppCompatTextView offset, @NonNull LinearLayout offsetContainer,
      @NonNull View offsetContainerLineTop, @NonNull AppCompatTextView oper,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView result,
      @NonNull AppCompatTextView spread, @NonNull LinearLayout spreadContainer,
      @NonNull View spreadContainerLineTop, @NonNull AppCompatTextView status,
      @NonNull LinearLayout stopLimitContainer, @NonNull View stopLimitContainerLineTop,
      @NonNull AppCompatTextView stopLimitPrice, @NonNull AppCompatTextView subName,
      @NonNull AppCompatTextView takeProfit, @NonNull LinearLayout takeProfitContainer,
      @NonNull View takeProfitContainerLineTop, @NonNull AppCompatTextView type,
      @NonNull AppCompatTextView valueAccount, @NonNull AppCompatTextView valueAction,
      @NonNull AppCompatTextView valueClass, @NonNull AppCompatTextView valueCount,
      @NonNull AppCompatTextView valueDate, @NonNull AppCompatTextView valueFirm,
      @NonNull AppCompatTextView valueNumber, @NonNull AppCompatTextView valueNumberTrade,
      @NonNull AppCompatTextView valueOffset, @NonNull AppCompatTextView valueOper,
      @NonNull AppCompatTextView valuePrice, @NonNull LinearLayout valuePriceContainer,
      @NonNull View valuePriceContainerLineTop, @NonNull AppCompatTextView valueResult,
      @NonNull AppCompatTextView valueSpread, @NonNull AppCompatTextView valueStatus,
      @NonNull AppCompatTextView valueStopLimitPrice, @NonNull AppCompatTextView valueTakeProfit,
      @NonNull AppCompatTextView valueType, @NonNull AppCompatTextView valueUcode,
      @NonNull View view13) {
    this.rootView = rootView;
    this.account = account;
    this.action = action;
    this.className = className;
    this.coSec = coSec;
    this.coSecPanel = coSecPanel;
    this.coSecValue = coSecValue;
    this.count = count;
    this.date = date;
    this.firm = firm;
    this.idHeaderItem = idHeaderItem;
    this.imageButton = imageButton;
    this.name = name;
    this.number = number;
    this.numberTrade = numberTrade;
    this.offset = offset;
    this.offsetContainer = offsetContainer;
    this.offsetContainerLineTop = offsetContainerLineTop;
    this.oper = oper;
    this.price = price;
    this.result = result;
    this.spread = spread;
    this.spreadContainer = spreadContainer;
    this.spreadContainerLineTop = spreadContainerLineTop;
    this.status = status;
    this.stopLimitContainer = stopLimitContainer;
    this.stopLimitContainerLineTop = stopLimitContainerLineTop;
    this.stopLimitPrice = stopLimitPrice;
    this.subName = subName;
    this.takeProfit = takeProfit;
    this.takeProfitContainer = takeProfitContainer;
    this.takeProfitContainerLineTop = takeProfitContainerLineTop;
    this.type = type;
    this.valueAccount = valueAccount;
    this.valueAction = valueAction;
    this.valueClass = valueClass;
    this.valueCount = valueCount;
    this.valueDate = valueDate;
    this.valueFirm = valueFirm;
    this.valueNumber = valueNumber;
    this.valueNumberTrade = valueNumberTrade;
    this.valueOffset = valueOffset;
    this.valueOper = valueOper;
    this.valuePrice = valuePrice;
    this.valuePriceContainer = valuePriceContainer;
    this.valuePriceContainerLineTop = valuePriceContainerLineTop;
    this.valueResult = valueResult;
    this.valueSpread = valueSpread;
    this.valueStatus = valueStatus;
    this.valueStopLimitPrice = valueStopLimitPrice;
    this.valueTakeProfit = valueTakeProfit;
    this.valueType = valueType;
    this.valueUcode = valueUcode;
    this.view13 = view13;
  }

  /**
   * Fulfils the ViewBinding contract by returning the stored root, which the caller attaches or
   * passes as the item view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching. With a null parent, LayoutInflater
   * does not apply the layout_ attributes of the layout's root element, so the caller must set
   * layout params on the returned root itself if it needs them.
   */
  @NonNull
  public static AdapterStopOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the layout params for the inflated root. If attachToParent is
   * true, the parent must not be null, because parent.addView is called on it directly.
   */
  @NonNull
  public static AdapterStopOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the layout's own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.adapter_stop_order_detail, parent, false);
    if (attachToParent) {
      // Added by hand only after inflating, so root is still the layout's own top view when it
      // reaches bind.
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same missing-view check covers inflating and
    // binding.
    return bind(root);
  }

  /**
   * Looks up all 53 required children in a fixed order and stops at the first one that is missing.
   * Works on any view whose tree has these IDs and whose top view is a LinearLayout, so a recycled
   * item view can be bound again without re-inflating.
   */
  @NonNull
  public static AdapterStopOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the child
    // that failed, which the error message then names.
    int id;
    // A labelled block stands in for one return per failed lookup: each check breaks out to the
    // shared throw below, and only a full pass reaches the return inside.
    missingId: {
      id = R.id.account;
      // findChildViewById searches the views under rootView and gives null when none carries the
      // ID; a null here stops the search.
      AppCompatTextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        // Leaves the block with id still equal to R.id.account, so the message below names that
        // ID.
        break missingId;
      }

      id = R.id.action;
      AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.class_name;
      AppCompatTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.co_sec;
      AppCompatTextView coSec = ViewBindings.findChildViewById(rootView, id);
      if (coSec == null) {
        break missingId;
      }

      id = R.id.co_sec_panel;
      LinearLayout coSecPanel = ViewBindings.findChildViewById(rootView, id);
      if (coSecPanel == null) {
        break missingId;
      }

      id = R.id.co_sec_value;
      AppCompatTextView coSecValue = ViewBindings.findChildViewById(rootView, id);
      if (coSecValue == null) {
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

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberTrade;
      AppCompatTextView numberTrade = ViewBindings.findChildViewById(rootView, id);
      if (numberTrade == null) {
        break missingId;
      }

      id = R.id.offset;
      AppCompatTextView offset = ViewBindings.findChildViewById(rootView, id);
      if (offset == null) {
        break missingId;
      }

      id = R.id.offsetContainer;
      LinearLayout offsetContainer = ViewBindings.findChildViewById(rootView, id);
      if (offsetContainer == null) {
        break missingId;
      }

      // Divider-style views like this one are fetched as plain View, so any view type with this ID
      // satisfies the check.
      id = R.id.offsetContainerLineTop;
      View offsetContainerLineTop = ViewBindings.findChildViewById(rootView, id);
      if (offsetContainerLineTop == null) {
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

      id = R.id.result;
      AppCompatTextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.spread;
      AppCompatTextView spread = ViewBindings.findChildViewById(rootView, id);
      if (spread == null) {
        break missingId;
      }

      id = R.id.spreadContainer;
      LinearLayout spreadContainer = ViewBindings.findChildViewById(rootView, id);
      if (spreadContainer == null) {
        break missingId;
      }

      id = R.id.spreadContainerLineTop;
      View spreadContainerLineTop = ViewBindings.findChildViewById(rootView, id);
      if (spreadContainerLineTop == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.stopLimitContainer;
      LinearLayout stopLimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (stopLimitContainer == null) {
        break missingId;
      }

      id = R.id.stopLimitContainerLineTop;
      View stopLimitContainerLineTop = ViewBindings.findChildViewById(rootView, id);
      if (stopLimitContainerLineTop == null) {
        break missingId;
      }

      id = R.id.stopLimitPrice;
      AppCompatTextView stopLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (stopLimitPrice == null) {
        break missingId;
      }

      id = R.id.subName;
      AppCompatTextView subName = ViewBindings.findChildViewById(rootView, id);
      if (subName == null) {
        break missingId;
      }

      id = R.id.takeProfit;
      AppCompatTextView takeProfit = ViewBindings.findChildViewById(rootView, id);
      if (takeProfit == null) {
        break missingId;
      }

      id = R.id.takeProfitContainer;
      LinearLayout takeProfitContainer = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitContainer == null) {
        break missingId;
      }

      id = R.id.takeProfitContainerLineTop;
      View takeProfitContainerLineTop = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitContainerLineTop == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.valueAccount;
      AppCompatTextView valueAccount = ViewBindings.findChildViewById(rootView, id);
      if (valueAccount == null) {
        break missingId;
      }

      id = R.id.valueAction;
      AppCompatTextView valueAction = ViewBindings.findChildViewById(rootView, id);
      if (valueAction == null) {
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

      id = R.id.valueNumber;
      AppCompatTextView valueNumber = ViewBindings.findChildViewById(rootView, id);
      if (valueNumber == null) {
        break missingId;
      }

      id = R.id.valueNumberTrade;
      AppCompatTextView valueNumberTrade = ViewBindings.findChildViewById(rootView, id);
      if (valueNumberTrade == null) {
        break missingId;
      }

      id = R.id.valueOffset;
      AppCompatTextView valueOffset = ViewBindings.findChildViewById(rootView, id);
      if (valueOffset == null) {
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

      id = R.id.valuePriceContainer;
      LinearLayout valuePriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (valuePriceContainer == null) {
        break missingId;
      }

      id = R.id.valuePriceContainerLineTop;
      View valuePriceContainerLineTop = ViewBindings.findChildViewById(rootView, id);
      if (valuePriceContainerLineTop == null) {
        break missingId;
      }

      id = R.id.valueResult;
      AppCompatTextView valueResult = ViewBindings.findChildViewById(rootView, id);
      if (valueResult == null) {
        break missingId;
      }

      id = R.id.valueSpread;
      AppCompatTextView valueSpread = ViewBindings.findChildViewById(rootView, id);
      if (valueSpread == null) {
        break missingId;
      }

      id = R.id.valueStatus;
      AppCompatTextView valueStatus = ViewBindings.findChildViewById(rootView, id);
      if (valueStatus == null) {
        break missingId;
      }

      id = R.id.valueStopLimitPrice;
      AppCompatTextView valueStopLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (valueStopLimitPrice == null) {
        break missingId;
      }

      id = R.id.valueTakeProfit;
      AppCompatTextView valueTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (valueTakeProfit == null) {
        break missingId;
      }

      id = R.id.valueType;
      AppCompatTextView valueType = ViewBindings.findChildViewById(rootView, id);
      if (valueType == null) {
        break missingId;
      }

      id = R.id.valueUcode;
      AppCompatTextView valueUcode = ViewBindings.findChildViewById(rootView, id);
      if (valueUcode == null) {
        break missingId;
      }

      // Last lookup; order matters only for reporting. If both R.id.count and R.id.view13 are
      // missing, the search stops at count, so only count is named in the exception.
      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast throws ClassCastException
      // if the root passed to bind is not a LinearLayout, even when all child IDs were found.
      return new AdapterStopOrderDetailBinding((LinearLayout) rootView, account, action, className,
          coSec, coSecPanel, coSecValue, count, date, firm, idHeaderItem, imageButton, name, number,
          numberTrade, offset, offsetContainer, offsetContainerLineTop, oper, price, result, spread,
          spreadContainer, spreadContainerLineTop, status, stopLimitContainer,
          stopLimitContainerLineTop, stopLimitPrice, subName, takeProfit, takeProfitContainer,
          takeProfitContainerLineTop, type, valueAccount, valueAction, valueClass, valueCount,
          valueDate, valueFirm, valueNumber, valueNumberTrade, valueOffset, valueOper, valuePrice,
          valuePriceContainer, valuePriceContainerLineTop, valueResult, valueSpread, valueStatus,
          valueStopLimitPrice, valueTakeProfit, valueType, valueUcode, view13);
    }
    // Turns the numeric ID that failed into its resource name, in the form package:id/entry, so
    // the message shows which view the layout lacks. If the ID has no resource name in these
    // resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so the failure surfaces where the binding is created, not
    // later where a null field would be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
