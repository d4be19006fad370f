/*
 * Assigns HistoryOrderFragment's refresh layout and recycler view from a given inflated view, and
 * clears both on unbind. The target reference is cleared by the first unbind, so a second call
 * throws IllegalStateException.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryOrderFragment_ViewBinding implements Unbinder {
  private HistoryOrderFragment target;

  /**
   * Both views are required; a missing id throws during binding.
   */
  public HistoryOrderFragment_ViewBinding(HistoryOrderFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.his_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
