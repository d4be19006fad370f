/*
 * Binds the title text, the recycler and the refresh layout of ActivityStoreHistoryActivity from a
 * root view, throwing IllegalStateException if any id is missing. Back-button taps go through a
 * debouncing listener to the activity's onClick. The one-argument constructor uses the window's
 * decor view as root. unbind() may run only once: it clears the three fields, then removes the
 * back-button listener kept in viewNavigationBackBtn.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityStoreHistoryActivity_ViewBinding implements Unbinder {
  private ActivityStoreHistoryActivity target;

  private View viewNavigationBackBtn;

  public ActivityStoreHistoryActivity_ViewBinding(ActivityStoreHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityStoreHistoryActivity_ViewBinding(final ActivityStoreHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back button is bound only for its click, so it is stored here rather than in a field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewNavigationBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityStoreHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.recycler = null;
    target.refreshLayout = null;

    viewNavigationBackBtn.setOnClickListener(null);
    viewNavigationBackBtn = null;
  }
}
