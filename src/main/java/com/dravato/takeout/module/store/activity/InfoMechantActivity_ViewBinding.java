/*
 * Binding for InfoMechantActivity. The constructor fills seven view fields and routes clicks on
 * the back button and the name row to the activity's onClick, which switches on view id. unbind
 * clears fields and listeners once.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class InfoMechantActivity_ViewBinding implements Unbinder {
  private InfoMechantActivity target;

  private View view7f0a04ac;

  /**
   * Holds the name row so its listener can be removed on unbind.
   */
  private View view7f0a04aa;

  public InfoMechantActivity_ViewBinding(InfoMechantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw with the quoted field name when the layout lacks an id or the view has
   * an unexpected type.
   */
  public InfoMechantActivity_ViewBinding(final InfoMechantActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.merchant_name = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchant_name'", TextView.class);
    target.merchant_id = Utils.findRequiredViewAsType(source, R.id.merchant_id, "field 'merchant_id'", TextView.class);
    target.contact_num = Utils.findRequiredViewAsType(source, R.id.contact_num, "field 'contact_num'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.business_scope = Utils.findRequiredViewAsType(source, R.id.business_scope, "field 'business_scope'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    view7f0a04ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name row shares the same onClick as the back button and is told apart there by its id.
    view = Utils.findRequiredView(source, R.id.name_ll, "method 'onClick'");
    view7f0a04aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is nulled first, so calling unbind twice throws IllegalStateException.
   */
  @Override
  public void unbind() {
    InfoMechantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.merchant_name = null;
    target.merchant_id = null;
    target.contact_num = null;
    target.address = null;
    target.logo = null;
    target.business_scope = null;

    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
    view7f0a04aa.setOnClickListener(null);
    view7f0a04aa = null;
  }
}
