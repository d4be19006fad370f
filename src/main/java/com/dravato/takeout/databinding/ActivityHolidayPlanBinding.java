package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

/**
 * Holds direct references to the views of activity_holiday_plan. layoutBar is the navigation bar
 * container and is typed View, so its title and back button are looked up inside it.
 */
public abstract class ActivityHolidayPlanBinding extends ViewDataBinding {
  @NonNull
  public final View layoutBar;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup rgOrder;

  @NonNull
  public final TextView tvCommit;

  /**
   * Subclasses pass the views by position, in the order of the fields above. Views of one type
   * can be swapped without a compile error, so keep this order in step with the subclass.
   */
  protected ActivityHolidayPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutBar, RadioButton radioButton1, RadioButton radioButton2, RadioGroup rgOrder,
      TextView tvCommit) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBar = layoutBar;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.rgOrder = rgOrder;
    this.tvCommit = tvCommit;
  }

  @NonNull
  public static ActivityHolidayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHolidayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a given root only supplies layout params.
    return ViewDataBinding.<ActivityHolidayPlanBinding>inflateInternal(inflater, R.layout.activity_holiday_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHolidayPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHolidayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityHolidayPlanBinding>inflateInternal(inflater, R.layout.activity_holiday_plan, null, false, component);
  }

  public static ActivityHolidayPlanBinding bind(@NonNull View view) {
    // Forwards with the app-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHolidayPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of activity_holiday_plan.
    return (ActivityHolidayPlanBinding)bind(component, view, R.layout.activity_holiday_plan);
  }
}
