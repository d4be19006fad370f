/*
 * Connects StoreStateDialog to its layout when ButterKnife binds it. Three required Button lookups
 * fill btn_00, btn_01 and btn_02 on the dialog. The rows re_ll_00 to re_ll_02 and btn_cancle each
 * get a debounced listener that forwards the clicked view to the dialog's onClick, which switches
 * on its id. unbind nulls the fields and detaches all four listeners.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class StoreStateDialog_ViewBinding implements Unbinder {
  private StoreStateDialog target;

  /**
   * The rows are kept only here, because the dialog has no fields for them; unbind needs these
   * references to detach the click listeners.
   */
  private View reLl00;

  private View reLl01;

  private View reLl02;

  private View btnCancle;

  public StoreStateDialog_ViewBinding(final StoreStateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a Button, naming the
    // field in its message.
    target.btn_00 = Utils.findRequiredViewAsType(source, R.id.btn_00, "field 'btn_00'", Button.class);
    target.btn_01 = Utils.findRequiredViewAsType(source, R.id.btn_01, "field 'btn_01'", Button.class);
    target.btn_02 = Utils.findRequiredViewAsType(source, R.id.btn_02, "field 'btn_02'", Button.class);
    reLl00 = Utils.findRequiredView(source, R.id.re_ll_00, "method 'onClick'");
    reLl00.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    reLl01 = Utils.findRequiredView(source, R.id.re_ll_01, "method 'onClick'");
    reLl01.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    reLl02 = Utils.findRequiredView(source, R.id.re_ll_02, "method 'onClick'");
    reLl02.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    btnCancle = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    btnCancle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreStateDialog target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_00 = null;
    target.btn_01 = null;
    target.btn_02 = null;

    // Detaching the listeners stops a late click from reaching a dialog whose button fields are
    // now null.
    reLl00.setOnClickListener(null);
    reLl00 = null;
    reLl01.setOnClickListener(null);
    reLl01 = null;
    reLl02.setOnClickListener(null);
    reLl02 = null;
    btnCancle.setOnClickListener(null);
    btnCancle = null;
  }
}
