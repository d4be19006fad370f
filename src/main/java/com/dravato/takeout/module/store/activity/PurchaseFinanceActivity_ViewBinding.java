/*
 * Binds the four view fields of PurchaseFinanceActivity by id from a root view, and clears them
 * again in unbind. Each lookup is required and typed, so a missing or mismatched view fails during
 * binding.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchaseFinanceActivity_ViewBinding implements Unbinder {
  private PurchaseFinanceActivity target;

  public PurchaseFinanceActivity_ViewBinding(PurchaseFinanceActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseFinanceActivity_ViewBinding(PurchaseFinanceActivity target, View source) {
    this.target = target;

    target.navigationBackBtn = Utils.findRequiredViewAsType(source, R.id.navigation_back_btn, "field 'navigationBackBtn'", ImageView.class);
    target.navigationRightBtn = Utils.findRequiredViewAsType(source, R.id.navigation_right_btn, "field 'navigationRightBtn'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseFinanceActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBackBtn = null;
    target.navigationRightBtn = null;
    target.recycler = null;
    target.refreshLayout = null;
  }
}
