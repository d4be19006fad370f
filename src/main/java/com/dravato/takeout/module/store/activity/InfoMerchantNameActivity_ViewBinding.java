/*
 * Wires an InfoMerchantNameActivity to its layout. The constructor looks up four TextViews by id
 * and stores them in the activity's fields, then routes back-button clicks to the activity's
 * onClick. unbind reverses both steps. The bindings must be made after the activity's content view
 * is set, because the lookups search the given root view. unbind may be called only once.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class InfoMerchantNameActivity_ViewBinding implements Unbinder {
  private InfoMerchantNameActivity target;

  private View navigationBackButton;

  public InfoMerchantNameActivity_ViewBinding(InfoMerchantNameActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id below is
    // searched there.
    this(target, target.getWindow().getDecorView());
  }

  public InfoMerchantNameActivity_ViewBinding(final InfoMerchantNameActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.name_english = Utils.findRequiredViewAsType(source, R.id.name_english, "field 'name_english'", TextView.class);
    target.name_chinese = Utils.findRequiredViewAsType(source, R.id.name_chinese, "field 'name_chinese'", TextView.class);
    target.name_khmer = Utils.findRequiredViewAsType(source, R.id.name_khmer, "field 'name_khmer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoMerchantNameActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.name_english = null;
    target.name_chinese = null;
    target.name_khmer = null;

    navigationBackButton.setOnClickListener(null);
    navigationBackButton = null;
  }
}
