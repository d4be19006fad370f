/*
 * Binds CommodityPropertyActivity's title, save text, list and add button to its fields. Clicks
 * from the add and back buttons go to the activity's onClick, which switches on the view id.
 * unbind clears those fields and both listeners and may be called only once.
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

public class CommodityPropertyActivity_ViewBinding implements Unbinder {
  private CommodityPropertyActivity target;

  /**
   * view7f0a0060 holds add_btn and view7f0a035d holds the back button. Both are kept so unbind can
   * detach their listeners; the back button has no field in the activity.
   */
  private View view7f0a0060;

  private View view7f0a035d;

  public CommodityPropertyActivity_ViewBinding(CommodityPropertyActivity target) {
    // The decor view is the lookup root, so setContentView must run before binding or the required
    // views are not found.
    this(target, target.getWindow().getDecorView());
  }

  public CommodityPropertyActivity_ViewBinding(final CommodityPropertyActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_txt = Utils.findRequiredViewAsType(source, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'add_btn' and method 'onClick'");
    target.add_btn = Utils.castView(view, R.id.add_btn, "field 'add_btn'", Button.class);
    view7f0a0060 = view;
    // Repeated clicks that arrive while one is still being handled are ignored; the rest go to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    view7f0a035d = view;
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
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    target.recycler = null;
    target.add_btn = null;

    // Removing the listeners drops the views' references to the activity.
    view7f0a0060.setOnClickListener(null);
    view7f0a0060 = null;
    view7f0a035d.setOnClickListener(null);
    view7f0a035d = null;
  }
}
