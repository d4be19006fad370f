/*
 * Gives typed access to six views of the dialog_vat_rate_fee layout, including the formula text
 * view, and provides static ways to obtain a binding. The inflate overloads create the view tree
 * through inflateInternal with this layout resource. The bind overloads attach to a tree that
 * already exists. Overloads without a component argument delegate using DataBindingUtil's default
 * component. The protected constructor stores views that a concrete subclass has already located.
 */
package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public abstract class DialogVatRateFeeBinding extends ViewDataBinding {

  /**
   * These fields are final and filled only by the constructor, so callers can use them directly
   * without lookups.
   */
  @NonNull

  public final androidx.appcompat.widget.AppCompatImageView ivClose;

  @NonNull

  public final androidx.constraintlayout.widget.ConstraintLayout linearLayoutCompat;

  @NonNull

  public final TextView tvFormula;

  @NonNull

  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull

  public final android.view.View view;

  @NonNull

  public final android.view.View viewAlpha;

  protected DialogVatRateFeeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivClose,
      androidx.constraintlayout.widget.ConstraintLayout linearLayoutCompat, TextView tvFormula,
      androidx.appcompat.widget.AppCompatTextView tvTitle, android.view.View view,
      android.view.View viewAlpha) {
    // The base class is given the local field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tvFormula = tvFormula;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewAlpha = viewAlpha;
  }

  @NonNull

  public static DialogVatRateFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; otherwise root only shapes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull

  @Deprecated
  public static DialogVatRateFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVatRateFeeBinding>inflateInternal(inflater, R.layout.dialog_vat_rate_fee, root, attachToRoot, component);
  }

  @NonNull

  public static DialogVatRateFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull

  @Deprecated
  public static DialogVatRateFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both parameterless-parent paths meet here, passing null and false to inflateInternal.
    return ViewDataBinding.<DialogVatRateFeeBinding>inflateInternal(inflater, R.layout.dialog_vat_rate_fee, null, false, component);
  }

  @NonNull

  public static DialogVatRateFeeBinding bind(@NonNull View view) {
    // Used when the layout was inflated elsewhere and only needs a binding object around it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull

  @Deprecated
  public static DialogVatRateFeeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding type to produce. The cast relies on the
    // view belonging to dialog_vat_rate_fee.
    return (DialogVatRateFeeBinding)bind(component, view, R.layout.dialog_vat_rate_fee);
  }
}
