/*
 * Connects MineMessageDetailActivity's five TextView fields and its back-button click to views in
 * the inflated layout, and is created when the activity calls ButterKnife.bind(this). The
 * constructor assigns each field by id, then routes back-button clicks to the activity's onClick.
 * unbind clears those fields and the listener, and works only once.
 */
package com.dravato.takeout.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class MineMessageDetailActivity_ViewBinding implements Unbinder {
  private MineMessageDetailActivity target;

  private View navigationBackBtn;

  public MineMessageDetailActivity_ViewBinding(MineMessageDetailActivity target) {
    // Searches the window's decor view, so it only works after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MineMessageDetailActivity_ViewBinding(final MineMessageDetailActivity target,
      View source) {
    this.target = target;

    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_other = Utils.findRequiredViewAsType(source, R.id.txt_other, "field 'txt_other'", TextView.class);
    // Throws when the id is absent. The view is kept so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtn = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the rest
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineMessageDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.txt_title = null;
    target.txt_time = null;
    target.txt_content = null;
    target.txt_other = null;

    navigationBackBtn.setOnClickListener(null);
    navigationBackBtn = null;
  }
}
