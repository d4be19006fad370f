/*
 * Connects MineMessageSubActivity's title, RecyclerView and SmartRefreshLayout fields and its
 * back-button click to views in the inflated layout, when the activity calls
 * ButterKnife.bind(this). The constructor assigns each field by id and sends debounced back clicks
 * to onClick. unbind clears the fields and the listener, and throws if called again.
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

public class MineMessageSubActivity_ViewBinding implements Unbinder {
  private MineMessageSubActivity target;

  private View navigationBackBtn;

  public MineMessageSubActivity_ViewBinding(MineMessageSubActivity target) {
    // Looks up views from the decor view, which holds content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MineMessageSubActivity_ViewBinding(final MineMessageSubActivity target, View source) {
    this.target = target;

    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Fails with an exception if the layout has no back button. The view is stored so unbind can
    // detach its listener.
    View view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Clicks in quick succession are dropped before reaching the activity's onClick.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineMessageSubActivity target = this.target;
    // Guards against a double unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.recycler = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    navigationBackBtn.setOnClickListener(null);
    navigationBackBtn = null;
  }
}
