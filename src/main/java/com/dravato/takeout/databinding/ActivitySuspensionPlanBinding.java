package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

/**
 * Holds direct references to the views of activity_suspension_plan. layoutBar is the navigation
 * bar container and is typed View, so its title and text buttons are looked up inside it.
 */
public abstract class ActivitySuspensionPlanBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnEndDate;

  @NonNull
  public final TextView btnEndDateTime;

  @NonNull
  public final TextView btnResetDelete;

  @NonNull
  public final TextView btnStartDate;

  @NonNull
  public final TextView btnStartDateTime;

  @NonNull
  public final EditText inputNumber;

  @NonNull
  public final View layoutBar;

  @NonNull
  public final TextView tvDayWeekMonth;

  /**
   * Subclasses pass the views by position, in the order of the fields above. Views of one type
   * can be swapped without a compile error, so keep this order in step with the subclass.
   */
  protected ActivitySuspensionPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnEndDate, TextView btnEndDateTime, TextView btnResetDelete,
      TextView btnStartDate, TextView btnStartDateTime, EditText inputNumber, View layoutBar,
      TextView tvDayWeekMonth) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEndDate = btnEndDate;
    this.btnEndDateTime = btnEndDateTime;
    this.btnResetDelete = btnResetDelete;
    this.btnStartDate = btnStartDate;
    this.btnStartDateTime = btnStartDateTime;
    this.inputNumber = inputNumber;
    this.layoutBar = layoutBar;
    this.tvDayWeekMonth = tvDayWeekMonth;
  }

  @NonNull
  public static ActivitySuspensionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuspensionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a given root only supplies layout params.
    return ViewDataBinding.<ActivitySuspensionPlanBinding>inflateInternal(inflater, R.layout.activity_suspension_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuspensionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuspensionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the caller attaches the returned root itself.
    return ViewDataBinding.<ActivitySuspensionPlanBinding>inflateInternal(inflater, R.layout.activity_suspension_plan, null, false, component);
  }

  public static ActivitySuspensionPlanBinding bind(@NonNull View view) {
    // Forwards with the app-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuspensionPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of activity_suspension_plan.
    return (ActivitySuspensionPlanBinding)bind(component, view, R.layout.activity_suspension_plan);
  }
}
