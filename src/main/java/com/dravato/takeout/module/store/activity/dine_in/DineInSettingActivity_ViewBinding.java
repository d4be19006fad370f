/*
 * Connects DineInSettingActivity's annotated fields to views looked up by id under a root view. It
 * also sends clicks on the two switch images to the activity's onClick. Each lookup fails at once
 * if an id is missing or the view has the wrong type. unbind clears the fields and listeners, and
 * a second call throws.
 */
package com.dravato.takeout.module.store.activity.dine_in;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class DineInSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated unbind.
   */
  private DineInSettingActivity target;

  /**
   * Kept so unbind can remove the click listener it added to this view.
   */
  private View viewNoRepeatForTable;

  private View viewNoRepeatForBrowser;

  public DineInSettingActivity_ViewBinding(DineInSettingActivity target) {
    // Uses the window's decor view as the root, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DineInSettingActivity_ViewBinding(final DineInSettingActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_back_btn = Utils.findRequiredViewAsType(source, R.id.navigation_back_btn, "field 'navigation_back_btn'", ImageView.class);
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_txt = Utils.findRequiredViewAsType(source, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    // The description string names the field and method that fail when the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_no_repeat_for_table, "field 'ivNoRepeatForTable' and method 'onClick'");
    target.ivNoRepeatForTable = Utils.castView(view, R.id.iv_no_repeat_for_table, "field 'ivNoRepeatForTable'", ImageView.class);
    viewNoRepeatForTable = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so one burst of taps flips the
    // switch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_repeat_for_browser, "field 'ivNoRepeatForBrowser' and method 'onClick'");
    target.ivNoRepeatForBrowser = Utils.castView(view, R.id.iv_no_repeat_for_browser, "field 'ivNoRepeatForBrowser'", ImageView.class);
    viewNoRepeatForBrowser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRadiusRange = Utils.findRequiredViewAsType(source, R.id.et_radius_range, "field 'etRadiusRange'", EditText.class);
  }

  @Override
  public void unbind() {
    DineInSettingActivity target = this.target;
    // A second unbind throws here instead of clearing fields on an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_back_btn = null;
    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    target.ivNoRepeatForTable = null;
    target.ivNoRepeatForBrowser = null;
    target.etRadiusRange = null;

    // Removing the listeners means a click on a view that is still alive can no longer reach the
    // released activity.
    viewNoRepeatForTable.setOnClickListener(null);
    viewNoRepeatForTable = null;
    viewNoRepeatForBrowser.setOnClickListener(null);
    viewNoRepeatForBrowser = null;
  }
}
