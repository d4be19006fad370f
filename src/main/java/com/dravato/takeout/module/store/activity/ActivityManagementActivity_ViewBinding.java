/*
 * Binds ActivityManagementActivity's annotated view fields to views found by id under a root view,
 * and forwards back-button clicks to target.onClick. unbind nulls those fields, detaches the click
 * listener, and can succeed only once.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityManagementActivity_ViewBinding implements Unbinder {
  private ActivityManagementActivity target;

  private View navigationBackBtn;

  @UiThread
  public ActivityManagementActivity_ViewBinding(ActivityManagementActivity target) {
    // Using the decor view as the root makes every id lookup search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityManagementActivity_ViewBinding(final ActivityManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws; the quoted text names the field in that
    // error.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.tv_ponit = Utils.findRequiredViewAsType(source, R.id.tv_ponit, "field 'tv_ponit'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rc_storeActivity = Utils.findRequiredViewAsType(source, R.id.rc_storeActivity, "field 'rc_storeActivity'", RecyclerView.class);
    target.rc_platformActivity = Utils.findRequiredViewAsType(source, R.id.rc_platformActivity, "field 'rc_platformActivity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    // Kept so that unbind can remove the listener later.
    navigationBackBtn = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityManagementActivity target = this.target;
    // Clearing target makes any second call fail here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.tv_ponit = null;
    target.txt_title = null;
    target.refreshLayout = null;
    target.rc_storeActivity = null;
    target.rc_platformActivity = null;

    navigationBackBtn.setOnClickListener(null);
    navigationBackBtn = null;
  }
}
