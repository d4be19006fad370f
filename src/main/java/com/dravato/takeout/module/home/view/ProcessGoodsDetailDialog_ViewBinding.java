/*
 * Binds the four views of a ProcessGoodsDetailDialog layout to its fields and sends taps on the
 * close button to the dialog's onClick. unbind clears those fields, detaches the listener and may
 * be called only once.
 */
package com.dravato.takeout.module.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class ProcessGoodsDetailDialog_ViewBinding implements Unbinder {
  private ProcessGoodsDetailDialog target;

  private View viewBtnDeletedRe;

  public ProcessGoodsDetailDialog_ViewBinding(final ProcessGoodsDetailDialog target, View source) {
    this.target = target;

    target.goods_recycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goods_recycler'", RecyclerView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.commodity = Utils.findRequiredViewAsType(source, R.id.commodity, "field 'commodity'", TextView.class);
    target.reson = Utils.findRequiredViewAsType(source, R.id.reson, "field 'reson'", TextView.class);
    // This button is kept only so unbind can remove its listener; the debouncing listener ignores
    // a rapid second tap.
    viewBtnDeletedRe = Utils.findRequiredView(source, R.id.btn_deleted_re, "method 'onClick'");
    viewBtnDeletedRe.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProcessGoodsDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the dialog first makes a repeated unbind throw at the check above.
    this.target = null;

    target.goods_recycler = null;
    target.order_num = null;
    target.commodity = null;
    target.reson = null;

    viewBtnDeletedRe.setOnClickListener(null);
    viewBtnDeletedRe = null;
  }
}
