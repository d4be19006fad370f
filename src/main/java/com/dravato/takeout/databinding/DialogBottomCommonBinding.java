/*
 * Gives typed, final references to the views of the dialog_bottom_common layout, plus the static
 * calls that produce them. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id. Each bind overload ends in the base bind call with the same id. So a caller either
 * creates a new view tree or wraps one that already exists. The constructor is the one place the
 * six view fields are set, and DialogBottomCommonBindingImpl supplies them from the tree it maps.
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

public abstract class DialogBottomCommonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * view and viewAlpha are typed as plain View, so code that needs more than View methods must
   * cast them.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewAlpha;

  /**
   * Protected, so it is reached through a subclass, which passes each view already cast to the
   * declared type; the fields are final and assigned nowhere else.
   */
  protected DialogBottomCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, ConstraintLayout linearLayoutCompat, TextView tvContent,
      AppCompatTextView tvTitle, View view, View viewAlpha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewAlpha = viewAlpha;
  }

  @NonNull
  public static DialogBottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one; root and attachToRoot
    // go to the inflater unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomCommonBinding>inflateInternal(inflater, R.layout.dialog_bottom_common, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the tree comes back detached, and LayoutInflater has no
    // parent against which to apply the root's layout params.
    return ViewDataBinding.<DialogBottomCommonBinding>inflateInternal(inflater, R.layout.dialog_bottom_common, null, false, component);
  }

  public static DialogBottomCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base call which binding to build for the view, and the cast assumes
    // that binding is of this type.
    return (DialogBottomCommonBinding)bind(component, view, R.layout.dialog_bottom_common);
  }
}
