/*
 * Connects MineMessageActivity to its layout the way ButterKnife does. It injects the title, the
 * right-hand text, the RecyclerView and the refresh layout, and routes back-button clicks to
 * onClick through a debouncing listener. unbind clears those fields and the listener, and throws
 * if it is called a second time.
 */
package com.dravato.takeout.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineMessageActivity_ViewBinding implements Unbinder {
  private MineMessageActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button, which has no field.
   */
  private View navigationBackBtnView;

  public MineMessageActivity_ViewBinding(MineMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineMessageActivity_ViewBinding(final MineMessageActivity target, View source) {
    this.target = target;

    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_txt = Utils.findRequiredViewAsType(source, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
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
    MineMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    // Nulling these fields and the listener below leaves no reference from the views to the
    // activity after unbind.
    target.recycler = null;
    target.refreshLayout = null;

    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
  }
}
