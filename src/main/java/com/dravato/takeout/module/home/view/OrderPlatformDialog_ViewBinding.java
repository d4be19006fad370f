/*
 * Registers debounced click listeners on an OrderPlatformDialog's two buttons and forwards both to
 * its onClick. unbind removes the listeners. No fields of the dialog are assigned, since it
 * declares none.
 */
package com.dravato.takeout.module.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class OrderPlatformDialog_ViewBinding implements Unbinder {
  private OrderPlatformDialog target;

  private View btnCancleView;

  private View btnSureView;

  public OrderPlatformDialog_ViewBinding(final OrderPlatformDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup with no cast, because no field receives the view. The error text names
    // only the method.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    btnCancleView = view;
    // Debounced, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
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
    OrderPlatformDialog target = this.target;
    // Because target is set to null right after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
