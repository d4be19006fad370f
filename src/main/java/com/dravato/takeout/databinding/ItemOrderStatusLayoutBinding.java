/*
 * Holds typed references to the views of the item_order_status_layout layout and creates bindings
 * for it. The protected constructor assigns each public final field once, from views a subclass
 * has already found in the inflated tree. The static inflate overloads load the layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that was already inflated. Every
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent() to the
 * deprecated form that does the work, and callers then read fields such as btnAccept or
 * goodsRecycler directly to set text and listeners.
 */
package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;
import com.dravato.takeout.module.home.view.NoRecyclerView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

/**
 * Declared abstract, so an instance can only be created through a subclass that supplies the
 * looked-up views, such as ItemOrderStatusLayoutBindingImpl. The factory methods hand that
 * instance back typed as this class.
 */
public abstract class ItemOrderStatusLayoutBinding extends ViewDataBinding {
  /**
   * A Barrier is a ConstraintLayout helper that positions itself from the views it references and
   * draws nothing. This field is for reading or changing those references, not for showing
   * content.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BLTextView btnAccept;

  @NonNull
  public final BLTextView btnReject;

  @NonNull
  public final ConstraintLayout clCustomer;

  @NonNull
  public final ConstraintLayout clDelivery;

  @NonNull
  public final ConstraintLayout clGoodOrder;

  @NonNull
  public final BLConstraintLayout clMealOutTime;

  @NonNull
  public final ConstraintLayout clNoProcess;

  @NonNull
  public final ConstraintLayout clOrderStatus;

  /**
   * Typed as NoRecyclerView rather than RecyclerView, so the subclass cast only succeeds if the
   * layout declares that exact class; otherwise construction fails with ClassCastException.
   */
  @NonNull
  public final NoRecyclerView goodsRecycler;

  @NonNull
  public final ImageView ivContactCustomer;

  @NonNull
  public final ImageView ivContactRider;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final BLView line;

  @NonNull
  public final BLView line1;

  @NonNull
  public final BLView lineGood;

  @NonNull
  public final BLView lineOrder;

  @NonNull
  public final BLView lineRider;

  @NonNull
  public final BLLinearLayout llRemark;

