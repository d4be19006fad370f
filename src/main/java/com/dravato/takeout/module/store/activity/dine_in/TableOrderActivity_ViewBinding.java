/*
 * Connects TableOrderActivity's four annotated fields to the views with matching ids under a root
 * view. It throws at once if an id is missing or a view has the wrong type. It attaches no
 * listeners, so unbind only nulls the fields and marks itself cleared.
 */
package com.dravato.takeout.module.store.activity.dine_in;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TableOrderActivity_ViewBinding implements Unbinder {
  private TableOrderActivity target;

  public TableOrderActivity_ViewBinding(TableOrderActivity target) {
    // Uses the window's decor view as the root, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TableOrderActivity_ViewBinding(TableOrderActivity target, View source) {
    this.target = target;

    target.navigation_back_btn = Utils.findRequiredViewAsType(source, R.id.navigation_back_btn, "field 'navigation_back_btn'", ImageView.class);
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TableOrderActivity target = this.target;
    // A second unbind throws instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_back_btn = null;
    target.navigation_tv_title = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
