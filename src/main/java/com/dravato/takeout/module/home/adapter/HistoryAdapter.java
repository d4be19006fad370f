/*
 * Renders history orders by handing each OrderBean to the OrderStatusCommonView in the
 * item_history_order row.
 */
package com.dravato.takeout.module.home.adapter;

import androidx.annotation.NonNull;

import com.dravato.takeout.R;
import com.dravato.takeout.module.common.OrderStatusCommonView;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public HistoryAdapter(List<OrderBean> mlist){
        super(R.layout.item_history_order,mlist);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderBean item) {
       OrderStatusCommonView commonView = holder.getView(R.id.order_common_view);
        // Null is passed for both the timer map and the timestamp map, unlike OrderAdapter, which
        // passes its countDownMap and timeStampMap.
        commonView.refreshViewWithItem(item,null,null);
    }
}
