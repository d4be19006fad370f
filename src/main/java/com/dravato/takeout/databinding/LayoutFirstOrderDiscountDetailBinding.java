/*
 * Holds typed references to the views of the layout_first_order_discount_detail layout and creates
 * bindings for it. The protected constructor assigns each public final field once, from views a
 * subclass has already found. The static inflate overloads load the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Overloads without
 * a component argument forward DataBindingUtil.getDefaultComponent() to the deprecated form that
 * does the work.
 */
package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public abstract class LayoutFirstOrderDiscountDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clActivityContent;

  @NonNull
  public final ConstraintLayout clBaseInfo;

  @NonNull
  public final ImageView ivCopyActivityId;

  @NonNull
  public final TextView tvActivityContentTitle;

  @NonNull
  public final TextView tvActivityDate;

  @NonNull
  public final TextView tvActivityDateTitle;

  @NonNull
  public final TextView tvActivityId;

  @NonNull
  public final TextView tvActivityIdTitle;

  @NonNull
  public final TextView tvActivityStatus;

  @NonNull
  public final TextView tvBaseInfoTitle;

  @NonNull
  public final TextView tvCostAllocation;

  @NonNull
  public final TextView tvCostAllocationTitle;

  @NonNull
  public final TextView tvFirstOrder;

  @NonNull
  public final TextView tvFirstOrderTitle;

  /**
   * vDivider and vDivider1 are typed as plain View, so any view class in the layout satisfies the
   * cast; only their ids tell them apart.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider1;

  /**
   * Arguments follow alphabetical field order, so two views of the same type passed in swapped
   * positions would compile yet bind the wrong fields. _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected LayoutFirstOrderDiscountDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clActivityContent, ConstraintLayout clBaseInfo,
      ImageView ivCopyActivityId, TextView tvActivityContentTitle, TextView tvActivityDate,
      TextView tvActivityDateTitle, TextView tvActivityId, TextView tvActivityIdTitle,
      TextView tvActivityStatus, TextView tvBaseInfoTitle, TextView tvCostAllocation,
      TextView tvCostAllocationTitle, TextView tvFirstOrder, TextView tvFirstOrderTitle, View vDivider,
      View vDivider1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clActivityContent = clActivityContent;
    this.clBaseInfo = clBaseInfo;
    this.ivCopyActivityId = ivCopyActivityId;
    this.tvActivityContentTitle = tvActivityContentTitle;
    this.tvActivityDate = tvActivityDate;
    this.tvActivityDateTitle = tvActivityDateTitle;
    this.tvActivityId = tvActivityId;
    this.tvActivityIdTitle = tvActivityIdTitle;
    this.tvActivityStatus = tvActivityStatus;
    this.tvBaseInfoTitle = tvBaseInfoTitle;
    this.tvCostAllocation = tvCostAllocation;
    this.tvCostAllocationTitle = tvCostAllocationTitle;
    this.tvFirstOrder = tvFirstOrder;
    this.tvFirstOrderTitle = tvFirstOrderTitle;
    this.vDivider = vDivider;
    this.vDivider1 = vDivider1;
  }

  /**
   * Setting attachToParent to true also adds the inflated root to the container; with false, the
   * container only supplies layout parameters.
   */
  @NonNull
  public static LayoutFirstOrderDiscountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFirstOrderDiscountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup container, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // Inflates R.layout.layout_first_order_discount_detail through inflateInternal with the given
    // component, which may be null.
    return ViewDataBinding.<LayoutFirstOrderDiscountDetailBinding>inflateInternal(inflater, R.layout.layout_first_order_discount_detail, container, attachToParent, component);
  }

  @NonNull
  public static LayoutFirstOrderDiscountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFirstOrderDiscountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passes a null container and false, so the root has no layout parameters until it is added to
    // a parent.
    return ViewDataBinding.<LayoutFirstOrderDiscountDetailBinding>inflateInternal(inflater, R.layout.layout_first_order_discount_detail, null, false, component);
  }

  @NonNull
  public static LayoutFirstOrderDiscountDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFirstOrderDiscountDetailBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The base bind resolves the binding for this layout id on an already inflated view and
    // returns ViewDataBinding, so the cast narrows it to this type.
    return (LayoutFirstOrderDiscountDetailBinding)bind(component, view, R.layout.layout_first_order_discount_detail);
  }
}
