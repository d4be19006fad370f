/*
 * Connects StorePhoneListDialog to its view when ButterKnife.bind(this, view) runs in
 * onCreateView. Required lookups fill the dialog's recycler and igv_bottom fields. btn_cancle gets
 * a debounced listener that passes the clicked view to the dialog's onClick. unbind clears those
 * fields and the listener.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class StorePhoneListDialog_ViewBinding implements Unbinder {
  private StorePhoneListDialog target;

  private View btnCancle;

  public StorePhoneListDialog_ViewBinding(final StorePhoneListDialog target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.igv_bottom = Utils.findRequiredViewAsType(source, R.id.igv_bottom, "field 'igv_bottom'", ImageView.class);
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
    StorePhoneListDialog target = this.target;
    // The first call nulls target, so unbinding twice throws here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.igv_bottom = null;

    btnCancle.setOnClickListener(null);
    btnCancle = null;
  }
}
