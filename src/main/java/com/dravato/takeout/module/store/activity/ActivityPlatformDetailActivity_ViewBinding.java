/*
 * Binds ActivityPlatformDetailActivity's title, hint, refresh layout and list fields to views
 * looked up by id, and forwards back-button clicks to target.onClick. unbind releases the fields
 * and the click listener, and works only once.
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

public class ActivityPlatformDetailActivity_ViewBinding implements Unbinder {
  private ActivityPlatformDetailActivity target;

  private View navigationBackBtn;

  @UiThread
  public ActivityPlatformDetailActivity_ViewBinding(ActivityPlatformDetailActivity target) {
    // The window's decor view serves as the root, so ids are searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPlatformDetailActivity_ViewBinding(
      final ActivityPlatformDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.txt_hine = Utils.findRequiredViewAsType(source, R.id.txt_hine, "field 'txt_hine'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    // Stored so unbind can detach the listener.
    navigationBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPlatformDetailActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.txt_hine = null;
    target.refreshLayout = null;
    target.recycler = null;

    navigationBackBtn.setOnClickListener(null);
    navigationBackBtn = null;
  }
}
