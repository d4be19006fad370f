/*
 * Binds a DeliveryTypeDialog to its layout: the constructor stores the delivery-type RecyclerView
 * in the dialog and routes clicks on the cancel button to the dialog's onClick. unbind clears the
 * field and the listener, and throws if it is called a second time.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.dravato.takeout.R;

public class DeliveryTypeDialog_ViewBinding implements Unbinder {
  private DeliveryTypeDialog target;

  private View btnCancleView;

  public DeliveryTypeDialog_ViewBinding(final DeliveryTypeDialog target, View source) {
    this.target = target;

    View view;
    target.rvDeliveryType = Utils.findRequiredViewAsType(source, R.id.rv_delivery_type, "field 'rvDeliveryType'", RecyclerView.class);
    // The cancel button gets no field in the dialog; it is only looked up to attach the click
    // listener.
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
    DeliveryTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is nulled; the RecyclerView itself is left as it is.
    target.rvDeliveryType = null;

    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
  }
}
