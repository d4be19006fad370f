/*
 * Connects BusinessCommodityFragment's five view fields to an inflated layout in the ButterKnife
 * manner. The constructor looks up each view by id in the source root and assigns it to the
 * matching fragment field. unbind sets them all back to null.
 */
package com.dravato.takeout.module.store.fragement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessCommodityFragment_ViewBinding implements Unbinder {
  private BusinessCommodityFragment target;

  public BusinessCommodityFragment_ViewBinding(BusinessCommodityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted field name appears in that error.
    target.tabBySales = Utils.findRequiredViewAsType(source, R.id.tab_by_sales, "field 'tabBySales'", TextView.class);
    target.tabBySalesVolume = Utils.findRequiredViewAsType(source, R.id.tab_by_sales_volume, "field 'tabBySalesVolume'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvCommodityList = Utils.findRequiredViewAsType(source, R.id.rv_commodity_list, "field 'rvCommodityList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BusinessCommodityFragment target = this.target;
    // unbind clears the target before releasing the fields, so it can run only once and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBySales = null;
    target.tabBySalesVolume = null;
    target.tvSort = null;
    target.refreshLayout = null;
    target.rvCommodityList = null;
  }
}
