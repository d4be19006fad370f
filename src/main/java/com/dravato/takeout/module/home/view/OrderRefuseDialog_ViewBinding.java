/*
 * Connects OrderRefuseDialog to its inflated layout. It looks up the required views by id, stores
 * them in the dialog's fields and routes clicks on the two presets, cancel and confirm to the
 * dialog's single onClick. It uses ButterKnife's debouncing listener, so rapid repeated taps are
 * ignored. unbind reverses all of this, and it can run only once.
 */
package com.dravato.takeout.module.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class OrderRefuseDialog_ViewBinding implements Unbinder {
  private OrderRefuseDialog target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View btn00ClickView;

  private View btn01ClickView;

  private View cancleClickView;

  private View sureClickView;

  @UiThread
  public OrderRefuseDialog_ViewBinding(final OrderRefuseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is not in the layout, so each
    // of these views must exist in order_refused_dialog.
    view = Utils.findRequiredView(source, R.id.btn_00, "field 'btn_00' and method 'onClick'");
    target.btn_00 = Utils.castView(view, R.id.btn_00, "field 'btn_00'", TextView.class);
    btn00ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_01, "field 'btn_01' and method 'onClick'");
    target.btn_01 = Utils.castView(view, R.id.btn_01, "field 'btn_01'", TextView.class);
    btn01ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reason box is bound as a field only and gets no click listener.
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    cancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefuseDialog target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the dialog.
    target.btn_00 = null;
    target.btn_01 = null;
    target.search_edit = null;

    btn00ClickView.setOnClickListener(null);
    btn00ClickView = null;
    btn01ClickView.setOnClickListener(null);
    btn01ClickView = null;
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
