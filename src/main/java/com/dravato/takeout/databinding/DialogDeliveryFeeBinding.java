/*
 * Declares typed handles for the views of the delivery-fee dialog, together with static factories
 * that build a binding by inflating dialog_delivery_fee or by wrapping a view that is already
 * inflated. The inflate overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, which call inflateInternal. The two-argument pair
 * inflates with no parent and never attaches. The constructor lets the ViewDataBinding superclass
 * record the root and field count first, then stores each view once in a final field, so a
 * subclass must pass the views in exactly the declared parameter order.
 */
package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public abstract class DialogDeliveryFeeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Despite its name, this field is typed as a ConstraintLayout, and only ConstraintLayout methods
   * are available through it.
   */
  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  /**
   * Text values and their titles are separate TextView fields, so updating a figure means setting
   * the value view alone; the title view stays untouched.
   */
  @NonNull
  public final TextView tvDeliveryFeeOrigin;

  @NonNull
  public final TextView tvDeliveryFeeOriginTitle;

  @NonNull
  public final TextView tvDeliveryFeeReduction;

  @NonNull
  public final TextView tvDeliveryFeeReductionTitle;

  @NonNull
  public final TextView tvDeliveryPlatformAllocation;

  @NonNull
  public final TextView tvDeliveryPlatformAllocationTitle;

  @NonNull
  public final TextView tvDeliveryStoreAllocation;

  @NonNull
  public final TextView tvDeliveryStoreAllocationTitle;

  /**
   * tvTitle is the only AppCompatTextView here; the other text fields are plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvUserActualPay;

  @NonNull
  public final TextView tvUserActualPayTitle;

  @NonNull
  public final TextView tvUserDistance;

  @NonNull
  public final TextView tvUserDistanceTitle;

  /**
   * view, viewAlpha and viewAlpha1 are typed as bare View, so callers get only generic View
   * operations on them.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewAlpha;

  @NonNull
  public final View viewAlpha1;

  /**
   * Parameters follow the field order, and DialogDeliveryFeeBindingImpl fills them from fixed
   * array slots. Reordering them here without changing that call would assign views to the wrong
   * fields.
   */
  protected DialogDeliveryFeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, ConstraintLayout linearLayoutCompat,
      TextView tvDeliveryFeeOrigin, TextView tvDeliveryFeeOriginTitle,
      TextView tvDeliveryFeeReduction, TextView tvDeliveryFeeReductionTitle,
      TextView tvDeliveryPlatformAllocation, TextView tvDeliveryPlatformAllocationTitle,
      TextView tvDeliveryStoreAllocation, TextView tvDeliveryStoreAllocationTitle,
      AppCompatTextView tvTitle, TextView tvUserActualPay, TextView tvUserActualPayTitle,
      TextView tvUserDistance, TextView tvUserDistanceTitle, View view, View viewAlpha,
      View viewAlpha1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tvDeliveryFeeOrigin = tvDeliveryFeeOrigin;
    this.tvDeliveryFeeOriginTitle = tvDeliveryFeeOriginTitle;
    this.tvDeliveryFeeReduction = tvDeliveryFeeReduction;
    this.tvDeliveryFeeReductionTitle = tvDeliveryFeeReductionTitle;
    this.tvDeliveryPlatformAllocation = tvDeliveryPlatformAllocation;
    this.tvDeliveryPlatformAllocationTitle = tvDeliveryPlatformAllocationTitle;
    this.tvDeliveryStoreAllocation = tvDeliveryStoreAllocation;
    this.tvDeliveryStoreAllocationTitle = tvDeliveryStoreAllocationTitle;
    this.tvTitle = tvTitle;
    this.tvUserActualPay = tvUserActualPay;
    this.tvUserActualPayTitle = tvUserActualPayTitle;
    this.tvUserDistance = tvUserDistance;
    this.tvUserDistanceTitle = tvUserDistanceTitle;
    this.view = view;
    this.viewAlpha = viewAlpha;
    this.viewAlpha1 = viewAlpha1;
  }

  @NonNull
  public static DialogDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When it is non-null and attachToRoot is true, the inflated view is added
    // to root, following LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument on inflateInternal fixes the return type, so no cast is needed at
    // the call site.
    return ViewDataBinding.<DialogDeliveryFeeBinding>inflateInternal(inflater, R.layout.dialog_delivery_fee, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated component overload with the default component, so both paths end
    // in the same inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the result is detached and its root layout
    // params are not resolved against any parent.
    return ViewDataBinding.<DialogDeliveryFeeBinding>inflateInternal(inflater, R.layout.dialog_delivery_fee, null, false, component);
  }

  public static DialogDeliveryFeeBinding bind(@NonNull View view) {
    // Use this form when the view hierarchy already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeliveryFeeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of a dialog_delivery_fee
    // layout for the cast to hold.
    return (DialogDeliveryFeeBinding)bind(component, view, R.layout.dialog_delivery_fee);
  }
}
