/*
 * Binds the activity's annotated fields to views looked up by id, failing fast when a required
 * view is missing. Four clickable views forward to the activity's onClick through debouncing
 * listeners. unbind nulls every bound field and detaches those listeners, and a second unbind
 * throws.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BussinessStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private BussinessStatisticsActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View navigationRightView;
  private View navigationBackView;
  private View btnStatisImageView;
  private View btnExportView;

  /**
   * Searches from the window's decor view, so it must run after the content view is set.
   */
  public BussinessStatisticsActivity_ViewBinding(BussinessStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BussinessStatisticsActivity_ViewBinding(final BussinessStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.navigation_right_btn, "field 'navigation_right_btn' and method 'onClick'");
    target.navigation_right_btn = Utils.castView(view, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
    navigationRightView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "field 'navigation_back_btn' and method 'onClick'");
    target.navigation_back_btn = Utils.castView(view, R.id.navigation_back_btn, "field 'navigation_back_btn'", ImageView.class);
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.static_time = Utils.findRequiredViewAsType(source, R.id.static_time, "field 'static_time'", TextView.class);
    target.static00 = Utils.findRequiredViewAsType(source, R.id.static00, "field 'static00'", TextView.class);
    target.static01 = Utils.findRequiredViewAsType(source, R.id.static01, "field 'static01'", TextView.class);
    target.static02 = Utils.findRequiredViewAsType(source, R.id.static02, "field 'static02'", TextView.class);
    target.static03 = Utils.findRequiredViewAsType(source, R.id.static03, "field 'static03'", TextView.class);
    target.static04 = Utils.findRequiredViewAsType(source, R.id.static04, "field 'static04'", TextView.class);
    target.static05 = Utils.findRequiredViewAsType(source, R.id.static05, "field 'static05'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chars, "field 'mLineChart'", LineChart.class);
    // The statistics button and the export button have no field; they are looked up only to attach
    // the click handler.
    view = Utils.findRequiredView(source, R.id.btn_statis_image, "method 'onClick'");
    btnStatisImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_export, "method 'onClick'");
    btnExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BussinessStatisticsActivity target = this.target;
    // Makes unbind usable once; a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_right_btn = null;
    target.navigation_tv_title = null;
    target.navigation_back_btn = null;
    target.static_time = null;
    target.static00 = null;
    target.static01 = null;
    target.static02 = null;
    target.static03 = null;
    target.static04 = null;
    target.static05 = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.txt_nodata = null;
    target.mLineChart = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    navigationRightView.setOnClickListener(null);
    navigationRightView = null;
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    btnStatisImageView.setOnClickListener(null);
    btnStatisImageView = null;
    btnExportView.setOnClickListener(null);
    btnExportView = null;
  }
}
