/*
 * Binds the store work-time screen's views into a StoreWorkTimeActivity. The constructor finds
 * each id under a root view and assigns it to the activity's fields. Six views get debounced click
 * listeners that all call target.onClick, which must tell them apart by id. The listener-bearing
 * views are kept here so unbind can detach them after nulling the activity's fields. unbind works
 * only once.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class StoreWorkTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here means the bindings were already cleared.
   */
  private StoreWorkTimeActivity target;

  /**
   * This field and the five View fields after it hold the clickable views, so unbind can clear
   * their listeners.
   */
  private View txtAddTimeView;

  private View clBookTimeView;

  private View clDataNewView;

  private View clAddPeriodView;

  private View navigationBackBtnView;

  private View saveBtnView;

  /**
   * Binds against the window's decor view, so the layout must already be set, or the required
   * lookups fail.
   */
  public StoreWorkTimeActivity_ViewBinding(StoreWorkTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id, or a widget of the wrong type, throws here with the quoted field description,
   * so layout changes must keep all these ids.
   */
  public StoreWorkTimeActivity_ViewBinding(final StoreWorkTimeActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.cy_week = Utils.findRequiredViewAsType(source, R.id.cy_week, "field 'cy_week'", RecyclerView.class);
    target.cy_time = Utils.findRequiredViewAsType(source, R.id.cy_time, "field 'cy_time'", RecyclerView.class);
    target.txt_book_time = Utils.findRequiredViewAsType(source, R.id.txt_book_time, "field 'txt_book_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_time, "field 'txt_add_time' and method 'onClick'");
    target.txt_add_time = Utils.castView(view, R.id.txt_add_time, "field 'txt_add_time'", TextView.class);
    txtAddTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cl_book_time is stored as the plain View from the lookup, with no cast, so its activity
    // field accepts any View.
    view = Utils.findRequiredView(source, R.id.cl_book_time, "field 'cl_book_time' and method 'onClick'");
    target.cl_book_time = view;
    clBookTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_speed_service = Utils.findRequiredViewAsType(source, R.id.txt_speed_service, "field 'txt_speed_service'", TextView.class);
    // ll_speed_service and, later, viewLine are also taken as plain Views and only need to exist
    // in the layout.
    target.ll_speed_service = Utils.findRequiredView(source, R.id.ll_speed_service, "field 'll_speed_service'");
    target.tvSuspendingTitle = Utils.findRequiredViewAsType(source, R.id.tv_suspend_business_title, "field 'tvSuspendingTitle'", AppCompatTextView.class);
    target.tvSuspendingTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_suspend_business_title_hint, "field 'tvSuspendingTitleHint'", AppCompatTextView.class);
    target.tvSuspendBusinessStartTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_suspend_business_start_time_hint, "field 'tvSuspendBusinessStartTimeHint'", AppCompatTextView.class);
    target.tvSuspendBusinessEndTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_suspend_business_end_time_hint, "field 'tvSuspendBusinessEndTimeHint'", AppCompatTextView.class);
    // clDataNew and clAddPeriod must be ConstraintLayouts, or castView throws. Each one also
    // forwards clicks to onClick.
    view = Utils.findRequiredView(source, R.id.cl_data_new, "field 'clDataNew' and method 'onClick'");
    target.clDataNew = Utils.castView(view, R.id.cl_data_new, "field 'clDataNew'", ConstraintLayout.class);
    clDataNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_add_period, "field 'clAddPeriod' and method 'onClick'");
    target.clAddPeriod = Utils.castView(view, R.id.cl_add_period, "field 'clAddPeriod'", ConstraintLayout.class);
    clAddPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The back and save buttons are bound only for clicks. The activity has no field for them, so
    // these listener fields are their only references.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is copied and cleared first, so a second call throws IllegalStateException instead
   * of running twice.
   */
  @Override
  public void unbind() {
    StoreWorkTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.cy_week = null;
    target.cy_time = null;
    target.txt_book_time = null;
    target.txt_add_time = null;
    target.cl_book_time = null;
    target.txt_speed_service = null;
    target.ll_speed_service = null;
    target.tvSuspendingTitle = null;
    target.tvSuspendingTitleHint = null;
    target.tvSuspendBusinessStartTimeHint = null;
    target.tvSuspendBusinessEndTimeHint = null;
    target.clDataNew = null;
    target.clAddPeriod = null;
    target.viewLine = null;

    // Removes each listener, which holds the activity, so the views stop referencing it, then
    // drops the view references.
    txtAddTimeView.setOnClickListener(null);
    txtAddTimeView = null;
    clBookTimeView.setOnClickListener(null);
    clBookTimeView = null;
    clDataNewView.setOnClickListener(null);
    clDataNewView = null;
    clAddPeriodView.setOnClickListener(null);
    clAddPeriodView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
