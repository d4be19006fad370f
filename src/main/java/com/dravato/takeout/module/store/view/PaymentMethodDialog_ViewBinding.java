/*
 * Binds PaymentMethodDialog to its layout. The three option buttons are assigned to the dialog's
 * fields without listeners. The three rows and the cancel button get debouncing listeners that
 * call the dialog's onClick. These four clickable views are kept here so unbind can remove their
 * listeners and clear the references.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class PaymentMethodDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which treats null as proof that the binding was already cleared.
   */
  private PaymentMethodDialog target;

  private View view7f0a05ba;

  private View view7f0a05bb;

  private View view7f0a05bc;

  private View view7f0a00cd;

  public PaymentMethodDialog_ViewBinding(final PaymentMethodDialog target, View source) {
    this.target = target;

    View view;
    // The buttons are fetched as typed fields only; a missing id or a wrong view type throws
    // IllegalStateException during binding.
    target.btn_00 = Utils.findRequiredViewAsType(source, R.id.btn_00, "field 'btn_00'", Button.class);
    target.btn_01 = Utils.findRequiredViewAsType(source, R.id.btn_01, "field 'btn_01'", Button.class);
    target.btn_02 = Utils.findRequiredViewAsType(source, R.id.btn_02, "field 'btn_02'", Button.class);
    // Each row is looked up solely to attach the click forwarder; no dialog field receives it.
    view = Utils.findRequiredView(source, R.id.re_ll_00, "method 'onClick'");
    view7f0a05ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_01, "method 'onClick'");
    view7f0a05bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_02, "method 'onClick'");
    view7f0a05bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    view7f0a00cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentMethodDialog target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_00 = null;
    target.btn_01 = null;
    target.btn_02 = null;

    // Removing the listeners stops them from calling back into a dialog whose button fields are
    // now null.
    view7f0a05ba.setOnClickListener(null);
    view7f0a05ba = null;
    view7f0a05bb.setOnClickListener(null);
    view7f0a05bb = null;
    view7f0a05bc.setOnClickListener(null);
    view7f0a05bc = null;
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
  }
}
