/*
 * Binds MarketManageActivity's title, tab indicator and pager fields from a root view and sends
 * clicks on the back button and the create-activity button to its single onClick, which tells them
 * apart by view id. Each clicked view is held in its own field so unbind can remove its listener.
 * unbind clears every field and works once, throwing on a second call.
 */
package com.dravato.takeout.module.store.activity.market;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketManageActivity_ViewBinding implements Unbinder {
  private MarketManageActivity target;

  private View view2131362988;

  private View view2131363737;

  public MarketManageActivity_ViewBinding(MarketManageActivity target) {
    // Searches the window's decor view, so the activity's layout must be set first;
    // ButterKnife.bind runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MarketManageActivity_ViewBinding(final MarketManageActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    view2131362988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused for the second button, so the first button's reference must already
    // be stored in its field.
    view = Utils.findRequiredView(source, R.id.tv_create_activity, "method 'onClick'");
    view2131363737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeated unbind into the exception above.
    this.target = null;

    target.navigationTvTitle = null;
    target.magicIndicator = null;
    target.viewPager = null;

    view2131362988.setOnClickListener(null);
    view2131362988 = null;
    // Detaching both listeners stops the buttons from calling back into an activity whose fields
    // are now null.
    view2131363737.setOnClickListener(null);
    view2131363737 = null;
  }
}
