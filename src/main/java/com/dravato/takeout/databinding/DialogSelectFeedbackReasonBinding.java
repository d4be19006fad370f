/*
 * Holds final references to the views of the dialog_select_feedback_reason layout, among them a
 * RecyclerView. The inflate overloads build the view tree through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap a tree that already exists. The forms without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated forms, which alone call the
 * library.
 */
package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.R;

public abstract class DialogSelectFeedbackReasonBinding extends ViewDataBinding {
  public final AppCompatImageView ivClose;

  /**
   * Typed as ConstraintLayout even though the name says linearLayoutCompat.
   */
  public final ConstraintLayout linearLayoutCompat;

  /**
   * Only the view reference is held; no adapter or layout manager is set in this class.
   */
  public final RecyclerView recyclerView;

  public final AppCompatTextView tvTitle;

  public final View view;

  /**
   * view and viewAlpha are plain View instances, and nothing here sets them.
   */
  public final View viewAlpha;

  /**
   * Parameters are stored in order; view and viewAlpha share a type, so swapping them would
   * compile unnoticed.
   */
  protected DialogSelectFeedbackReasonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivClose, ConstraintLayout linearLayoutCompat,
      RecyclerView recyclerView, AppCompatTextView tvTitle, View view, View viewAlpha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.linearLayoutCompat = linearLayoutCompat;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewAlpha = viewAlpha;
  }

  @NonNull
  public static DialogSelectFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflateInternal calls name R.layout.dialog_select_feedback_reason, so a change of
    // layout resource has to be made at each one.
    return ViewDataBinding.<DialogSelectFeedbackReasonBinding>inflateInternal(inflater, R.layout.dialog_select_feedback_reason, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
    return ViewDataBinding.<DialogSelectFeedbackReasonBinding>inflateInternal(inflater, R.layout.dialog_select_feedback_reason, null, false, component);
  }

  public static DialogSelectFeedbackReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectFeedbackReasonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view was inflated from dialog_select_feedback_reason.
    return (DialogSelectFeedbackReasonBinding)bind(component, view, R.layout.dialog_select_feedback_reason);
  }
}
