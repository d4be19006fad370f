package com.dravato.takeout.module.home.fragement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeNewOrderFragment_ViewBinding implements Unbinder {
  private HomeNewOrderFragment target;

  /**
   * Each required lookup throws if the id is missing from the layout.
   */
  public HomeNewOrderFragment_ViewBinding(HomeNewOrderFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.switch_order = Utils.findRequiredViewAsType(source, R.id.switch_order, "field 'switch_order'", SwitchMaterial.class);
    target.auto_accept_layout = Utils.findRequiredView(source, R.id.auto_accept_layout, "field 'auto_accept_layout'");
  }

  @Override
  public void unbind() {
    HomeNewOrderFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the fragment is no longer held.
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.switch_order = null;
    target.auto_accept_layout = null;
  }
}
