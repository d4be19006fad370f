/*
 * Binds one order line item into a row: the name, the count as "x" plus the number, a "$" price,
 * and a line built from the spec and properties.
 */
package com.dravato.takeout.module.order.widget;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.order.bean.OrderItemDTO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommodityItemWidget extends BaseQuickAdapter<OrderItemDTO, BaseViewHolder> {

    //构造方法,必传,第一个参数是布局资源id,第二个是数据源
    public CommodityItemWidget(List<OrderItemDTO> data) {
        super(R.layout.commodity_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemDTO item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.commodity_count, "x" + item.getCount());

        item.getSalePrice();
        // The shown price is the unit sale amount multiplied by the count, computed by
        // StringUtil.convertmultiply from string values.
        helper.setText(R.id.sale_price, "$" + StringUtil.convertmultiply(item.getSalePrice().getAmount(), String.valueOf(item.getCount())));

        String specName = item.getSpecName();
        List<String> propertyValues = item.getPropertyValues();
        List<String> descArr = new ArrayList<>();
        descArr.add(specName);
        // The spec name comes first, followed by every property value, joined below with " | ".
        // getPropertyValues must not return null, or addAll throws.
        descArr.addAll(propertyValues);

        helper.setText(R.id.spec_and_properties, StringUtil.join(descArr, " | "));
    }
}
