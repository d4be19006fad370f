/*
 * Connects FeedbackHistoryActivity's annotated fields and back-button handler to views found under
 * a root view, and clears them again on unbind.
 */
package com.dravato.takeout.module.home.activity.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedbackHistoryActivity_ViewBinding implements Unbinder {
  private FeedbackHistoryActivity target;

  private View view7f0a04ac;

  /**
   * The root used for the view lookups is the activity window's decor view.
   */
  public FeedbackHistoryActivity_ViewBinding(FeedbackHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackHistoryActivity_ViewBinding(final FeedbackHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back button is required, and its clicks reach target.onClick through a debouncing
    // listener; the view is kept so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    view7f0a04ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackHistoryActivity target = this.target;
    // unbind may run only once, because the cleared target makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
  }
}
