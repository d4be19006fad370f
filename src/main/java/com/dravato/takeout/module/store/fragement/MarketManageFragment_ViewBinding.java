/*
 * Binds MarketManageFragment's refreshLayout and recyclerView to the views with matching ids under
 * the given root view, failing if either is absent, and sets both fields back to null on unbind.
 */
package com.dravato.takeout.module.store.fragement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketManageFragment_ViewBinding implements Unbinder {
  private MarketManageFragment target;

  @UiThread
  public MarketManageFragment_ViewBinding(MarketManageFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketManageFragment target = this.target;
    // Unbinding is allowed only once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
