/*
 * Binds the store list screen's six views into a StoreListActivity. It also sends clicks on the
 * back and right navigation buttons to the activity's onClick through debounced listeners. Those
 * two views are kept in this object's fields so unbind can remove their listeners after nulling
 * the activity's fields. unbind works only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreListActivity_ViewBinding implements Unbinder {
  private StoreListActivity target;

  private View navigationBackBtnView;

  private View navigationRightBtnView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public StoreListActivity_ViewBinding(StoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails right away, naming the field, if its id is missing or has the wrong
   * type. Both clickable buttons are found once, cast for the field, and kept for unbind.
   */
  public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "field 'navigation_back_btn' and method 'onClick'");
    target.navigation_back_btn = Utils.castView(view, R.id.navigation_back_btn, "field 'navigation_back_btn'", ImageView.class);
    navigationBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_right_btn, "field 'navigation_right_btn' and method 'onClick'");
    target.navigation_right_btn = Utils.castView(view, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
    navigationRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.igv_bottom = Utils.findRequiredViewAsType(source, R.id.igv_bottom, "field 'igv_bottom'", ImageView.class);
  }

  /**
   * The target is cleared first, so calling unbind again throws IllegalStateException. View fields
   * are nulled before listeners are removed.
   */
  @Override
  public void unbind() {
    StoreListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_back_btn = null;
    target.navigation_right_btn = null;
    target.navigation_tv_title = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.igv_bottom = null;

    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
    navigationRightBtnView.setOnClickListener(null);
    navigationRightBtnView = null;
  }
}
