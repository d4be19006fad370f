/*
 * Connects the background view, the order view and both buttons of an OrderBookingDialog's layout
 * to its fields, and sends taps on either button to its onClick. Every id is required, so a
 * missing view fails at bind time. unbind clears all four fields and both listeners, and may run
 * only once.
 */
package com.dravato.takeout.module.home.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.dravato.takeout.module.common.OrderStatusCommonView;

public class OrderBookingDialog_ViewBinding implements Unbinder {
  private OrderBookingDialog target;

  private View btnCancleView;

  private View btnSureView;

  public OrderBookingDialog_ViewBinding(final OrderBookingDialog target, View source) {
    this.target = target;

    View view;
    // Found without a type cast because the field is declared as a plain View.
    target.cl_all_bg = Utils.findRequiredView(source, R.id.cl_all_bg, "field 'cl_all_bg'");
    // Cast to OrderStatusCommonView, so a layout with a different view type under this id fails
    // here.
    target.commonView = Utils.findRequiredViewAsType(source, R.id.common_view, "field 'commonView'", OrderStatusCommonView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onClick'");
    target.btn_cancle = Utils.castView(view, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    btnCancleView = view;
    // Debounced, so a rapid double tap cannot notify the listener twice.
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
    OrderBookingDialog target = this.target;
    // Because target is set to null right after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_all_bg = null;
    target.commonView = null;
    target.btn_cancle = null;
    target.btn_sure = null;

    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
