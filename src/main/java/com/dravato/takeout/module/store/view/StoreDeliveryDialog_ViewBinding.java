/*
 * Connects the layout of a StoreDeliveryDialog to the dialog. It fills the two button fields and
 * routes clicks on the two rows and the cancel button to the dialog's onClick. The three clickable
 * views are kept so that unbind can detach their listeners later. Unbind must be called at most
 * once.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class StoreDeliveryDialog_ViewBinding implements Unbinder {
  private StoreDeliveryDialog target;

  private View reLl00View;
  private View reLl01View;
  private View btnCancleView;

  @UiThread
  public StoreDeliveryDialog_ViewBinding(final StoreDeliveryDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent from the layout or is not a
    // Button, so a layout change surfaces at bind time.
    target.btn_00 = Utils.findRequiredViewAsType(source, R.id.btn_00, "field 'btn_00'", Button.class);
    target.btn_01 = Utils.findRequiredViewAsType(source, R.id.btn_01, "field 'btn_01'", Button.class);
    view = Utils.findRequiredView(source, R.id.re_ll_00, "method 'onClick'");
    reLl00View = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click until the first one has been
    // handled. Without it, a double tap could dismiss the dialog and notify the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_01, "method 'onClick'");
    reLl01View = view;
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
  @CallSuper
  public void unbind() {
    StoreDeliveryDialog target = this.target;
    // A second unbind throws instead of failing silently on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_00 = null;
    target.btn_01 = null;

    // Removing the listeners drops the views' references to the dialog, so the dialog can be
    // collected even if the views outlive it.
    reLl00View.setOnClickListener(null);
    reLl00View = null;
    reLl01View.setOnClickListener(null);
    reLl01View = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
  }
}
