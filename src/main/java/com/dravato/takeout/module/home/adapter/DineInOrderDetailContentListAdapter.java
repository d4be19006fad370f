/*
 * Binds each commodity line of a dine-in order detail. Each row shows a name followed by its
 * specification and selected properties, a quantity whose colour flags more than one, and a line
 * total. The specification and property text come from the item's own parse helpers and their
 * user-language names.
 */
package com.dravato.takeout.module.home.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravato.takeout.R;
import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DineInOrderDetailContentListAdapter extends BaseQuickAdapter<DineOrderDetailBean.CommodityVOListDTO, BaseViewHolder> {

    public DineInOrderDetailContentListAdapter(List<DineOrderDetailBean.CommodityVOListDTO> mList) {
        super(R.layout.item_dine_in_order_detail_order_content_list, mList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DineOrderDetailBean.CommodityVOListDTO item) {

        StringBuilder itemPropertySpecStringBuilder = new StringBuilder();
        // The specification and properties are added only when propertyList is not empty;
        // otherwise the name is followed by a single trailing space. Example: spec "Large" with
        // properties "Hot" and "Less ice" gives "Name [Large](Hot)(Less ice)".
        if (!item.propertyList.isEmpty()) {
            //规格
            DineOrderDetailBean.CommodityVOListDTO.SpecificationNameDTO specItem = item.parseSpecificationName(item.specificationName);
            // Empty names are skipped, so no bare "[]" or "()" appears.
            if (!TextUtils.isEmpty(specItem.getUserLanguageName())) {
                itemPropertySpecStringBuilder.append("[");
                itemPropertySpecStringBuilder.append(specItem.getUserLanguageName());
                itemPropertySpecStringBuilder.append("]");
            }
            //属性
            ArrayList<DineOrderDetailBean.CommodityVOListDTO.PropertyListDTO> propertyListSelectList = item.parsePropertyList(item.propertyList);
            for (DineOrderDetailBean.CommodityVOListDTO.PropertyListDTO tempItem : propertyListSelectList) {
                String content = tempItem.getPropertySelectionName().getUserLanguageName();
                if (!TextUtils.isEmpty(content)) {
                    itemPropertySpecStringBuilder.append("(");
                    itemPropertySpecStringBuilder.append(content);
                    itemPropertySpecStringBuilder.append(")");
                }
            }
        }

        helper.setText(R.id.dine_in_order_detail_item_name_spec, item.getUserLanguageCommodityName() + " " + itemPropertySpecStringBuilder);
        helper.setText(R.id.dine_in_order_detail_item_count, "x"+item.quantity);
        // Both branches set the colour because the count view may be recycled from a row with a
        // different quantity; a quantity of 1 or less gets the default dark colour.
        if (item.quantity > 1) {
            helper.setTextColor(R.id.dine_in_order_detail_item_count , getContext().getResources().getColor(R.color.salmon));
        }else {
            helper.setTextColor(R.id.dine_in_order_detail_item_count , getContext().getResources().getColor(R.color.color_FF2F2F2F));
        }
        // A null totalPrice shows as "$0".
        helper.setText(R.id.dine_in_order_detail_item_total_price, "$" + (null == item.totalPrice ? "0" : item.totalPrice.getAmount()));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
