/*
 * Holds typed references to the views of the dialog_date_or_time_picker layout. These are three
 * AppCompatTextView fields, a plain View named line, the root ConstraintLayout and two
 * DateTimePicker widgets from the loper7 library. Instances come from the static inflate and bind
 * calls, which pass this layout id to ViewDataBinding. The forms without a component fill in
 * DataBindingUtil's default one. The protected constructor is the single place the final fields
 * are assigned.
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

public abstract class DialogDateOrTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelAction;

  @NonNull
  public final AppCompatTextView confirmAction;

  /**
   * datePicker and timePicker share the DateTimePicker type, so the constructor's argument order
   * alone decides which widget lands in which field.
   */
  @NonNull
  public final DateTimePicker datePicker;

  /**
   * Plain View; no widget-specific methods without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final AppCompatTextView selectTime;

  @NonNull
  public final DateTimePicker timePicker;

  /**
   * Arguments follow alphabetical field order; DialogDateOrTimePickerBindingImpl passes slot 5 as
   * datePicker and slot 6 as timePicker.
   */
  protected DialogDateOrTimePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cancelAction, AppCompatTextView confirmAction,
      DateTimePicker datePicker, View line, ConstraintLayout linearLayoutCompat,
      AppCompatTextView selectTime, DateTimePicker timePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.confirmAction = confirmAction;
    this.datePicker = datePicker;
    this.line = line;
    this.linearLayoutCompat = linearLayoutCompat;
    this.selectTime = selectTime;
    this.timePicker = timePicker;
  }

  @NonNull
  public static DialogDateOrTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; root and attachToRoot pass through to the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateOrTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDateOrTimePickerBinding>inflateInternal(inflater, R.layout.dialog_date_or_time_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDateOrTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateOrTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the tree is returned detached and the caller must add it
    // somewhere.
    return ViewDataBinding.<DialogDateOrTimePickerBinding>inflateInternal(inflater, R.layout.dialog_date_or_time_picker, null, false, component);
  }

  public static DialogDateOrTimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDateOrTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree of this layout; the id picks the binding the base call builds, and
    // the cast assumes it is this type.
    return (DialogDateOrTimePickerBinding)bind(component, view, R.layout.dialog_date_or_time_picker);
  }
}
