/*
 * Binds five views from the fragment's layout into the fragment's fields, and clears them again on
 * unbind. The constructor looks up each view by id and type. unbind may run only once: it drops
 * the stored target first, then nulls each bound field.
 */
package com.dravato.takeout.module.home.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderSubFragment_ViewBinding implements Unbinder {
    private OrderSubFragment target;

    /**
     * Each lookup throws if the view is absent from source or has a different type, so the layout
     * must contain all five ids.
     */
    public OrderSubFragment_ViewBinding(OrderSubFragment target, View source) {
        this.target = target;

        target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.deliver_recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'llOrderStatus'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderSubFragment target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the fragment from keeping references to views after they are
        // discarded.
        target.ivOrderStatus = null;
        target.tvOrderStatus = null;
        target.recycler = null;
        target.refreshLayout = null;
        target.llOrderStatus = null;
    }
}
