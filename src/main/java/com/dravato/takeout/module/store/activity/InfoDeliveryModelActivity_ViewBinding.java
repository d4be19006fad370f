/*
 * Connects InfoDeliveryModelActivity to its layout. The constructor finds each annotated view,
 * stores it in the activity's field and attaches click listeners that forward to the activity's
 * onClick. unbind undoes all of this once.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class InfoDeliveryModelActivity_ViewBinding implements Unbinder {
  private InfoDeliveryModelActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View view7f0a04ac;

  private View view7f0a047c;

  private View view7f0a018d;

  /**
   * Binds against the window's decor view, so it must run after setContentView, as
   * ButterKnife.bind in onCreate does.
   */
  public InfoDeliveryModelActivity_ViewBinding(InfoDeliveryModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoDeliveryModelActivity_ViewBinding(final InfoDeliveryModelActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or the view has another type.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.model_name = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'model_name'", TextView.class);
    target.delivery_ll = Utils.findRequiredViewAsType(source, R.id.delivery_ll, "field 'delivery_ll'", RelativeLayout.class);
    target.dis_count = Utils.findRequiredViewAsType(source, R.id.dis_count, "field 'dis_count'", EditText.class);
    target.time_count = Utils.findRequiredViewAsType(source, R.id.time_count, "field 'time_count'", EditText.class);
    target.pirce_count = Utils.findRequiredViewAsType(source, R.id.pirce_count, "field 'pirce_count'", EditText.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    view7f0a04ac = view;
    // All three listeners call the same target.onClick, which tells the buttons apart by view id.
    // DebouncingOnClickListener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.model_ll, "method 'onClick'");
    view7f0a047c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comit_btn, "method 'onClick'");
    view7f0a018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call finds target null and throws IllegalStateException. The first call nulls the
   * views and detaches each listener so nothing calls back into the activity.
   */
  @Override
  public void unbind() {
    InfoDeliveryModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.model_name = null;
    target.delivery_ll = null;
    target.dis_count = null;
    target.time_count = null;
    target.pirce_count = null;

    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
    view7f0a047c.setOnClickListener(null);
    view7f0a047c = null;
    view7f0a018d.setOnClickListener(null);
    view7f0a018d = null;
  }
}
