/*
 * Connects TimeDialog's wheel and text fields to views in its inflated layout and sends clicks on
 * the cancel and done views to its single onClick, which tells them apart by ID; unbind undoes
 * both and may run only once.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dravato.takeout.R;

public class TimeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TimeDialog target;

  /**
   * Kept so unbind can remove the click listener even after the dialog's own field has been
   * cleared.
   */
  private View txtCancelView;

  private View txtDoneView;

  public TimeDialog_ViewBinding(final TimeDialog target, View source) {
    this.target = target;

    // The required lookups throw if an ID is absent or has the wrong type, and the quoted text
    // names the field in that error.
    target.main_wheel_hour = Utils.findRequiredViewAsType(source, R.id.main_wheel_hour, "field 'main_wheel_hour'", WheelPicker.class);
    target.main_wheel_min = Utils.findRequiredViewAsType(source, R.id.main_wheel_min, "field 'main_wheel_min'", WheelPicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onClick'");
    target.txt_cancel = Utils.castView(view, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    txtCancelView = view;
    // A debouncing listener, so taps arriving in rapid succession are filtered before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txt_done' and method 'onClick'");
    target.txt_done = Utils.castView(view, R.id.txt_done, "field 'txt_done'", TextView.class);
    txtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_wheel_hour = null;
    target.main_wheel_min = null;
    target.txt_cancel = null;
    target.txt_done = null;

    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
