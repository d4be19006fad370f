/*
 * Wires BalanceJournalActivity's title, list and refresh-layout fields to views found by id under
 * a root view, and sends back-button clicks to the activity's OnClick. Every lookup is required,
 * so binding must follow setContentView. unbind undoes each assignment and may run only once.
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

public class BalanceJournalActivity_ViewBinding implements Unbinder {
  private BalanceJournalActivity target;

  private View viewNavigationBackBtn;

  public BalanceJournalActivity_ViewBinding(BalanceJournalActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceJournalActivity_ViewBinding(final BalanceJournalActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'OnClick'");
    viewNavigationBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceJournalActivity target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.recycler = null;
    target.refreshLayout = null;

    // The listener holds the final target, so detaching it releases the activity.
    viewNavigationBackBtn.setOnClickListener(null);
    viewNavigationBackBtn = null;
  }
}
