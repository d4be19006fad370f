/*
 * Shows each spec as a read-only row: the discount price after a "$", then "/" and the spec name
 * in the user's language, then "x" and the stock count. The language is read on each bind, and
 * codes other than en and zh use the km name.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SpecificationsAdapter extends BaseQuickAdapter<GoodsModel.ProductSpecRespDTOListBean, BaseViewHolder> {
    public SpecificationsAdapter(List<GoodsModel.ProductSpecRespDTOListBean> data) {
        super(R.layout.item_specifications, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel.ProductSpecRespDTOListBean item) {
        // getDiscountPrice() is dereferenced directly, so each item needs a discount price.
        helper.setText(R.id.money,"$"+item.getDiscountPrice().getAmount());
        if ("en".equals(LanguageUtils.getUserLanguage())) {
            helper.setText(R.id.state, "/"+item.getName());
        } else if ("zh".equals(LanguageUtils.getUserLanguage())) {
            helper.setText(R.id.state, "/"+item.getNameZh());
        } else {
            helper.setText(R.id.state, "/"+item.getNameKm());
        }
        helper.setText(R.id.count, "x"+item.getStock());

    }
}
