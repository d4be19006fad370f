/*
 * Connects ActivityDateAddActivity to its layout. It looks up the required views, stores them in
 * the activity's fields, and routes clicks on the back button, both date fields and confirm to the
 * activity's single onClick. unbind reverses each of these steps exactly once.
 */
package com.dravato.takeout.module.store.activity.market;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

/**
 * The four click-target views are kept here, separate from the activity's fields, so that unbind
 * can detach their listeners even though the back button has no field of its own.
 */
public class ActivityDateAddActivity_ViewBinding implements Unbinder {
  private ActivityDateAddActivity target;

  private View viewNavigationBackBtn;

  private View viewTvStartDate;

  private View viewTvEndDate;

  private View viewTvConfirm;

  public ActivityDateAddActivity_ViewBinding(ActivityDateAddActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDateAddActivity_ViewBinding(final ActivityDateAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the quoted text names the field in the
    // message.
    target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    viewTvStartDate = view;
    // The debouncing listener drops rapid repeat taps, so one tap on a date field opens only one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    viewTvEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewNavigationBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDateAddActivity target = this.target;
    // A second unbind throws instead of running silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTvTitle = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvConfirm = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold this
    // binding or the activity.
    viewTvStartDate.setOnClickListener(null);
    viewTvStartDate = null;
    viewTvEndDate.setOnClickListener(null);
    viewTvEndDate = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewNavigationBackBtn.setOnClickListener(null);
    viewNavigationBackBtn = null;
  }
}
