/*
 * Binds the five view fields of BusinessDataActivity from its layout by id and sets them back to
 * null in unbind. No click listeners are attached here, since the activity wires its own in
 * onCreate. A missing view or a view of the wrong type fails in the constructor.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BusinessDataActivity_ViewBinding implements Unbinder {
  private BusinessDataActivity target;

  public BusinessDataActivity_ViewBinding(BusinessDataActivity target) {
    // The decor view is the lookup root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessDataActivity_ViewBinding(BusinessDataActivity target, View source) {
    this.target = target;

    target.navigationBackBtn = Utils.findRequiredViewAsType(source, R.id.navigation_back_btn, "field 'navigationBackBtn'", ImageView.class);
    target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
    target.navigationRightTxt = Utils.findRequiredViewAsType(source, R.id.navigation_right_txt, "field 'navigationRightTxt'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BusinessDataActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBackBtn = null;
    target.navigationTvTitle = null;
    target.navigationRightTxt = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
