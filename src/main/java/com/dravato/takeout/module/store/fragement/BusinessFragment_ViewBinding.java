/*
 * Connects a BusinessFragment to its inflated layout. The constructor looks up each annotated view
 * by id and assigns it to the matching field of the fragment, and unbind clears those fields
 * again.
 */
package com.dravato.takeout.module.store.fragement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.dravato.takeout.module.home.view.MyGridView;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the source view must
    // contain all eight views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chars, "field 'mLineChart'", LineChart.class);
    target.tabByPeriod = Utils.findRequiredViewAsType(source, R.id.tab_by_period, "field 'tabByPeriod'", TextView.class);
    target.tabByOrderAmount = Utils.findRequiredViewAsType(source, R.id.tab_by_order_amount, "field 'tabByOrderAmount'", TextView.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.rvTableData = Utils.findRequiredViewAsType(source, R.id.rv_table_data, "field 'rvTableData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BusinessFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any fragment code that touches these fields, such as a late refresh
    // callback, sees null.
    target.refreshLayout = null;
    target.gridView = null;
    target.tvChartTitle = null;
    target.mLineChart = null;
    target.tabByPeriod = null;
    target.tabByOrderAmount = null;
    target.tvLeftTitle = null;
    target.rvTableData = null;
  }
}
