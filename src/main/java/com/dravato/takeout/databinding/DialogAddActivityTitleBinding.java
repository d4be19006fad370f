package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

/**
 * Holds direct references to the views of dialog_add_activity_title: one input and one "empty"
 * hint each for the English, Chinese and Khmer names.
 */
public abstract class DialogAddActivityTitleBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTitleEn;

  @NonNull
  public final EditText etTitleKm;

  @NonNull
  public final EditText etTitleZh;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTitleEnEmpty;

  @NonNull
  public final TextView tvTitleKmEmpty;

  @NonNull
  public final TextView tvTitleZhEmpty;

  /**
   * Subclasses pass the views by position, in the order of the fields above. Views of one type
   * can be swapped without a compile error, so keep this order in step with the subclass.
   */
  protected DialogAddActivityTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etTitleEn, EditText etTitleKm, EditText etTitleZh,
      TextView tvCancel, TextView tvConfirm, AppCompatTextView tvTitle, TextView tvTitleEnEmpty,
      TextView tvTitleKmEmpty, TextView tvTitleZhEmpty) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitleEn = etTitleEn;
    this.etTitleKm = etTitleKm;
    this.etTitleZh = etTitleZh;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvTitleEnEmpty = tvTitleEnEmpty;
    this.tvTitleKmEmpty = tvTitleKmEmpty;
    this.tvTitleZhEmpty = tvTitleZhEmpty;
  }

  @NonNull
  public static DialogAddActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a given root only supplies layout params.
    return ViewDataBinding.<DialogAddActivityTitleBinding>inflateInternal(inflater, R.layout.dialog_add_activity_title, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the caller attaches the returned root itself.
    return ViewDataBinding.<DialogAddActivityTitleBinding>inflateInternal(inflater, R.layout.dialog_add_activity_title, null, false, component);
  }

  public static DialogAddActivityTitleBinding bind(@NonNull View view) {
    // Forwards with the app-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddActivityTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of dialog_add_activity_title.
    return (DialogAddActivityTitleBinding)bind(component, view, R.layout.dialog_add_activity_title);
  }
}
