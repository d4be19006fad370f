/*
 * Assigns the fragment's recycler and refresh layout from the inflated view by id, failing if
 * either view is missing or of the wrong type. unbind nulls both fields and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.dravato.takeout.module.home.fragement.dineinorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeDineInOrderFragment_ViewBinding implements Unbinder {
    private HomeDineInOrderFragment target;

    public HomeDineInOrderFragment_ViewBinding(HomeDineInOrderFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.dine_in_list_recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dive_in_list_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeDineInOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
    }
}
