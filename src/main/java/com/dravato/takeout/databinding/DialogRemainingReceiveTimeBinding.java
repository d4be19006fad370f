/*
 * Holds final references to the views of the dialog_remaining_receive_time layout. The inflate
 * overloads create the view tree through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a tree that already exists. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which are the only ones that call
 * the library.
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

public abstract class DialogRemainingReceiveTimeBinding extends ViewDataBinding {
  public final AppCompatImageView ivClose;

  /**
   * Typed as ConstraintLayout even though it is named linearLayoutCompat; the root is a
   * FrameLayout that only the Impl class holds.
   */
  public final ConstraintLayout linearLayoutCompat;

  public final TextView tvCustomerPaymentTitle;

  public final AppCompatTextView tvTitle;

  /**
   * view and viewAlpha are plain View instances, and this class sets nothing on them.
   */
  public final View view;

  public final View viewAlpha;

  /**
   * Parameters are stored in order; several share a type, so swapping them would still compile.
   */
  protected DialogRemainingReceiveTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivClose, ConstraintLayout linearLayoutCompat,
      TextView tvCustomerPaymentTitle, AppCompatTextView tvTitle, View view, View viewAlpha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tvCustomerPaymentTitle = tvCustomerPaymentTitle;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewAlpha = viewAlpha;
  }

  @NonNull
  public static DialogRemainingReceiveTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRemainingReceiveTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflateInternal calls name R.layout.dialog_remaining_receive_time, so a change of
    // layout resource has to be made at each one.
    return ViewDataBinding.<DialogRemainingReceiveTimeBinding>inflateInternal(inflater, R.layout.dialog_remaining_receive_time, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRemainingReceiveTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRemainingReceiveTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root's layout_ attributes are not applied.
    return ViewDataBinding.<DialogRemainingReceiveTimeBinding>inflateInternal(inflater, R.layout.dialog_remaining_receive_time, null, false, component);
  }

  public static DialogRemainingReceiveTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRemainingReceiveTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view came from dialog_remaining_receive_time.
    return (DialogRemainingReceiveTimeBinding)bind(component, view, R.layout.dialog_remaining_receive_time);
  }
}
