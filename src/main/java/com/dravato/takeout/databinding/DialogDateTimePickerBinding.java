/*
 * Holds typed references to the views of the dialog_date_time_picker layout, with a single
 * DateTimePicker from the loper7 library where the date-or-time variant has two. Static inflate
 * overloads reach ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a
 * tree that already exists. The forms without a component fill in DataBindingUtil's default one.
 * The protected constructor assigns the six final fields once.
 */
package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;
import com.loper7.date_time_picker.DateTimePicker;

public abstract class DialogDateTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelAction;

  @NonNull
  public final AppCompatTextView confirmAction;

  /**
   * The one picker widget in this layout; its type comes from the loper7 library, not the
   * platform.
   */
  @NonNull
  public final DateTimePicker dateTimePicker;

  /**
   * Plain View; cast for anything beyond View methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final AppCompatTextView selectTime;

  /**
   * Arguments arrive in alphabetical field order, and a subclass must match that order when
   * passing views, since three share the AppCompatTextView type.
   */
  protected DialogDateTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancelAction, AppCompatTextView confirmAction,
      DateTimePicker dateTimePicker, View line, ConstraintLayout linearLayoutCompat,
      AppCompatTextView selectTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.confirmAction = confirmAction;
    this.dateTimePicker = dateTimePicker;
    this.line = line;
    this.linearLayoutCompat = linearLayoutCompat;
    this.selectTime = selectTime;
  }

  @NonNull
  public static DialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; root and attachToRoot go to the inflater unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDateTimePickerBinding>inflateInternal(inflater, R.layout.dialog_date_time_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the returned tree is detached.
    return ViewDataBinding.<DialogDateTimePickerBinding>inflateInternal(inflater, R.layout.dialog_date_time_picker, null, false, component);
  }

  public static DialogDateTimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDateTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree; the layout id picks the binding the base call builds, and the cast
    // assumes it is this type.
    return (DialogDateTimePickerBinding)bind(component, view, R.layout.dialog_date_time_picker);
  }
}
