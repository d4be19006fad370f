/*
 * Binds CommodityPropertyActivity's five view fields from a root view and sends clicks on the add
 * button and the back button to its onClick, which branches on the view id. Both clickable views
 * are kept so that unbind can remove their listeners after clearing the fields. unbind throws if
 * called a second time.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class CommodityPropertyActivity_ViewBinding implements Unbinder {
  private CommodityPropertyActivity target;

  private View addBtnView;

  private View navigationBackBtnView;

  /**
   * The root here is the window's decor view, so the content view must already be set.
   */
  public CommodityPropertyActivity_ViewBinding(CommodityPropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommodityPropertyActivity_ViewBinding(final CommodityPropertyActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_btn = Utils.findRequiredViewAsType(source, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // add_btn is both a field and a click target. It is found once, cast to Button, and kept as a
    // raw view for unbind.
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'add_btn' and method 'onClick'");
    target.add_btn = Utils.castView(view, R.id.add_btn, "field 'add_btn'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'tvActivityStatus'", AppCompatTextView.class);
    // The back button has no field; only its debounced listener is bound.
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
    CommodityPropertyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_btn = null;
    target.recycler = null;
    target.add_btn = null;
    target.tvActivityStatus = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
  }
}
