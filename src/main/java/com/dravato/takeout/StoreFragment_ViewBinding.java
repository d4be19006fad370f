/*
 * Binds a StoreFragment to its inflated layout. The constructor finds views by resource id in
 * source and writes twenty-three of them into the fragment's fields. It also attaches a debounced
 * click listener to thirteen views, and each listener forwards the click to the fragment's
 * onClick. Three of those thirteen (the two statistics containers and the message icon) are looked
 * up only for their clicks and have no fragment field. All thirteen clickable views are held here
 * so unbind can detach their listeners after clearing the fragment's fields, and unbind must
 * follow the constructor and may run only once.
 */
package com.dravato.takeout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class StoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind sets it to null and treats null on entry as
   * bindings already cleared.
   */
  private StoreFragment target;

  /**
   * These fields keep the listener-bearing views apart from the fragment's fields. For the three
   * click-only views they are the only reference this binding holds, and unbind needs them to
   * remove the listeners.
   */
  private View viewStoreName;

  private View viewUnreadMsg;

  private View viewStartBusiness;

  private View viewOpen;

  private View viewResting;

  private View viewEnableLabel;

  private View viewTakeaway;

  private View viewDineIn;

  private View viewBindTg;

  private View viewDineInContent;

  private View viewStatistics;

  private View viewDineInStatistics;

  private View viewMessage;

  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    // The store name is both a field and a click target. One findRequiredView call supplies the
    // view that is cast into the field, recorded in viewStoreName and given a listener. The
    // description names both uses for the exception thrown when the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName' and method 'onClick'");
    target.tvStoreName = Utils.castView(view, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    viewStoreName = view;
    // Every listener here forwards to the same target.onClick, which must branch on the clicked
    // view's id. The debouncing base class ignores further debounced clicks until the main thread
    // re-enables them after the accepted one. A quick double tap on the open and resting toggles,
    // for example, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unread_msg, "field 'tvUnreadMsg' and method 'onClick'");
    target.tvUnreadMsg = Utils.castView(view, R.id.tv_unread_msg, "field 'tvUnreadMsg'", TextView.class);
    viewUnreadMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_business, "field 'tvStartBusiness' and method 'onClick'");
    target.tvStartBusiness = Utils.castView(view, R.id.tv_start_business, "field 'tvStartBusiness'", TextView.class);
    viewStartBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is a plain lookup: the view must exist in source and be a LottieAnimationView,
    // otherwise an exception naming igvStartBusiness is thrown.
    target.igvStartBusiness = Utils.findRequiredViewAsType(source, R.id.igv_start_business, "field 'igvStartBusiness'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onClick'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resting, "field 'llResting' and method 'onClick'");
    target.llResting = Utils.castView(view, R.id.ll_resting, "field 'llResting'", LinearLayout.class);
    viewResting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvLeave and tvDisableLabel get fields but no listener, unlike tvEnableLabel next to them, so
    // clicks on them are not routed to onClick.
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tvLeave'", TextView.class);
    target.tvDisableLabel = Utils.findRequiredViewAsType(source, R.id.tv_disable_label, "field 'tvDisableLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enable_label, "field 'tvEnableLabel' and method 'onClick'");
    target.tvEnableLabel = Utils.castView(view, R.id.tv_enable_label, "field 'tvEnableLabel'", TextView.class);
    viewEnableLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_takeaway, "field 'rlTakeaway' and method 'onClick'");
    target.rlTakeaway = Utils.castView(view, R.id.rl_takeaway, "field 'rlTakeaway'", RelativeLayout.class);
    viewTakeaway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dine_in, "field 'rlDineIn' and method 'onClick'");
    target.rlDineIn = Utils.castView(view, R.id.rl_dine_in, "field 'rlDineIn'", RelativeLayout.class);
    viewDineIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment can read or update these views, but this binding makes none of them clickable.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTodayTurnover = Utils.findRequiredViewAsType(source, R.id.tv_today_turnover, "field 'tvTodayTurnover'", TextView.class);
    target.tvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tv_today_order, "field 'tvTodayOrder'", TextView.class);
    target.rvManage = Utils.findRequiredViewAsType(source, R.id.rc_manage, "field 'rvManage'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // castView requires this view to be a LinearLayoutCompat. A layout that declares a different
    // class for cl_bind_tg makes binding fail here.
    view = Utils.findRequiredView(source, R.id.cl_bind_tg, "field 'cl_bind_tg' and method 'onClick'");
    target.cl_bind_tg = Utils.castView(view, R.id.cl_bind_tg, "field 'cl_bind_tg'", LinearLayoutCompat.class);
    viewBindTg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cl_banner_parent = Utils.findRequiredViewAsType(source, R.id.cl_banner_parent, "field 'cl_banner_parent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_dine_in_content, "field 'llDineInContent' and method 'onClick'");
    target.llDineInContent = Utils.castView(view, R.id.ll_dine_in_content, "field 'llDineInContent'", LinearLayout.class);
    viewDineInContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDineInTodayTurnover = Utils.findRequiredViewAsType(source, R.id.tv_dine_in_today_turnover, "field 'tvDineInTodayTurnover'", TextView.class);
    target.tvDineInTodayOrder = Utils.findRequiredViewAsType(source, R.id.tv_dine_in_today_order, "field 'tvDineInTodayOrder'", TextView.class);
    target.rvDineInManage = Utils.findRequiredViewAsType(source, R.id.rc_dine_in_manage, "field 'rvDineInManage'", RecyclerView.class);
    target.llManageDot = Utils.findRequiredViewAsType(source, R.id.ll_manage_dot, "field 'llManageDot'", LinearLayoutCompat.class);
    // From here on, views are bound for clicks only. The description mentions just the method, no
    // fragment field is set and no cast is done, so any View class is accepted for these ids.
    view = Utils.findRequiredView(source, R.id.cl_statistics, "method 'onClick'");
    viewStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_dine_in_statistics, "method 'onClick'");
    viewDineInStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing below after this.target is
    // nulled. A repeated call throws before any view is touched.
    StoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references stops the fragment from holding these views. The clickable
    // views stay reachable through this object's own fields for the listener step that follows.
    target.tvStoreName = null;
    target.tvUnreadMsg = null;
    target.tvStartBusiness = null;
    target.igvStartBusiness = null;
    target.llOpen = null;
    target.llResting = null;
    target.tvLeave = null;
    target.tvDisableLabel = null;
    target.tvEnableLabel = null;
    target.rlTakeaway = null;
    target.rlDineIn = null;
    target.refreshLayout = null;
    target.tvTodayTurnover = null;
    target.tvTodayOrder = null;
    target.rvManage = null;
    target.banner = null;
    target.cl_bind_tg = null;
    target.cl_banner_parent = null;
    target.llDineInContent = null;
    target.tvDineInTodayTurnover = null;
    target.tvDineInTodayOrder = null;
    target.rvDineInManage = null;
    target.llManageDot = null;

    // Each listener captured target. Detaching all thirteen breaks the link from the view tree
    // back to the fragment, including the statistics and message views that have no fragment
    // field.
    viewStoreName.setOnClickListener(null);
    viewStoreName = null;
    viewUnreadMsg.setOnClickListener(null);
    viewUnreadMsg = null;
    viewStartBusiness.setOnClickListener(null);
    viewStartBusiness = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewResting.setOnClickListener(null);
    viewResting = null;
    viewEnableLabel.setOnClickListener(null);
    viewEnableLabel = null;
    viewTakeaway.setOnClickListener(null);
    viewTakeaway = null;
    viewDineIn.setOnClickListener(null);
    viewDineIn = null;
    viewBindTg.setOnClickListener(null);
    viewBindTg = null;
    viewDineInContent.setOnClickListener(null);
    viewDineInContent = null;
    viewStatistics.setOnClickListener(null);
    viewStatistics = null;
    viewDineInStatistics.setOnClickListener(null);
    viewDineInStatistics = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
