/*
 * Declares typed handles for the discount dialog layout, dialog_discount_model, and static
 * factories that inflate it or wrap an already inflated view. It covers two parallel groups,
 * discount and sale, each with a container, an image view, a label, an editable field, a symbol
 * view and an empty-state text. The constructor lets ViewDataBinding record the root and field
 * count, then stores every view in a final field. The inflate overloads without a component pass
 * the default component to the deprecated ones, which call inflateInternal with the layout id.
 */
package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public abstract class DialogDiscountModelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDiscount;

  @NonNull
  public final ImageView btnSale;

  @NonNull
  public final ConstraintLayout clDiscount;

  @NonNull
  public final ConstraintLayout clSale;

  /**
   * etDiscount and etSale are the only editable views, so these two fields are where user input is
   * read.
   */
  @NonNull
  public final BLEditText etDiscount;

  @NonNull
  public final BLEditText etSale;

  /**
   * The concrete binding fills this field from slot 0, so it is the dialog's root view and not a
   * nested child.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountEmpty;

  /**
   * The symbol views are BLTextView while the other text fields are plain TextView or
   * AppCompatTextView. Code that needs the BLTextView type must use these fields.
   */
  @NonNull
  public final BLTextView tvDiscountSymbol;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvSaleEmpty;

  @NonNull
  public final BLTextView tvSaleSymbol;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameter order must match the casts in DialogDiscountModelBindingImpl, which passes array
   * slots positionally.
   */
  protected DialogDiscountModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDiscount, ImageView btnSale, ConstraintLayout clDiscount,
      ConstraintLayout clSale, BLEditText etDiscount, BLEditText etSale,
      LinearLayoutCompat linearLayoutCompat, TextView tvCancel, TextView tvConfirm,
      TextView tvDiscount, TextView tvDiscountEmpty, BLTextView tvDiscountSymbol, TextView tvSale,
      TextView tvSaleEmpty, BLTextView tvSaleSymbol, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDiscount = btnDiscount;
    this.btnSale = btnSale;
    this.clDiscount = clDiscount;
    this.clSale = clSale;
    this.etDiscount = etDiscount;
    this.etSale = etSale;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDiscount = tvDiscount;
    this.tvDiscountEmpty = tvDiscountEmpty;
    this.tvDiscountSymbol = tvDiscountSymbol;
    this.tvSale = tvSale;
    this.tvSaleEmpty = tvSaleEmpty;
    this.tvSaleSymbol = tvSaleSymbol;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDiscountModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated overload. When root is non-null and
    // attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDiscountModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument gives inflateInternal's result this binding type.
    return ViewDataBinding.<DialogDiscountModelBinding>inflateInternal(inflater, R.layout.dialog_discount_model, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDiscountModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which inflates detached with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDiscountModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means root layout params are not resolved against any container.
    return ViewDataBinding.<DialogDiscountModelBinding>inflateInternal(inflater, R.layout.dialog_discount_model, null, false, component);
  }

  public static DialogDiscountModelBinding bind(@NonNull View view) {
    // Wraps an existing view without inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDiscountModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of dialog_discount_model.
    return (DialogDiscountModelBinding)bind(component, view, R.layout.dialog_discount_model);
  }
}
