/*
 * Connects MarketReductionAddActivity to its layout: each annotated field is found by its resource
 * id in the given root view, checked for type, and assigned. Four views also get debounced click
 * listeners that forward to the activity's onClick: the date, add, submit and back views. Those
 * four views are kept in fields so unbind can remove their listeners, and unbind also nulls every
 * bound field. After unbind, the activity's posted runnable sees a null ivAddReduction and
 * returns.
 */
package com.dravato.takeout.module.store.activity.market;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class MarketReductionAddActivity_ViewBinding implements Unbinder {
  private MarketReductionAddActivity target;

  private View view7f0a0761;

  private View view7f0a0356;

  private View view7f0a08a7;

  private View view7f0a04ac;

  /**
   * Uses the window's decor view as the root, so every view in the activity's content can be
   * found.
   */
  public MarketReductionAddActivity_ViewBinding(MarketReductionAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketReductionAddActivity_ViewBinding(final MarketReductionAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if an id is missing from the layout, instead of leaving a
    // null field to fail later.
    target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_date, "field 'tvActivityDate' and method 'onClick'");
    target.tvActivityDate = Utils.castView(view, R.id.tv_activity_date, "field 'tvActivityDate'", TextView.class);
    view7f0a0761 = view;
    // The debouncing listener drops taps that arrive too quickly after one another, so one tap
    // cannot run onClick, such as a submit, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFirstOrderReduction = Utils.findRequiredView(source, R.id.ll_first_order_reduction, "field 'llFirstOrderReduction'");
    target.clStoreFullReduction = Utils.findRequiredView(source, R.id.cl_store_full_reduction, "field 'clStoreFullReduction'");
    target.tvDollarSign = Utils.findRequiredViewAsType(source, R.id.tv_dollar_sign, "field 'tvDollarSign'", TextView.class);
    target.etFirstOrderReduce = Utils.findRequiredViewAsType(source, R.id.et_first_order_reduce, "field 'etFirstOrderReduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_reduction, "field 'ivAddReduction' and method 'onClick'");
    target.ivAddReduction = Utils.castView(view, R.id.iv_add_reduction, "field 'ivAddReduction'", ImageView.class);
    view7f0a0356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvFullReduce = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvFullReduce'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f0a08a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is only clicked, never read as a field, so it is found but kept only for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    view7f0a04ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketReductionAddActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTvTitle = null;
    target.tvActivityDate = null;
    target.llFirstOrderReduction = null;
    target.clStoreFullReduction = null;
    target.tvDollarSign = null;
    target.etFirstOrderReduce = null;
    target.ivAddReduction = null;
    target.rvFullReduce = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // anonymous classes.
    view7f0a0761.setOnClickListener(null);
    view7f0a0761 = null;
    view7f0a0356.setOnClickListener(null);
    view7f0a0356 = null;
    view7f0a08a7.setOnClickListener(null);
    view7f0a08a7 = null;
    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
  }
}
