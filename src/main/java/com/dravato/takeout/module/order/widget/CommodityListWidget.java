/*
 * Binds each order into a card showing its item count, an optional remark, a nested list of its
 * line items, and the packaging fee, tax and estimated revenue, each prefixed with "$". Every bind
 * creates a new CommodityItemWidget for that order's items and attaches it to the inner
 * RecyclerView with a vertical layout.
 */
package com.dravato.takeout.module.order.widget;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.order.bean.OrderDTO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CommodityListWidget extends BaseQuickAdapter<OrderDTO, BaseViewHolder> {

    //构造方法,必传,第一个参数是布局资源id,第二个是数据源
    public CommodityListWidget(List<OrderDTO> data) {
        super(R.layout.commodity_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDTO item) {
        // For example, an order with three items shows the commodity label followed by "(3)".
        // getOrderItems must not return null.
        helper.setText(R.id.commodity_title, getContext().getString(R.string.commodity) + "(" + item.getOrderItems().size() + ")");
        if (TextUtils.isEmpty(item.getRemark())) {
            // The text is also cleared when hidden, so a recycled card keeps no remark from an
            // earlier order.
            helper.setGone(R.id.remark_notes, true);
            helper.setText(R.id.remark_notes, "");
        } else {
            helper.setGone(R.id.remark_notes, false);
            helper.setText(R.id.remark_notes, item.getRemark());
        }
        //初始化二级recyclerView
        RecyclerView recyclerView = helper.getView(R.id.goods_recycler);
        // A fresh inner adapter on every bind means a recycled card lists only the current order's
        // items.
        CommodityItemWidget adapter = new CommodityItemWidget(item.getOrderItems());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //设置打包费
        helper.setText(R.id.package_fee, "$" + item.getPackageFee().getAmount());
        //设置税率
        helper.setText(R.id.tax_rate_title, getContext().getString(R.string.tax_rate) + "(" + StringUtil.convertToDouble(item.getVatRate()) + "%)");
        // VAT may be null and then shows as empty text. The packaging fee and estimated revenue
        // are dereferenced without a check, so both must be non-null.
        if (item.getVat() != null)
            helper.setText(R.id.tax_rate, "$" + item.getVat().getAmount());
        else
            helper.setText(R.id.tax_rate, "");
        //设置预计收益
        helper.setText(R.id.estimatedRevenue, "$" + item.getEstimatedRevenue().getAmount());
    }
}
