/*
 * Finds the fragment's refresh layout and recycler view in an inflated view and assigns them to
 * its fields, then clears those fields again on unbind.
 */
package com.dravato.takeout.module.home.fragement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeBookingFragment_ViewBinding implements Unbinder {
  private HomeBookingFragment target;

  @UiThread
  public HomeBookingFragment_ViewBinding(HomeBookingFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.booking_recycler = Utils.findRequiredViewAsType(source, R.id.booking_recycler, "field 'booking_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBookingFragment target = this.target;
    // A second unbind throws; the target is cleared before the fields so the views are released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.booking_recycler = null;
  }
}
