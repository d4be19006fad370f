/*
 * Declares typed handles for the history-order filter dialog layout, dialog_history_order_filter,
 * and static factories that inflate it or wrap an existing view as this binding. It includes two
 * Guideline fields, start and end date views, and the one-week, one-month and three-month option
 * views. The inflate overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which call inflateInternal. bind casts the result of the superclass bind to
 * this type.
 */
package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public abstract class DialogHistoryOrderFilterBinding extends ViewDataBinding {
  /**
   * clContent is typed as BLConstraintLayout, so ConstraintLayout methods are available through
   * it.
   */
  @NonNull
  public final BLConstraintLayout clContent;

  /**
   * The Guideline fields let callers move layout anchors that constraints in the layout refer to.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final BLTextView tvEndDate;

  @NonNull
  public final TextView tvOneMonth;

  @NonNull
  public final TextView tvOneWeek;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final BLTextView tvRest;

  @NonNull
  public final BLTextView tvStartDate;

  @NonNull
  public final TextView tvThreeMonth;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View view;

  /**
   * The superclass records the root and local field count first, then each view is stored once in
   * a final field; a subclass must pass the views in this parameter order.
   */
  protected DialogHistoryOrderFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLConstraintLayout clContent, Guideline guideline1, Guideline guideline2,
      BLTextView tvConfirm, BLTextView tvEndDate, TextView tvOneMonth, TextView tvOneWeek,
      TextView tvOrderTime, BLTextView tvRest, BLTextView tvStartDate, TextView tvThreeMonth,
      View vDivider, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.tvConfirm = tvConfirm;
    this.tvEndDate = tvEndDate;
    this.tvOneMonth = tvOneMonth;
    this.tvOneWeek = tvOneWeek;
    this.tvOrderTime = tvOrderTime;
    this.tvRest = tvRest;
    this.tvStartDate = tvStartDate;
    this.tvThreeMonth = tvThreeMonth;
    this.vDivider = vDivider;
    this.view = view;
  }

  @NonNull
  public static DialogHistoryOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When root is non-null and attachToRoot is true, the new view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHistoryOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the type argument gives the result this
    // binding type.
    return ViewDataBinding.<DialogHistoryOrderFilterBinding>inflateInternal(inflater, R.layout.dialog_history_order_filter, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHistoryOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHistoryOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the inflated view stays detached.
    return ViewDataBinding.<DialogHistoryOrderFilterBinding>inflateInternal(inflater, R.layout.dialog_history_order_filter, null, false, component);
  }

  public static DialogHistoryOrderFilterBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHistoryOrderFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view whose layout is dialog_history_order_filter.
    return (DialogHistoryOrderFilterBinding)bind(component, view, R.layout.dialog_history_order_filter);
  }
}
