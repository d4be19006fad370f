/*
 * Exposes the nine views of the dine_in_product_fiter layout as public final fields. These are a
 * status text, a radio group with three radio buttons, reset and confirm buttons, a guideline, and
 * a plain view. Static inflate methods build the tree from this layout resource through
 * inflateInternal. Static bind methods wrap a tree that already exists. The overloads without a
 * component use DataBindingUtil's default one. Construction goes through a protected constructor,
 * so only a subclass supplies the located views.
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

public abstract class DineInProductFiterBinding extends ViewDataBinding {

  /**
   * Every field is final and assigned exactly once in the constructor, so it stays tied to the
   * view object found for it.
   */
  @NonNull

  public final com.noober.background.view.BLTextView btnConfirmFiter;

  @NonNull

  public final com.noober.background.view.BLTextView btnResetFiter;

  @NonNull

  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull

  public final android.widget.RadioButton radioButtonPublish1;

  @NonNull

  public final android.widget.RadioButton radioButtonPublish2;

  @NonNull

  public final android.widget.RadioButton radioButtonPublish3;

  /**
   * The group is stored apart from its three buttons, so callers can read the checked state from
   * the group or query each button directly.
   */
  @NonNull

  public final android.widget.RadioGroup radioGroupPublish;

  @NonNull

  public final androidx.appcompat.widget.AppCompatTextView tvPublishStatus;

  @NonNull

  public final android.view.View view;

  protected DineInProductFiterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.noober.background.view.BLTextView btnConfirmFiter,
      com.noober.background.view.BLTextView btnResetFiter,
      androidx.constraintlayout.widget.Guideline guideline,
      android.widget.RadioButton radioButtonPublish1,
      android.widget.RadioButton radioButtonPublish2,
      android.widget.RadioButton radioButtonPublish3,
      android.widget.RadioGroup radioGroupPublish, androidx.appcompat.widget.AppCompatTextView tvPublishStatus,
      android.view.View view) {
    // The local field count must reach the base class first, because it sizes the observable-field
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmFiter = btnConfirmFiter;
    this.btnResetFiter = btnResetFiter;
    this.guideline = guideline;
    this.radioButtonPublish1 = radioButtonPublish1;
    this.radioButtonPublish2 = radioButtonPublish2;
    this.radioButtonPublish3 = radioButtonPublish3;
    this.radioGroupPublish = radioGroupPublish;
    this.tvPublishStatus = tvPublishStatus;
    this.view = view;
  }

  @NonNull

  public static DineInProductFiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull

  @Deprecated
  public static DineInProductFiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DineInProductFiterBinding>inflateInternal(inflater, R.layout.dine_in_product_fiter, root, attachToRoot, component);
  }

  @NonNull

  public static DineInProductFiterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull

  @Deprecated
  public static DineInProductFiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false so the inflated root is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<DineInProductFiterBinding>inflateInternal(inflater, R.layout.dine_in_product_fiter, null, false, component);
  }

  @NonNull

  public static DineInProductFiterBinding bind(@NonNull View view) {
    // Creates a binding around an already inflated dine_in_product_fiter view instead of inflating
    // anew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull

  @Deprecated
  public static DineInProductFiterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type, and the cast holds only if the view came from this
    // layout.
    return (DineInProductFiterBinding)bind(component, view, R.layout.dine_in_product_fiter);
  }
}