  /**
   * The field name follows the layout's id textView3 as it stands, so renaming the id in the
   * layout renames this field and breaks any caller that reads it.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvCheckDetail;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerPayment;

  @NonNull
  public final TextView tvCustomerPaymentValue;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvDeliveryName;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final BLTextView tvDeliveryTimeOut;

  @NonNull
  public final BLTextView tvDeliveryType;

  @NonNull
  public final TextView tvEstimatedIncomeTitle;

  @NonNull
  public final TextView tvGoodTip;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvLargeTip;

  @NonNull
  public final BLTextView tvLateToPay;

  @NonNull
  public final BLTextView tvMealOutTime;

  @NonNull
  public final TextView tvMealTime;

  @NonNull
  public final BLTextView tvOrderCount;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderNumTip;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderTimeTip;

  @NonNull
  public final BLTextView tvPaymentMethod;

  @NonNull
  public final BLTextView tvPickup;

  @NonNull
  public final TextView tvPickupCode;

  @NonNull
  public final BLTextView tvPickupCodeTitle;

  @NonNull
  public final BLTextView tvPrepareTimeOut;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSettledStatus;

  @NonNull
  public final TextView tvSettledStatusTitle;

  @NonNull
  public final BLTextView tvSpeedDelivery;

  @NonNull
  public final BLTextView txtAsSoonAs;

  @NonNull
  public final TextView txtIndexOrder;

  @NonNull
  public final TextView txtOrderState;

  /**
   * Copies each view argument into the field of the same name. Arguments come in alphabetical
   * field order, not layout order, so a subclass that passes two views of the same type in swapped
   * positions would compile yet wire the wrong views. _localFieldCount sizes the base class's
   * table of observed fields, and the subclass in this package passes 0.
   */
  protected ItemOrderStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, BLTextView btnAccept, BLTextView btnReject, ConstraintLayout clCustomer,
      ConstraintLayout clDelivery, ConstraintLayout clGoodOrder, BLConstraintLayout clMealOutTime,
      ConstraintLayout clNoProcess, ConstraintLayout clOrderStatus, NoRecyclerView goodsRecycler,
      ImageView ivContactCustomer, ImageView ivContactRider, ImageView ivPrint, BLView line,
      BLView line1, BLView lineGood, BLView lineOrder, BLView lineRider, BLLinearLayout llRemark,
      TextView textView3, TextView tvArriveTime, TextView tvCancelReason, TextView tvCheckDetail,
      TextView tvCustomerName, TextView tvCustomerPayment, TextView tvCustomerPaymentValue,
      TextView tvCustomerPhone, TextView tvDeliveryName, TextView tvDeliveryTime,
      BLTextView tvDeliveryTimeOut, BLTextView tvDeliveryType, TextView tvEstimatedIncomeTitle,
      TextView tvGoodTip, TextView tvGoods, TextView tvIncome, TextView tvLargeTip,
      BLTextView tvLateToPay, BLTextView tvMealOutTime, TextView tvMealTime,
      BLTextView tvOrderCount, TextView tvOrderNum, TextView tvOrderNumTip, TextView tvOrderStatus,
      TextView tvOrderTime, TextView tvOrderTimeTip, BLTextView tvPaymentMethod,
      BLTextView tvPickup, TextView tvPickupCode, BLTextView tvPickupCodeTitle,
      BLTextView tvPrepareTimeOut, TextView tvRemark, TextView tvSettledStatus,
      TextView tvSettledStatusTitle, BLTextView tvSpeedDelivery, BLTextView txtAsSoonAs,
      TextView txtIndexOrder, TextView txtOrderState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.clCustomer = clCustomer;
    this.clDelivery = clDelivery;
    this.clGoodOrder = clGoodOrder;
    this.clMealOutTime = clMealOutTime;
    this.clNoProcess = clNoProcess;
    this.clOrderStatus = clOrderStatus;
    this.goodsRecycler = goodsRecycler;
    this.ivContactCustomer = ivContactCustomer;
    this.ivContactRider = ivContactRider;
    this.ivPrint = ivPrint;
    this.line = line;
    this.line1 = line1;
    this.lineGood = lineGood;
    this.lineOrder = lineOrder;
    this.lineRider = lineRider;
    this.llRemark = llRemark;
    this.textView3 = textView3;
    this.tvArriveTime = tvArriveTime;
    this.tvCancelReason = tvCancelReason;
    this.tvCheckDetail = tvCheckDetail;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerPayment = tvCustomerPayment;
    this.tvCustomerPaymentValue = tvCustomerPaymentValue;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvDeliveryName = tvDeliveryName;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvDeliveryTimeOut = tvDeliveryTimeOut;
    this.tvDeliveryType = tvDeliveryType;
    this.tvEstimatedIncomeTitle = tvEstimatedIncomeTitle;
    this.tvGoodTip = tvGoodTip;
    this.tvGoods = tvGoods;
    this.tvIncome = tvIncome;
    this.tvLargeTip = tvLargeTip;
    this.tvLateToPay = tvLateToPay;
    this.tvMealOutTime = tvMealOutTime;
    this.tvMealTime = tvMealTime;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderNumTip = tvOrderNumTip;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTimeTip = tvOrderTimeTip;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPickup = tvPickup;
    this.tvPickupCode = tvPickupCode;
    this.tvPickupCodeTitle = tvPickupCodeTitle;
    this.tvPrepareTimeOut = tvPrepareTimeOut;
    this.tvRemark = tvRemark;
    this.tvSettledStatus = tvSettledStatus;
    this.tvSettledStatusTitle = tvSettledStatusTitle;
    this.tvSpeedDelivery = tvSpeedDelivery;
    this.txtAsSoonAs = txtAsSoonAs;
    this.txtIndexOrder = txtIndexOrder;
    this.txtOrderState = txtOrderState;
  }

  /**
   * The container supplies layout parameters for the root. Setting attachToParent to true also
   * adds the root to the container; a list adapter normally passes false and lets the list attach
   * the view.
   */
  @NonNull
  public static ItemOrderStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.item_order_status_layout and builds the binding through inflateInternal,
   * using component for any binding adapters the layout needs; the annotation allows a null
   * component.
   */
  @Deprecated
  @NonNull
  public static ItemOrderStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup container, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ItemOrderStatusLayoutBinding>inflateInternal(inflater, R.layout.item_order_status_layout, container, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static ItemOrderStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Follows the same path as the container overload, with a null container and attachToParent
    // false.
    return ViewDataBinding.<ItemOrderStatusLayoutBinding>inflateInternal(inflater, R.layout.item_order_status_layout, null, false, component);
  }

  /**
   * Wraps a view that was inflated from item_order_status_layout outside these inflate methods,
   * for example one a view holder received from elsewhere.
   */
  @NonNull
  public static ItemOrderStatusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderStatusLayoutBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The base bind resolves the binding by layout id and returns ViewDataBinding, so the cast
    // narrows the result to this type.
    return (ItemOrderStatusLayoutBinding)bind(component, view, R.layout.item_order_status_layout);
  }
}
