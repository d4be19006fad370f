/*
 * Connects OpenCoolcashWalletTipDialog's annotated fields and click handler to a view tree, and
 * undoes the connection on unbind. The constructor looks up each required view and assigns the
 * image and the two buttons to the dialog's fields. It then attaches a debouncing listener that
 * forwards taps on both buttons and the opt-out row to the dialog's onClick. The views that carry
 * listeners are kept here so unbind can detach them.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class OpenCoolcashWalletTipDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null target marks this binding as already
   * spent.
   */
  private OpenCoolcashWalletTipDialog target;

  private View view7f0a00cd;

  private View view7f0a00f4;

  private View view7f0a0412;

  public OpenCoolcashWalletTipDialog_ViewBinding(final OpenCoolcashWalletTipDialog target,
      View source) {
    this.target = target;

    View view;
    // A missing id in the inflated layout makes the lookup throw IllegalStateException, and
    // castView throws the same way if the view is not the declared type.
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onClick'");
    target.btn_cancle = Utils.castView(view, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    view7f0a00cd = view;
    // The debouncing listener helps keep a fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    view7f0a00f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row has no field in the dialog; it is looked up only so that its taps reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_selected, "method 'onClick'");
    view7f0a0412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenCoolcashWalletTipDialog target = this.target;
    // A second call finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelected = null;
    target.btn_cancle = null;
    target.btn_sure = null;

    // Removing the listeners stops the views from calling back into a dialog whose fields are now
    // null.
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
    view7f0a00f4.setOnClickListener(null);
    view7f0a00f4 = null;
    view7f0a0412.setOnClickListener(null);
    view7f0a0412 = null;
  }
}
