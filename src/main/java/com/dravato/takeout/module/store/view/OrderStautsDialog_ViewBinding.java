/*
 * Wires OrderStautsDialog to its layout. The three option buttons become fields and get a
 * debouncing listener that forwards taps to the dialog's onClick, as do the three rows and the
 * cancel button. That makes seven clickable views in all, each kept in a field here so unbind can
 * detach its listener. The rows and the cancel button are looked up only for clicks and are not
 * stored in the dialog.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class OrderStautsDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-done marker.
   */
  private OrderStautsDialog target;

  private View view7f0a00c0;

  private View view7f0a00c1;

  private View view7f0a00c2;

  private View view7f0a05ba;

  private View view7f0a05bb;

  private View view7f0a05bc;

  private View view7f0a00cd;

  public OrderStautsDialog_ViewBinding(final OrderStautsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the layout lacks the id, so a layout change that
    // drops one of these views fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.btn_00, "field 'btn_00' and method 'onClick'");
    target.btn_00 = Utils.castView(view, R.id.btn_00, "field 'btn_00'", Button.class);
    view7f0a00c0 = view;
    // The debouncing listener helps keep a rapid double tap from dismissing and reporting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_01, "field 'btn_01' and method 'onClick'");
    target.btn_01 = Utils.castView(view, R.id.btn_01, "field 'btn_01'", Button.class);
    view7f0a00c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_02, "field 'btn_02' and method 'onClick'");
    target.btn_02 = Utils.castView(view, R.id.btn_02, "field 'btn_02'", Button.class);
    view7f0a00c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows carry no dialog field; they are bound only so their taps reach onClick alongside
    // the buttons'.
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
    // The cancel button is found only for its click; the dialog has no field for it.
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
    OrderStautsDialog target = this.target;
    // Fails loudly on a second call because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's field references are cleared first. Then each listener is removed and its view
    // reference dropped, leaving nothing here that points at the dialog or its views.
    target.btn_00 = null;
    target.btn_01 = null;
    target.btn_02 = null;

    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;
    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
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
