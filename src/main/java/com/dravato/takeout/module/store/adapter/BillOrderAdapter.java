/*
 * Lists the orders inside a bill with order number, actual and estimated income, creation date,
 * and a colour on the actual income that depends on settlement status.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.BillOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.joda.time.DateTime;

public class BillOrderAdapter extends BaseQuickAdapter<BillOrderBean, BaseViewHolder> {

    /**
     * Status code compared as a string with each order's settle status.
     */
    private static final String SETTLED = "12";

    public BillOrderAdapter(List<BillOrderBean> data) {
        super(R.layout.item_bill_order_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillOrderBean item) {
        helper.setText(R.id.txt_no, item.getOrderNo());
        helper.setText(R.id.txt_actual_income, "+$" + StringUtil.convertmultiply(item.getChangeDueAmt().getAmount(), "1"));
        helper.setText(R.id.txt_estimated_income, "+$" + StringUtil.convertmultiply(item.getDueAmt().getAmount(), "1"));
        // The creation time is converted with stringToInt and used as epoch milliseconds before
        // formatting.
        DateTime dateTime = new DateTime().withMillis(StringUtil.stringToInt(item.getOrderCreateTime()));
        helper.setText(R.id.txt_date_time, dateTime.toString("dd/MM/yyy"));
        // A matching status paints the actual income main blue; any other status, including null,
        // paints it nightRider.
        if (SETTLED.equals(item.getSettleStatus())) {
            helper.setTextColor(R.id.txt_actual_income, getContext().getResources().getColor(R.color.blue_main));
        } else {
            helper.setTextColor(R.id.txt_actual_income, getContext().getResources().getColor(R.color.nightRider));
        }
    }
}
