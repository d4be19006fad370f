/*
 * Connects StoreCommodityClassifyAddActivity to its layout through ButterKnife's Unbinder
 * contract. The constructor looks up each required view by id, stores it in a field of the
 * activity, and attaches click listeners to six views. All six listeners forward to the activity's
 * single onClick method. unbind then nulls those fields and detaches the listeners. Binding must
 * happen once the layout is in place, and unbind may be called only once.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class StoreCommodityClassifyAddActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value marks bindings already
   * released.
   */
  private StoreCommodityClassifyAddActivity target;

  /**
   * These View fields only remember clickable views so that unbind can detach their listeners
   * later.
   */
  private View txtStatusView;

  private View clAddTimeView;

  private View tvTimeStartView;

  private View tvTimeEndView;

  private View delBtnView;

  private View navigationBackBtnView;

  /**
   * Searches the window's decor view, so the activity's content layout must already be set;
   * otherwise every required lookup fails.
   */
  public StoreCommodityClassifyAddActivity_ViewBinding(
      StoreCommodityClassifyAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreCommodityClassifyAddActivity_ViewBinding(
      final StoreCommodityClassifyAddActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field if the id is missing
    // from source or the view has the wrong class. A layout change that drops or retypes one of
    // these ids therefore fails here, not later in the activity.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_btn = Utils.findRequiredViewAsType(source, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
    target.txtMenuType = Utils.findRequiredViewAsType(source, R.id.txt_menu_type, "field 'txtMenuType'", TextView.class);
    target.txt_classify_name = Utils.findRequiredViewAsType(source, R.id.txt_classify_name, "field 'txt_classify_name'", TextView.class);
    target.ivRightIconName = Utils.findRequiredViewAsType(source, R.id.igv_right_icon, "field 'ivRightIconName'", ImageView.class);
    // For a view that needs both a field and a handler, it is found once into view, cast into the
    // activity field, remembered in a listener field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.txt_status, "field 'txt_status' and method 'onClick'");
    target.txt_status = Utils.castView(view, R.id.txt_status, "field 'txt_status'", TextView.class);
    txtStatusView = view;
    // DebouncingOnClickListener ignores taps that come before its posted reset runs, so a quick
    // double tap reaches onClick once. Every listener here calls the same target.onClick, which
    // has to tell sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRightIconStatus = Utils.findRequiredViewAsType(source, R.id.igv_right_icon_status, "field 'ivRightIconStatus'", ImageView.class);
    target.mRecyclerViewWeek = Utils.findRequiredViewAsType(source, R.id.cy_week, "field 'mRecyclerViewWeek'", RecyclerView.class);
    target.mRecyclerViewTime = Utils.findRequiredViewAsType(source, R.id.cl_time, "field 'mRecyclerViewTime'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_add_time, "field 'mClAddTime' and method 'onClick'");
    target.mClAddTime = Utils.castView(view, R.id.cl_add_time, "field 'mClAddTime'", ConstraintLayout.class);
    clAddTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlCustomDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlCustomDate'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'mTvStartDate' and method 'onClick'");
    target.mTvStartDate = Utils.castView(view, R.id.tv_time_start, "field 'mTvStartDate'", AppCompatTextView.class);
    tvTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'mTvEndDate' and method 'onClick'");
    target.mTvEndDate = Utils.castView(view, R.id.tv_time_end, "field 'mTvEndDate'", AppCompatTextView.class);
    tvTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'del_btn' and method 'onClick'");
    target.del_btn = Utils.castView(view, R.id.del_btn, "field 'del_btn'", Button.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity has no field for the back button, so navigationBackBtnView is the only
    // reference kept, held so unbind can remove its listener.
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
    // Reads and clears target before anything else, so a second call sees null and throws instead
    // of running twice.
    StoreCommodityClassifyAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields the constructor set are nulled in the same order; activity code reading
    // them after unbind gets null.
    target.navigation_tv_title = null;
    target.navigation_right_btn = null;
    target.txtMenuType = null;
    target.txt_classify_name = null;
    target.ivRightIconName = null;
    target.txt_status = null;
    target.ivRightIconStatus = null;
    target.mRecyclerViewWeek = null;
    target.mRecyclerViewTime = null;
    target.mClAddTime = null;
    target.mLlCustomDate = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.del_btn = null;

    // Removing each listener drops the view's hold on the anonymous listener, which captured the
    // activity. These fields cannot be null here: a constructor that fails to set one throws
    // before the object exists.
    txtStatusView.setOnClickListener(null);
    txtStatusView = null;
    clAddTimeView.setOnClickListener(null);
    clAddTimeView = null;
    tvTimeStartView.setOnClickListener(null);
    tvTimeStartView = null;
    tvTimeEndView.setOnClickListener(null);
    tvTimeEndView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
  }
}
