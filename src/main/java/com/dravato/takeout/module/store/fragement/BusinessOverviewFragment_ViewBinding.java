/*
 * Connects a BusinessOverviewFragment to its inflated layout by looking up the refresh layout,
 * grid, chart title and chart by id into the fragment's fields, and clears them again in unbind.
 */
package com.dravato.takeout.module.store.fragement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.dravato.takeout.module.home.view.MyGridView;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessOverviewFragment_ViewBinding implements Unbinder {
  private BusinessOverviewFragment target;

  public BusinessOverviewFragment_ViewBinding(BusinessOverviewFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail, so the source view must hold
    // all four views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chars, "field 'mLineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    BusinessOverviewFragment target = this.target;
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.gridView = null;
    target.tvChartTitle = null;
    target.mLineChart = null;
  }
}
