/*
 * Binds ordered goods rows, showing the name, count, a line price and a property summary.
 */
package com.dravato.takeout.module.home.adapter;

import androidx.annotation.NonNull;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.CommodityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewOrderGoodsAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {

    public NewOrderGoodsAdapter(List<CommodityBean> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommodityBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.count, "x" + item.getCount());
        if(item.getSalePrice() != null){
            // The line price is StringUtil.convertmultiply of the unit sale amount and the count;
            // with no sale price the text is cleared, so a recycled row shows no stale amount.
            helper.setText(R.id.money, "$" + StringUtil.convertmultiply(item.getSalePrice().getAmount(), item.getCount()));
        } else {
            helper.setText(R.id.money, "");
        }
        if (item.getPropertyValues() != null) {
            StringBuilder propertyValues = new StringBuilder();
            // Values are joined with " | ", so ["Hot", "Large"] becomes "Hot | Large"; the first
            // value replaces the builder and each later one is appended after the separator.
            for (int i = 0; i < item.getPropertyValues().size(); i++) {
                String s = item.getPropertyValues().get(i);
                if (i == 0) {
                    propertyValues = new StringBuilder(s);
                } else {
                    propertyValues.append(" | ").append(s);
                }
            }
            // The sub-name view is hidden when the joined text is empty, which happens for an
            // empty list or a single empty value.
            helper.setGone(R.id.sub_name, !(propertyValues.length() != 0));
            helper.setText(R.id.sub_name, propertyValues.toString());
        } else {
            helper.setGone(R.id.sub_name, true);
            helper.setText(R.id.sub_name, "");
        }
    }
}
