/*
 * Connects HistoryOrderActivity's annotated fields to views found under a root view and routes
 * clicks on the export text, the filter icon and the back button to the activity's onClick. The
 * clickable views are kept so that unbind can detach their listeners and clear the activity's view
 * fields. unbind may run only once; a second call throws IllegalStateException.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  private HistoryOrderActivity target;

  private View navigationRightTxtView;

  private View ivFilterView;

  private View navigationBackBtnView;

  public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target) {
    // Searches the window's decor view, so the activity's setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryOrderActivity_ViewBinding(final HistoryOrderActivity target, View source) {
    this.target = target;

    View view;
    // A view id missing from the layout throws during binding; the quoted text is the description
    // used in that error.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_right_txt, "field 'navigation_right_txt' and method 'onClick'");
    target.navigation_right_txt = Utils.castView(view, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    navigationRightTxtView = view;
    // The debouncing listener ignores further clicks until its reset is posted, so a fast double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.indicatorHistoryOrder = Utils.findRequiredViewAsType(source, R.id.magic_indicator_history_order, "field 'indicatorHistoryOrder'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpHistoryOrder = Utils.findRequiredViewAsType(source, R.id.vp_history_order, "field 'vpHistoryOrder'", ViewPager.class);
    // The back button has no field, only a click route, so just its view is kept for unbinding.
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
    HistoryOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    target.indicatorHistoryOrder = null;
    target.ivFilter = null;
    target.vpHistoryOrder = null;

    // Listeners are removed so these views no longer reference the activity.
    navigationRightTxtView.setOnClickListener(null);
    navigationRightTxtView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
  }
}
