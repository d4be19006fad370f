/*
 * Holds final references to the views of the dialog_select_activity_type layout: a close icon, a
 * title, three activity TextViews and three line views. The inflate overloads create the view tree
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that already exists.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms, which alone call the library.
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

public abstract class DialogSelectActivityTypeBinding extends ViewDataBinding {
  public final AppCompatImageView ivClose;

  /**
   * A ConstraintLayout despite the name; the FrameLayout root is held only by the Impl class.
   */
  public final ConstraintLayout linearLayoutCompat;

  /**
   * tvActivity1 to tvActivity3 and vLine0 to vLine2 are separate fields with no shared collection,
   * so each must be handled by name.
   */
  public final TextView tvActivity1;

  public final TextView tvActivity2;

  public final TextView tvActivity3;

  public final AppCompatTextView tvTitle;

  public final View vLine0;

  public final View vLine1;

  public final View vLine2;

  public final View view;

  /**
   * Seven parameters share View or TextView types, so a swapped argument still compiles but binds
   * the wrong view.
   */
  protected DialogSelectActivityTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivClose, ConstraintLayout linearLayoutCompat,
      TextView tvActivity1, TextView tvActivity2, TextView tvActivity3, AppCompatTextView tvTitle,
      View vLine0, View vLine1, View vLine2, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tvActivity1 = tvActivity1;
    this.tvActivity2 = tvActivity2;
    this.tvActivity3 = tvActivity3;
    this.tvTitle = tvTitle;
    this.vLine0 = vLine0;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.view = view;
  }

  @NonNull
  public static DialogSelectActivityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectActivityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflateInternal calls name R.layout.dialog_select_activity_type, so a change of layout
    // resource has to be made at each one.
    return ViewDataBinding.<DialogSelectActivityTypeBinding>inflateInternal(inflater, R.layout.dialog_select_activity_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectActivityTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectActivityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root's layout_ attributes are not turned into
    // LayoutParams.
    return ViewDataBinding.<DialogSelectActivityTypeBinding>inflateInternal(inflater, R.layout.dialog_select_activity_type, null, false, component);
  }

  public static DialogSelectActivityTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectActivityTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view was inflated from dialog_select_activity_type.
    return (DialogSelectActivityTypeBinding)bind(component, view, R.layout.dialog_select_activity_type);
  }
}
