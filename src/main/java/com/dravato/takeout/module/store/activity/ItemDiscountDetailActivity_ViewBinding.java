/*
 * Wires the views of ItemDiscountDetailActivity to its fields and its click handler in
 * ButterKnife's view-binding form. The constructor finds each required view by id, casts it and
 * assigns it to the activity, and the three clickable views get listeners that forward to the
 * activity's onClick. The clickable views are also kept in fields so that unbind can remove their
 * listeners. unbind then clears every bound field and may run only once per binding.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class ItemDiscountDetailActivity_ViewBinding implements Unbinder {
  private ItemDiscountDetailActivity target;

  /**
   * These three views are held only so that unbind can detach the click listeners set in the
   * constructor.
   */
  private View contentView;
  private View titleView;
  private View backBtnView;

  /**
   * Searches under the activity's decor view, so the whole window content is covered and the
   * layout must already be inflated.
   */
  public ItemDiscountDetailActivity_ViewBinding(ItemDiscountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ItemDiscountDetailActivity_ViewBinding(final ItemDiscountDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given type;
    // the quoted text names the field in that error.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    // txt_activity_content is both a field and a click source, so it is found once, cast for the
    // field and kept in contentView for unbind.
    view = Utils.findRequiredView(source, R.id.txt_activity_content, "field 'txt_activity_content' and method 'onClick'");
    target.txt_activity_content = Utils.castView(view, R.id.txt_activity_content, "field 'txt_activity_content'", TextView.class);
    contentView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_activity_id = Utils.findRequiredViewAsType(source, R.id.txt_activity_id, "field 'txt_activity_id'", TextView.class);
    target.txt_activity_status = Utils.findRequiredViewAsType(source, R.id.txt_activity_status, "field 'txt_activity_status'", TextView.class);
    target.txt_order_quantity = Utils.findRequiredViewAsType(source, R.id.txt_order_quantity, "field 'txt_order_quantity'", TextView.class);
    target.txt_activity_cost = Utils.findRequiredViewAsType(source, R.id.txt_activity_cost, "field 'txt_activity_cost'", TextView.class);
    // The title text follows the same pattern as the content text: one lookup serves the field,
    // the listener and titleView.
    view = Utils.findRequiredView(source, R.id.txt_activity_tittle, "field 'txt_activity_tittle' and method 'onClick'");
    target.txt_activity_tittle = Utils.castView(view, R.id.txt_activity_tittle, "field 'txt_activity_tittle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_activity_date = Utils.findRequiredViewAsType(source, R.id.txt_activity_date, "field 'txt_activity_date'", TextView.class);
    target.txt_cycle = Utils.findRequiredViewAsType(source, R.id.txt_cycle, "field 'txt_cycle'", TextView.class);
    target.txt_activity_limitation = Utils.findRequiredViewAsType(source, R.id.txt_activity_limitation, "field 'txt_activity_limitation'", TextView.class);
    target.txt_activity_budget = Utils.findRequiredViewAsType(source, R.id.txt_activity_budget, "field 'txt_activity_budget'", TextView.class);
    target.txt_cost_allocation = Utils.findRequiredViewAsType(source, R.id.txt_cost_allocation, "field 'txt_cost_allocation'", TextView.class);
    target.txt_create_time = Utils.findRequiredViewAsType(source, R.id.txt_create_time, "field 'txt_create_time'", TextView.class);
    // The back button has no field and only a click handler, so its view is kept solely in
    // backBtnView.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemDiscountDetailActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.txt_activity_content = null;
    target.txt_activity_id = null;
    target.txt_activity_status = null;
    target.txt_order_quantity = null;
    target.txt_activity_cost = null;
    target.txt_activity_tittle = null;
    target.txt_activity_date = null;
    target.txt_cycle = null;
    target.txt_activity_limitation = null;
    target.txt_activity_budget = null;
    target.txt_cost_allocation = null;
    target.txt_create_time = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    contentView.setOnClickListener(null);
    contentView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
