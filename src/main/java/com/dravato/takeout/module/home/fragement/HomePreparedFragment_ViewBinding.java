/*
 * Connects the fragment's refresh layout and recycler fields to the views with matching ids in the
 * inflated layout, and nulls both fields again on unbind.
 */
package com.dravato.takeout.module.home.fragement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePreparedFragment_ViewBinding implements Unbinder {
  private HomePreparedFragment target;

  public HomePreparedFragment_ViewBinding(HomePreparedFragment target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the layout lacks the id or the view has
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.prepared_recycler = Utils.findRequiredViewAsType(source, R.id.prepared_recycler, "field 'prepared_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePreparedFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.prepared_recycler = null;
  }
}
