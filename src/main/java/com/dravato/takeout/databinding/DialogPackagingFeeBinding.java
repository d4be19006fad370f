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

/**
 * Holds direct references to the views of dialog_packaging_fee, the popup that breaks the
 * package fee down into packing and box fees. Each field is set once in the constructor and is
 * never null afterwards.
 */
public abstract class DialogPackagingFeeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final TextView tvPackagingFee;

  @NonNull
  public final TextView tvPackingFee;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTotalPackaingFee;

  @NonNull
  public final TextView tvTotalPackingFee;

  @NonNull
  public final View view;

  @NonNull
  public final View viewAlpha;

  /**
   * Subclasses pass the views by position, in the order of the fields above. Views of one type
   * can be swapped without a compile error, so keep this order in step with the subclass.
   */
  protected DialogPackagingFeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, ConstraintLayout linearLayoutCompat, TextView tvPackagingFee,
      TextView tvPackingFee, AppCompatTextView tvTitle, TextView tvTotalPackaingFee,
      TextView tvTotalPackingFee, View view, View viewAlpha) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tvPackagingFee = tvPackagingFee;
    this.tvPackingFee = tvPackingFee;
    this.tvTitle = tvTitle;
    this.tvTotalPackaingFee = tvTotalPackaingFee;
    this.tvTotalPackingFee = tvTotalPackingFee;
    this.view = view;
    this.viewAlpha = viewAlpha;
  }

  @NonNull
  public static DialogPackagingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPackagingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a given root only supplies layout params.
    return ViewDataBinding.<DialogPackagingFeeBinding>inflateInternal(inflater, R.layout.dialog_packaging_fee, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPackagingFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPackagingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the caller attaches the returned root itself.
    return ViewDataBinding.<DialogPackagingFeeBinding>inflateInternal(inflater, R.layout.dialog_packaging_fee, null, false, component);
  }

  public static DialogPackagingFeeBinding bind(@NonNull View view) {
    // Forwards with the app-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPackagingFeeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of dialog_packaging_fee.
    return (DialogPackagingFeeBinding)bind(component, view, R.layout.dialog_packaging_fee);
  }
}
