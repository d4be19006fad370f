/*
 * Binds the add-property screen's views to CommodityAddPropertyActivity's fields and sends clicks
 * from four views to the activity's single onClick method. The constructor looks up each view by
 * id under a root view, stores it in the activity, and keeps the clickable ones here. unbind later
 * detaches those listeners and clears every field, and it may be called only once.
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

public class CommodityAddPropertyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A second unbind call finds it null and throws.
   */
  private CommodityAddPropertyActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. The back button has no
   * field in the activity, so this is the only reference to it.
   */
  private View view7f0a016a;

  private View view7f0a05e1;

  private View view7f0a0657;

  private View view7f0a035d;

  public CommodityAddPropertyActivity_ViewBinding(CommodityAddPropertyActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CommodityAddPropertyActivity_ViewBinding(final CommodityAddPropertyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_txt = Utils.findRequiredViewAsType(source, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_option, "field 'txt_add_option' and method 'onClick'");
    target.txt_add_option = Utils.castView(view, R.id.txt_add_option, "field 'txt_add_option'", TextView.class);
    view7f0a05e1 = view;
    // The listener ignores a click that arrives while an earlier one is still being handled, then
    // forwards to onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txt_name' and method 'onClick'");
    target.txt_name = Utils.castView(view, R.id.txt_name, "field 'txt_name'", TextView.class);
    view7f0a0657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'del_btn' and method 'onClick'");
    target.del_btn = Utils.castView(view, R.id.del_btn, "field 'del_btn'", Button.class);
    view7f0a016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, because the activity has no field for the back button.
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
    CommodityAddPropertyActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail fast instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    target.recycler = null;
    target.txt_add_option = null;
    target.txt_name = null;
    target.del_btn = null;

    // Removing each listener stops the views from keeping references to the activity after
    // unbinding.
    view7f0a05e1.setOnClickListener(null);
    view7f0a05e1 = null;
    view7f0a0657.setOnClickListener(null);
    view7f0a0657 = null;
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a035d.setOnClickListener(null);
    view7f0a035d = null;
  }
}
