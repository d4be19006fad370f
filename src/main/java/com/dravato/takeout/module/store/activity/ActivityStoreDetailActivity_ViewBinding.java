/*
 * Wires the store activity detail screen's views into fields of ActivityStoreDetailActivity and
 * routes taps on five views to its single onClick(View) method. The two-argument constructor does
 * all lookups against a root view. The one-argument form uses the activity window's decor view as
 * that root. Each clickable view is also kept in a private field of this binding so that unbind()
 * can detach its listener later. unbind() may run only once: it nulls every field it set on the
 * activity and then removes the five click listeners.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class ActivityStoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and cleared at the start of unbind(), which
   * is how a second unbind() call is detected.
   */
  private ActivityStoreDetailActivity target;

  /**
   * Kept only so unbind() can clear the listener on the right-hand navigation text; the three
   * button fields and the back button field below follow the same pattern.
   */
  private View viewNavigationRightTxt;

  private View viewTerminateBtn;

  private View viewEditBtn;

  private View viewAddBtn;

  private View viewNavigationBackBtn;

  /**
   * Binds against the whole window content, so setContentView must already have run on the target,
   * or the required lookups find nothing and throw.
   */
  public ActivityStoreDetailActivity_ViewBinding(ActivityStoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityStoreDetailActivity_ViewBinding(final ActivityStoreDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException quoting its description string when the
    // id is absent from source, so a layout missing any of these ids fails here instead of leaving
    // a null field.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    // Looked up untyped first because the same view is both assigned to a field and given a click
    // listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.navigation_right_txt, "field 'navigation_right_txt' and method 'onClick'");
    target.navigation_right_txt = Utils.castView(view, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    viewNavigationRightTxt = view;
    // The debouncing listener ignores taps that follow one another too quickly, and forwards the
    // tapped view so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_hine = Utils.findRequiredViewAsType(source, R.id.txt_hine, "field 'txt_hine'", TextView.class);
    // The terminate, edit and add buttons follow the same pattern: the field assignment is checked
    // as Button, and the listener forwards to onClick.
    view = Utils.findRequiredView(source, R.id.terminate_btn, "field 'terminate_btn' and method 'onClick'");
    target.terminate_btn = Utils.castView(view, R.id.terminate_btn, "field 'terminate_btn'", Button.class);
    viewTerminateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'edit_btn' and method 'onClick'");
    target.edit_btn = Utils.castView(view, R.id.edit_btn, "field 'edit_btn'", Button.class);
    viewEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'add_btn' and method 'onClick'");
    target.add_btn = Utils.castView(view, R.id.add_btn, "field 'add_btn'", Button.class);
    viewAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_activity_id = Utils.findRequiredViewAsType(source, R.id.txt_activity_id, "field 'txt_activity_id'", TextView.class);
    target.txt_activity_status = Utils.findRequiredViewAsType(source, R.id.txt_activity_status, "field 'txt_activity_status'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    // Container and image views such as cl_cytime and igv_cytime are looked up without a type
    // check, so any view class with that id in the layout satisfies them.
    target.cl_cytime = Utils.findRequiredView(source, R.id.cl_cytime, "field 'cl_cytime'");
    target.igv_cytime = Utils.findRequiredView(source, R.id.igv_cytime, "field 'igv_cytime'");
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_cost_allocation = Utils.findRequiredViewAsType(source, R.id.txt_cost_allocation, "field 'txt_cost_allocation'", TextView.class);
    target.cl_cost_alloctaion = Utils.findRequiredView(source, R.id.cl_cost_alloctaion, "field 'cl_cost_alloctaion'");
    target.igv_cost_alloctaion = Utils.findRequiredView(source, R.id.igv_cost_alloctaion, "field 'igv_cost_alloctaion'");
    target.txt_store_budget = Utils.findRequiredViewAsType(source, R.id.txt_store_budget, "field 'txt_store_budget'", TextView.class);
    target.cl_store_budget = Utils.findRequiredView(source, R.id.cl_store_budget, "field 'cl_store_budget'");
    target.igv_store_budget = Utils.findRequiredView(source, R.id.igv_store_budget, "field 'igv_store_budget'");
    target.cl_order_quantity = Utils.findRequiredView(source, R.id.cl_order_quantity, "field 'cl_order_quantity'");
    target.txt_platfrom_budget = Utils.findRequiredViewAsType(source, R.id.txt_platfrom_budget, "field 'txt_platfrom_budget'", TextView.class);
    target.cl_platfrom_budget = Utils.findRequiredView(source, R.id.cl_platfrom_budget, "field 'cl_platfrom_budget'");
    target.igv_platfrom_budget = Utils.findRequiredView(source, R.id.igv_platfrom_budget, "field 'igv_platfrom_budget'");
    target.igv_order_quantity = Utils.findRequiredView(source, R.id.igv_order_quantity, "field 'igv_order_quantity'");
    target.txt_order_quantity = Utils.findRequiredViewAsType(source, R.id.txt_order_quantity, "field 'txt_order_quantity'", TextView.class);
    target.cl_activity_cost = Utils.findRequiredView(source, R.id.cl_activity_cost, "field 'cl_activity_cost'");
    target.igv_activity_cost = Utils.findRequiredView(source, R.id.igv_activity_cost, "field 'igv_activity_cost'");
    target.txt_activit_cost = Utils.findRequiredViewAsType(source, R.id.txt_activit_cost, "field 'txt_activit_cost'", TextView.class);
    target.cl_totalbudget = Utils.findRequiredView(source, R.id.cl_totalbudget, "field 'cl_totalbudget'");
    target.igv_totalbudget = Utils.findRequiredView(source, R.id.igv_totalbudget, "field 'igv_totalbudget'");
    target.txt_totalbudget = Utils.findRequiredViewAsType(source, R.id.txt_totalbudget, "field 'txt_totalbudget'", TextView.class);
    target.ll_item = Utils.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    // The back button has only a method binding, so no field on the activity is set; the view is
    // still remembered here so unbind() can clear its listener.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewNavigationBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears this.target before touching the activity, so a second call throws at once. It then
   * nulls every view field the constructor assigned and finally detaches all five listeners, which
   * otherwise still reference the activity through their captured target.
   */
  @Override
  public void unbind() {
    ActivityStoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    target.txt_hine = null;
    target.terminate_btn = null;
    target.edit_btn = null;
    target.add_btn = null;
    target.txt_activity_id = null;
    target.txt_activity_status = null;
    target.txt_date = null;
    target.cl_cytime = null;
    target.igv_cytime = null;
    target.txt_content = null;
    target.txt_cost_allocation = null;
    target.cl_cost_alloctaion = null;
    target.igv_cost_alloctaion = null;
    target.txt_store_budget = null;
    target.cl_store_budget = null;
    target.igv_store_budget = null;
    target.cl_order_quantity = null;
    target.txt_platfrom_budget = null;
    target.cl_platfrom_budget = null;
    target.igv_platfrom_budget = null;
    target.igv_order_quantity = null;
    target.txt_order_quantity = null;
    target.cl_activity_cost = null;
    target.igv_activity_cost = null;
    target.txt_activit_cost = null;
    target.cl_totalbudget = null;
    target.igv_totalbudget = null;
    target.txt_totalbudget = null;
    target.ll_item = null;

    // These listener fields are non-null here because the constructor either set all of them or
    // threw before a binding existed.
    viewNavigationRightTxt.setOnClickListener(null);
    viewNavigationRightTxt = null;
    viewTerminateBtn.setOnClickListener(null);
    viewTerminateBtn = null;
    viewEditBtn.setOnClickListener(null);
    viewEditBtn = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
    viewNavigationBackBtn.setOnClickListener(null);
    viewNavigationBackBtn = null;
  }
}
