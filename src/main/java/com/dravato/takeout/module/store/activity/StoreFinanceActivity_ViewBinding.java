/*
 * Binds the finance screen's views into a StoreFinanceActivity and sends their clicks to it. The
 * constructor looks up each view by id under a root view and writes it into the activity's fields.
 * It gives eight views a DebouncingOnClickListener, and every one of them calls the same
 * target.onClick, so that method must branch on the clicked view's id. The views that carry
 * listeners are also kept in this object's own fields so unbind can detach them. unbind nulls the
 * activity's fields and removes the listeners, and works only once.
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

public class StoreFinanceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private StoreFinanceActivity target;

  /**
   * Each private View field like this one keeps a view that got a click listener, so unbind can
   * remove the listener without looking the view up again.
   */
  private View txtAllView;

  private View navigationRightTxtView;

  private View navigationBackBtnView;

  private View llStaticTimeView;

  private View withdrawalApplicationView;

  private View balanceDetailView;

  private View igvBalanceGoView;

  private View withdrawRecordView;

  /**
   * Binds against the activity window's decor view, so the content view must already be set.
   * Otherwise each required lookup fails because the ids cannot be found.
   */
  public StoreFinanceActivity_ViewBinding(StoreFinanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": a layout missing any of these ids, or holding a widget of the
   * wrong type, fails here with the quoted field description instead of failing later with a null
   * field.
   */
  public StoreFinanceActivity_ViewBinding(final StoreFinanceActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.txt_order_today = Utils.findRequiredViewAsType(source, R.id.txt_order_today, "field 'txt_order_today'", TextView.class);
    // txt_all is both a field and a click source, so it is found once as a plain View, cast to
    // TextView for the field, and kept in txtAllView for unbind.
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txt_all' and method 'onClick'");
    target.txt_all = Utils.castView(view, R.id.txt_all, "field 'txt_all'", TextView.class);
    txtAllView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. It runs doClick, which forwards
    // the tapped view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.static_time = Utils.findRequiredViewAsType(source, R.id.static_time, "field 'static_time'", TextView.class);
    target.txt_balance_title = Utils.findRequiredViewAsType(source, R.id.txt_balance_title, "field 'txt_balance_title'", TextView.class);
    target.txt_balance_money = Utils.findRequiredViewAsType(source, R.id.txt_balance_money, "field 'txt_balance_money'", TextView.class);
    target.ivEyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    target.txt_est_revenue_today = Utils.findRequiredViewAsType(source, R.id.txt_est_revenue_today, "field 'txt_est_revenue_today'", TextView.class);
    target.txt_income = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'txt_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_right_txt, "field 'navigation_right_txt' and method 'onClick'");
    target.navigation_right_txt = Utils.castView(view, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    navigationRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_statis_image = Utils.findRequiredViewAsType(source, R.id.btn_statis_image, "field 'btn_statis_image'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cy_list = Utils.findRequiredViewAsType(source, R.id.cy_list, "field 'cy_list'", RecyclerView.class);
    // The back button is bound only for its click and has no field in the activity, so
    // navigationBackBtnView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_static_time, withdrawalApplication, balance_detail, igv_balance_go and withdrawRecord
    // follow the same click-only pattern as the back button.
    view = Utils.findRequiredView(source, R.id.ll_static_time, "method 'onClick'");
    llStaticTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawalApplication, "method 'onClick'");
    withdrawalApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_detail, "method 'onClick'");
    balanceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.igv_balance_go, "method 'onClick'");
    igvBalanceGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawRecord, "method 'onClick'");
    withdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Copies target to a local variable and clears the field before doing any work. A second unbind
   * therefore throws IllegalStateException instead of clearing views twice.
   */
  @Override
  public void unbind() {
    StoreFinanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field this binding set on the activity. The activity must not touch these
    // views after unbind.
    target.navigation_tv_title = null;
    target.txt_order_today = null;
    target.txt_all = null;
    target.static_time = null;
    target.txt_balance_title = null;
    target.txt_balance_money = null;
    target.ivEyes = null;
    target.txt_est_revenue_today = null;
    target.txt_income = null;
    target.navigation_right_txt = null;
    target.btn_statis_image = null;
    target.refreshLayout = null;
    target.cy_list = null;

    // Removing each listener drops the anonymous listener, which holds the activity, so the views
    // no longer reference it.
    txtAllView.setOnClickListener(null);
    txtAllView = null;
    navigationRightTxtView.setOnClickListener(null);
    navigationRightTxtView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
    llStaticTimeView.setOnClickListener(null);
    llStaticTimeView = null;
    withdrawalApplicationView.setOnClickListener(null);
    withdrawalApplicationView = null;
    balanceDetailView.setOnClickListener(null);
    balanceDetailView = null;
    igvBalanceGoView.setOnClickListener(null);
    igvBalanceGoView = null;
    withdrawRecordView.setOnClickListener(null);
    withdrawRecordView = null;
  }
}
