/*
 * Holds final references to five views of the dialog_store_eva_calcu_rule layout. It also offers
 * static factories that either inflate that layout or wrap a view that is already inflated. Every
 * inflate overload ends in inflateInternal with this layout resource, and every bind overload ends
 * in the base bind method. The shorter forms fill in DataBindingUtil's default component. Because
 * the class is abstract, only a subclass can supply the views through the protected constructor.
 */
package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public abstract class DialogStoreEvaCalcuRuleBinding extends ViewDataBinding {

  /**
   * Each view field is assigned once in the constructor, so it refers to the same view object for
   * the whole life of the binding.
   */
  @NonNull

  public final androidx.appcompat.widget.AppCompatImageView ivClose;

  @NonNull

  public final androidx.constraintlayout.widget.ConstraintLayout linearLayoutCompat;

  @NonNull

  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull

  public final android.view.View view;

  @NonNull

  public final android.view.View viewAlpha;

  protected DialogStoreEvaCalcuRuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivClose,
      androidx.constraintlayout.widget.ConstraintLayout linearLayoutCompat,
      androidx.appcompat.widget.AppCompatTextView tvTitle, android.view.View view,
      android.view.View viewAlpha) {
    // _localFieldCount tells the base class how many observable fields it must track for change
    // notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewAlpha = viewAlpha;
  }

  @NonNull

  public static DialogStoreEvaCalcuRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull

  @Deprecated
  public static DialogStoreEvaCalcuRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStoreEvaCalcuRuleBinding>inflateInternal(inflater, R.layout.dialog_store_eva_calcu_rule, root, attachToRoot, component);
  }

  @NonNull

  public static DialogStoreEvaCalcuRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull

  @Deprecated
  public static DialogStoreEvaCalcuRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogStoreEvaCalcuRuleBinding>inflateInternal(inflater, R.layout.dialog_store_eva_calcu_rule, null, false, component);
  }

  @NonNull

  public static DialogStoreEvaCalcuRuleBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull

  @Deprecated
  public static DialogStoreEvaCalcuRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base class look up the binding type for this layout. The cast
    // assumes the view really came from dialog_store_eva_calcu_rule.
    return (DialogStoreEvaCalcuRuleBinding)bind(component, view, R.layout.dialog_store_eva_calcu_rule);
  }
}
