/*
 * Binds GuideActivity's viewpager, jump and llpoint fields to views found under a source view, and
 * sends clicks on jump to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the source. unbind clears the fields and the listener, and it may run only once.
 */
package com.dravato.takeout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Holds the jump view apart from the target so unbind can still detach its click listener after
   * target.jump is cleared.
   */
  private View jumpView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.jump, "field 'jump' and method 'onClick'");
    target.jump = Utils.castView(view, R.id.jump, "field 'jump'", TextView.class);
    jumpView = view;
    // The debouncing listener drops rapid repeat clicks, so onClick is not run several times for
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llpoint = Utils.findRequiredViewAsType(source, R.id.llpoint, "field 'llpoint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing on jumpView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.jump = null;
    target.llpoint = null;

    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
