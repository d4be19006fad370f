/*
 * Connects an InfoStoreNameActivity to its inflated views. Id lookups fill the four TextView
 * fields, and clicks on the back button reach the activity's onClick through a debouncing
 * listener. unbind nulls the fields and the stored button, and removes the listener so the view no
 * longer references the activity.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class InfoStoreNameActivity_ViewBinding implements Unbinder {
  private InfoStoreNameActivity target;

  private View navigationBackButton;

  public InfoStoreNameActivity_ViewBinding(InfoStoreNameActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public InfoStoreNameActivity_ViewBinding(final InfoStoreNameActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.name_english = Utils.findRequiredViewAsType(source, R.id.name_english, "field 'name_english'", TextView.class);
    target.name_chinese = Utils.findRequiredViewAsType(source, R.id.name_chinese, "field 'name_chinese'", TextView.class);
    target.name_khmer = Utils.findRequiredViewAsType(source, R.id.name_khmer, "field 'name_khmer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackButton = view;
    // Butterknife's debouncing listener ignores further clicks until the current one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoStoreNameActivity target = this.target;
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
