/*
 * Wires the refund dialog's views and click handlers into its fields, and undoes that wiring on
 * unbind. The constructor looks up each required view by id and fails if one is missing. Both
 * buttons route clicks to the dialog's single onClick, which tells them apart by view id.
 */
package com.dravato.takeout.module.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class ConfirmReFundDialog_ViewBinding implements Unbinder {
  private ConfirmReFundDialog target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View btnSureView;

  private View btnCancleView;

  public ConfirmReFundDialog_ViewBinding(final ConfirmReFundDialog target, View source) {
    this.target = target;

    View view;
    target.edt_reason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edt_reason'", EditText.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmReFundDialog target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_reason = null;
    target.txt_title = null;
    target.btn_sure = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
  }
}
