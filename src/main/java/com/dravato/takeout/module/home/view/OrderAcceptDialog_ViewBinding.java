/*
 * Connects the message view and both buttons of an OrderAcceptDialog's layout to its fields, and
 * sends taps on either button to its onClick. Every id is required, so a missing view fails at
 * bind time. unbind clears the fields and the listeners, and may run only once.
 */
package com.dravato.takeout.module.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class OrderAcceptDialog_ViewBinding implements Unbinder {
  private OrderAcceptDialog target;

  /**
   * Kept so unbind can remove the listener without depending on the target's fields.
   */
  private View btnCancleView;

  private View btnSureView;

  public OrderAcceptDialog_ViewBinding(final OrderAcceptDialog target, View source) {
    this.target = target;

    View view;
    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onClick'");
    target.btn_cancle = Utils.castView(view, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    btnCancleView = view;
    // Debounced, so a rapid double tap does not dismiss the dialog and notify the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderAcceptDialog target = this.target;
    // Because target is set to null right after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_msg = null;
    target.btn_cancle = null;
    target.btn_sure = null;

    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
