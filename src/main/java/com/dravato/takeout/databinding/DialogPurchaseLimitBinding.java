/*
 * Holds final references to the views of the dialog_purchase_limit layout, so callers reach them
 * directly instead of searching the tree. The inflate overloads build a new view tree through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a tree that already exists. Every
 * public overload without a component argument passes DataBindingUtil.getDefaultComponent() and
 * delegates to a deprecated form that takes the component, so each path reaches the library from
 * one place. The fields are set once, in the protected constructor, and are never reassigned here.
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

public abstract class DialogPurchaseLimitBinding extends ViewDataBinding {
  /**
   * Fields with the suffixes 00 to 03 come in parallel sets of four: btn, cl, et, tv and tvEmpty
   * each have one view per suffix.
   */
  public final ImageView btn00;

  public final ImageView btn01;

  public final ImageView btn02;

  public final ImageView btn03;

  public final ConstraintLayout cl00;

  public final ConstraintLayout cl01;

  public final ConstraintLayout cl02;

  public final ConstraintLayout cl03;

  public final BLEditText et00;

  public final BLEditText et01;

  public final BLEditText et02;

  public final BLEditText et03;

  /**
   * Root of the layout: DialogPurchaseLimitBindingImpl passes slot 0 of its bindings array here.
   */
  public final LinearLayoutCompat linearLayoutCompat;

  public final TextView tv00;

  public final TextView tv01;

  public final TextView tv02;

  public final TextView tv03;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  public final TextView tvEmpty00;

  public final TextView tvEmpty01;

  public final TextView tvEmpty02;

  public final TextView tvEmpty03;

  public final AppCompatTextView tvTitle;

  /**
   * Arguments are stored in the order given, and many parameters share a type, so a caller that
   * swaps two of them still compiles but binds the wrong view to a field.
   */
  protected DialogPurchaseLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btn00, ImageView btn01, ImageView btn02, ImageView btn03, ConstraintLayout cl00,
      ConstraintLayout cl01, ConstraintLayout cl02, ConstraintLayout cl03, BLEditText et00,
      BLEditText et01, BLEditText et02, BLEditText et03, LinearLayoutCompat linearLayoutCompat,
      TextView tv00, TextView tv01, TextView tv02, TextView tv03, TextView tvCancel,
      TextView tvConfirm, TextView tvEmpty00, TextView tvEmpty01, TextView tvEmpty02,
      TextView tvEmpty03, AppCompatTextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields to track;
    // DialogPurchaseLimitBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn00 = btn00;
    this.btn01 = btn01;
    this.btn02 = btn02;
    this.btn03 = btn03;
    this.cl00 = cl00;
    this.cl01 = cl01;
    this.cl02 = cl02;
    this.cl03 = cl03;
    this.et00 = et00;
    this.et01 = et01;
    this.et02 = et02;
    this.et03 = et03;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tv00 = tv00;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEmpty00 = tvEmpty00;
    this.tvEmpty01 = tvEmpty01;
    this.tvEmpty02 = tvEmpty02;
    this.tvEmpty03 = tvEmpty03;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPurchaseLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPurchaseLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflateInternal calls name R.layout.dialog_purchase_limit, so a change of layout
    // resource has to be made at each call.
    return ViewDataBinding.<DialogPurchaseLimitBinding>inflateInternal(inflater, R.layout.dialog_purchase_limit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPurchaseLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPurchaseLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree is detached, and the root's layout_
    // attributes are not turned into LayoutParams.
    return ViewDataBinding.<DialogPurchaseLimitBinding>inflateInternal(inflater, R.layout.dialog_purchase_limit, null, false, component);
  }

  public static DialogPurchaseLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPurchaseLimitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from dialog_purchase_limit, the layout id passed
    // alongside it.
    return (DialogPurchaseLimitBinding)bind(component, view, R.layout.dialog_purchase_limit);
  }
}
