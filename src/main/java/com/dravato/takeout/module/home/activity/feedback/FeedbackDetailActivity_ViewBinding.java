/*
 * Binds the feedback-detail screen's views into a FeedbackDetailActivity and sends clicks on the
 * back button, copy icon and history link to its onClick method. The constructor looks up every
 * required view under the source root and attaches debounced listeners; unbind reverses that once,
 * clearing the activity's fields and detaching the listeners.
 */
package com.dravato.takeout.module.home.activity.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.dravato.takeout.module.home.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private FeedbackDetailActivity target;

  /**
   * The three click sources have no field on the activity, so they are kept here for unbind to
   * detach.
   */
  private View viewNavigationBack;

  private View viewCopy;

  private View viewViewHistory;

  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDetailActivity_ViewBinding(final FeedbackDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws with the field name
    // in the message, so a layout change that drops any of these ids fails as soon as the screen
    // is bound.
    target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivFeedbackStatus = Utils.findRequiredViewAsType(source, R.id.iv_feedback_status, "field 'ivFeedbackStatus'", ImageView.class);
    target.tvFeedbackStatus = Utils.findRequiredViewAsType(source, R.id.tv_feedback_status, "field 'tvFeedbackStatus'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNumber'", TextView.class);
    target.tvFeedbackRole = Utils.findRequiredViewAsType(source, R.id.tv_feedback_role, "field 'tvFeedbackRole'", TextView.class);
    target.tvContactNum = Utils.findRequiredViewAsType(source, R.id.tv_contact_num, "field 'tvContactNum'", TextView.class);
    target.tvFeedbackReason = Utils.findRequiredViewAsType(source, R.id.tv_feedback_reason, "field 'tvFeedbackReason'", TextView.class);
    target.tvFeedbackNo = Utils.findRequiredViewAsType(source, R.id.tv_feedback_no, "field 'tvFeedbackNo'", TextView.class);
    target.tvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'tvFeedbackTime'", TextView.class);
    target.tvFeedbackDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_state_title, "field 'tvFeedbackDetailTitle'", TextView.class);
    target.tvFeedbackDetail = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_state, "field 'tvFeedbackDetail'", TextView.class);
    target.tvFeedbackPicturesTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_pictures_title, "field 'tvFeedbackPicturesTitle'", TextView.class);
    target.myGirdView = Utils.findRequiredViewAsType(source, R.id.myGirdView, "field 'myGirdView'", MyGridView.class);
    // The back, copy and history views are bound only for clicks, each through a debouncing
    // listener that forwards to onClick, where the view id picks the action.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewNavigationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_history, "method 'onClick'");
    viewViewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    // A second unbind throws instead of failing on the already cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released even if the activity object lives on.
    target.navigationTvTitle = null;
    target.refreshLayout = null;
    target.ivFeedbackStatus = null;
    target.tvFeedbackStatus = null;
    target.tvDealTime = null;
    target.tvOrderNumber = null;
    target.tvFeedbackRole = null;
    target.tvContactNum = null;
    target.tvFeedbackReason = null;
    target.tvFeedbackNo = null;
    target.tvFeedbackTime = null;
    target.tvFeedbackDetailTitle = null;
    target.tvFeedbackDetail = null;
    target.tvFeedbackPicturesTitle = null;
    target.myGirdView = null;

    // Detaching the listeners removes the anonymous classes' hold on the activity.
    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewViewHistory.setOnClickListener(null);
    viewViewHistory = null;
  }
}
