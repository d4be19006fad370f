/*
 * Shows settlement bills with date, two "+$" amounts, a coloured status label and an order count
 * with a singular or plural word.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.BillBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.joda.time.DateTime;

public class BillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {


    public BillAdapter(List<BillBean> data) {
        super(R.layout.item_bill_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {

        // billDate is converted with stringToInt and used as epoch milliseconds, printed as
        // day/month/year.
        DateTime dateTime = new DateTime().withMillis(StringUtil.stringToInt(item.getBillDate()));
        helper.setText(R.id.txt_date, dateTime.toString("dd/MM/yyyy"));

        helper.setText(R.id.txt_price, "+$" + item.getChangeDueSettleAmt().getAmountFormat());
        helper.setText(R.id.txt_discount_price, "+$" + item.getDueSettleAmt().getAmountFormat());
        // The second amount appears only when its raw amount string differs from the first; equal
        // strings hide it while keeping its space. The test is string equality, so "10" and
        // "10.00" count as different.
        helper.setVisible(R.id.txt_discount_price, !item.getChangeDueSettleAmt().getAmount().equals(item.getDueSettleAmt().getAmount()));
        // Each of the three known settle statuses sets its own capitalised label and colour: not
        // settled salmon, partly settled main blue, settled harlequin.
        switch (item.getSettleStatus()) {
            case BillBean.SETTLESTATUS_NO_SETTLED:
                helper.setTextColor(R.id.txt_status, getContext().getResources().getColor(R.color.salmon));
                helper.setText(R.id.txt_status, StringUtil.capitalizeString(getContext().getString(R.string.finance_bill_type_not_settled)));
                break;
            case BillBean.SETTLESTATUS_PARTLY_SETTLED:
                helper.setText(R.id.txt_status, StringUtil.capitalizeString(getContext().getString(R.string.finance_bill_type_partial_settled)));
                helper.setTextColor(R.id.txt_status, getContext().getResources().getColor(R.color.blue_main));
                break;
            case BillBean.SETTLESTATUS_SETTLED:
                helper.setText(R.id.txt_status, StringUtil.capitalizeString(getContext().getString(R.string.finance_bill_type_settled)));
                helper.setTextColor(R.id.txt_status, getContext().getResources().getColor(R.color.harlequin));
                break;
        }
        // The plural word is used only when the count is above 1: "3" gives "3 orders", while "1"
        // and "0" keep the singular; a non-numeric count throws NumberFormatException.
        int count = Integer.parseInt(item.getTotalOrderNum());
        String num = item.getTotalOrderNum() + " " + getContext().getString(R.string.order);
        helper.setText(R.id.txt_total_order, count > 1 ? item.getTotalOrderNum() + " " + getContext().getString(R.string.orders) : num);
    }
}
