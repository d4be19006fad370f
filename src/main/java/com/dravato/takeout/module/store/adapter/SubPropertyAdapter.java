/*
 * Binds the option entries of one property group to rows, each showing its name and additional
 * price. parentPos is the group's index among its siblings and hasActivity is a flag from the
 * caller; together they decide whether the move-to-top and delete controls appear on the rows.
 */
package com.dravato.takeout.module.store.adapter;

import android.widget.TextView;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SubPropertyAdapter
        extends BaseQuickAdapter<GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean, BaseViewHolder> {

    private int parentPos;
    private boolean hasActivity;

    public SubPropertyAdapter(int parentPos, List<GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean> data, boolean hasActivity) {
        super(R.layout.item_sub_commodity_property, data);
        addChildClickViewIds(R.id.txt_edit_ll, R.id.txt_delete, R.id.layout_top);
        this.parentPos = parentPos;
        this.hasActivity = hasActivity;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean productProSelecRespDTOListBean) {
        TextView txtGoodsName = helper.getView(R.id.txt_goods_name);
        TextView txtGoodsPrice = helper.getView(R.id.txt_goods_price);

        txtGoodsName.setText(productProSelecRespDTOListBean.getLocaleName());
        // The additional price must be non-null, since its amount is read directly.
        txtGoodsPrice.setText(String.format("$%s",StringUtil.convertmultiply(productProSelecRespDTOListBean.getAdditionalPrice().getAmount(),"1")));
        
        // Rows of the first group never show the move-to-top control.
        helper.setGone(R.id.layout_top, parentPos == 0);

        // Only the last option row shows the action area; hasActivity additionally hides the top
        // control and the delete control there.
        if ((helper.getAbsoluteAdapterPosition()) == getData().size() - 1) {
            helper.setGone(R.id.action_layout,false);
            helper.setGone(R.id.layout_top, hasActivity || parentPos == 0);
            helper.setGone(R.id.txt_delete_ll, hasActivity);
        } else {
            helper.setGone(R.id.action_layout,true);
        }
    }
}
