/*
 * Binds a MarketDetailActivity's title, tab indicator, scroll view, detail view and two lists into
 * its fields, and sends clicks on the back button to the activity's onClick; unbind reverses all
 * of it. The one-argument constructor searches the window's decor view, the two-argument one any
 * given root, and Utils.findRequiredViewAsType throws when an id is missing or of another type.
 * The back button is kept in view2131362988 so unbind can detach its listener.
 */
package com.dravato.takeout.module.store.activity.market;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.view.MarketDetailView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketDetailActivity_ViewBinding implements Unbinder {
  private MarketDetailActivity target;

  private View view2131362988;

  public MarketDetailActivity_ViewBinding(MarketDetailActivity target) {
    // The decor view is the search root, so the activity's content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MarketDetailActivity_ViewBinding(final MarketDetailActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.nsvDetailView = Utils.findRequiredViewAsType(source, R.id.nsv_detail_view, "field 'nsvDetailView'", NestedScrollView.class);
    target.marketDetailView = Utils.findRequiredViewAsType(source, R.id.market_detail_view, "field 'marketDetailView'", MarketDetailView.class);
    target.rcvGoodList = Utils.findRequiredViewAsType(source, R.id.rcv_goods_list, "field 'rcvGoodList'", RecyclerView.class);
    target.rcvLog = Utils.findRequiredViewAsType(source, R.id.rcv_log, "field 'rcvLog'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    view2131362988 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a burst of taps
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above instead of
    // touching already cleared fields.
    this.target = null;

    target.navigationTvTitle = null;
    target.magicIndicator = null;
    target.nsvDetailView = null;
    target.marketDetailView = null;
    target.rcvGoodList = null;
    target.rcvLog = null;

    view2131362988.setOnClickListener(null);
    view2131362988 = null;
  }
}
