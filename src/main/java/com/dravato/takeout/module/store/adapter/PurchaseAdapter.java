/*
 * Lists payment records as rows showing order number, formatted pay time and amount.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.module.store.bean.PurchasePayBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PurchaseAdapter extends BaseQuickAdapter<PurchasePayBean, BaseViewHolder> {

    public PurchaseAdapter(List<PurchasePayBean> data) {
        super(R.layout.item_purchase, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchasePayBean item) {
        helper.setText(R.id.txt_order, item.getOrderNo());
        helper.setText(R.id.txt_date, DateUtils.time2UniteDate(item.getPayTime()));
        // The amount is shown as received with "+$" in front, so 12.50 gives "+$12.50".
        helper.setText(R.id.txt_price, "+$" + item.getPayAmount());
    }
}
