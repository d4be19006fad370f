package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

/**
 * Holds direct references to the views of store_commodity_fiter. Each of the five radio groups
 * starts with the "all" button held here; its other buttons carry the filter value as their tag.
 */
public abstract class StoreCommodityFiterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirmFiter;

  @NonNull
  public final TextView btnResetFiter;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RadioButton radioButtonActivity1;

  @NonNull
  public final RadioButton radioButtonProduct1;

  @NonNull
  public final RadioButton radioButtonPublish1;

  @NonNull
  public final RadioButton radioButtonSign1;

  @NonNull
  public final RadioButton radioButtonStock1;

  @NonNull
  public final RadioGroup radioGroupActivity;

  @NonNull
  public final RadioGroup radioGroupNewProduct;

  @NonNull
  public final RadioGroup radioGroupPublish;

  @NonNull
  public final RadioGroup radioGroupShopSign;

  @NonNull
  public final RadioGroup radioGroupStock;

  @NonNull
  public final View view;

  /**
   * Subclasses pass the views by position, in the order of the fields above. Views of one type
   * can be swapped without a compile error, so keep this order in step with the subclass.
   */
  protected StoreCommodityFiterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirmFiter, TextView btnResetFiter, Guideline guideline,
      RadioButton radioButtonActivity1, RadioButton radioButtonProduct1,
      RadioButton radioButtonPublish1, RadioButton radioButtonSign1, RadioButton radioButtonStock1,
      RadioGroup radioGroupActivity, RadioGroup radioGroupNewProduct, RadioGroup radioGroupPublish,
      RadioGroup radioGroupShopSign, RadioGroup radioGroupStock, View view) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmFiter = btnConfirmFiter;
    this.btnResetFiter = btnResetFiter;
    this.guideline = guideline;
    this.radioButtonActivity1 = radioButtonActivity1;
    this.radioButtonProduct1 = radioButtonProduct1;
    this.radioButtonPublish1 = radioButtonPublish1;
    this.radioButtonSign1 = radioButtonSign1;
    this.radioButtonStock1 = radioButtonStock1;
    this.radioGroupActivity = radioGroupActivity;
    this.radioGroupNewProduct = radioGroupNewProduct;
    this.radioGroupPublish = radioGroupPublish;
    this.radioGroupShopSign = radioGroupShopSign;
    this.radioGroupStock = radioGroupStock;
    this.view = view;
  }

  @NonNull
  public static StoreCommodityFiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreCommodityFiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a given root only supplies layout params.
    return ViewDataBinding.<StoreCommodityFiterBinding>inflateInternal(inflater, R.layout.store_commodity_fiter, root, attachToRoot, component);
  }

  @NonNull
  public static StoreCommodityFiterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreCommodityFiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the caller attaches the returned root itself.
    return ViewDataBinding.<StoreCommodityFiterBinding>inflateInternal(inflater, R.layout.store_commodity_fiter, null, false, component);
  }

  public static StoreCommodityFiterBinding bind(@NonNull View view) {
    // Forwards with the app-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreCommodityFiterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of store_commodity_fiter.
    return (StoreCommodityFiterBinding)bind(component, view, R.layout.store_commodity_fiter);
  }
}
