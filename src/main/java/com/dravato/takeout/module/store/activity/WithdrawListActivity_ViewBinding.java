/*
 * Connects WithdrawListActivity's 17 annotated fields to views in its layout and routes taps on
 * five views to its single onClick, then undoes both on unbind. Three clickable rows (today, time
 * section and same-day section) are also fields. Each of these is found once, cast to
 * RelativeLayout and used for both the field and the listener. The back button and the all row are
 * looked up only to attach listeners. Every lookup is required, so a layout lacking any of these
 * ids fails at construction, and unbind may run only once.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawListActivity_ViewBinding implements Unbinder {
  private WithdrawListActivity target;

  /**
   * View references held for the five listeners so that unbind can detach each one; they are
   * separate from the target's fields, which unbind clears on their own.
   */
  private View viewTimeTodayLl;

  private View viewTimeSectionLl;

  private View viewTimeSectionSameDayLl;

  private View viewNavigationBackBtn;

  private View viewAllLl;

  @UiThread
  public WithdrawListActivity_ViewBinding(WithdrawListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawListActivity_ViewBinding(final WithdrawListActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.all_order_title = Utils.findRequiredViewAsType(source, R.id.all_order_title, "field 'all_order_title'", TextView.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", TextView.class);
    // The description names both the field and the method, so the error raised for a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.time_today_ll, "field 'time_today_ll' and method 'onClick'");
    // castView checks the found view's type and fails if it is not a RelativeLayout, matching the
    // field's declared type.
    target.time_today_ll = Utils.castView(view, R.id.time_today_ll, "field 'time_today_ll'", RelativeLayout.class);
    viewTimeTodayLl = view;
    // The debouncing listener ignores a tap that follows too closely on the previous one; all five
    // listeners forward to the same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_section_ll, "field 'time_section_ll' and method 'onClick'");
    target.time_section_ll = Utils.castView(view, R.id.time_section_ll, "field 'time_section_ll'", RelativeLayout.class);
    viewTimeSectionLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_section_same_day_ll, "field 'time_section_same_day_ll' and method 'onClick'");
    target.time_section_same_day_ll = Utils.castView(view, R.id.time_section_same_day_ll, "field 'time_section_same_day_ll'", RelativeLayout.class);
    viewTimeSectionSameDayLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The date and total views below are bound as plain TextViews with no listeners.
    target.calendarView_line = Utils.findRequiredViewAsType(source, R.id.calendarView_line, "field 'calendarView_line'", TextView.class);
    target.dateFromeMonth = Utils.findRequiredViewAsType(source, R.id.date_frome_month, "field 'dateFromeMonth'", TextView.class);
    target.dateFromeYear = Utils.findRequiredViewAsType(source, R.id.date_frome_year, "field 'dateFromeYear'", TextView.class);
    target.dateLine = Utils.findRequiredViewAsType(source, R.id.date_line, "field 'dateLine'", TextView.class);
    target.dateToMonth = Utils.findRequiredViewAsType(source, R.id.date_to_month, "field 'dateToMonth'", TextView.class);
    target.dateToYear = Utils.findRequiredViewAsType(source, R.id.date_to_year, "field 'dateToYear'", TextView.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
    target.dateSameToMonth = Utils.findRequiredViewAsType(source, R.id.date_same_to_month, "field 'dateSameToMonth'", TextView.class);
    target.dateSameToYear = Utils.findRequiredViewAsType(source, R.id.date_same_to_year, "field 'dateSameToYear'", TextView.class);
    target.hisRecycler = Utils.findRequiredViewAsType(source, R.id.his_recycler, "field 'hisRecycler'", RecyclerView.class);
    // The refresh layout is bound by its SmartRefreshLayout type; any refresh handling is left to
    // the activity.
    target.hisRefreshLayout = Utils.findRequiredViewAsType(source, R.id.his_refreshLayout, "field 'hisRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewNavigationBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the back button, the all row is not a field and is looked up only for its listener.
    view = Utils.findRequiredView(source, R.id.all_ll, "method 'onClick'");
    viewAllLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.all_order_title = null;
    target.today = null;
    target.time_today_ll = null;
    target.time_section_ll = null;
    target.time_section_same_day_ll = null;
    target.calendarView_line = null;
    target.dateFromeMonth = null;
    target.dateFromeYear = null;
    target.dateLine = null;
    target.dateToMonth = null;
    target.dateToYear = null;
    target.txt_total = null;
    target.dateSameToMonth = null;
    target.dateSameToYear = null;
    target.hisRecycler = null;
    target.hisRefreshLayout = null;

    // Each listener is removed before its view reference is dropped, so none of the five views
    // keeps pointing at the activity.
    viewTimeTodayLl.setOnClickListener(null);
    viewTimeTodayLl = null;
    viewTimeSectionLl.setOnClickListener(null);
    viewTimeSectionLl = null;
    viewTimeSectionSameDayLl.setOnClickListener(null);
    viewTimeSectionSameDayLl = null;
    viewNavigationBackBtn.setOnClickListener(null);
    viewNavigationBackBtn = null;
    viewAllLl.setOnClickListener(null);
    viewAllLl = null;
  }
}
