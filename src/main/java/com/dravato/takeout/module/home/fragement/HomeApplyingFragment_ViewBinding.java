package com.dravato.takeout.module.home.fragement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the recycler and refresh layout by id. findRequiredViewAsType throws if either view is
 * missing or has the wrong type.
 */
public class HomeApplyingFragment_ViewBinding implements Unbinder {
  private HomeApplyingFragment target;

  @UiThread
  public HomeApplyingFragment_ViewBinding(HomeApplyingFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeApplyingFragment target = this.target;
    // Unbinding works once. A second call throws, and the view fields are nulled so the fragment
    // holds no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
  }
}
