/*
 * Exposes the views of the dialog_customer_server layout as public final typed fields, plus the
 * static ways to obtain them. The inflate forms without a component supply DataBindingUtil's
 * default one. Every inflate form reaches ViewDataBinding.inflateInternal with this layout id.
 * bind wraps an existing tree through the base bind call. The protected constructor stores all
 * twenty-one views, so instances come from a subclass such as DialogCustomerServerBindingImpl,
 * which pulls them from the mapped view tree.
 */
package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public abstract class DialogCustomerServerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChannel;

  @NonNull
  public final ConstraintLayout clCustomer;

  @NonNull
  public final ConstraintLayout clCustomerServer;

  @NonNull
  public final ConstraintLayout clTelegram;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing; it is held here like the other
   * views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivCellcard;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCustomerServer;

  @NonNull
  public final AppCompatImageView ivMetfone;

  @NonNull
  public final AppCompatImageView ivSmart;

  @NonNull
  public final AppCompatImageView ivTelegram;

  /**
   * Declared as a ConstraintLayout; DialogCustomerServerBindingImpl fills it from slot 0 of its
   * mapped array, the layout root.
   */
  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final AppCompatTextView tvCellcard;

  @NonNull
  public final AppCompatTextView tvCustomerServer;

  @NonNull
  public final AppCompatTextView tvCustomerServerHint;

  @NonNull
  public final AppCompatTextView tvMetfone;

  @NonNull
  public final AppCompatTextView tvSmart;

  @NonNull
  public final AppCompatTextView tvTemplate;

  @NonNull
  public final AppCompatTextView tvTemplateHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Plain View type; cast before using anything beyond View methods.
   */
  @NonNull
  public final View viewAlpha;

  /**
   * Parameters arrive in alphabetical field order, not layout order. A subclass must pass each
   * view in exactly this position, because many parameters share a type, and a swap would compile
   * but wire the wrong view.
   */
  protected DialogCustomerServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChannel, ConstraintLayout clCustomer, ConstraintLayout clCustomerServer,
      ConstraintLayout clTelegram, Guideline guideline, AppCompatImageView ivCellcard,
      AppCompatImageView ivClose, AppCompatImageView ivCustomerServer,
      AppCompatImageView ivMetfone, AppCompatImageView ivSmart, AppCompatImageView ivTelegram,
      ConstraintLayout linearLayoutCompat, AppCompatTextView tvCellcard,
      AppCompatTextView tvCustomerServer, AppCompatTextView tvCustomerServerHint,
      AppCompatTextView tvMetfone, AppCompatTextView tvSmart, AppCompatTextView tvTemplate,
      AppCompatTextView tvTemplateHint, AppCompatTextView tvTitle, View viewAlpha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChannel = clChannel;
    this.clCustomer = clCustomer;
    this.clCustomerServer = clCustomerServer;
    this.clTelegram = clTelegram;
    this.guideline = guideline;
    this.ivCellcard = ivCellcard;
    this.ivClose = ivClose;
    this.ivCustomerServer = ivCustomerServer;
    this.ivMetfone = ivMetfone;
    this.ivSmart = ivSmart;
    this.ivTelegram = ivTelegram;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tvCellcard = tvCellcard;
    this.tvCustomerServer = tvCustomerServer;
    this.tvCustomerServerHint = tvCustomerServerHint;
    this.tvMetfone = tvMetfone;
    this.tvSmart = tvSmart;
    this.tvTemplate = tvTemplate;
    this.tvTemplateHint = tvTemplateHint;
    this.tvTitle = tvTitle;
    this.viewAlpha = viewAlpha;
  }

  @NonNull
  public static DialogCustomerServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot are handed to LayoutInflater
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomerServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component; the three-argument inflate lands here, and the one-argument
    // form lands in the overload below.
    return ViewDataBinding.<DialogCustomerServerBinding>inflateInternal(inflater, R.layout.dialog_customer_server, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomerServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomerServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the returned tree is detached and the caller
    // must add it to a window or container.
    return ViewDataBinding.<DialogCustomerServerBinding>inflateInternal(inflater, R.layout.dialog_customer_server, null, false, component);
  }

  public static DialogCustomerServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomerServerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists; the layout id tells the base call which binding to
    // create, and the cast assumes it is this type.
    return (DialogCustomerServerBinding)bind(component, view, R.layout.dialog_customer_server);
  }
}
