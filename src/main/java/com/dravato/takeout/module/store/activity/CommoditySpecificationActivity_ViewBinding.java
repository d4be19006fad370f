/*
 * Connects CommoditySpecificationActivity's annotated fields to views in its layout, wires the
 * back and add buttons to its onClick, and undoes all of this in unbind. The one-argument
 * constructor looks views up under the window's decor view, and a required lookup fails if an id
 * is missing or has the wrong type. Both listeners are DebouncingOnClickListener instances, which
 * ignore a quick repeat click before calling target.onClick.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class CommoditySpecificationActivity_ViewBinding implements Unbinder {
  private CommoditySpecificationActivity target;

  private View addBtnView;
  private View navigationBackBtnView;

  public CommoditySpecificationActivity_ViewBinding(CommoditySpecificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommoditySpecificationActivity_ViewBinding(final CommoditySpecificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_txt = Utils.findRequiredViewAsType(source, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    target.txt_auto = Utils.findRequiredViewAsType(source, R.id.txt_auto, "field 'txt_auto'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // add_btn is both a field and a click target, so one lookup serves both; the view is kept in
    // addBtnView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'add_btn' and method 'onClick'");
    target.add_btn = Utils.castView(view, R.id.add_btn, "field 'add_btn'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; its view is kept only so its listener can be removed later.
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
    CommoditySpecificationActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    target.txt_auto = null;
    target.recycler = null;
    target.add_btn = null;

    // Removing the listeners stops these views from holding the activity through their click
    // callbacks.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
  }
}
