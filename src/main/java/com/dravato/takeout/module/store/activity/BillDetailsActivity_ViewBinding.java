/*
 * Binds BillDetailsActivity's eleven view fields by id and routes the back button's click to the
 * activity's onClick. Some fields take views whose ids differ from their names:
 * txt_settlement_time reads settlementTimeLabel, and txt_status reads statueLabel. unbind nulls
 * every field, removes the back button's listener, and may run only once.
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

public class BillDetailsActivity_ViewBinding implements Unbinder {
  private BillDetailsActivity target;

  /**
   * Kept only so that unbind can detach its listener, since the activity has no field for this
   * view.
   */
  private View viewNavigationBackBtn;

  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    // Searches from the decor view, so it must run after setContentView, which is the order the
    // activity's onCreate uses.
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailsActivity_ViewBinding(final BillDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not the stated type;
    // the quoted string names the field in that error.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.txt_settlement_time = Utils.findRequiredViewAsType(source, R.id.settlementTimeLabel, "field 'txt_settlement_time'", TextView.class);
    target.actualIncomeLabel = Utils.findRequiredViewAsType(source, R.id.actualIncomeLabel, "field 'actualIncomeLabel'", TextView.class);
    target.titleOrderCountLabel = Utils.findRequiredViewAsType(source, R.id.titleOrderCountLabel, "field 'titleOrderCountLabel'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.statueLabel, "field 'txt_status'", TextView.class);
    target.billNumberLabel = Utils.findRequiredViewAsType(source, R.id.billNumberLabel, "field 'billNumberLabel'", TextView.class);
    target.orderCountLabel = Utils.findRequiredViewAsType(source, R.id.orderCountLabel, "field 'orderCountLabel'", TextView.class);
    target.estimateRevenueLabel = Utils.findRequiredViewAsType(source, R.id.estimateRevenueLabel, "field 'estimateRevenueLabel'", TextView.class);
    target.statueImageView = Utils.findRequiredViewAsType(source, R.id.statueImageView, "field 'statueImageView'", ImageView.class);
    target.bgImageView = Utils.findRequiredViewAsType(source, R.id.bgImageView, "field 'bgImageView'", ImageView.class);
    target.cy_list = Utils.findRequiredViewAsType(source, R.id.cy_list, "field 'cy_list'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewNavigationBackBtn = view;
    // Forwards to onClick, which finishes the activity; the debouncing base filters rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailsActivity target = this.target;
    // Guards against unbinding twice; target is nulled right after, which is what makes this check
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.txt_settlement_time = null;
    target.actualIncomeLabel = null;
    target.titleOrderCountLabel = null;
    target.txt_status = null;
    target.billNumberLabel = null;
    target.orderCountLabel = null;
    target.estimateRevenueLabel = null;
    target.statueImageView = null;
    target.bgImageView = null;
    target.cy_list = null;

    // Removing the listener drops the view's hold on the activity, which the anonymous listener
    // captured.
    viewNavigationBackBtn.setOnClickListener(null);
    viewNavigationBackBtn = null;
  }
}
