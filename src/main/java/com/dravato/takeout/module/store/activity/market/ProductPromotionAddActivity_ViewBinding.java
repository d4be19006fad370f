/*
 * Connects the promotion-creation activity to its layout. The constructor looks up each required
 * view by id and stores it in the matching field of the target activity. It routes clicks on the
 * step buttons, the form fields and the back button to the activity's single onClick(View). Each
 * clickable view is also kept in a field here so that unbind can detach its listener later. The
 * two constructors differ only in the root view they search. unbind must run at most once, and
 * afterwards the activity's view fields are null.
 */
package com.dravato.takeout.module.store.activity.market;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProductPromotionAddActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and uses that null to detect a second call.
   */
  private ProductPromotionAddActivity target;

  /**
   * Clickable views are kept separately from the activity's fields because unbind clears those
   * fields and still needs these views to remove the listeners. The back button has no activity
   * field at all, so this is its only reference.
   */
  private View tvActivityTitleView;
  private View tvActivityDateView;
  private View tvActivityCycleView;
  private View tvActivityTimeView;
  private View tvActivityMenuView;
  private View tvDiscountModelView;
  private View tvPurchaseLimitView;
  private View tvPromotionLimitView;
  private View tvNextStepView;
  private View tvLastStepView;
  private View tvCommitView;
  private View navigationBackBtnView;

  /**
   * Searches the whole window through the decor view, so it only works after the activity has set
   * its content view. Before that, the required lookups find nothing and throw.
   */
  public ProductPromotionAddActivity_ViewBinding(ProductPromotionAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent under source, and the quoted description names the
   * field or method in the error message. A layout change that drops a view therefore fails here,
   * not later with a null field.
   */
  public ProductPromotionAddActivity_ViewBinding(final ProductPromotionAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    // findRequiredView and castView are used instead of findRequiredViewAsType because the raw
    // View is still needed for the listener and the stored field. castView throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_activity_title, "field 'tvActivityTitle' and method 'onClick'");
    target.tvActivityTitle = Utils.castView(view, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    tvActivityTitleView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its reset, so a
    // fast double tap reaches onClick once. Each listener passes the clicked view along, so
    // onClick must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_date, "field 'tvActivityDate' and method 'onClick'");
    target.tvActivityDate = Utils.castView(view, R.id.tv_activity_date, "field 'tvActivityDate'", TextView.class);
    tvActivityDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_cycle, "field 'tvActivityCycle' and method 'onClick'");
    target.tvActivityCycle = Utils.castView(view, R.id.tv_activity_cycle, "field 'tvActivityCycle'", TextView.class);
    tvActivityCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_time, "field 'tvActivityTime' and method 'onClick'");
    target.tvActivityTime = Utils.castView(view, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    tvActivityTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start price field, and the container, indicator, refresh and list views bound further
    // down, get no click handling. For them, unbind only has to null the activity field.
    target.etStartPrice = Utils.findRequiredViewAsType(source, R.id.et_start_price, "field 'etStartPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_menu, "field 'tvActivityMenu' and method 'onClick'");
    target.tvActivityMenu = Utils.castView(view, R.id.tv_activity_menu, "field 'tvActivityMenu'", TextView.class);
    tvActivityMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discount_model, "field 'tvDiscountModel' and method 'onClick'");
    target.tvDiscountModel = Utils.castView(view, R.id.tv_discount_model, "field 'tvDiscountModel'", TextView.class);
    tvDiscountModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_limit, "field 'tvPurchaseLimit' and method 'onClick'");
    target.tvPurchaseLimit = Utils.castView(view, R.id.tv_purchase_limit, "field 'tvPurchaseLimit'", TextView.class);
    tvPurchaseLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_promotion_limit, "field 'tvPromotionLimit' and method 'onClick'");
    target.tvPromotionLimit = Utils.castView(view, R.id.tv_promotion_limit, "field 'tvPromotionLimit'", TextView.class);
    tvPromotionLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two stay plain View because no cast type is requested.
    target.viewBaseInfo = Utils.findRequiredView(source, R.id.view_base_info, "field 'viewBaseInfo'");
    target.viewSelectProduct = Utils.findRequiredView(source, R.id.view_select_product, "field 'viewSelectProduct'");
    target.magicIndicatorMenu = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicatorMenu'", MagicIndicator.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcvGoodsList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcvGoodsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_step, "field 'tvLastStep' and method 'onClick'");
    target.tvLastStep = Utils.castView(view, R.id.tv_last_step, "field 'tvLastStep'", TextView.class);
    tvLastStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is looked up only for its click handler. No field on the activity receives
    // it, which is why the description names only the method.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing this.target first makes a second unbind throw instead of running again
    // over fields that are already null.
    ProductPromotionAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clHeader = null;
    target.tvActivityTitle = null;
    target.tvActivityDate = null;
    target.tvActivityCycle = null;
    target.tvActivityTime = null;
    target.etStartPrice = null;
    target.tvActivityMenu = null;
    target.tvDiscountModel = null;
    target.tvPurchaseLimit = null;
    target.tvPromotionLimit = null;
    target.viewBaseInfo = null;
    target.viewSelectProduct = null;
    target.magicIndicatorMenu = null;
    target.smartRefreshLayout = null;
    target.rcvGoodsList = null;
    target.tvNextStep = null;
    target.tvLastStep = null;
    target.tvCommit = null;

    // Each listener is removed before its view field is nulled, so the views no longer hold the
    // anonymous listeners, which keep a reference to the target activity.
    tvActivityTitleView.setOnClickListener(null);
    tvActivityTitleView = null;
    tvActivityDateView.setOnClickListener(null);
    tvActivityDateView = null;
    tvActivityCycleView.setOnClickListener(null);
    tvActivityCycleView = null;
    tvActivityTimeView.setOnClickListener(null);
    tvActivityTimeView = null;
    tvActivityMenuView.setOnClickListener(null);
    tvActivityMenuView = null;
    tvDiscountModelView.setOnClickListener(null);
    tvDiscountModelView = null;
    tvPurchaseLimitView.setOnClickListener(null);
    tvPurchaseLimitView = null;
    tvPromotionLimitView.setOnClickListener(null);
    tvPromotionLimitView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    tvLastStepView.setOnClickListener(null);
    tvLastStepView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
  }
}
